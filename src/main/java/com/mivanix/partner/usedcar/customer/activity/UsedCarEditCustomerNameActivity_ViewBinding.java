/*
 * Binds UsedCarEditCustomerNameActivity's input, clear icon and container to views from its layout
 * and sends taps on the clear icon to onViewClicked. When no source view is given, the window's
 * decor view is searched. unbind releases everything once and refuses a second call.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class UsedCarEditCustomerNameActivity_ViewBinding implements Unbinder {
  private UsedCarEditCustomerNameActivity target;

  /**
   * The clear icon is kept so unbind can remove its listener.
   */
  private View view;

  @UiThread
  public UsedCarEditCustomerNameActivity_ViewBinding(UsedCarEditCustomerNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarEditCustomerNameActivity_ViewBinding(UsedCarEditCustomerNameActivity target,
      View source) {
    this.target = target;

    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_name, "field 'clearName' and method 'onViewClicked'");
    target.clearName = Utils.castView(view, R.id.clear_name, "field 'clearName'", ImageView.class);
    this.view = view;
    // Taps pass through a debouncing listener, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'linearName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarEditCustomerNameActivity target = this.target;
    // Guards against a second unbind, so the fields and the listener are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.clearName = null;
    target.linearName = null;

    view.setOnClickListener(null);
    this.view = null;
  }
}
