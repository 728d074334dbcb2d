/*
 * Carries a feed id together with an updated comment count and an updated like count. All three
 * can be replaced through setters after construction.
 */
package com.mivanix.partner.bean.eventCenter;

public class UpdateFeedDetailCommentLikeTotalCount {
    private String FeedId;
    private int UpdateLikeCount;
    private int UpdateCommentCount;

    /**
     * The constructor takes the comment count before the like count, the reverse of the field
     * order. Both are ints, so swapping them at a call site compiles but stores each value in the
     * other field.
     */
    public UpdateFeedDetailCommentLikeTotalCount(String feedId, int commentCount, int likeCount) {
        this.FeedId = feedId;
        this.UpdateCommentCount = commentCount;
        this.UpdateLikeCount = likeCount;
    }

    public String getFeedId() {
        return FeedId;
    }

    public void setFeedId(String feedId) {
        FeedId = feedId;
    }

    public int getUpdateLikeCount() {
        return UpdateLikeCount;
    }

    public void setUpdateLikeCount(int updateLikeCount) {
        UpdateLikeCount = updateLikeCount;
    }

    public int getUpdateCommentCount() {
        return UpdateCommentCount;
    }

    public void setUpdateCommentCount(int updateCommentCount) {
        UpdateCommentCount = updateCommentCount;
    }
}
