/*
 * Identifies a priced quote by CardInfoID, PriceID and CarID strings; QuoteInfoWrapBean holds one
 * as ReceiveGetPriceSingle.
 */
package com.mivanix.partner.bean;

public class QuotePriceSingleBean {

    /**
     * All three IDs start as the string "0" rather than null and keep that value until a setter
     * replaces it.
     */
    private String CardInfoID = "0";
    private String PriceID = "0";
    private String CarID = "0";

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String CardInfoID) {
        this.CardInfoID = CardInfoID;
    }

    public String getPriceID() {
        return PriceID;
    }

    public void setPriceID(String PriceID) {
        this.PriceID = PriceID;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String CarID) {
        this.CarID = CarID;
    }
}
