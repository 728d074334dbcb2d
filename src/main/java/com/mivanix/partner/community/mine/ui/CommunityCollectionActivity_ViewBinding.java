/*
 * Binds the activity's refreshRecyclerView field to the view with ID refresh_list_collection and
 * clears it again on unbind.
 */
package com.mivanix.partner.community.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class CommunityCollectionActivity_ViewBinding implements Unbinder {
  private CommunityCollectionActivity activity;

  @UiThread
  public CommunityCollectionActivity_ViewBinding(CommunityCollectionActivity activity) {
    // The single-argument form looks the view up under the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CommunityCollectionActivity_ViewBinding(CommunityCollectionActivity activity,
      View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the view is missing or of the wrong type; the description
    // string names the field in that error.
    activity.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_list_collection, "field 'refreshRecyclerView'", RefreshRecycleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityCollectionActivity target = this.activity;
    // The reference is cleared before the field is reset, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.refreshRecyclerView = null;
  }
}
