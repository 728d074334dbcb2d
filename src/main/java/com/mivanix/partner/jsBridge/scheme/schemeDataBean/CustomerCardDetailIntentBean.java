/*
 * Holds three string identifiers, cardinfoid, customerphoneid and imid, as a JSIntentData payload.
 * Each getter and setter passes its value through unchanged with no validation or conversion, so
 * any field that is never set stays null.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class CustomerCardDetailIntentBean implements JSIntentData {
    private String cardinfoid;
    private String customerphoneid;
    private String imid;

    public String getCardinfoid() {
        return cardinfoid;
    }

    public void setCardinfoid(String cardinfoid) {
        this.cardinfoid = cardinfoid;
    }

    public String getCustomerphoneid() {
        return customerphoneid;
    }

    public void setCustomerphoneid(String customerphoneid) {
        this.customerphoneid = customerphoneid;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }
}
