/*
 * Butter Knife view binding that looks up the recycler view in the given source view, or the
 * activity's decor view by default, and assigns it to the activity's field.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class ActivityDiscountListActivity_ViewBinding implements Unbinder {
  private ActivityDiscountListActivity target;

  @UiThread
  public ActivityDiscountListActivity_ViewBinding(ActivityDiscountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDiscountListActivity_ViewBinding(ActivityDiscountListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDiscountListActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
