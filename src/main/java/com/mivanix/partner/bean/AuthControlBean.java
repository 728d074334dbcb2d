/*
 * Holds an MD5 string and a list of key strings. getAuthoritycontrol returns the stored list
 * reference itself, so changes made through that list change this bean.
 */
package com.mivanix.partner.bean;

import java.util.List;

/***
 * 权限配置bean
 */


public class AuthControlBean {

    //MD5值
    private String authoritycontrolMd5;
    //KEY集合
    private List<String> authoritycontrol;


    public String getAuthoritycontrolMd5() {
        return authoritycontrolMd5;
    }

    public void setAuthoritycontrolMd5(String authoritycontrolMd5) {
        this.authoritycontrolMd5 = authoritycontrolMd5;
    }

    public List<String> getAuthoritycontrol() {
        return authoritycontrol;
    }

    public void setAuthoritycontrol(List<String> authoritycontrol) {
        this.authoritycontrol = authoritycontrol;
    }
}
