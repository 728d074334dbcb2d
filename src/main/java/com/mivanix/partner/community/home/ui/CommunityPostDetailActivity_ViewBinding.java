/*
 * Looks up the activity's required views by id, stores them in its fields, and gives four
 * bottom-bar views a debouncing click listener that calls onViewClick. unbind reverses this: it
 * clears every field, detaches the listeners and drops the activity, so a second unbind throws.
 * The activity must have set its content view before construction, because the lookups run
 * immediately.
 */
package com.mivanix.partner.community.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivanix.partner.R;
import com.mivanix.partner.community.home.view.CommunityPostDetailView;
import com.mivanix.partner.community.home.view.CommunityPostOperationView;

/**
 * Binds the post, its tabs and pager and the bottom bar to the activity, and routes the bottom
 * bar's clicks (forward, like, favourite, comment) to onViewClick.
 */
public class CommunityPostDetailActivity_ViewBinding implements Unbinder {
  private CommunityPostDetailActivity target;

  /**
   * Kept so that unbind can detach the listeners. The forward view is held only here, not in an
   * activity field.
   */
  private View[] clickViews;

  @UiThread
  public CommunityPostDetailActivity_ViewBinding(CommunityPostDetailActivity target) {
    // With no root given, the lookups search the window's decor view, so the activity's whole
    // content tree is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPostDetailActivity_ViewBinding(final CommunityPostDetailActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw IllegalStateException naming the field when the id is
    // absent or has the wrong type, so a layout change fails here and not later.
    target.viewPostItem = Utils.findRequiredViewAsType(source, R.id.view_post_item, "field 'viewPostItem'", CommunityPostDetailView.class);
    target.viewPostOperation = Utils.findRequiredViewAsType(source, R.id.view_post_operation, "field 'viewPostOperation'", CommunityPostOperationView.class);
    target.layoutPostOperation = Utils.findRequiredView(source, R.id.layout_post_operation, "field 'layoutPostOperation'");
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.layoutHandle = Utils.findRequiredView(source, R.id.layout_handle, "field 'layoutHandle'");
    target.tvLikeCountBottom = Utils.findRequiredViewAsType(source, R.id.tv_like_count_bottom, "field 'tvLikeCountBottom'", TextView.class);
    target.tvFavoritBottom = Utils.findRequiredViewAsType(source, R.id.tv_favorit_bottom, "field 'tvFavoritBottom'", TextView.class);
    target.tvAddComment = Utils.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'tvAddComment'", TextView.class);
    // All four views share one listener body. onViewClick must tell them apart by the clicked
    // view, for example by its id.
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.tv_forward_bottom, "method 'onViewClick'"),
        target.tvLikeCountBottom, target.tvFavoritBottom, target.tvAddComment};
    for (View view : clickViews) {
      // Butter Knife's debouncing listener ignores a click that arrives before the previous click
      // has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostDetailActivity target = this.target;
    // target is the only marker that bindings are live. It is nulled before the fields, so any
    // later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPostItem = null;
    target.viewPostOperation = null;
    target.layoutPostOperation = null;
    target.tabs = null;
    target.viewPager = null;
    target.appbar = null;
    target.layoutHandle = null;
    target.tvLikeCountBottom = null;
    target.tvFavoritBottom = null;
    target.tvAddComment = null;

    // Listeners are removed before the array is dropped, because clickViews is the only reference
    // to the forward view.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
