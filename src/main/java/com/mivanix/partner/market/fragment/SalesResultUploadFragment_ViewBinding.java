/*
 * ButterKnife binding for SalesResultUploadFragment: the constructor fills refreshLayout from the
 * inflated view and wires the upload button to onViewClicked, and unbind undoes both.
 */
package com.mivanix.partner.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class SalesResultUploadFragment_ViewBinding implements Unbinder {
  private SalesResultUploadFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View viewTvAddSale;

  @UiThread
  public SalesResultUploadFragment_ViewBinding(final SalesResultUploadFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the layout lacks this ID; the description string names
    // the member in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_sale, "method 'onViewClicked'");
    viewTvAddSale = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesResultUploadFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;

    viewTvAddSale.setOnClickListener(null);
    viewTvAddSale = null;
  }
}
