/*
 * Connects CommunityMessageFragment's tab strip and view pager fields to the views with matching
 * ids in the inflated layout, and clears them again on unbind.
 */
package com.mivanix.partner.community.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class CommunityMessageFragment_ViewBinding implements Unbinder {
  private CommunityMessageFragment target;

  @UiThread
  public CommunityMessageFragment_ViewBinding(CommunityMessageFragment target, View source) {
    this.target = target;

    // Required lookups: ButterKnife throws if the id is absent or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.msg_tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.msg_viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMessageFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
