/*
 * Holds a quote's extra cost lines as six TitleValueBean items, including CarPurchaseTax,
 * VehicleShipTax, MonthlySupply and DownPayments; QuoteInfoBean keeps one of these as OtherInfo.
 * The getters return the stored items as they are and may return null.
 */
package com.mivanix.partner.bean;

public class QuoteOtherInfoBean {

    private TitleValueBean CarPurchaseTax;
    private TitleValueBean StrongInsurancePrice;
    private TitleValueBean VehicleShipTax;
    /**
     * This CommercialInsurancePrice is a single TitleValueBean, whereas QuoteInfoBean's field of
     * the same name is a QuoteInsurancePriceBean with ten separate items. No code here links the
     * two.
     */
    private TitleValueBean CommercialInsurancePrice;
    private TitleValueBean MonthlySupply;
    private TitleValueBean DownPayments;

    public TitleValueBean getDownPayments() {
        return DownPayments;
    }

    public void setDownPayments(TitleValueBean DownPayments) {
        this.DownPayments = DownPayments;
    }

    public TitleValueBean getMonthlySupply() {
        return MonthlySupply;
    }

    public void setMonthlySupply(TitleValueBean MonthlySupply) {
        this.MonthlySupply = MonthlySupply;
    }

    public TitleValueBean getCarPurchaseTax() {
        return CarPurchaseTax;
    }

    public void setCarPurchaseTax(TitleValueBean CarPurchaseTax) {
        this.CarPurchaseTax = CarPurchaseTax;
    }

    public TitleValueBean getVehicleShipTax() {
        return VehicleShipTax;
    }

    public void setVehicleShipTax(TitleValueBean VehicleShipTax) {
        this.VehicleShipTax = VehicleShipTax;
    }

    public TitleValueBean getStrongInsurancePrice() {
        return StrongInsurancePrice;
    }

    public void setStrongInsurancePrice(TitleValueBean StrongInsurancePrice) {
        this.StrongInsurancePrice = StrongInsurancePrice;
    }

    public TitleValueBean getCommercialInsurancePrice() {
        return CommercialInsurancePrice;
    }

    public void setCommercialInsurancePrice(TitleValueBean CommercialInsurancePrice) {
        this.CommercialInsurancePrice = CommercialInsurancePrice;
    }
}
