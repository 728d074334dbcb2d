package com.mivanix.partner.bean.insurance;

/**
 * The dealer's insurance area (its province short name).
 */
public class InsuAreaBean {
    private String cname;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
