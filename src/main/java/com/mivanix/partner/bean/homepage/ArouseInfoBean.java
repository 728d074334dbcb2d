/*
 * Holds a title and a content string, each with a getter and setter. It implements Serializable,
 * so both strings go along whenever the object is serialized.
 */
package com.mivanix.partner.bean.homepage;

import java.io.Serializable;

public class ArouseInfoBean implements Serializable {

    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
