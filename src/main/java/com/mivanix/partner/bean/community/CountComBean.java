/*
 * Bundles comment, fan and like counts with a list of CommentMsgBean items; CountFansBean and
 * CountNoticeBean hold the same three counts and differ only in the list's element type.
 */
package com.mivanix.partner.bean.community;

import java.util.List;

public class CountComBean {

    private int CommentCount;
    private int FansCount;
    private int LikeCount;
    /**
     * Null until setList is called; getList returns the stored reference as it is. A field named
     * List does not clash with the type, since List<...> in a declaration is read as a type name.
     */
    private List<CommentMsgBean> List;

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

    public List<CommentMsgBean> getList() {
        return List;
    }

    public void setList(List<CommentMsgBean> list) {
        List = list;
    }


}
