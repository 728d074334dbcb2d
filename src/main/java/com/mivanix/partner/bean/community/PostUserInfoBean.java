/*
 * Describes a user shown with posts: account id, name, avatar, description, counts and follow
 * state. toggleFocused flips the follow flag in place. FavNum and PostNum are strings, while
 * FansCount and FocusCount are ints.
 */
package com.mivanix.partner.bean.community;

public class PostUserInfoBean {
    private int DasAccountID;
    private String Name;
    private String HeadImage;
    private String UserDescription;//用户描述信息
    private String FavNum;
    private String PostNum;//帖子数
    private int IsFocused;
    private int FansCount;
    private int FocusCount;

    public PostUserInfoBean() {
    }

    /**
     * Sets only the id, name and description. Every other field keeps its default of null or 0.
     */
    public PostUserInfoBean(int dasAccountID, String name, String userDescription) {
        DasAccountID = dasAccountID;
        Name = name;
        UserDescription = userDescription;
    }

    public int getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(int dasAccountID) {
        DasAccountID = dasAccountID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    /**
     * Turns 0 into 1 and any other value into 0. For example, 1 becomes 0, and 2 also becomes 0.
     */
    public void toggleFocused() {
        if (IsFocused == 0) {
            IsFocused = 1;
        } else {
            IsFocused = 0;
        }
    }

    public String getPostNum() {
        return PostNum;
    }

    public void setPostNum(String postNum) {
        PostNum = postNum;
    }

    public String getFavNum() {
        return FavNum;
    }

    public void setFavNum(String favNum) {
        FavNum = favNum;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public int getIsFocused() {
        return IsFocused;
    }

    public void setIsFocused(int isFocused) {
        IsFocused = isFocused;
    }

    public String getUserDescription() {
        return UserDescription;
    }

    public void setUserDescription(String userDescription) {
        UserDescription = userDescription;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public int getFocusCount() {
        return FocusCount;
    }

    public void setFocusCount(int focusCount) {
        FocusCount = focusCount;
    }
}
