/*
 * Looks up the search field, the cancel text and the pull-to-refresh list under a root view and
 * stores them in the search activity's fields, then clears them on unbind. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set when it runs.
 */
package com.mivanix.partner.cues_phone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchCustomerListActivity_ViewBinding implements Unbinder {
  private SearchCustomerListActivity target;

  @UiThread
  public SearchCustomerListActivity_ViewBinding(SearchCustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCustomerListActivity_ViewBinding(SearchCustomerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name only labels that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCustomerListActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.refreshList = null;
  }
}
