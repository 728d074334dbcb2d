/*
 * Holds a comment-type community message. It extends CommunityMsgBean with the comment's own type,
 * reply text, reply id and comment id, and nests RelatedPostInfo to describe the post the comment
 * refers to. Plain getters and setters carry all state, and only the nested class adds logic: its
 * string getters return "" whenever CommonUtils.isEmpty reports the stored value empty, so callers
 * get one form for an absent value.
 */
package com.mivanix.partner.bean.community;

import com.mivanix.partner.common.utils.CommonUtils;

public class CommentMsgBean extends CommunityMsgBean {

    /**
     * The only ComType constant this class declares, with the value 0; setComType accepts any int,
     * so other values are stored as given.
     */
    public static final int TYPE_COM_POST_AT = 0;

    private int ComType;
    private String ReplyContent;
    private int ReplyID;
    /**
     * Stays null until setPostInfo is called; unlike the string getters of RelatedPostInfo,
     * getPostInfo substitutes no default.
     */
    private RelatedPostInfo PostInfo;
    private int ComID;

    public int getComType() {
        return ComType;
    }

    public void setComType(int comType) {
        ComType = comType;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public int getComID() {
        return ComID;
    }

    public void setComID(int comID) {
        ComID = comID;
    }

    public int getReplyID() {
        return ReplyID;
    }

    public void setReplyID(int replyID) {
        ReplyID = replyID;
    }

    public RelatedPostInfo getPostInfo() {
        return PostInfo;
    }

    public void setPostInfo(RelatedPostInfo postInfo) {
        PostInfo = postInfo;
    }

    /**
     * Describes the post a comment points at: its content, author fields, original post id and
     * post type, with empty strings normalised on read.
     */
    public static class RelatedPostInfo {

        /**
         * The four post-type codes run 0 to 3, as the trailing comment lists; setPostType does not
         * check that a value falls in this range.
         */
        public static final int TYPE_POST_WORD = 0, TYPE_POST_PICTURE = 1, TYPE_POST_VIDEO = 2, TYPE_POST_HTML = 3; // 0:文字 1:图片 2:视频 3:网页


        private String PostContent;
        private String HeadImage;
        private String DasAccountId;
        private String DasAccountName;

        public String getHeadImage() {
            // Whenever CommonUtils.isEmpty judges HeadImage empty, the literal "" is returned
            // instead. getDasAccountName, getUserDescription and getPostContent repeat this guard,
            // but getDasAccountId does not, so it can still return the raw stored value.
            if (CommonUtils.isEmpty(HeadImage)) {
                return "";
            }
            return HeadImage;
        }

        public void setHeadImage(String headImage) {
            HeadImage = headImage;
        }

        public String getDasAccountId() {
            return DasAccountId;
        }

        public void setDasAccountId(String dasAccountId) {
            DasAccountId = dasAccountId;
        }

        public String getDasAccountName() {
            if (CommonUtils.isEmpty(DasAccountName)) {
                return "";
            }
            return DasAccountName;
        }

        public void setDasAccountName(String dasAccountName) {
            DasAccountName = dasAccountName;
        }

        /**
         * Declared between the accessors rather than with the other fields; its getter applies the
         * same empty-to-"" guard.
         */
        private String UserDescription;

        public String getUserDescription() {
            if (CommonUtils.isEmpty(UserDescription)) {
                return "";
            }
            return UserDescription;
        }

        public void setUserDescription(String userDescription) {
            UserDescription = userDescription;
        }

        public String getPostContent() {
            if (CommonUtils.isEmpty(PostContent)) {
                return "";
            }
            return PostContent;
        }

        public void setPostContent(String postContent) {
            PostContent = postContent;
        }

        // 帖子id
        private int OriginPostId;

        public int getOriginPostId() {
            return OriginPostId;
        }

        public void setOriginPostId(int originPostId) {
            OriginPostId = originPostId;
        }

        private int PostType;

        public int getPostType() {
            return PostType;
        }

        public void setPostType(int postType) {
            PostType = postType;
        }
    }
}
