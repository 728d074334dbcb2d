/*
 * Binds the nine view fields of ConversationListAdapter.ViewHolder from one inflated row;
 * ButterKnife.bind in the holder's constructor reaches this class. unbind clears every field and
 * may run only once.
 */
package com.mivanix.partner.cues_conversation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

import io.rong.imkit.widget.AsyncImageView;

public class ConversationListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ConversationListAdapter.ViewHolder target;

    /**
     * Only the (target, source) form exists; source is the row's root view.
     */
    @UiThread
    public ConversationListAdapter$ViewHolder_ViewBinding(ConversationListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another view type. Note that tvSendDate
        // is bound to R.id.tv_time.
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", AsyncImageView.class);
        target.ivUnreadNum = Utils.findRequiredViewAsType(source, R.id.iv_unread_message_icon, "field 'ivUnreadNum'", ImageView.class);
        target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_message, "field 'tvUnreadNum'", TextView.class);
        target.flPortrait = Utils.findRequiredViewAsType(source, R.id.fl_portrait, "field 'flPortrait'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvSendDate'", TextView.class);
        target.ivCardStatus = Utils.findRequiredViewAsType(source, R.id.iv_card_status, "field 'ivCardStatus'", ImageView.class);
        target.rcItemConversation = Utils.findRequiredViewAsType(source, R.id.rc_item_conversation, "field 'rcItemConversation'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationListAdapter.ViewHolder target = this.target;
        // The target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPortrait = null;
        target.ivUnreadNum = null;
        target.tvUnreadNum = null;
        target.flPortrait = null;
        target.tvName = null;
        target.tvMsg = null;
        target.tvSendDate = null;
        target.ivCardStatus = null;
        target.rcItemConversation = null;
    }
}
