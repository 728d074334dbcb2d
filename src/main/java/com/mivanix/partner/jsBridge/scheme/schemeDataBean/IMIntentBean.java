/*
 * Bundles five string values, imid, customertype, customernickname, iscreatecard and
 * customerphone, as a JSIntentData payload. Each accessor pair reads or writes one field directly
 * with no conversion, trimming or validation. A value that is never set stays null.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class IMIntentBean implements JSIntentData {
    private String imid;
    private String customertype;
    private String customernickname;
    /**
     * Kept as a String rather than a boolean, so code reading it compares text instead of testing
     * a flag.
     */
    private String iscreatecard;
    private String customerphone;

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getCustomertype() {
        return customertype;
    }

    public void setCustomertype(String customertype) {
        this.customertype = customertype;
    }

    public String getCustomernickname() {
        return customernickname;
    }

    public void setCustomernickname(String customernickname) {
        this.customernickname = customernickname;
    }

    public String getIscreatecard() {
        return iscreatecard;
    }

    public void setIscreatecard(String iscreatecard) {
        this.iscreatecard = iscreatecard;
    }

    public String getCustomerphone() {
        return customerphone;
    }

    public void setCustomerphone(String customerphone) {
        this.customerphone = customerphone;
    }
}
