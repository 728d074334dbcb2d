/*
 * Finds six views by id in a message row and stores them in MessageRemind1Adapter.ViewHolder's
 * fields. If a view is missing or has the wrong type, the lookup fails with an error that names
 * the field. unbind nulls the fields and the target.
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

public class MessageRemind1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRemind1Adapter.ViewHolder target;

  @UiThread
  public MessageRemind1Adapter$ViewHolder_ViewBinding(MessageRemind1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'ivTypeIcon'", ImageView.class);
    // The title id comes from the io.rong.imkit resource class, not the app's R, so the row layout
    // must use that library's tv_title id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    // Fetched like the other views so that bindMessage can switch the arrow per message type.
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRemind1Adapter.ViewHolder target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTypeIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.ivRightArrow = null;
  }
}
