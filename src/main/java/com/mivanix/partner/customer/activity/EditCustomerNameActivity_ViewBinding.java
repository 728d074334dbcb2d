/*
 * Binds the views of EditCustomerNameActivity's layout into the activity's fields and wires the
 * two clear icons to its onViewClicked. The constructor looks up each id in the given root view
 * and fails if one is missing. It keeps the two clickable views so that unbind can detach their
 * listeners later. unbind must be called at most once; it nulls the activity's fields and the
 * listeners so the views no longer refer back to the activity.
 */
package com.mivanix.partner.customer.activity;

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

public class EditCustomerNameActivity_ViewBinding implements Unbinder {
  private EditCustomerNameActivity target;

  private View clearNameView;

  private View clearPhoneView;

  @UiThread
  public EditCustomerNameActivity_ViewBinding(EditCustomerNameActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCustomerNameActivity_ViewBinding(final EditCustomerNameActivity target, View source) {
    this.target = target;

    View view;
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_name, "field 'clearName' and method 'onViewClicked'");
    target.clearName = Utils.castView(view, R.id.clear_name, "field 'clearName'", ImageView.class);
    clearNameView = view;
    // Both clear icons call the same onViewClicked(v), so that method has to tell them apart by
    // the clicked view; the debouncing listener drops a quick repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_phone, "field 'clearPhone' and method 'onViewClicked'");
    target.clearPhone = Utils.castView(view, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'linearName'", LinearLayout.class);
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCustomerNameActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.clearName = null;
    target.inputPhone = null;
    target.clearPhone = null;
    target.linearName = null;
    target.linearPhone = null;

    clearNameView.setOnClickListener(null);
    clearNameView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
  }
}
