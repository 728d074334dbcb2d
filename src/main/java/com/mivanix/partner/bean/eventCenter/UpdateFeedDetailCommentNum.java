/*
 * Pairs a feed id with one updated comment count, and both can be replaced through setters.
 */
package com.mivanix.partner.bean.eventCenter;

public class UpdateFeedDetailCommentNum {
    private String FeedId;
    private int UpdateCommentNum;

    /**
     * The parameters share the field names, so `this.` is what makes each assignment reach the
     * field rather than the parameter itself.
     */
    public UpdateFeedDetailCommentNum(String FeedId, int UpdateCommentNum) {
        this.FeedId = FeedId;
        this.UpdateCommentNum = UpdateCommentNum;
    }

    public String getFeedId() {
        return FeedId;
    }

    public void setFeedId(String feedId) {
        FeedId = feedId;
    }

    public int getUpdateCommentNum() {
        return UpdateCommentNum;
    }

    public void setUpdateCommentNum(int updateCommentNum) {
        UpdateCommentNum = updateCommentNum;
    }
}
