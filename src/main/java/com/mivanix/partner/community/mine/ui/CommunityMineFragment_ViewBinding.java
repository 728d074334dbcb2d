/*
 * Binds the fragment's toolbar widgets by id and releases them on unbind. The back and follow
 * icons get debounced click listeners that forward to the fragment's onCilckView. Those two views
 * are kept in fields so that unbind can remove their listeners.
 */
package com.mivanix.partner.community.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class CommunityMineFragment_ViewBinding implements Unbinder {
  private CommunityMineFragment target;

  private View backView;
  private View headRightView;

  @UiThread
  public CommunityMineFragment_ViewBinding(final CommunityMineFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw when an id is missing, and the message names the field that
    // failed.
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.community_mine_recycleView, "field 'refreshRecyclerView'", RefreshRecycleLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.community_mine_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.community_mine_img_back, "field 'imgBack' and method 'onCilckView'");
    target.imgBack = Utils.castView(view, R.id.community_mine_img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCilckView(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.community_mine_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.community_mine_head_img_right, "field 'imgHeadRight' and method 'onCilckView'");
    target.imgHeadRight = Utils.castView(view, R.id.community_mine_head_img_right, "field 'imgHeadRight'", ImageView.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCilckView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMineFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.toolbar = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgHeadRight = null;

    // The listeners are removed so the views no longer hold a reference back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
