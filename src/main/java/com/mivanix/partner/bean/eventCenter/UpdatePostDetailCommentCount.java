/*
 * Holds a post id string and an updated count, both fixed at construction because there are no
 * setters.
 */
package com.mivanix.partner.bean.eventCenter;

public class UpdatePostDetailCommentCount {

    private String PostId;
    private int UpdateCount;

    public UpdatePostDetailCommentCount(String postId, int updateCount) {
        PostId = postId;
        UpdateCount = updateCount;
    }

    public String getPostId() {
        return PostId;
    }

    public int getUpdateCount() {
        return UpdateCount;
    }
}
