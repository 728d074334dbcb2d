/*
 * Looks up the search activity's search box, cancel text and refresh list by id in a view tree and
 * stores them in its fields, then clears those fields on unbind. The one-argument constructor
 * searches the activity window's decor view. Unbind may run only once; a second call throws
 * IllegalStateException.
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
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class SearchCustomerListActivityV4_ViewBinding implements Unbinder {
  private SearchCustomerListActivityV4 target;

  @UiThread
  public SearchCustomerListActivityV4_ViewBinding(SearchCustomerListActivityV4 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCustomerListActivityV4_ViewBinding(SearchCustomerListActivityV4 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view has a different type; the
    // message names the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCustomerListActivityV4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.refreshLayout = null;
  }
}
