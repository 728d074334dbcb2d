/*
 * Carries a URL, a go-back page and a reload setting, all as strings with plain accessors; the
 * reload value is text, not a boolean.
 */
package com.mivanix.partner.jsBridge.bean;

public class JSWebBean {

    private String goBackPage;
    private String url;
    private String isreload;

    public String getGoBackPage() {
        return goBackPage;
    }

    public void setGoBackPage(String goBackPage) {
        this.goBackPage = goBackPage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsreload() {
        return isreload;
    }

    public void setIsreload(String isreload) {
        this.isreload = isreload;
    }
}
