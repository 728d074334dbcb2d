/*
 * Holds one SMS message template with its id, content and type, and provides a display string that
 * replaces empty content with a placeholder.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

public class SmsItemBean {

    /**
     * 系统默认模板
     */
    public static final int TYPE_DEFAULT_TEMPLATE =1;

    /**
     * TemplateID : 4752101
     * TemplateContent : 顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶顶
     * TemplateTypeId : 1
     * TemplateTypeName : 默认模板
     */

    private String TemplateID;
    private String TemplateContent;
    /**
     * TYPE_DEFAULT_TEMPLATE is 1, the code for the default type; this field is 0 until set, which
     * matches no type defined here.
     */
    private int TemplateTypeId;
    private String TemplateTypeName;

    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String TemplateID) {
        this.TemplateID = TemplateID;
    }

    public String getTemplateContent() {
        return TemplateContent;
    }

    public void setTemplateContent(String TemplateContent) {
        this.TemplateContent = TemplateContent;
    }

    public int getTemplateTypeId() {
        return TemplateTypeId;
    }

    public void setTemplateTypeId(int TemplateTypeId) {
        this.TemplateTypeId = TemplateTypeId;
    }

    public String getTemplateTypeName() {
        return TemplateTypeName;
    }

    public void setTemplateTypeName(String TemplateTypeName) {
        this.TemplateTypeName = TemplateTypeName;
    }

    public String getTemplateContentShow() {
        // Uses CommonUtils.isEmpty, so null and empty content both give "<未设置>", and any other
        // content comes back unchanged.
        if (CommonUtils.isEmpty(getTemplateContent())) {
            return "<未设置>";
        } else {
            return getTemplateContent();
        }
    }
}
