/*
 * Wraps one fast-reply string, fixed at construction because there is no setter.
 */
package com.mivanix.partner.bean.eventCenter;

public class FastReplyText {

    private String fastReply;
    public FastReplyText(String fastReply) {
        this.fastReply = fastReply;
    }

    public String getFastReply() {
        return fastReply;
    }
}
