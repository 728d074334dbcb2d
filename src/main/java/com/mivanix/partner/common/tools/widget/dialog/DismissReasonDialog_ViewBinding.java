/*
 * Connects DismissReasonDialog's fields and click handler to the views of its layout.
 * ButterKnife.bind finds this class by its name and calls the one-argument constructor. The views
 * are looked up in the window's decor view, the two fields are filled in, and the three clickable
 * views send their clicks to the dialog's onClick. unbind reverses all of this once.
 */
package com.mivanix.partner.common.tools.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class DismissReasonDialog_ViewBinding implements Unbinder {
  private DismissReasonDialog target;
  /**
   * Kept so unbind can remove the listeners.
   */
  private View cancelView;
  private View okView;
  private View edParentView;

  @UiThread
  public DismissReasonDialog_ViewBinding(DismissReasonDialog target) {
    // The decor view holds the content from setContentView, so binding must happen after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DismissReasonDialog_ViewBinding(final DismissReasonDialog target, View source) {
    this.target = target;

    // Throws with a message naming the field if the layout lacks the id or the view has a
    // different type.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);

    View view;
      view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
      cancelView = view;
      // The debouncing listener ignores further clicks until a reset posted after the previous
      // click runs, so taps that land almost together reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
    view = Utils.findRequiredView(source, R.id.rl_edParent, "method 'onClick'");
    edParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
  }

  @CallSuper
  @Override
  public void unbind() {
    DismissReasonDialog target = this.target;
    // A second unbind throws; the dialog drops its unbinder after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    // These nulls are what show and showKeyboard test for.
    target.etText = null;
    target.tvLimit = null;

      // Removing the listeners stops the views from calling into a dialog that is no longer bound.
      cancelView.setOnClickListener( null);
      cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    edParentView.setOnClickListener(null);
    edParentView = null;
  }
}
