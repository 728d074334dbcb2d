/*
 * Wires CommunityUserInfoLabel's annotated fields to the views with matching ids under a source
 * view, and clears them again on unbind. The label passes itself as the source, because it
 * inflates its layout into itself.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CommunityUserInfoLabel_ViewBinding implements Unbinder {
  private CommunityUserInfoLabel target;

  @UiThread
  public CommunityUserInfoLabel_ViewBinding(CommunityUserInfoLabel target) {
    // The label is both the holder of the fields and the root to search.
    this(target, target);
  }

  @UiThread
  public CommunityUserInfoLabel_ViewBinding(CommunityUserInfoLabel target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view has another type, so a layout
    // change shows up here, at bind time.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameDeputy = Utils.findRequiredViewAsType(source, R.id.tv_name_deputy, "field 'tvNameDeputy'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The divider is kept as a plain View, so no type is checked for it.
    target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityUserInfoLabel target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.tvName = null;
    target.tvNameDeputy = null;
    target.tvTag = null;
    target.tvTime = null;
    target.divider = null;
  }
}
