/*
 * Looks up the FrameLayout with ID layout, stores it in the activity's layout field, and clears
 * that field on unbind, refusing a second unbind.
 */
package com.mivanix.partner.community.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CommunityMineActivity_ViewBinding implements Unbinder {
  private CommunityMineActivity activity;

  @UiThread
  public CommunityMineActivity_ViewBinding(CommunityMineActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CommunityMineActivity_ViewBinding(CommunityMineActivity activity, View source) {
    this.activity = activity;

    // Throws if no view with this ID exists or it is not a FrameLayout.
    activity.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMineActivity target = this.activity;
    // A second call throws, because the reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.layout = null;
  }
}
