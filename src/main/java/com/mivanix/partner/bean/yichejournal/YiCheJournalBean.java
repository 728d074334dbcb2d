/*
 * Plain data holder for one journal category entry: six string values, each with a getter and a
 * setter that store and return it unchanged. Nothing is validated or defaulted, so any field read
 * before its setter runs is null, and callers must handle that.
 */
package com.mivanix.partner.bean.yichejournal;

public class YiCheJournalBean {

    /**
     * Category and CategoryId are separate strings; nothing here ties one to the other or to
     * CategoryName.
     */
    private String CategoryName;
    private String Category;
    private String CategoryId;
    private String Content;
    private String ArticleUrl;
    private String DisplayType;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getArticleUrl() {
        return ArticleUrl;
    }

    public void setArticleUrl(String ArticleUrl) {
        this.ArticleUrl = ArticleUrl;
    }

    public String getDisplayType() {
        return DisplayType;
    }

    public void setDisplayType(String DisplayType) {
        this.DisplayType = DisplayType;
    }
}
