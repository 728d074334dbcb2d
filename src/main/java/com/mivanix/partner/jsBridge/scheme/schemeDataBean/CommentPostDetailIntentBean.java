/*
 * Carries a PostId and a CommentId as a JSIntentData payload. The accessors read and write the
 * string fields directly with no checks, so an unset value stays null.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class CommentPostDetailIntentBean implements JSIntentData {
    private String PostId;
    private String CommentId;

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }


}
