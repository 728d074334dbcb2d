/*
 * Holds one report category, as an id and a name string, through plain accessors.
 */
package com.mivanix.partner.bean.community;

/**
 * 举报类型
 */
public class PostReportedType {
    /**
     * Spelled InformID here, while PostReportedInfo spells its field InformId.
     */
    private String InformID;
    private String Content;//类型名称

    public String getInformID() {
        return InformID;
    }

    public void setInformID(String informID) {
        InformID = informID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
