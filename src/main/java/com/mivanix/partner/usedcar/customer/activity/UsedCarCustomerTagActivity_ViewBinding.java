/*
 * Connects UsedCarCustomerTagActivity's annotated fields to the views in its layout and routes
 * taps on the save button to onViewClicked. The one-argument constructor searches the window's
 * decor view. unbind reverses every assignment and may run only once.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class UsedCarCustomerTagActivity_ViewBinding implements Unbinder {
  private UsedCarCustomerTagActivity target;

  /**
   * The save button is kept here so unbind can detach its click listener.
   */
  private View view;

  @UiThread
  public UsedCarCustomerTagActivity_ViewBinding(UsedCarCustomerTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarCustomerTagActivity_ViewBinding(UsedCarCustomerTagActivity target, View source) {
    this.target = target;

    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.tvNumSelected = Utils.findRequiredViewAsType(source, R.id.tv_tag_num, "field 'tvNumSelected'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tag_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.tv_tag_save, "field 'btnSave'", TextView.class);
    this.view = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked, so a
    // double tap cannot send two saves at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarCustomerTagActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvNumSelected = null;
    target.recyclerView = null;
    target.btnSave = null;

    this.view.setOnClickListener(null);
    this.view = null;
  }
}
