/*
 * Holds one feed comment with the replies attached to it, as plain fields set and read through
 * accessors. Each comment carries author display data, text, time, counts and an id, plus integer
 * flags that can be compared with the constants declared here. Nested ReplyComment objects carry
 * the same kind of data for each reply. The like count is the one field whose getter changes what
 * was stored: an empty value reads back as "0".
 */
package com.mivanix.partner.bean.homepage;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class MyFeedComment {
    /**
     * Flag value for isauthor; comparing getIsauthor() with this constant instead of a bare 1
     * keeps the meaning in one place. An isauthor that was never set stays 0 and does not match.
     */
    public static final int IS_AUTHOR_YES = 1;
    private String headimg;
    private String nickname;
    private int isauthor;//是否是自己
    private String commenttext;
    private String commenttime;
    private String commentnum;
    private String likenum;
    /**
     * Null until setReplycomments is called, so callers that iterate the replies cannot assume a
     * list exists.
     */
    private List<ReplyComment> replycomments;
    private String commentid;
    private int iscurrentusercandel;
    private int deletetype;

    public int getDeletetype() {
        return deletetype;
    }

    public void setDeletetype(int deletetype) {
        this.deletetype = deletetype;
    }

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

    public String getCommenttext() {
        return commenttext;
    }

    public void setCommenttext(String commenttext) {
        this.commenttext = commenttext;
    }

    public String getCommenttime() {
        return commenttime;
    }

    public void setCommenttime(String commenttime) {
        this.commenttime = commenttime;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getLikenum() {
        // Only the getter substitutes a default; the setter keeps whatever it is given. A value
        // that CommonUtils.isEmpty judges empty is stored as-is but read back as "0", while "12"
        // comes back unchanged.
        if (CommonUtils.isEmpty(likenum)) {
            return "0";
        }
        return likenum;
    }

    public void setLikenum(String likenum) {
        this.likenum = likenum;
    }

    public List<ReplyComment> getReplycomments() {
        return replycomments;
    }

    public void setReplycomments(List<ReplyComment> replycomments) {
        this.replycomments = replycomments;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public int getIscurrentusercandel() {
        return iscurrentusercandel;
    }

    public void setIscurrentusercandel(int iscurrentusercandel) {
        this.iscurrentusercandel = iscurrentusercandel;
    }

    /**
     * Static nested type, so a reply can be created without an outer MyFeedComment instance.
     */
    public static class ReplyComment {
        private String repliedusername;//被回复人
        private String replytousrname;//回复人
        private String replycomment;//回复内容
        private int isdelete;//0删除 1未删除
        /**
         * Value of isreplyroreply that marks the reply case; an unset isreplyroreply is 0 and does
         * not match.
         */
        public static final int IS_REPLYROREPLY_YES = 1;//是否是回复  是回复
        private int isreplyroreply;//是否是回复 是回复 1   不是回复 0
        /**
         * Kept as a String, unlike the int commentid in MyFeedReplyBean.ReplyListDataBean, so
         * values moving between the two need converting.
         */
        private String commentid;

        public String getRepliedusername() {
            return repliedusername;
        }

        public void setRepliedusername(String repliedusername) {
            this.repliedusername = repliedusername;
        }

        public String getReplytousrname() {
            return replytousrname;
        }

        public void setReplytousrname(String replytousrname) {
            this.replytousrname = replytousrname;
        }

        public String getReplycomment() {
            return replycomment;
        }

        public void setReplycomment(String replycomment) {
            this.replycomment = replycomment;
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

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }
    }

}
