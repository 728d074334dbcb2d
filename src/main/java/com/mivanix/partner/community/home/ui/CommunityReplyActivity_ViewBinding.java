/*
 * Fills the activity's annotated view fields by finding each required view by id in a source view,
 * and routes taps on the add-reply view to onViewClick through a debouncing listener. unbind
 * reverses this: it nulls every field, detaches that listener, and fails if called twice.
 */
package com.mivanix.partner.community.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mivanix.partner.R;
import com.mivanix.partner.community.home.view.CommunityPostUserView;

public class CommunityReplyActivity_ViewBinding implements Unbinder {
    private CommunityReplyActivity target;
    private View addReplyView;
    @UiThread
    public CommunityReplyActivity_ViewBinding(CommunityReplyActivity target) {
        // With only the activity given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public CommunityReplyActivity_ViewBinding(final CommunityReplyActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup fails with the quoted field name when the id is missing or has the
        // wrong type.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.userview = Utils.findRequiredViewAsType(source, R.id.userview, "field 'userview'", CommunityPostUserView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MentionTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The add-reply view serves both as the tvAddReply field and as the click source, so it is
        // kept separately in addReplyView for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_add_reply, "field 'tvAddReply' and method 'onViewClick'");
        target.tvAddReply = Utils.castView(view, R.id.tv_add_reply, "field 'tvAddReply'", TextView.class);
        addReplyView = view;
        // The debouncing listener ignores taps that come in right after one already being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.layoutHandle = Utils.findRequiredView(source, R.id.layout_handle, "field 'layoutHandle'");
        target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
        target.listEmptyView = Utils.findRequiredView(source, R.id.list_empty_view, "field 'listEmptyView'");
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        CommunityReplyActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.appbar = null;
        target.userview = null;
        target.tvContent = null;
        target.tvDate = null;
        target.tvLikeCount = null;
        target.tvReplyCount = null;
        target.recyclerView = null;
        target.tvAddReply = null;
        target.layoutHandle = null;
        target.layoutTop = null;
        target.listEmptyView = null;
        target.tvEmptyTips = null;
        // Detaching the listener stops taps from reaching the activity after unbinding.
        addReplyView.setOnClickListener(null);
        addReplyView = null;
    }
}
