/*
 * Butter Knife binding for PostVideoView: it finds the cover and play views under source, assigns
 * them to the target's fields and sends clicks on both to onViewClicked. unbind nulls the fields,
 * detaches both listeners and throws if called a second time.
 */
package com.mivanix.partner.community.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class PostVideoView_ViewBinding implements Unbinder {
  private PostVideoView target;

  private View viewVideoImage;

  private View viewVideoPlay;

  @UiThread
  public PostVideoView_ViewBinding(PostVideoView target) {
    // The target itself serves as the root in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public PostVideoView_ViewBinding(final PostVideoView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or if the view is not a RoundImageView.
    view = Utils.findRequiredView(source, R.id.iv_video_image, "field 'ivVideoImage' and method 'onViewClicked'");
    target.ivVideoImage = Utils.castView(view, R.id.iv_video_image, "field 'ivVideoImage'", RoundImageView.class);
    viewVideoImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_play, "field 'ivVideoPlay' and method 'onViewClicked'");
    target.ivVideoPlay = Utils.castView(view, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    viewVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoView target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoImage = null;
    target.ivVideoPlay = null;

    // The listeners are cleared through the kept references because the target's fields were
    // already nulled above.
    viewVideoImage.setOnClickListener(null);
    viewVideoImage = null;
    viewVideoPlay.setOnClickListener(null);
    viewVideoPlay = null;
  }
}
