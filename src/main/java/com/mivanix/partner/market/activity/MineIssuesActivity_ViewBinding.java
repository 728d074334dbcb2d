/*
 * Connects MineIssuesActivity's listView field to the pull-to-refresh list in its layout, and
 * clears it on unbind. The one-argument constructor searches the activity window's decor view.
 * unbind may be called only once, because it nulls target and a second call throws.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MineIssuesActivity_ViewBinding implements Unbinder {
  private MineIssuesActivity target;

  @UiThread
  public MineIssuesActivity_ViewBinding(MineIssuesActivity target) {
    // With only the activity given, the window's decor view is the root searched for the list.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineIssuesActivity_ViewBinding(MineIssuesActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineIssuesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
