/*
 * Adds forward information to the publish fields; its own getter has no @JSONField, unlike the
 * inherited ones.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.bean.community.PostForwardInfo;

public class PostShareBean extends PostPublishBean {

    private PostForwardInfo ForwardInfo;

    public PostForwardInfo getForwardInfo() {
        return ForwardInfo;
    }

    public void setForwardInfo(PostForwardInfo forwardInfo) {
        ForwardInfo = forwardInfo;
    }

}
