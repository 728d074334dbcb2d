/*
 * Plain data for one poster: identifiers, category, flags and counts are int; titles, texts, times
 * and image URLs are String. The accessors store and return values with no checks.
 */
package com.mivanix.partner.bean;

public class PosterBean {

    /**
     * int fields start at 0 when unset, so a missing id or count reads as 0; String fields start
     * null.
     */
    private int Id;
    private String Title;
    private String Des;
    /**
     * Shares its name and int type with PosterTypeBean's CategoryId, and CategoryName likewise
     * matches there.
     */
    private int CategoryId;
    /**
     * IsRecommend and State are ints; this class neither defines nor checks which values they may
     * take.
     */
    private int IsRecommend;
    private int State;
    private String ImgEffectUrl;
    private String ImgBgUrl;
    private String CreatePerson;
    private String CreateTime;
    /**
     * Text of any length; nothing here parses it.
     */
    private String TempletContent;
    private int TempletId;
    private String CategoryName;
    private String RedirectH5Url;
    private int Num;

    public int getId() {
        return Id;
    }

    /**
     * Each parameter has the same name as its field, so this. is what sends the assignment to the
     * field; dropping it would leave the field unchanged.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String Des) {
        this.Des = Des;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int CategoryId) {
        this.CategoryId = CategoryId;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getImgEffectUrl() {
        return ImgEffectUrl;
    }

    public void setImgEffectUrl(String ImgEffectUrl) {
        this.ImgEffectUrl = ImgEffectUrl;
    }

    public String getImgBgUrl() {
        return ImgBgUrl;
    }

    public void setImgBgUrl(String ImgBgUrl) {
        this.ImgBgUrl = ImgBgUrl;
    }

    public String getCreatePerson() {
        return CreatePerson;
    }

    public void setCreatePerson(String CreatePerson) {
        this.CreatePerson = CreatePerson;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getTempletContent() {
        return TempletContent;
    }

    public void setTempletContent(String TempletContent) {
        this.TempletContent = TempletContent;
    }

    public int getTempletId() {
        return TempletId;
    }

    public void setTempletId(int TempletId) {
        this.TempletId = TempletId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getRedirectH5Url() {
        return RedirectH5Url;
    }

    /**
     * Stored as given, with no URL check.
     */
    public void setRedirectH5Url(String RedirectH5Url) {
        this.RedirectH5Url = RedirectH5Url;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }
}
