/*
 * Wraps a full QuoteInfoBean and a QuotePriceSingleBean together with two plain strings, type and
 * OtherInfoUseType, which are stored and returned unchanged.
 */
package com.mivanix.partner.bean;

public class QuoteInfoWrapBean {

    private QuoteInfoBean ReceivePriceSingleModel;
    /**
     * The QuotePriceSingleBean placed here carries "0" defaults for its IDs, but this field itself
     * stays null until set.
     */
    private QuotePriceSingleBean ReceiveGetPriceSingle;
    private String type;
    private String OtherInfoUseType;

    public QuoteInfoBean getReceivePriceSingleModel() {
        return ReceivePriceSingleModel;
    }

    public void setReceivePriceSingleModel(QuoteInfoBean ReceivePriceSingleModel) {
        this.ReceivePriceSingleModel = ReceivePriceSingleModel;
    }

    public QuotePriceSingleBean getReceiveGetPriceSingle() {
        return ReceiveGetPriceSingle;
    }

    public void setReceiveGetPriceSingle(QuotePriceSingleBean ReceiveGetPriceSingle) {
        this.ReceiveGetPriceSingle = ReceiveGetPriceSingle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOtherInfoUseType() {
        return OtherInfoUseType;
    }

    public void setOtherInfoUseType(String OtherInfoUseType) {
        this.OtherInfoUseType = OtherInfoUseType;
    }
}
