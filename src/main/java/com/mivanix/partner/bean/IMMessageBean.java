/*
 * Builds and merges one row of a chat conversation list from Rong IM messages. obtain turns a
 * Message into a bean, looking up the sender's name and portrait in the Rong user cache and
 * rendering a summary through the message template for the content type. update then folds a newer
 * bean into an existing row, keeping a good name and portrait while replacing the summary, status
 * and unread count.
 */
package com.mivanix.partner.bean;

import android.text.Spannable;
import android.text.TextUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class IMMessageBean {

  private String targetId;
  private String senderName;
  private String senderPortrait;
  private int unReadMsgCount = 0;
  private Spannable summary;
  private long conversationTime;
  private Message.SentStatus sentStatus;
  private boolean isTop = false;
  private boolean isMentioned = false;

  public String getTargetId() {
    return targetId;
  }

  public void setTargetId(String targetId) {
    this.targetId = targetId;
  }

  public String getSenderName() {
    return senderName;
  }

  public void setSenderName(String senderName) {
    this.senderName = senderName;
  }

  public String getSenderPortrait() {
    return senderPortrait;
  }

  public void setSenderPortrait(String senderPortrait) {
    this.senderPortrait = senderPortrait;
  }

  public Spannable getSummary() {
    return summary;
  }

  public void setSummary(Spannable summary) {
    this.summary = summary;
  }

  public int getUnReadMsgCount() {
    return unReadMsgCount;
  }

  public void setUnReadMsgCount(int unReadMsgCount) {
    this.unReadMsgCount = unReadMsgCount;
  }

  public boolean isTop() {
    return isTop;
  }

  public void setTop(boolean top) {
    isTop = top;
  }

  public long getConversationTime() {
    return conversationTime;
  }

  public void setConversationTime(long conversationTime) {
    this.conversationTime = conversationTime;
  }

  public Message.SentStatus getSentStatus() {
    return sentStatus;
  }

  public void setSentStatus(Message.SentStatus sentStatus) {
    this.sentStatus = sentStatus;
  }

  public boolean isMentioned() {
    return isMentioned;
  }

  public void setMentioned(boolean mentioned) {
    isMentioned = mentioned;
  }

  /**
   * Summary and sent status are taken from the argument even when they are null, while targetId,
   * conversationTime, isTop and isMentioned are never touched by this merge.
   */
  public void update(IMMessageBean imMessageBean, boolean isCountUp) {
    // 更新名称和头像
    if (!TextUtils.isEmpty(imMessageBean.getSenderName()) && !imMessageBean.getSenderName().equals(targetId)) {
      setSenderName(imMessageBean.getSenderName());
    }
    if (!TextUtils.isEmpty(imMessageBean.getSenderPortrait())) {
      setSenderPortrait(imMessageBean.getSenderPortrait());
    }
    // 更新消息缩略内容、未读数和发送状态
    setSummary(imMessageBean.getSummary());
    // With isCountUp the incoming count is added, otherwise it replaces the current one; for
    // example 3 unread and an incoming 2 give 5 when counting up, or 2 when not.
    if (isCountUp) {
      setUnReadMsgCount(getUnReadMsgCount() + imMessageBean.getUnReadMsgCount());
    } else {
      setUnReadMsgCount(imMessageBean.getUnReadMsgCount());
    }
    setSentStatus(imMessageBean.getSentStatus());
  }

  public static IMMessageBean obtain(Message message) {
    if (message == null) return null;
    IMMessageBean imMessageBean = new IMMessageBean();
    imMessageBean.setTargetId(message.getTargetId());
    // The name resolves in three steps: no cached user gives the targetId, a cached user with an
    // empty name gives its userId, and otherwise the cached name is used. The portrait stays null
    // unless the cached user has a URI.
    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getTargetId());
    if (userInfo == null) {
      imMessageBean.setSenderName(message.getTargetId());
    } else {
      imMessageBean.setSenderName(TextUtils.isEmpty(userInfo.getName()) ? userInfo.getUserId() : userInfo.getName());
      imMessageBean.setSenderPortrait(userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
    }
    // 设置消息缩略内容、时间和发送状态
    if (message.getContent() != null) {
      // When the content is null, the summary, conversation time and sent status keep their
      // defaults of null, 0 and null; otherwise the summary comes from the template registered for
      // the content's class.
      imMessageBean.setSummary(RongContext.getInstance().getMessageTemplate(message.getContent().getClass()).getContentSummary(RongContext.getInstance(), message.getContent()));
      imMessageBean.setConversationTime(message.getSentTime());
      imMessageBean.setSentStatus(message.getSentStatus());
    }
    return imMessageBean;
  }

  @Override
  public String toString() {
    return "id:" + targetId + ",name:" + senderName + ",portrait:" + senderPortrait;
  }
}
