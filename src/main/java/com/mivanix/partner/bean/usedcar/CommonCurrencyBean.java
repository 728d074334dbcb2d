/*
 * Carries two boolean flags, a tip string and a consume-parameter string, and plain accessors
 * store and return each value as is.
 */
package com.mivanix.partner.bean.usedcar;

public class CommonCurrencyBean {

    /**
     * IsTip : true
     * IsCanStartCar : true
     * Tip : string
     * ConsumeParam : string
     */

    private boolean isTip;
    /**
     * Both flags are primitive booleans, so they read false until set. The setters are setIsTip
     * and setCanStartCar, which pair with the getters isTip and isCanStartCar.
     */
    private boolean isCanStartCar;
    private String tip;
    private String consumeParam;

    public boolean isTip() {
        return isTip;
    }

    public void setIsTip(boolean isTip) {
        this.isTip = isTip;
    }

    public boolean isCanStartCar() {
        return isCanStartCar;
    }

    public void setCanStartCar(boolean canStartCar) {
        isCanStartCar = canStartCar;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getConsumeParam() {
        return consumeParam;
    }

    public void setConsumeParam(String consumeParam) {
        this.consumeParam = consumeParam;
    }


}
