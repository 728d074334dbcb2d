// Stand-in for the Umeng share SDK (not served by Maven Central): what every shared medium holds.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The text a share hands on: the title, description and link that the medium has. */
    public String shareText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {title, description, link()}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        return text.toString();
    }

    protected String link() {
        return null;
    }
}
