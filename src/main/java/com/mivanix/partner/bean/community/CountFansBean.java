/*
 * Bundles comment, fan and like counts with a list of FansBean items, in the same shape as
 * CountComBean and CountNoticeBean.
 */
package com.mivanix.partner.bean.community;

import com.mivanix.partner.bean.FansBean;

import java.util.List;

public class CountFansBean {

    private int CommentCount;
    private int FansCount;
    private int LikeCount;
    /**
     * Null until setList is called; getList returns the stored reference itself, so changes made
     * through it affect this bean.
     */
    private List<FansBean> List;

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public List<FansBean> getList() {
        return List;
    }

    public void setList(List<FansBean> list) {
        List = list;
    }



}
