/*
 * Top-level model of one quote, joining the car choice, price lines, other costs, the commercial
 * insurance breakdown, a CardInfoID and a list of QuoteVendorBean entries. Nothing is defaulted
 * here, so each getter can return null; only QuotePriceInfoBean's own getters substitute empty
 * values.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class QuoteInfoBean {

    private QuoteCarFullInfoBean CarFullInfo;
    private QuotePriceInfoBean PriceInfo;
    private QuoteOtherInfoBean OtherInfo;
    private QuoteInsurancePriceBean CommercialInsurancePrice;
    /**
     * Shares its name with the CardInfoID in QuotePriceSingleBean, which defaults to "0"; this one
     * starts null.
     */
    private String CardInfoID;
    /**
     * Exposed through getVendorFinantialInfo and setVendorFinantialInfo, whose names drop the List
     * suffix. The setter keeps the caller's list reference, so later changes to that list show
     * through the getter.
     */
    private List<QuoteVendorBean> VendorFinantialInfoList;

    public List<QuoteVendorBean> getVendorFinantialInfo() {
        return VendorFinantialInfoList;
    }

    public void setVendorFinantialInfo(List<QuoteVendorBean> VendorFinantialInfo) {
        this.VendorFinantialInfoList = VendorFinantialInfo;
    }

    public QuoteCarFullInfoBean getCarFullInfo() {
        return CarFullInfo;
    }

    public void setCarFullInfo(QuoteCarFullInfoBean CarFullInfo) {
        this.CarFullInfo = CarFullInfo;
    }

    public QuotePriceInfoBean getPriceInfo() {
        return PriceInfo;
    }

    public void setPriceInfo(QuotePriceInfoBean PriceInfo) {
        this.PriceInfo = PriceInfo;
    }

    public QuoteOtherInfoBean getOtherInfo() {

        return OtherInfo;
    }

    public void setOtherInfo(QuoteOtherInfoBean OtherInfo) {
        this.OtherInfo = OtherInfo;
    }

    public QuoteInsurancePriceBean getCommercialInsurancePrice() {
        return CommercialInsurancePrice;
    }

    public void setCommercialInsurancePrice(QuoteInsurancePriceBean CommercialInsurancePrice) {
        this.CommercialInsurancePrice = CommercialInsurancePrice;
    }

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String CardInfoID) {
        this.CardInfoID = CardInfoID;
    }
}
