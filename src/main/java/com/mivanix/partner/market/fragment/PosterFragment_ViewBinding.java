/*
 * Binds the fragment's pull-to-refresh grid to the view with id pull_refresh_view and clears it
 * again on unbind, per the Butter Knife Unbinder contract. The lookup throws if that view is
 * missing or of another type.
 */
package com.mivanix.partner.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

@SuppressWarnings("ALL")
public class PosterFragment_ViewBinding implements Unbinder {
  private PosterFragment target;

  @UiThread
  public PosterFragment_ViewBinding(PosterFragment target, View source) {
    this.target = target;

    target.pullToRefreshGridView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'pullToRefreshGridView'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterFragment target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshGridView = null;
  }
}
