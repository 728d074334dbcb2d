/*
 * Holds one entry of an operation record: when the operation happened and what it was, both kept
 * as plain strings.
 */
package com.mivanix.partner.bean;

/**
 * 操作记录
 */
public class CuleOperationRecord {

    private String createtime; //操作时间
    private String content; //操作内容

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
