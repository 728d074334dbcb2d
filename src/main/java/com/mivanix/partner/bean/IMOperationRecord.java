/*
 * Plain holder for a creation time and a content string; the accessors are spelled Createtime
 * although the field is CreateTime.
 */
package com.mivanix.partner.bean;

public class IMOperationRecord {

  private String CreateTime;
  private String content;

  public String getCreatetime() {
    return CreateTime;
  }

  public void setCreatetime(String createtime) {
    this.CreateTime = createtime;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
