/*
 * ButterKnife view binder for AutoInsuSearchActivity. It looks up the search field and refresh
 * layout from the window's root view and stores them in the activity. It also routes clicks on the
 * cancel view to onBackClick. unbind reverses this and can run only once per binder.
 */
package com.mivanix.partner.insurance.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class AutoInsuSearchActivity_ViewBinding implements Unbinder {
  private AutoInsuSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener from the cancel view.
   */
  private View cancelView;

  @UiThread
  public AutoInsuSearchActivity_ViewBinding(AutoInsuSearchActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoInsuSearchActivity_ViewBinding(final AutoInsuSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or has another type, and the quoted text names
    // the member in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onBackClick'");
    cancelView = view;
    // The debouncing listener drops extra clicks in a quick burst, so a double tap calls
    // onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoInsuSearchActivity target = this.target;
    // Clearing this.target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.refreshLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
