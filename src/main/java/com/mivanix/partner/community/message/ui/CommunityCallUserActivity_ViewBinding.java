/*
 * Connects CommunityCallUserActivity's annotated fields to the views in its layout and forwards
 * clicks on the clear icon, the shade and the title's back view to onViewClicked. Each click goes
 * through a DebouncingOnClickListener. The clicked views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.mivanix.partner.community.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class CommunityCallUserActivity_ViewBinding implements Unbinder {
  private CommunityCallUserActivity target;

  private View imgClearView;

  private View shadeView;

  private View titleLeftView;

  /**
   * Binds against the activity's window decor view, so the required views must already be in that
   * hierarchy or the lookup throws.
   */
  @UiThread
  public CommunityCallUserActivity_ViewBinding(CommunityCallUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityCallUserActivity_ViewBinding(CommunityCallUserActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.refreshRecycler = Utils.findRequiredViewAsType(source, R.id.refresh_recucler, "field 'refreshRecycler'", RefreshRecycleLayout.class);
    view = Utils.findRequiredView(source, R.id.view_shade, "field 'viewShade' and method 'onViewClicked'");
    target.viewShade = view;
    shadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_title_left has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws, because target is already null by then. After unbinding, the activity's
   * view fields are null and all three click listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityCallUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.imgClear = null;
    target.rlSearch = null;
    target.refreshRecycler = null;
    target.viewShade = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
    shadeView.setOnClickListener(null);
    shadeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
