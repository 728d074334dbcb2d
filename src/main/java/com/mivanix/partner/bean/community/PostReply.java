/*
 * Models one reply in a comment thread, with ids, author info, the target user and name, content,
 * times, like state and a root marker. Two getters add logic: getDasAccount never returns null,
 * and getLikeCountShow turns the like count into display text.
 */
package com.mivanix.partner.bean.community;

import com.mivanix.partner.common.utils.CommonUtils;

public class PostReply {
    /**
     * Compared with IsRoot; 1 means the reply is a root.
     */
    public static final int IS_ROOT_YES = 1;
    /**
     * LIKE_TYPE_YES and LIKE_TYPE_NO are the values expected in LikeType.
     */
    public static final int LIKE_TYPE_YES = 1;
    public static final int LIKE_TYPE_NO = 0;
    private String RepID;
    /**
     * Ids here are strings, while PostItemBean keeps PostID as a long.
     */
    private String PostID;
    private String ComID;
    private PostUserInfoBean DasAccount;
    private String ToDasAccountID;
    private String ToName;
    private String ReplyContent;
    private String CreateTime;
    private String LastUpdateTime;
    private int LikeCount;
    private int LikeType;
    private int IsRoot;

    public String getRepID() {
        return RepID;
    }

    public void setRepID(String repID) {
        RepID = repID;
    }

    public String getPostID() {
        return PostID;
    }

    public void setPostID(String postID) {
        PostID = postID;
    }

    public String getComID() {
        return ComID;
    }

    public void setComID(String comID) {
        ComID = comID;
    }

    /**
     * Returns a new empty PostUserInfoBean when DasAccount is null, so callers can read fields
     * without a null check. That empty object is not stored back, so changes made to it are lost.
     */
    public PostUserInfoBean getDasAccount() {
        return DasAccount==null?new PostUserInfoBean():DasAccount;
    }

    public void setDasAccount(PostUserInfoBean dasAccount) {
        DasAccount = dasAccount;
    }

    public String getToDasAccountID() {
        return ToDasAccountID;
    }

    public void setToDasAccountID(String toDasAccountID) {
        ToDasAccountID = toDasAccountID;
    }

    public String getToName() {
        return ToName;
    }

    public void setToName(String toName) {
        ToName = toName;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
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

    /**
     * For a count of 0 or below, including negative values, it returns the fixed like label.
     * Otherwise the count is turned into a string and passed to CommonUtils.formatCount. For
     * example, LikeCount 5 becomes formatCount("5").
     */
    public String getLikeCountShow(){
        if (LikeCount<=0){
            return "点赞";
        }
        return CommonUtils.formatCount(""+LikeCount);
    }

    public int getLikeType() {
        return LikeType;
    }

    public void setLikeType(int likeType) {
        LikeType = likeType;
    }

    public int getIsRoot() {
        return IsRoot;
    }

    public void setIsRoot(int isRoot) {
        IsRoot = isRoot;
    }
}
