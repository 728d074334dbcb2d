/*
 * Links NewEnvelopeDialog's avatar, text and button fields to views found under a source view, and
 * routes clicks on both buttons to onViewCLick. Each view must exist with the expected type, or
 * construction fails. unbind clears every field and both listeners, and a second unbind throws.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class NewEnvelopeDialog_ViewBinding implements Unbinder {
  private NewEnvelopeDialog target;

  private View openView;

  private View closeView;

  @UiThread
  public NewEnvelopeDialog_ViewBinding(NewEnvelopeDialog target) {
    // With no source view, lookup starts at the dialog window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEnvelopeDialog_ViewBinding(final NewEnvelopeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and casts it in one step, failing with the field
    // name in the message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // The open button is bound both as a field and as a click source, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewCLick'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    // Kept so unbind can remove the listener after the field is cleared.
    openView = view;
    // Debouncing ignores rapid repeat clicks, so a quick double tap calls onOpenEnve once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewCLick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    closeView = view;
    // Close uses the same handler; onViewCLick picks dismiss by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCLick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEnvelopeDialog target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is cleared so the dialog no longer holds the views.
    target.ivHeader = null;
    target.tvName = null;
    target.tvTip = null;
    target.tvMsg = null;
    target.btnOpen = null;
    target.btnClose = null;

    // Listeners are removed from the stored views so clicks no longer reach the dialog.
    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
