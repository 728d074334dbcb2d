/*
 * Bundles four strings, customerinfoid, lastcustomerleadrelationid, iscreatecard and remark, as a
 * JSIntentData payload. Each getter and setter reads or writes its field directly, with no
 * validation or conversion, so any value that is never supplied stays null.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class PhoneCluesIntentBean implements JSIntentData {
    private String customerinfoid;
    private String lastcustomerleadrelationid;
    /**
     * A String, not a boolean, so readers compare its text rather than test a flag.
     */
    private String iscreatecard;
    private String remark;

    public String getCustomerinfoid() {
        return customerinfoid;
    }

    public void setCustomerinfoid(String customerinfoid) {
        this.customerinfoid = customerinfoid;
    }

    public String getLastcustomerleadrelationid() {
        return lastcustomerleadrelationid;
    }

    public void setLastcustomerleadrelationid(String lastcustomerleadrelationid) {
        this.lastcustomerleadrelationid = lastcustomerleadrelationid;
    }

    public String getIscreatecard() {
        return iscreatecard;
    }

    public void setIscreatecard(String iscreatecard) {
        this.iscreatecard = iscreatecard;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
