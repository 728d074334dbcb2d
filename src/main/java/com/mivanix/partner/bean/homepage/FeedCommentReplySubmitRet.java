package com.mivanix.partner.bean.homepage;

/**
 * Result of submitting a comment or reply: the new comment's id; tag is the caller's own mark,
 * set on the client.
 */
public class FeedCommentReplySubmitRet {
    private String commentid;
    private String tag;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
