/*
 * Holds the comment and like counts as ints beside a list of MyFeedComment entries. The counts are
 * kept as sent and are not derived from the list's size.
 */
package com.mivanix.partner.bean.homepage;

import java.util.List;

/**
 * One page of a feed's comments, with the feed's comment and like counts.
 */
public class MyFeedCommentListBean {
    private int commentnum;
    private int likenum;
    /**
     * Null until setComments is called.
     */
    private List<MyFeedComment> comments;

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public List<MyFeedComment> getComments() {
        return comments;
    }

    public void setComments(List<MyFeedComment> comments) {
        this.comments = comments;
    }
}
