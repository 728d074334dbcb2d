/*
 * Connects the mark-status screen's annotated fields to views in its layout and sends save clicks
 * to onViewClicked. The single-argument constructor uses the window's decor view as the root, so
 * the content must already be set. Required lookups throw if a view is missing or has the wrong
 * type. Rapid repeated taps are filtered out, and unbind clears everything; calling it twice
 * throws.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.CustomerStatusView;

public class CustomerDetailMarkStatusActivity_ViewBinding implements Unbinder {
  private CustomerDetailMarkStatusActivity target;

  /**
   * tv_save has no field in the activity, so this reference is the only way to detach its listener
   * later.
   */
  private View viewTvSave;

  @UiThread
  public CustomerDetailMarkStatusActivity_ViewBinding(CustomerDetailMarkStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailMarkStatusActivity_ViewBinding(final CustomerDetailMarkStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.customerStatusView = Utils.findRequiredViewAsType(source, R.id.customer_status_view, "field 'customerStatusView'", CustomerStatusView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailMarkStatusActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.imageStatus = null;
    target.tvStatusDesc = null;
    target.customerStatusView = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
