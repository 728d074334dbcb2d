/*
 * Looks up the fragment's refreshable list view from the given source view and stores it in the
 * fragment field; unbind clears that reference.
 */
package com.mivanix.partner.homepage.yichejournal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class YiCheJournalBaseFragment_ViewBinding implements Unbinder {
  private YiCheJournalBaseFragment target;

  @UiThread
  public YiCheJournalBaseFragment_ViewBinding(YiCheJournalBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or is not a RefreshRecycleLayout.
    target.recyclerViewJournal = Utils.findRequiredViewAsType(source, R.id.recycler_view_journal, "field 'recyclerViewJournal'", RefreshRecycleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiCheJournalBaseFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewJournal = null;
  }
}
