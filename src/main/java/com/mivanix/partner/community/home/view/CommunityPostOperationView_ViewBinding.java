/*
 * Fills and clears the view fields of a CommunityPostOperationView by looking up each bound id in
 * a source view. The one-argument constructor searches the target itself and the two-argument form
 * searches a given view. unbind nulls each field once, and after that the binding cannot be
 * reused.
 */
package com.mivanix.partner.community.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CommunityPostOperationView_ViewBinding implements Unbinder {

  private CommunityPostOperationView target;

  @UiThread
  public CommunityPostOperationView_ViewBinding(CommunityPostOperationView target) {
    this(target, target);
  }

  @UiThread
  public CommunityPostOperationView_ViewBinding(CommunityPostOperationView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes the constructor
    // fail instead of leaving a field null.
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'imageUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
    target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
    target.tvPostContentMedia = Utils.findRequiredViewAsType(source, R.id.tv_post_content_media, "field 'tvPostContentMedia'", TextView.class);
    // Only this field is found as a plain View, so any layout type works for the card area.
    target.layoutPostOriginal = Utils.findRequiredView(source, R.id.layout_post_original, "field 'layoutPostOriginal'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostOperationView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageUser = null;
    target.tvName = null;
    target.tvUserDescription = null;
    target.tvPostContent = null;
    target.tvPostContentMedia = null;
    target.layoutPostOriginal = null;
  }
}
