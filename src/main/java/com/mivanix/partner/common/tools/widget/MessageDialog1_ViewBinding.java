/*
 * Links MessageDialog1's annotated fields to views found under a source view and sends clicks on
 * the cancel view to onViewClicked. The constructor requires each view to exist and have the
 * expected type. unbind undoes this by clearing the fields and the click listener, and it works
 * only once.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class MessageDialog1_ViewBinding implements Unbinder {
  private MessageDialog1 target;

  private View cancelView;

  @UiThread
  public MessageDialog1_ViewBinding(MessageDialog1 target) {
    // Without a source view, lookup starts at the dialog window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDialog1_ViewBinding(final MessageDialog1 target, View source) {
    this.target = target;

    View view;
    // The title id comes from a different R class than the other two ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.mivanix.partner.R.id.tv_message, "field 'tvMessage'",
        TextView.class);
    view = Utils.findRequiredView(source, com.mivanix.partner.R.id.tv_cancel,
        "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, com.mivanix.partner.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept so unbind can detach the listener after the field on the target is cleared.
    cancelView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before handing one to doClick.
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
    MessageDialog1 target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.tvCancel = null;

    // Detaching the listener stops the view from reaching the dialog after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
