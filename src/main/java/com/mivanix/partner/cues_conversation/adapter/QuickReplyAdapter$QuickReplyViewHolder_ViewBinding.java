/*
 * Connects the five view fields of a QuickReplyAdapter row holder to the views with matching ids
 * inside the row's root view, and later clears them. The constructor fills the holder's fields, so
 * it must run before they are read. unbind clears the fields and sets target to null, so a second
 * call fails.
 */
package com.mivanix.partner.cues_conversation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.SwipeMenuView;

public class QuickReplyAdapter$QuickReplyViewHolder_ViewBinding implements Unbinder {
  private QuickReplyAdapter.QuickReplyViewHolder target;

  @UiThread
  public QuickReplyAdapter$QuickReplyViewHolder_ViewBinding(
      QuickReplyAdapter.QuickReplyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field if the id is absent from the
    // row layout, so a renamed id shows up as soon as the row is built.
    target.swipeMenuView = Utils.findRequiredViewAsType(source, R.id.swipeMenuView, "field 'swipeMenuView'", SwipeMenuView.class);
    // layoutMessage is kept as a plain View, so any widget type with this id is accepted.
    target.layoutMessage = Utils.findRequiredView(source, R.id.layout_message, "field 'layoutMessage'");
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.imageDel = Utils.findRequiredViewAsType(source, R.id.image_del, "field 'imageDel'", ImageView.class);
    target.imageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'imageEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReplyAdapter.QuickReplyViewHolder target = this.target;
    // target is read into a local and nulled before the fields are cleared, which makes any later
    // unbind call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeMenuView = null;
    target.layoutMessage = null;
    target.tvMessage = null;
    target.imageDel = null;
    target.imageEdit = null;
  }
}
