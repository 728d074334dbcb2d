/*
 * Holds extension information for one item: an int extension flag, a tip and four amounts kept as
 * strings. Only getTip adds logic, turning an empty tip into the empty string, while every other
 * accessor stores and returns its value unchanged.
 */
package com.mivanix.partner.bean.usedcar;

import com.mivanix.partner.common.utils.CommonUtils;

public class ExtensionInfo {

    /**
     * This is the isExtension value that marks an extended item. Any other value, including the
     * default 0, does not equal it.
     */
    public static final  int IS_EXTENSION_YES =1;
    // 是否延期线索
    private int isExtension;

//    置灰原因
    private String tip;

//    冻结金额
    private String frozenPrice;

//    已消耗金额
    private String consumedPrice;

//    折扣
    private String disCountPrice;

//    实际下返金额
    private String actualReturnPrice;

    public int getIsExtension() {
        return isExtension;
    }

    public void setIsExtension(int isExtension) {
        this.isExtension = isExtension;
    }

    public String getTip() {
        // Returns "" whenever CommonUtils.isEmpty reports tip as empty, so in that case callers
        // get "" rather than the stored value.
        if(CommonUtils.isEmpty(tip)){
            return "";
        }
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getFrozenPrice() {
        return frozenPrice;
    }

    public void setFrozenPrice(String frozenPrice) {
        this.frozenPrice = frozenPrice;
    }

    public String getConsumedPrice() {
        return consumedPrice;
    }

    public void setConsumedPrice(String consumedPrice) {
        this.consumedPrice = consumedPrice;
    }

    public String getDisCountPrice() {
        return disCountPrice;
    }

    public void setDisCountPrice(String disCountPrice) {
        this.disCountPrice = disCountPrice;
    }

    public String getActualReturnPrice() {
        return actualReturnPrice;
    }

    public void setActualReturnPrice(String actualReturnPrice) {
        this.actualReturnPrice = actualReturnPrice;
    }
}
