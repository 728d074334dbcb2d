/*
 * Holds one shop score row as strings with plain getters and setters and no logic. Fields never
 * set stay null, so the code that shows the row has to handle a missing colour or text.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

/**
 * One score row of the shop (title, score, deduction text, score detail); the colours are filled
 * in on the client before the row is shown.
 */
public class ShopDetail {
    private String title;
    private String value;
    private String description;
    /**
     * The underscore is kept in the accessor names too (getValue_description,
     * setValue_description), so any code reading it by property name must use that spelling.
     */
    private String value_description;
    //1 满分
    private String fullscore;
    /**
     * Both colours are kept as plain strings, and nothing here checks their format. Whatever the
     * setter gets is exactly what the getter returns.
     */
    private String bgColor;
    private String iconColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue_description() {
        return value_description;
    }

    public void setValue_description(String value_description) {
        this.value_description = value_description;
    }

    /**
     * Returned as the stored string, not turned into a flag, so callers compare the text
     * themselves.
     */
    public String getFullscore() {
        return fullscore;
    }

    public void setFullscore(String fullscore) {
        this.fullscore = fullscore;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }
}
