/*
 * Copies the activity's search box, cancel button and card list from its view tree into the
 * matching fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view; each lookup fails at once if the id is missing or the view has another
 * type.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchCustomerCardListActivity_ViewBinding implements Unbinder {
  private SearchCustomerCardListActivity target;

  @UiThread
  public SearchCustomerCardListActivity_ViewBinding(SearchCustomerCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCustomerCardListActivity_ViewBinding(SearchCustomerCardListActivity target,
      View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.lv_customer_card, "field 'refreshList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCustomerCardListActivity target = this.target;
    // Clearing target makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.refreshList = null;
  }
}
