/*
 * Binds the activity's recycler view and its two text buttons from a root view. Clicks on submit
 * and cancel are routed to the activity's onViewClicked. unbind clears the fields and listeners,
 * and the second call to unbind throws.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class UsedCarTransferInfoActivity_ViewBinding implements Unbinder {
  private UsedCarTransferInfoActivity target;

  private View submitView;

  private View cancelView;

  @UiThread
  public UsedCarTransferInfoActivity_ViewBinding(UsedCarTransferInfoActivity target) {
    // With no root given, the window's decor view is used as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarTransferInfoActivity_ViewBinding(final UsedCarTransferInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the first
    // one has been handled, so a quick double tap on submit does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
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
    UsedCarTransferInfoActivity target = this.target;
    // The target is cleared first, so a second unbind finds null and throws instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.submit = null;
    target.cancel = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
