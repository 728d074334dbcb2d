/*
 * Connects CustomerRecordFragment's listView field to the pull-to-refresh list with id list_view,
 * and clears it again on unbind.
 */
package com.mivanix.partner.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CustomerRecordFragment_ViewBinding implements Unbinder {
  private CustomerRecordFragment target;

  @UiThread
  public CustomerRecordFragment_ViewBinding(CustomerRecordFragment target, View source) {
    this.target = target;

    // Throws with the field's name in the message if the id is missing or the view is not a
    // PullToRefreshListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerRecordFragment target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
