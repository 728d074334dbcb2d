/*
 * Binds the three label TextViews of an IntentionTypeView to tvLoan, tvSubstitution and
 * tvLocalPlate, and sends each one's clicks to onViewClicked with the clicked view, whose id picks
 * the list entry to toggle. unbind undoes this exactly once.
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

public class IntentionTypeView_ViewBinding implements Unbinder {
  private IntentionTypeView target;

  private View viewLoan;

  private View viewSubstitution;

  private View viewLocalPlate;

  @UiThread
  public IntentionTypeView_ViewBinding(IntentionTypeView target) {
    // This form searches the target's own children. IntentionTypeView instead binds with its
    // separately inflated tree as the source.
    this(target, target);
  }

  @UiThread
  public IntentionTypeView_ViewBinding(final IntentionTypeView target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this description if the layout lacks the id, and castView fails
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_loan, "field 'tvLoan' and method 'onViewClicked'");
    target.tvLoan = Utils.castView(view, R.id.tv_loan, "field 'tvLoan'", TextView.class);
    viewLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_substitution, "field 'tvSubstitution' and method 'onViewClicked'");
    target.tvSubstitution = Utils.castView(view, R.id.tv_substitution, "field 'tvSubstitution'", TextView.class);
    viewSubstitution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local_plate, "field 'tvLocalPlate' and method 'onViewClicked'");
    target.tvLocalPlate = Utils.castView(view, R.id.tv_local_plate, "field 'tvLocalPlate'", TextView.class);
    viewLocalPlate = view;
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
    IntentionTypeView target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoan = null;
    target.tvSubstitution = null;
    target.tvLocalPlate = null;

    // Detaching the listeners drops their captured reference to the target.
    viewLoan.setOnClickListener(null);
    viewLoan = null;
    viewSubstitution.setOnClickListener(null);
    viewSubstitution = null;
    viewLocalPlate.setOnClickListener(null);
    viewLocalPlate = null;
  }
}
