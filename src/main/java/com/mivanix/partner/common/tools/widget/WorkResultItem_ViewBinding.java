/*
 * ButterKnife binding for WorkResultItem. The constructor fills its three view fields by id from a
 * source view and checks each view's type, and unbind sets them back to null. The single-argument
 * constructor uses the item itself as the source.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class WorkResultItem_ViewBinding implements Unbinder {
  private WorkResultItem target;

  @UiThread
  public WorkResultItem_ViewBinding(WorkResultItem target) {
    this(target, target);
  }

  @UiThread
  public WorkResultItem_ViewBinding(WorkResultItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that failure's message.
    target.tvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
    target.tvWorkResult = Utils.findRequiredViewAsType(source, R.id.tv_work_result, "field 'tvWorkResult'", TextView.class);
    target.pbPercent = Utils.findRequiredViewAsType(source, R.id.pb_percent, "field 'pbPercent'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkResultItem target = this.target;
    // target is cleared after the first unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkTitle = null;
    target.tvWorkResult = null;
    target.pbPercent = null;
  }
}
