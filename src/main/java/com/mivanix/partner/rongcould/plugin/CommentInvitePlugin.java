/*
 * Extension panel plugin that, when tapped, sends a comment invitation to the current private
 * conversation. onClick builds a CommentMessage from the summary title, wraps it in a PRIVATE
 * Message, and sends it through RongIM with that title as push content. The steps match
 * MessageHelper.sendComment, but the message is built inline. Icon and title are fixed resources
 * and literals.
 */
package com.mivanix.partner.rongcould.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.rongcould.message.CommentMessage;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class CommentInvitePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_pingjia);
    }

    /**
     * The annotation marks the method as needing API 21 for lint; the body itself does no version
     * check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        String targetId = extension.getTargetId();
        String summaryTitle = currentFragment.getString(R.string.im_msg_comment_c);
        CommentMessage messageContent = CommentMessage.obtain(summaryTitle);
        // Either check failing is logged, and no message is built or sent.
        if (messageContent == null || TextUtils.isEmpty(targetId)) {
            Logger.d("评价消息初始化错误");
            return;
        }
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, messageContent);
        // As in MessageHelper, the title is the push content and the content's toString() is the
        // push data.
        RongIM.getInstance().sendMessage(message, summaryTitle
                , messageContent.toString(), new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(Message message, int i) {

                    }

                    @Override
                    public void onCanceled(Message message) {

                    }

                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        Logger.d("onSuccess");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Logger.d("onError:" + errorCode.getValue() + "," + errorCode.getMessage());
                    }
                });
    }

    @Override
    public String obtainTitle(Context context) {
        return "邀请评价";
    }

    /**
     * Empty because onClick starts no activity for a result.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
