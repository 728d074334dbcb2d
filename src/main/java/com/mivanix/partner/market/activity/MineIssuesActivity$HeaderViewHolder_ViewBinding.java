/*
 * Connects MineIssuesActivity.HeaderViewHolder's ivIssue field to the publish image in the
 * inflated header view, and clears it again on unbind. The source view is the one passed to
 * ButterKnife.bind in the holder's constructor. Only a two-argument constructor exists, so a root
 * view must always be supplied.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class MineIssuesActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private MineIssuesActivity.HeaderViewHolder target;

  @UiThread
  public MineIssuesActivity$HeaderViewHolder_ViewBinding(MineIssuesActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.ivIssue = Utils.findRequiredViewAsType(source, R.id.iv_issue, "field 'ivIssue'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineIssuesActivity.HeaderViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIssue = null;
  }
}
