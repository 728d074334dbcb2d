/*
 * File-private string keys used as bundle or map names for feed screens; private top-level
 * constants are visible only inside this file.
 */
package com.mivanix.partner.homepage.myfeed.ui

private const val productIdKey = "productId"
private const val objectIdKey = "objectId"
private const val commentIdKey = "commentid"
private const val newsTypeKey = "newstype"
private const val ctidKey = "mCtid"
private const val fromMsgKey = "from_msg"
private const val replyCommentKey = "reply_comment"
private const val replyReplyKey = "reply_reply"
