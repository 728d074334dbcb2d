/*
 * Connects MineIssueDetailActivity's annotated fields and click methods to the views in its
 * layout, and later disconnects them. The constructor looks up each required view by id, stores it
 * in the activity's field, and attaches debounced click listeners that call clickIssues and
 * clickDelete. unbind clears those fields and listeners, and it may be called only once.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.CompoundImagesView;

public class MineIssueDetailActivity_ViewBinding implements Unbinder {
  private MineIssueDetailActivity target;

  private View civView;

  private View deleteView;

  @UiThread
  public MineIssueDetailActivity_ViewBinding(MineIssueDetailActivity target) {
    // With only the activity given, the window's decor view is used as the root to search for
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineIssueDetailActivity_ViewBinding(final MineIssueDetailActivity target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    View view;
    // The description string is only used in the error raised if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'clickIssues'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CompoundImagesView.class);
    // The view is kept here so unbind can detach its listener after the activity field has been
    // cleared.
    civView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not open the
    // image viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIssues();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'clickDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineIssueDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.civ = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvDelete = null;

    // Removing the listeners drops the inner classes' references to the activity.
    civView.setOnClickListener(null);
    civView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
