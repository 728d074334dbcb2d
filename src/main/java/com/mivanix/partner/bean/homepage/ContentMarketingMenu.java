/*
 * Holds one content-marketing cell: an id, a title, a background image URL and a type. The type
 * decides which of the optional fields the cell uses, and a separate URL is the target of a tap on
 * the cell.
 */
package com.mivanix.partner.bean.homepage;

/**
 * One content-marketing cell of the home page. type 1 shows a button (buttonText, buttonUrl),
 * type 2 a live-time text; a tap elsewhere on the cell jumps to url.
 */
public class ContentMarketingMenu {
    /**
     * The id field is named marketid in lower case, and its accessors keep that spelling.
     */
    private String marketid;
    private String title;
    private String backgroundUrl;
    /**
     * Primitive int, so a missing type reads as 0, which is neither of the types 1 and 2.
     */
    private int type;
    private String buttonText;
    private String buttonUrl;
    /**
     * For type 2 this text is the live time; the bean keeps it as a string and does not parse or
     * format it.
     */
    private String text;
    private String url;

    public String getMarketid() {
        return marketid;
    }

    public void setMarketid(String marketid) {
        this.marketid = marketid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
