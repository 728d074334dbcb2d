/*
 * Wires CreatePostActivity's fields to views in its layout and sends every clickable view's clicks
 * to the single method onClickView. Thirteen views become fields. Ten views get click listeners:
 * six of them are also fields, and four (video cover delete, mention user, topic, left title
 * button) are looked up only to receive clicks. unbind nulls the fields, detaches all ten
 * listeners, and can be called only once.
 */
package com.mivanix.partner.community.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bobomee.android.mentions.edit.MentionEditText;
import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.tagview.TagLayout;
import com.mivanix.partner.community.home.view.CommunityPostForwardView;

public class CreatePostActivity_ViewBinding implements Unbinder {
  private CreatePostActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener; the list matches the ten
   * setOnClickListener calls in the constructor.
   */
  private View tvRightView;
  private View edtContentView;
  private View tvAddressView;
  private View imgVideoCoverView;
  private View imgAddressDelView;
  private View tagViewMoreView;
  private View imgVideoCoverDelView;
  private View imgCallUserView;
  private View imgCallTopicView;
  private View tvTitleLeftView;

  @UiThread
  public CreatePostActivity_ViewBinding(CreatePostActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePostActivity_ViewBinding(final CreatePostActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    View view;
    // Looks the view up once, then uses it both as the field and as the click source; a missing id
    // or a wrong view type throws.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickView'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The content editor also gets a click listener, so taps on the text field reach onClickView
    // as well as giving it focus.
    view = Utils.findRequiredView(source, R.id.create_post_edt_content, "field 'edtContent' and method 'onClickView'");
    target.edtContent = Utils.castView(view, R.id.create_post_edt_content, "field 'edtContent'", MentionEditText.class);
    edtContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.recycleViewPicture = Utils.findRequiredViewAsType(source, R.id.create_post_recycleView_picture, "field 'recycleViewPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.create_post_tv_address, "field 'tvAddress' and method 'onClickView'");
    target.tvAddress = Utils.castView(view, R.id.create_post_tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Topic tags, the video container, the length label, the forward preview and the tips text are
    // bound without listeners, so clicks on them are not routed by this binding.
    target.taglayoutTopic = Utils.findRequiredViewAsType(source, R.id.create_post_taglayout_topic, "field 'taglayoutTopic'", TagLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.create_post_rl_video, "field 'rlVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.create_post_img_video_cover, "field 'imgVideoCover' and method 'onClickView'");
    target.imgVideoCover = Utils.castView(view, R.id.create_post_img_video_cover, "field 'imgVideoCover'", ImageView.class);
    imgVideoCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_post_img_address_del, "field 'imgAddressDel' and method 'onClickView'");
    target.imgAddressDel = Utils.castView(view, R.id.create_post_img_address_del, "field 'imgAddressDel'", ImageView.class);
    imgAddressDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The "more" tag row is a LinearLayout, yet its clicks still go to the same onClickView
    // handler.
    view = Utils.findRequiredView(source, R.id.tag_view_more, "field 'tagViewMore' and method 'onClickView'");
    target.tagViewMore = Utils.castView(view, R.id.tag_view_more, "field 'tagViewMore'", LinearLayout.class);
    tagViewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvPostLength = Utils.findRequiredViewAsType(source, R.id.tv_post_length, "field 'tvPostLength'", TextView.class);
    target.forwardView = Utils.findRequiredViewAsType(source, R.id.pfv_post_forward, "field 'forwardView'", CommunityPostForwardView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Bound only for its click: no field on the activity receives this view, so the activity
    // cannot reach it directly.
    view = Utils.findRequiredView(source, R.id.create_post_img_video_cover_del, "method 'onClickView'");
    imgVideoCoverDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The mention-user and topic icons are handled like the delete icon: click routing only, no
    // field.
    view = Utils.findRequiredView(source, R.id.img_call_user, "method 'onClickView'");
    imgCallUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_topic, "method 'onClickView'");
    imgCallTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The left title view only triggers onClickView; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onClickView'");
    tvTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePostActivity target = this.target;
    // Guard against a second unbind; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. The listeners are detached next, through the locally held views,
    // which are still reachable after the fields are gone.
    target.tvTitle = null;
    target.tvRight = null;
    target.edtContent = null;
    target.recycleViewPicture = null;
    target.tvAddress = null;
    target.taglayoutTopic = null;
    target.rlVideo = null;
    target.imgVideoCover = null;
    target.imgAddressDel = null;
    target.tagViewMore = null;
    target.tvPostLength = null;
    target.forwardView = null;
    target.tvTips = null;

    // Each held view's listener is removed, and then the reference is dropped. This order avoids a
    // NullPointerException on the held view.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    edtContentView.setOnClickListener(null);
    edtContentView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    imgVideoCoverView.setOnClickListener(null);
    imgVideoCoverView = null;
    imgAddressDelView.setOnClickListener(null);
    imgAddressDelView = null;
    tagViewMoreView.setOnClickListener(null);
    tagViewMoreView = null;
    imgVideoCoverDelView.setOnClickListener(null);
    imgVideoCoverDelView = null;
    imgCallUserView.setOnClickListener(null);
    imgCallUserView = null;
    imgCallTopicView.setOnClickListener(null);
    imgCallTopicView = null;
    tvTitleLeftView.setOnClickListener(null);
    tvTitleLeftView = null;
  }
}
