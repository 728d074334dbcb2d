/*
 * Holds one notification entry: who it came from (avatar and nickname), when, a numeric news type,
 * a reply target name, text, and the object it refers to with its type, text or image URL and
 * several ids. The accessors hold no logic, so every value is returned exactly as it was set.
 */
package com.mivanix.partner.bean.homepage;

public class MyFeedMessage {
    private String headimg;
    private String nickname;
    private String commenttime;
    /**
     * If never set, this stays 0, which is none of the codes listed beside it, so readers of
     * getNewstype() should allow for an entry whose type was not filled in.
     */
    private int newstype;//1评论了你 2回复了你 3赞了你
    private String replytousrname;
    private String context;
    /**
     * As with newstype, the default 0 is neither listed code, and nothing here checks that
     * objectcontent or objectimageurl matches this value.
     */
    private int objecttype;//1文字2图片
    private String objectcontent;
    private String objectimageurl;
    private String commentid;//反馈id
    private String objectid;
    private String mainId;
    private String productId;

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

    public String getCommenttime() {
        return commenttime;
    }

    public void setCommenttime(String commenttime) {
        this.commenttime = commenttime;
    }

    public int getNewstype() {
        return newstype;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public String getReplytousrname() {
        return replytousrname;
    }

    public void setReplytousrname(String replytousrname) {
        this.replytousrname = replytousrname;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getObjecttype() {
        return objecttype;
    }

    public void setObjecttype(int objecttype) {
        this.objecttype = objecttype;
    }

    public String getObjectcontent() {
        return objectcontent;
    }

    public void setObjectcontent(String objectcontent) {
        this.objectcontent = objectcontent;
    }

    public String getObjectimageurl() {
        return objectimageurl;
    }

    public void setObjectimageurl(String objectimageurl) {
        this.objectimageurl = objectimageurl;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
