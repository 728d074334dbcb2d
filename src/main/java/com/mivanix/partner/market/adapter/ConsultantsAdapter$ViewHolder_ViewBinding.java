/*
 * Binds the four view fields of ConsultantsAdapter.ViewHolder to their views in an inflated
 * consultant row, and clears them again in unbind. ButterKnife.bind, called in the holder's
 * constructor, finds this class by name and runs its constructor. Calling unbind is the only way
 * these field references are released.
 */
package com.mivanix.partner.market.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class ConsultantsAdapter$ViewHolder_ViewBinding implements Unbinder {
   private ConsultantsAdapter.ViewHolder target;

   @UiThread
   public ConsultantsAdapter$ViewHolder_ViewBinding(ConsultantsAdapter.ViewHolder target, View source) {
      this.target = target;
      // Each lookup throws if the row has no view with that id or the view has a different type,
      // so the layout and the field types must match.
      target.userPic = Utils.<ImageView>findRequiredViewAsType(source, R.id.user_pic, "field 'userPic'", ImageView.class);
      target.tvName = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.starNum = Utils.<TextView>findRequiredViewAsType(source, R.id.star_num, "field 'starNum'", TextView.class);
      target.ratingBar = Utils.<RatingBar>findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ConsultantsAdapter.ViewHolder target = this.target;
      // The target is cleared before the fields, so a second unbind call throws here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.userPic = null;
      target.tvName = null;
      target.starNum = null;
      target.ratingBar = null;
   }
}
