/*
 * Describes a topic for the mentions editor library. The editor shows the name between '#' signs.
 * formatData yields a topic tag holding the id and that same '#name#' text, the form
 * MentionTagHandler makes clickable. The optional extra takes part in equality and hashing but not
 * in the shown text or the markup.
 */
package com.mivanix.partner.common.tools.widget.mentions.user;

import com.bobomee.android.mentions.edit.listener.InsertData;
import com.bobomee.android.mentions.model.FormatRange;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;

import java.io.Serializable;

/**
 * 话题
 */

public class TopicData implements InsertData,Serializable {
    private final CharSequence topicName;
    private final CharSequence elementId;
    /**
     * Mutable and part of hashCode, so changing it while the object sits in a hash-based
     * collection leaves it in the wrong bucket and lookups miss it.
     */
    private CharSequence extra;
    public TopicData(CharSequence topicName,CharSequence elementId){
        this.topicName = topicName;
        this.elementId = elementId;
    }
    public CharSequence getTopicName() {
        return topicName;
    }
    public CharSequence getElementId() {
        return elementId;
    }


    public CharSequence getExtra() {
        return extra;
    }

    public void setExtra(CharSequence extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null ||getClass() != o.getClass())
            return false;
        TopicData topic = (TopicData) o;
        // Each of the three fields is compared null-safely, and all must match for equality.
        if (topicName != null ? !topicName.equals(topic.topicName)
                : topic.topicName != null)
            return false;
        if (elementId != null ?!elementId.equals(topic.elementId)
                : topic.elementId != null)
            return false;
        return (extra != null ? extra.equals(topic.extra)
                : topic.extra == null);
    }

    @Override
    public int hashCode() {
        int result = topicName != null ? topicName.hashCode() : 0;
        result = 31 * result + (elementId != null ? elementId.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }

    @Override
    public CharSequence charSequence() {
        // For topic name "news" this gives "#news#".
        return "#"+topicName+"#";
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new TopicFormatData(this);
    }

    @Override
    public int color() {
        // Resolved from the application's resources on each call.
        return MyApplication.getApplication().getResources().getColor(R.color.c3477FF);
    }

    private class TopicFormatData implements FormatRange.FormatData {
        public static final String TEMPLATE = "<topic elementid='%s'>%s</topic>";
        private final TopicData owner;

        public TopicFormatData(TopicData owner) {
            this.owner = owner;
        }

        @Override
        public CharSequence formatCharSequence() {
            // For id "3" and name "news" this gives <topic elementid='3'>#news#</topic>, with both
            // values inserted as given.
            return String.format(TEMPLATE, owner.getElementId(), "#" + owner.getTopicName() + "#");
        }
    }
}
