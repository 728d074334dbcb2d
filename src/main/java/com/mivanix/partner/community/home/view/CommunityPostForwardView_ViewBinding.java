/*
 * Generated ButterKnife binding for CommunityPostForwardView. The constructor looks up each bound
 * id under the source view and assigns it to the matching field. The Utils lookups throw an
 * exception naming the field when a required view is missing, and findRequiredViewAsType also does
 * so when the view has the wrong type. unbind nulls those fields and the target.
 */
package com.mivanix.partner.community.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mivanix.partner.R;

public class CommunityPostForwardView_ViewBinding implements Unbinder {
  private CommunityPostForwardView target;

  @UiThread
  public CommunityPostForwardView_ViewBinding(CommunityPostForwardView target) {
    // The view is its own root, so it serves as both the target and the lookup source.
    this(target, target);
  }

  @UiThread
  public CommunityPostForwardView_ViewBinding(CommunityPostForwardView target, View source) {
    this.target = target;

    target.tvMultForwardContent = Utils.findRequiredViewAsType(source, R.id.tv_mult_forward_content, "field 'tvMultForwardContent'", MentionTextView.class);
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'imageUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
    target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
    target.tvPostContentMedia = Utils.findRequiredViewAsType(source, R.id.tv_post_content_media, "field 'tvPostContentMedia'", TextView.class);
    // Bound as a plain View because only click listeners are set on it.
    target.layoutPostOriginal = Utils.findRequiredView(source, R.id.layout_post_original, "field 'layoutPostOriginal'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostForwardView target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMultForwardContent = null;
    target.imageUser = null;
    target.tvName = null;
    target.tvUserDescription = null;
    target.tvPostContent = null;
    target.tvPostContentMedia = null;
    target.layoutPostOriginal = null;
  }
}
