/*
 * Finds the dialog's title, description and button in the window's view tree, stores them in the
 * dialog's fields, and makes the button's clicks call onViewClicked. unbind clears the three
 * fields and the listener once.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class InvoiceUploadingInstructionsDialog_ViewBinding implements Unbinder {
  private InvoiceUploadingInstructionsDialog target;

  private View viewBtnIKnow;

  @UiThread
  public InvoiceUploadingInstructionsDialog_ViewBinding(InvoiceUploadingInstructionsDialog target) {
    // The decor view is the window's root and contains whatever setContentView installed, so this
    // must run after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceUploadingInstructionsDialog_ViewBinding(final InvoiceUploadingInstructionsDialog target,
      View source) {
    this.target = target;

    View view;
    // Title and description need no click handling, so each is found and cast in one step and no
    // view reference is kept for unbind.
    target.instructionTitle = Utils.findRequiredViewAsType(source, R.id.instruction_title, "field 'instructionTitle'", TextView.class);
    target.instructionDescription = Utils.findRequiredViewAsType(source, R.id.instruction_description, "field 'instructionDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_i_know, "field 'btnIKnow' and method 'onViewClicked'");
    target.btnIKnow = Utils.castView(view, R.id.btn_i_know, "field 'btnIKnow'", Button.class);
    viewBtnIKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceUploadingInstructionsDialog target = this.target;
    // The dialog's dismiss checks btnIKnow before calling this, which keeps repeat dismisses away
    // from this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instructionTitle = null;
    target.instructionDescription = null;
    target.btnIKnow = null;

    viewBtnIKnow.setOnClickListener(null);
    viewBtnIKnow = null;
  }
}
