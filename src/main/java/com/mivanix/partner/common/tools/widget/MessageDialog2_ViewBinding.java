/*
 * Links MessageDialog2's message field and its confirm and cancel views to the dialog. The
 * constructor requires each view to exist and sends clicks on both views to the same
 * onViewClicked, which tells them apart by id. unbind clears the field and both listeners, and may
 * run only once.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class MessageDialog2_ViewBinding implements Unbinder {
  private MessageDialog2 target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public MessageDialog2_ViewBinding(MessageDialog2 target) {
    // With no source view given, lookup starts at the dialog window's decor view, so the content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDialog2_ViewBinding(final MessageDialog2 target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Confirm is bound only for its click, so the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    // Stored so unbind can remove the listener later.
    confirmView = view;
    // Debouncing ignores rapid repeat clicks on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    // Cancel shares the handler; onViewClicked separates the two by view id.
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
    MessageDialog2 target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    // Both listeners are removed so the views no longer call into the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
