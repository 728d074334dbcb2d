/*
 * Adds a comment-invitation entry to the Rong IMKit chat extension panel. obtainDrawable and
 * obtainTitle supply the panel icon and label. onClick reads the conversation's target id, builds
 * a CommentMessage from a string resource and hands it to RongIM together with a callback that
 * only logs the outcome. onActivityResult is empty because no activity is launched.
 */
package com.mivanix.partner.rongcould.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.rongcould.message.CommentMessage;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class EvaluatePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_pingjia);
    }

    @Override
    public String obtainTitle(Context context) {
        return "邀请评价";
    }

    @RequiresApi(api = 21)
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The target id of the conversation the panel belongs to; the message is sent only when
        // this is non-empty.
        final String targetId = extension.getTargetId();
        // The same resource text becomes the message payload and the push content passed to
        // sendMessage.
        String pushData = currentFragment.getString(R.string.im_msg_comment_c);
        CommentMessage commentMessage = CommentMessage.obtain(pushData);
        // CommentMessage.obtain can return null here; that case and an empty target id both end in
        // the log below, and nothing is sent.
        if (commentMessage != null && !TextUtils.isEmpty(targetId)) {
            // The conversation type is fixed to PRIVATE whatever the extension's conversation is;
            // the message's toString is passed as the push data.
            RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, commentMessage), pushData, commentMessage.toString(), new IRongCallback.ISendMediaMessageCallback() {
                // Progress, cancel and attach events are ignored; only success or the error code
                // and text are logged.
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
        } else {
            Logger.d("评价消息初始化错误");
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
