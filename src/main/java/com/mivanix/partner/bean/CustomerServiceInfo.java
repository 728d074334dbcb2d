/*
 * Holds one service record as three Strings: a date, the service content and related information.
 * Each is null until set, and CustomerInfo keeps a list of these records.
 */
package com.mivanix.partner.bean;

public class CustomerServiceInfo {

    //日期
    private String datetime;
    //服务内容
    private String servicecontent;
    //关联信息
    private String associatedinfo;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getServicecontent() {
        return servicecontent;
    }

    public void setServicecontent(String servicecontent) {
        this.servicecontent = servicecontent;
    }

    public String getAssociatedinfo() {
        return associatedinfo;
    }

    public void setAssociatedinfo(String associatedinfo) {
        this.associatedinfo = associatedinfo;
    }
}
