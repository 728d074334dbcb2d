package com.mivanix.partner.common.bean.jsbridge;

/**
 * What a title-bar button of the web page does: open schemeUrl, or share shareData.
 */
public class SchemeBean {
    private String schemeUrl;
    private JSShareBean shareData;

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public JSShareBean getShareData() {
        return shareData;
    }

    public void setShareData(JSShareBean shareData) {
        this.shareData = shareData;
    }
}
