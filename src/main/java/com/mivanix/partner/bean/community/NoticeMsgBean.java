/*
 * A notice message that adds an operation type, a jump address and reply text to CommunityMsgBean;
 * isDeleteType turns the operation type into a yes-or-no answer.
 */
package com.mivanix.partner.bean.community;

public class NoticeMsgBean extends CommunityMsgBean {

    /**
     * 公告类型，1=删除
     */
    private int OpType;
    /**
     * 跳转地址
     */
    private String JumpUrl;
    private String ReplyContent;


    public int getOpType() {
        return OpType;
    }

    public void setOpType(int opType) {
        OpType = opType;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        JumpUrl = jumpUrl;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    /**
     * True only when OpType is exactly 1; the default 0 and every other value give false.
     */
    public boolean isDeleteType() {
        return this.OpType == 1;
    }
}
