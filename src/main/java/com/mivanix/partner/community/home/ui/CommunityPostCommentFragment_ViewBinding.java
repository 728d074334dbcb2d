/*
 * Binds the fragment's three view fields to views found by id in the given root view, and fails at
 * once if a required view is missing. unbind clears those fields and this binder's reference to
 * the fragment.
 */
package com.mivanix.partner.community.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CommunityPostCommentFragment_ViewBinding implements Unbinder {
  private CommunityPostCommentFragment target;

  @UiThread
  public CommunityPostCommentFragment_ViewBinding(CommunityPostCommentFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's type, and the field text names the field in
    // any error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.listEmptyView = Utils.findRequiredView(source, R.id.list_empty_view, "field 'listEmptyView'");
    target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostCommentFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listEmptyView = null;
    target.tvEmptyTips = null;
  }
}
