/*
 * Holds one page of replies: a count and a list of reply entries, each with author display data,
 * time, like count, text, flags and ids. The count is a separate String field, so nothing here
 * keeps it equal to the list size, and setting one leaves the other untouched. The accessors only
 * store and return values.
 */
package com.mivanix.partner.bean.homepage;

import java.util.ArrayList;

public class MyFeedReplyBean {

    /**
     * Not derived from replylist, so a replycount of "5" can sit alongside a list of three
     * entries.
     */
    private String replycount;
    /**
     * Declared as the concrete ArrayList type, and null until setReplylist is called.
     */
    private ArrayList<ReplyListDataBean> replylist;

    public String getReplycount() {
        return replycount;
    }

    public void setReplycount(String replycount) {
        this.replycount = replycount;
    }

    public ArrayList<ReplyListDataBean> getReplylist() {
        return replylist;
    }

    public void setReplylist(ArrayList<ReplyListDataBean> replylist) {
        this.replylist = replylist;
    }

    public static class ReplyListDataBean {
        private String headimg;
        private String nickname;
        private int isauthor;//是否是我发布(1 是 0 不是)
        private String replytime;
        private String likenum;
        private String replytousrname;
        private String replycontext;
        private int isdelete;//是否删除 ;//0删除 1未删除
        private int isreplyroreply;//是否评论   是  1  不是 0
        /**
         * An int here, while MyFeedComment.ReplyComment stores its commentid as a String; if never
         * set it reads as 0.
         */
        private int commentid;
        private int iscurrentusercandel;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getIsauthor() {
            return isauthor;
        }

        public void setIsauthor(int isauthor) {
            this.isauthor = isauthor;
        }

        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public String getLikenum() {
            // Returns the stored value unchanged, without the "0" fallback of
            // MyFeedComment.getLikenum, so callers may get null.
            return likenum;
        }

        public void setLikenum(String likenum) {
            this.likenum = likenum;
        }

        public String getReplytousrname() {
            return replytousrname;
        }

        public void setReplytousrname(String replytousrname) {
            this.replytousrname = replytousrname;
        }

        public String getReplycontext() {
            return replycontext;
        }

        public void setReplycontext(String replycontext) {
            this.replycontext = replycontext;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(int isdelete) {
            this.isdelete = isdelete;
        }

        public int getIsreplyroreply() {
            return isreplyroreply;
        }

        public void setIsreplyroreply(int isreplyroreply) {
            this.isreplyroreply = isreplyroreply;
        }

        public int getCommentid() {
            return commentid;
        }

        public void setCommentid(int commentid) {
            this.commentid = commentid;
        }

        public int getIscurrentusercandel() {
            return iscurrentusercandel;
        }

        public void setIscurrentusercandel(int iscurrentusercandel) {
            this.iscurrentusercandel = iscurrentusercandel;
        }
    }
}
