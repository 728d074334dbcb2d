/*
 * Carries an HTML string, a boolean confirm flag and a consume-parameter string with no logic; the
 * boolean's accessors are named isConfirm and setConfirm.
 */
package com.mivanix.partner.bean.usedcar;

public class ShowCarsourceInitBean {
    private String html;
    private boolean isConfirm;
    private String consumeParam;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean confirm) {
        isConfirm = confirm;
    }

    public String getConsumeParam() {
        return consumeParam;
    }

    public void setConsumeParam(String consumeParam) {
        this.consumeParam = consumeParam;
    }
}
