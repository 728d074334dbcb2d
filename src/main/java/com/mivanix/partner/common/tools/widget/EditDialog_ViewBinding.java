/*
 * Binds the five view fields of an EditDialog to views found by id under a source view, and clears
 * them again in unbind. The one-argument constructor searches the dialog's window decor view, so
 * the dialog's layout must already be set when it runs. After a successful unbind the binding
 * holds no target, and a second unbind throws IllegalStateException.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  @UiThread
  public EditDialog_ViewBinding(EditDialog dialog) {
    // Uses the whole window as the search root, so every id below must exist somewhere in the
    // dialog's content.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public EditDialog_ViewBinding(EditDialog target, View source) {
    this.target = target;
    // The quoted field name only labels the exception thrown when an id is missing or its view has
    // a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'btnP'", TextView.class);
    target.btnN = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'btnN'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDialog target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The target is cleared first, so the null check above rejects any later unbind.
      this.target = null;
      target.tvTitle = null;
      target.btnP = null;
      target.btnN = null;
      target.etContent = null;
      target.tvLimit = null;
    }
  }
}
