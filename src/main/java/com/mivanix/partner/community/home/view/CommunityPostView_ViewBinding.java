/*
 * Binds the views of a post layout onto the fields of a CommunityPostView and sends clicks on
 * eight of them to that view's single onViewClicked handler. The constructor looks up each id
 * under source, casts it to the field's type and assigns it. For clickable views it also keeps a
 * private reference so that unbind can later detach the listener. unbind nulls every target field
 * and listener and may run only once, because a second call throws. Every listener is a Butter
 * Knife DebouncingOnClickListener, which drops a click that arrives before the previous click's
 * deferred reset has run.
 */
package com.mivanix.partner.community.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mivanix.partner.R;

public class CommunityPostView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private CommunityPostView target;

  /**
   * Each view* field keeps a clickable view only so that unbind can remove its listener after the
   * matching target field has been nulled.
   */
  private View viewHeadImage;

  private View viewIsFocused;

  private View viewPostName;

  private View viewPostContent;

  private View viewReplyCount;

  private View viewForwardCount;

  private View viewLikeCount;

  private View viewLayoutPost;

  @UiThread
  public CommunityPostView_ViewBinding(CommunityPostView target) {
    this(target, target);
  }

  @UiThread
  public CommunityPostView_ViewBinding(final CommunityPostView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this description string becomes part of
    // that exception's message.
    view = Utils.findRequiredView(source, R.id.iv_head_image, "field 'headImage' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the layout must declare this id
    // with a compatible class.
    target.headImage = Utils.castView(view, R.id.iv_head_image, "field 'headImage'", ImageView.class);
    viewHeadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share one handler, so onViewClicked must tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_name, "field 'tvPostName' and method 'onViewClicked'");
    target.tvPostName = Utils.castView(view, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    viewPostName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click listener are looked up and cast in one step and are not kept for
    // unbind.
    target.tvPostDescription = Utils.findRequiredViewAsType(source, R.id.tv_post_description, "field 'tvPostDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_is_focused, "field 'ivIsFocused' and method 'onViewClicked'");
    target.ivIsFocused = Utils.castView(view, R.id.iv_is_focused, "field 'ivIsFocused'", ImageView.class);
    viewIsFocused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_content, "field 'contentText' and method 'onViewClicked'");
    target.contentText = Utils.castView(view, R.id.tv_post_content, "field 'contentText'", MentionTextView.class);
    viewPostContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image, video and forward views are this package's own view classes, and the layout must
    // use those exact classes or the cast fails.
    target.showImageView = Utils.findRequiredViewAsType(source, R.id.view_post_image, "field 'showImageView'", PostImageView.class);
    target.showVideoView = Utils.findRequiredViewAsType(source, R.id.view_post_video, "field 'showVideoView'", PostVideoView.class);
    target.tvPostAddress = Utils.findRequiredViewAsType(source, R.id.tv_post_address, "field 'tvPostAddress'", TextView.class);
    target.tvPostRead = Utils.findRequiredViewAsType(source, R.id.tv_post_read, "field 'tvPostRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply_count, "field 'tvReplyCount' and method 'onViewClicked'");
    target.tvReplyCount = Utils.castView(view, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    viewReplyCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward_count, "field 'tvForwardCount' and method 'onViewClicked'");
    target.tvForwardCount = Utils.castView(view, R.id.tv_forward_count, "field 'tvForwardCount'", TextView.class);
    viewForwardCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_count, "field 'likeView' and method 'onViewClicked'");
    target.likeView = Utils.castView(view, R.id.tv_like_count, "field 'likeView'", TextView.class);
    viewLikeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The whole post container is clickable too, so a tap outside the other clickable children
    // still reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_post, "field 'layoutPost' and method 'onViewClicked'");
    target.layoutPost = Utils.castView(view, R.id.layout_post, "field 'layoutPost'", ConstraintLayout.class);
    viewLayoutPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPostIconTop = Utils.findRequiredViewAsType(source, R.id.iv_post_icon_top, "field 'ivPostIconTop'", ImageView.class);
    target.ivPostIconHot = Utils.findRequiredViewAsType(source, R.id.iv_post_icon_hot, "field 'ivPostIconHot'", ImageView.class);
    target.forwardView = Utils.findRequiredViewAsType(source, R.id.forward_view, "field 'forwardView'", CommunityPostForwardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostView target = this.target;
    // A second unbind fails loudly instead of silently working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first and its fields are then nulled through the local copy.
    this.target = null;

    target.headImage = null;
    target.tvPostName = null;
    target.tvPostDescription = null;
    target.ivIsFocused = null;
    target.contentText = null;
    target.showImageView = null;
    target.showVideoView = null;
    target.tvPostAddress = null;
    target.tvPostRead = null;
    target.tvReplyCount = null;
    target.tvForwardCount = null;
    target.likeView = null;
    target.llBottom = null;
    target.layoutPost = null;
    target.ivPostIconTop = null;
    target.ivPostIconHot = null;
    target.forwardView = null;

    // Listeners are removed through the kept references because the target's fields were nulled
    // above; this ends the listeners' hold on the target.
    viewHeadImage.setOnClickListener(null);
    viewHeadImage = null;
    viewPostName.setOnClickListener(null);
    viewPostName = null;
    viewIsFocused.setOnClickListener(null);
    viewIsFocused = null;
    viewPostContent.setOnClickListener(null);
    viewPostContent = null;
    viewReplyCount.setOnClickListener(null);
    viewReplyCount = null;
    viewForwardCount.setOnClickListener(null);
    viewForwardCount = null;
    viewLikeCount.setOnClickListener(null);
    viewLikeCount = null;
    viewLayoutPost.setOnClickListener(null);
    viewLayoutPost = null;
  }
}
