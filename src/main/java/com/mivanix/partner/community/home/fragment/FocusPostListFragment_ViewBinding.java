/*
 * Assigns FocusPostListFragment's refresh layout and publish button from the inflated view, and
 * clears both again on unbind.
 */
package com.mivanix.partner.community.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class FocusPostListFragment_ViewBinding implements Unbinder {
  private FocusPostListFragment target;

  @UiThread
  public FocusPostListFragment_ViewBinding(FocusPostListFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given type, and throws if the
    // view is missing or of another type; the text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshRecycleLayout.class);
    target.publishButton = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'publishButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusPostListFragment target = this.target;
    // A second unbind throws here, because the first one cleared target before nulling the
    // fragment's view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.publishButton = null;
  }
}
