/*
 * Looks up the activity's tab strip and view pager from a source view, the window's decor view by
 * default, and stores them into the activity's fields. unbind clears both references and detaches
 * from the target.
 */
package com.mivanix.partner.homepage.yichejournal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class YiCheJournalActivity_ViewBinding implements Unbinder {
  private YiCheJournalActivity target;

  @UiThread
  public YiCheJournalActivity_ViewBinding(YiCheJournalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiCheJournalActivity_ViewBinding(YiCheJournalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type; the quoted field
    // name is used in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.journal_view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiCheJournalActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
