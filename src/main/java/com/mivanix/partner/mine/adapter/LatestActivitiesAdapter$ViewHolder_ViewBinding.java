/*
 * Finds six views by id in a row view and stores them in LatestActivitiesAdapter.ViewHolder's
 * fields. If a view is missing or has the wrong type, the lookup fails with an error that names
 * the field. unbind nulls the fields and the target.
 */
package com.mivanix.partner.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class LatestActivitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LatestActivitiesAdapter.ViewHolder target;

  @UiThread
  public LatestActivitiesAdapter$ViewHolder_ViewBinding(LatestActivitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup both finds the view and casts it to the declared type, so a changed layout fails
    // here when the row is created.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activityTime, "field 'activityTime'", TextView.class);
    target.isExpired = Utils.findRequiredViewAsType(source, R.id.isExpired, "field 'isExpired'", ImageView.class);
    // shadow is typed as a plain View, so it is found without a cast.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.expiredBg = Utils.findRequiredViewAsType(source, R.id.expiredBg, "field 'expiredBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestActivitiesAdapter.ViewHolder target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.activityTitle = null;
    target.activityTime = null;
    target.isExpired = null;
    target.shadow = null;
    target.expiredBg = null;
  }
}
