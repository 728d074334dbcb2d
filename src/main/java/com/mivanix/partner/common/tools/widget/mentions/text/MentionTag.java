package com.mivanix.partner.common.tools.widget.mentions.text;

/**
 * A mention in post text, e.g. {@code <topic elementid='12'>#cars#</topic>}: its text, the
 * element id and the tag name (topic, user, at or full) as its type.
 */
public class MentionTag {
    private String text;
    private String id;
    private String type;

    public MentionTag(String text, String id, String type) {
        this.text = text;
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
