/*
 * Holds a promotion price result: a city name, three prices, a policy id and a discount as
 * strings, a remaining amount as a long, and a consume parameter, tip, HTML text and confirm flag.
 * Only getLastMoney converts anything, and every other accessor stores and returns its value
 * unchanged.
 */
package com.mivanix.partner.bean.usedcar;

public class PromotionPriceRetBean {

    /**
     * CityName : string
     * BasicPrice : 0
     * BeforePrice : 0
     * AfterPrice : 0
     * LastMoney : 0
     * PolicyId : string
     * Discount : string
     * ConsumeParam : string
     */

    private String cityName;
    private String basicPrice;
    private String beforePrice;
    private String afterPrice;
    /**
     * Kept as a long even though getLastMoney hands out a string, and it reads 0 until
     * setLastMoney is called.
     */
    private long lastMoney;
    private String policyId;
    /**
     * The sample key is Discount, while the field and its accessors spell it disCount.
     */
    private String disCount;
    private String consumeParam;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    private String tip;
    /**
     * Html : String
     * IsConfirm : Boolean
     */

    private String html;
    /**
     * A primitive boolean, so isConfirm returns false until setConfirm is called.
     */
    private boolean isConfirm;
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(String basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getBeforePrice() {
        return beforePrice;
    }

    public void setBeforePrice(String beforePrice) {
        this.beforePrice = beforePrice;
    }

    public String getAfterPrice() {
        return afterPrice;
    }

    public void setAfterPrice(String afterPrice) {
        this.afterPrice = afterPrice;
    }

    public String getLastMoney() {
        // Concatenating with the empty string yields the decimal text of the long, so 1500 gives
        // "1500" and an unset value gives "0". The result is therefore never null, and the getter
        // returns a String while the setter takes a long.
        return lastMoney+"";
    }

    public void setLastMoney(long lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getDisCount() {
        return disCount;
    }

    public void setDisCount(String disCount) {
        this.disCount = disCount;
    }

    public String getConsumeParam() {
        return consumeParam;
    }

    public void setConsumeParam(String consumeParam) {
        this.consumeParam = consumeParam;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean confirm) {
        isConfirm = confirm;
    }

}
