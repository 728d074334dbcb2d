/*
 * Butter Knife binding that assigns the consultant list view to refreshList and clears it on
 * unbind.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ConsultantsListActivity_ViewBinding implements Unbinder {
  private ConsultantsListActivity target;

  @UiThread
  public ConsultantsListActivity_ViewBinding(ConsultantsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultantsListActivity_ViewBinding(ConsultantsListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no refreshList of this type.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refreshList, "field 'refreshList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantsListActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;
  }
}
