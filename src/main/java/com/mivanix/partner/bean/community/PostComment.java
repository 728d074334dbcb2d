/*
 * A comment on a post, with its author, text, timestamps, like and reply counts and a list of the
 * latest replies. Its display getters turn counts into labels: a positive count goes through
 * CommonUtils.formatCount, while zero or a negative count gets a fixed string. getDasAccount
 * returns a new empty PostUserInfoBean when no author is set, so callers can read from the result
 * without a null check.
 */
package com.mivanix.partner.bean.community;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

/**
 * 这个评论对象
 */
public class PostComment {

    /**
     * Values intended for LikeType; setLikeType accepts any int and does not restrict it to these
     * two.
     */
    public static final int LIKE_TYPE_NO = 0, LIKE_TYPE_YES = 1;

    private String ComID;
    private String PostID;
    private String ComContent;
    private String CreateTime;
    private String LastUpdateTime;
    private int LikeCount;
    private int LikeType;
    private PostUserInfoBean DasAccount;
    private int RelpyCount;


    public String getComID() {
        return ComID;
    }

    public void setComID(String comID) {
        ComID = comID;
    }

    public String getPostID() {
        return PostID;
    }

    public void setPostID(String postID) {
        PostID = postID;
    }

    public PostUserInfoBean getDasAccount() {
        // A fresh instance is built on every call while DasAccount is null, so changes made to the
        // returned object are not kept on this comment.
        if (DasAccount == null) {
            return new PostUserInfoBean();
        }
        return DasAccount;
    }

    public void setDasAccount(PostUserInfoBean dasAccount) {
        DasAccount = dasAccount;
    }

    public String getComContent() {
        return ComContent;
    }

    public void setComContent(String comContent) {
        ComContent = comContent;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public String getLikeCountShow() {
        // For example, a LikeCount of 0 or -3 returns the fixed label "点赞", while 12 is passed to
        // formatCount as the string "12".
        if (LikeCount <= 0) {
          return "点赞";
        }
        return CommonUtils.formatCount(LikeCount + "");
    }

    public int getLikeType() {
        return LikeType;
    }

    public void setLikeType(int likeType) {
        LikeType = likeType;
    }

    public int getRelpyCount() {
        return RelpyCount;
    }

    public String getRelpyCountShow() {
        // A zero or negative reply count returns "0" rather than a word label, unlike
        // getLikeCountShow.
        if (RelpyCount <= 0) {
            return "0";
        }
        return CommonUtils.formatCount(RelpyCount + "");
    }

    public void setRelpyCount(int relpyCount) {
        RelpyCount = relpyCount;
    }


    /**
     * Null until setLastReplyContent is called; the getter returns the stored list without copying
     * it.
     */
    private List<PostReply> LastReplyContent;
    public List<PostReply> getLastReplyContent() {
        return LastReplyContent;
    }

    public void setLastReplyContent(List<PostReply> lastReplyContent) {
        LastReplyContent = lastReplyContent;
    }


}
