/*
 * Binds the five views of a push-message row into PushMessageAdapter.ViewHolder's fields, and
 * clears them again on unbind.
 */
package com.mivanix.partner.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class PushMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushMessageAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another type. The quoted field name
   * appears in that error.
   */
  @UiThread
  public PushMessageAdapter$ViewHolder_ViewBinding(PushMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.message_iv_type_icon, "field 'ivTypeIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.message_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.message_tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.message_tv_content, "field 'tvContent'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.message_iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
  }

  /**
   * A second call throws. The target reference is cleared before the fields, so the holder no
   * longer keeps the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PushMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTypeIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivRightArrow = null;
  }
}
