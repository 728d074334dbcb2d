/*
 * Holds one report option, as an id and its text, plus constants for the kind of item being
 * reported. It has no logic beyond accessors.
 */
package com.mivanix.partner.bean.community;

/**
 * 举报信息
 */
public class PostReportedInfo {

    /**
     * 举报相关常量(评论 回复 ，帖子)
     */
    public static final int BUSINESS_TYPE_COMMENT = 0; //评论
    public static final int BUSINESS_TYPE_REPLY = 1; //回复
    public static final int BUSINESS_TYPE_POST = 2; //帖子

    private String InformId; //举报类型id
    private String Content;//举报类型内容

    public String getInformId() {
        return InformId;
    }

    public void setInformId(String informId) {
        InformId = informId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
