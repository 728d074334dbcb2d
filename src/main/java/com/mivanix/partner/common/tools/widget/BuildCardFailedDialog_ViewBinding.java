/*
 * Finds the error title and description views by ID and assigns them to BuildCardFailedDialog's
 * fields; unbind nulls both fields.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class BuildCardFailedDialog_ViewBinding implements Unbinder {
  private BuildCardFailedDialog target;

  @UiThread
  public BuildCardFailedDialog_ViewBinding(BuildCardFailedDialog target) {
    // Searches the dialog window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildCardFailedDialog_ViewBinding(BuildCardFailedDialog target, View source) {
    this.target = target;

    target.errorDescription = Utils.findRequiredViewAsType(source, R.id.error_description, "field 'errorDescription'", TextView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildCardFailedDialog target = this.target;
    // A repeated unbind, such as one from a second dismiss, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorDescription = null;
    target.errorTitle = null;
  }
}
