/*
 * Describes one topic: a count, an image URL, a list of Options, an id and a name. The accessors
 * only store and return values.
 */
package com.mivanix.partner.bean.community;

import java.util.List;

public class TopicInfo {
    private long Count;
    private String ImageUrl;
    /**
     * The field has the same name as its element type Options. The accessors below refer to that
     * same type by its full package name.
     */
    private List<Options> Options;
    private long TopicId;
    private String TopicName;


    public long getCount() {
        return Count;
    }

    public void setCount(long count) {
        Count = count;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public List<com.mivanix.partner.bean.community.Options> getOptions() {
        return Options;
    }

    public void setOptions(List<com.mivanix.partner.bean.community.Options> options) {
        Options = options;
    }

    public long getTopicId() {
        return TopicId;
    }

    public void setTopicId(long topicId) {
        TopicId = topicId;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }
}
