/*
 * Carries a target URL and two navigation controls, all as strings. The bean does no parsing, so a
 * caller must turn goBackPage values such as "-3" into an int before use.
 */
package com.mivanix.partner.common.bean.jsbridge;

public class JSWebBean {
    /**
     * url : url地址
     * isreload : 是否刷新
     */
    private String url;
    private String isreload;//web页面进行刷新	isreload =1刷新
    private String goBackPage;//	关闭的n页	goBackPage=-1表示关闭当前页，goBackPage=-3表示关闭前3页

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
