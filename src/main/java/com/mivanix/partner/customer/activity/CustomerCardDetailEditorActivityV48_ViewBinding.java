/*
 * Binds the remark editor's EditText, count label and save button to the activity's fields, and
 * sends save-button clicks to its onClick(). unbind clears those fields and the click listener,
 * and throws if called a second time.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CustomerCardDetailEditorActivityV48_ViewBinding implements Unbinder {
  private CustomerCardDetailEditorActivityV48 target;

  /**
   * Keeps the save button so unbind can remove its listener after the activity field is nulled.
   */
  private View viewRemarkSave;

  @UiThread
  public CustomerCardDetailEditorActivityV48_ViewBinding(CustomerCardDetailEditorActivityV48 target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCardDetailEditorActivityV48_ViewBinding(final CustomerCardDetailEditorActivityV48 target,
      View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
    // The button is looked up as a plain View first so that the same instance is cast, saved and
    // given the debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_remark_save, "field 'btnRemarkSave' and method 'onClick'");
    target.btnRemarkSave = Utils.castView(view, R.id.btn_remark_save, "field 'btnRemarkSave'", TextView.class);
    viewRemarkSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCardDetailEditorActivityV48 target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.tvRemarkNum = null;
    target.btnRemarkSave = null;

    viewRemarkSave.setOnClickListener(null);
    viewRemarkSave = null;
  }
}
