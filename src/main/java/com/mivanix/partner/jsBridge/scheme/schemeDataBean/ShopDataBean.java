/*
 * Holds shop values as a JSIntentData payload: three date strings, a brand name and id, and a
 * selection index. Most accessors pass values through unchanged. The exception is getSelectIndex,
 * which shifts the stored index down by one on every read.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class ShopDataBean implements JSIntentData {
    private String storemktdate;
    private int selectIndex;
    private String storecluedate;
    private String storestaffdate;
    private String brandname;
    private String brandid;

    public String getStoremktdate() {
        return storemktdate;
    }

    public void setStoremktdate(String storemktdate) {
        this.storemktdate = storemktdate;
    }

    public String getStorecluedate() {
        return storecluedate;
    }

    public void setStorecluedate(String storecluedate) {
        this.storecluedate = storecluedate;
    }

    public String getStorestaffdate() {
        return storestaffdate;
    }

    public void setStorestaffdate(String storestaffdate) {
        this.storestaffdate = storestaffdate;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    /**
     * Converts a one-based index to a zero-based one: stored 1 gives 0 and stored 3 gives 2. A
     * field that was never set reads as -1.
     */
    public int getSelectIndex() {
        return selectIndex - 1;
    }

    /**
     * Stores the raw value, and the shift happens only on read. Setting and then getting does not
     * return the same number: set 2 and get 1.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
