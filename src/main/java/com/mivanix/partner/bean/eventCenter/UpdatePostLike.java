/*
 * Holds a post id, a like flag and a like count, all fixed at construction. The post id here is a
 * long, while the other post and feed ids in this package are strings.
 */
package com.mivanix.partner.bean.eventCenter;

public class UpdatePostLike {
    private long PostId;
    private int isLiked;
    private int likeCount;
    public UpdatePostLike(long postId,int isLiked,int likeCount){
        PostId = postId;
        this.isLiked = isLiked;
        this.likeCount = likeCount;
    }

    public long getPostId() {
        return PostId;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
