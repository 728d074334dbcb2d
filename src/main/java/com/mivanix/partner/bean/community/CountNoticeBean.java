/*
 * Bundles comment, fan and like counts with a list of NoticeMsgBean items, in the same shape as
 * CountComBean and CountFansBean.
 */
package com.mivanix.partner.bean.community;

import java.util.List;

public class CountNoticeBean {

    private int CommentCount;
    private int FansCount;
    private int LikeCount;
    /**
     * Null until setList is called; getList returns the stored reference without copying it.
     */
    private List<NoticeMsgBean> List;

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

    public List<NoticeMsgBean> getList() {
        return List;
    }

    public void setList(List<NoticeMsgBean> list) {
        List = list;
    }


}
