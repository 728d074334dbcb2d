/*
 * Binds the remark text box and the character counter from EditRemarkActivity's layout into the
 * activity's fields and clears them again on unbind. The constructor fails if either id is missing
 * from the root view. unbind throws if called a second time, because it nulls target first.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class EditRemarkActivity_ViewBinding implements Unbinder {
  private EditRemarkActivity target;

  @UiThread
  public EditRemarkActivity_ViewBinding(EditRemarkActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRemarkActivity_ViewBinding(EditRemarkActivity target, View source) {
    this.target = target;

    target.edit_modify_remark = Utils.findRequiredViewAsType(source, R.id.edit_modify_remark, "field 'edit_modify_remark'", EditText.class);
    target.tv_modify_remark_count = Utils.findRequiredViewAsType(source, R.id.tv_modify_remark_count, "field 'tv_modify_remark_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_modify_remark = null;
    target.tv_modify_remark_count = null;
  }
}
