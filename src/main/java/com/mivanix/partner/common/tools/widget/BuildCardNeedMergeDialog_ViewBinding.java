/*
 * Finds the message view and both buttons by ID, and routes clicks on either button to
 * BuildCardNeedMergeDialog.onViewClicked, which tells them apart by view ID. unbind nulls the
 * message field, detaches both listeners and may run only once.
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

public class BuildCardNeedMergeDialog_ViewBinding implements Unbinder {
  private BuildCardNeedMergeDialog target;

  /**
   * The buttons are kept only so that unbind can remove their listeners.
   */
  private View mergeButton;
  private View noButton;

  @UiThread
  public BuildCardNeedMergeDialog_ViewBinding(BuildCardNeedMergeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildCardNeedMergeDialog_ViewBinding(final BuildCardNeedMergeDialog target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.merge, "method 'onViewClicked'");
    mergeButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before a re-enable, posted by the first
    // click, has run, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onViewClicked'");
    noButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildCardNeedMergeDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    // With the listeners removed, a click after unbind cannot reach the cleared dialog.
    mergeButton.setOnClickListener(null);
    mergeButton = null;
    noButton.setOnClickListener(null);
    noButton = null;
  }
}
