/*
 * Binds a VideoPlayerView to the views in its layout and routes their clicks to it. The
 * two-argument constructor looks up each view by id under the given root, casts it to the field's
 * type and stores it in the matching field of the target. Nine of those views also get a
 * debouncing click listener that forwards to target.onViewClicked, so a single handler must tell
 * them apart by view id. References to those nine views are kept here only so that unbind can
 * detach their listeners. unbind clears every field and listener and may be called once per
 * instance.
 */
package com.mivanix.partner.txcloud.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.tagview.TagLayout;
import com.mivanix.partner.txcloud.videoview.TCVideoView;

/**
 * Holds the binding state between the constructor and unbind.
 */
public class VideoPlayerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and so marks the binding as
   * cleared.
   */
  private VideoPlayerView target;

  /**
   * Clickable views, kept only so unbind can remove their listeners. The views reached through
   * target fields are nulled on the target, so these are the remaining handles.
   */
  private View tcvideoviewView;
  private View imgVideoPalyView;
  private View imgLikeVideoPlayView;
  private View tvLikeVideoPlayView;
  private View imgShareVideoPlayView;
  private View tvShareVideoPlayView;
  private View imgStartRecordView;
  private View tvNumCommentView;
  private View imgCommentView;

  @UiThread
  public VideoPlayerView_ViewBinding(VideoPlayerView target) {
    // Uses the target itself as the root, so all ids are searched within the VideoPlayerView's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public VideoPlayerView_ViewBinding(final VideoPlayerView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, with the quoted description in the
    // message. A layout that drops any of these ids therefore fails here at bind time rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.tcvideoview, "field 'tcvideoview' and method 'onViewClicked'");
    // castView throws if the found view is not a TCVideoView, so a changed widget type in the
    // layout also fails at bind time.
    target.tcvideoview = Utils.castView(view, R.id.tcvideoview, "field 'tcvideoview'", TCVideoView.class);
    tcvideoviewView = view;
    // The listener captures the final target. DebouncingOnClickListener ignores a click that
    // arrives before the previous click has been handled, so fast double taps reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which combines the lookup and cast
    // and attaches no listener.
    target.imgVideoPalyCover = Utils.findRequiredViewAsType(source, R.id.img_video_paly_cover, "field 'imgVideoPalyCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_video_paly, "field 'imgVideoPaly' and method 'onViewClicked'");
    target.imgVideoPaly = Utils.castView(view, R.id.img_video_paly, "field 'imgVideoPaly'", ImageView.class);
    imgVideoPalyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideoPalyProgress = Utils.findRequiredViewAsType(source, R.id.tv_video_paly_progress, "field 'tvVideoPalyProgress'", TextView.class);
    target.seekbarVideoPaly = Utils.findRequiredViewAsType(source, R.id.seekbar_video_paly, "field 'seekbarVideoPaly'", SeekBar.class);
    target.tvVideoPalyProgressCount = Utils.findRequiredViewAsType(source, R.id.tv_video_paly_progress_count, "field 'tvVideoPalyProgressCount'", TextView.class);
    target.rlVideoPlayProgress = Utils.findRequiredViewAsType(source, R.id.rl_video_play_progress, "field 'rlVideoPlayProgress'", RelativeLayout.class);
    target.taglayoutVideoPlay = Utils.findRequiredViewAsType(source, R.id.taglayout_video_play, "field 'taglayoutVideoPlay'", TagLayout.class);
    target.tvVideoPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_play_title, "field 'tvVideoPlayTitle'", TextView.class);
    target.tvVideoPlaySum = Utils.findRequiredViewAsType(source, R.id.tv_video_play_sum, "field 'tvVideoPlaySum'", TextView.class);
    target.layoutDisacount = Utils.findRequiredViewAsType(source, R.id.layout_disacount, "field 'layoutDisacount'", LinearLayout.class);
    target.tvTitleDisacount = Utils.findRequiredViewAsType(source, R.id.tv_title_disacount, "field 'tvTitleDisacount'", TextView.class);
    target.imgSaler = Utils.findRequiredViewAsType(source, R.id.img_saler, "field 'imgSaler'", ImageView.class);
    target.tvSalerName = Utils.findRequiredViewAsType(source, R.id.tv_saler_name, "field 'tvSalerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_like_video_play, "field 'imgLikeVideoPlay' and method 'onViewClicked'");
    target.imgLikeVideoPlay = Utils.castView(view, R.id.img_like_video_play, "field 'imgLikeVideoPlay'", ImageView.class);
    imgLikeVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_video_play, "field 'tvLikeVideoPlay' and method 'onViewClicked'");
    target.tvLikeVideoPlay = Utils.castView(view, R.id.tv_like_video_play, "field 'tvLikeVideoPlay'", TextView.class);
    tvLikeVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_video_play, "field 'imgShareVideoPlay' and method 'onViewClicked'");
    target.imgShareVideoPlay = Utils.castView(view, R.id.img_share_video_play, "field 'imgShareVideoPlay'", ImageView.class);
    imgShareVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_video_play, "field 'tvShareVideoPlay' and method 'onViewClicked'");
    target.tvShareVideoPlay = Utils.castView(view, R.id.tv_share_video_play, "field 'tvShareVideoPlay'", TextView.class);
    tvShareVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start_record, "field 'imgStartRecord' and method 'onViewClicked'");
    target.imgStartRecord = Utils.castView(view, R.id.img_start_record, "field 'imgStartRecord'", ImageView.class);
    imgStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_num_comment, "field 'tvNumComment' and method 'onViewClicked'");
    target.tvNumComment = Utils.castView(view, R.id.tv_num_comment, "field 'tvNumComment'", TextView.class);
    tvNumCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.layoutActivity = Utils.findRequiredView(source, R.id.layout_activity, "field 'layoutActivity'");
    target.tvTitleActivity = Utils.findRequiredViewAsType(source, R.id.tv_title_activity, "field 'tvTitleActivity'", TextView.class);
    // This view gets a listener but no target field, so it is reachable later only through
    // imgCommentView.
    view = Utils.findRequiredView(source, R.id.img_comment, "method 'onViewClicked'");
    imgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerView target = this.target;
    // A second unbind on the same instance fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the guard above rejects later calls.
    this.target = null;

    // Nulls every bound field so the target no longer holds the layout's views after unbinding.
    target.tcvideoview = null;
    target.imgVideoPalyCover = null;
    target.imgVideoPaly = null;
    target.tvVideoPalyProgress = null;
    target.seekbarVideoPaly = null;
    target.tvVideoPalyProgressCount = null;
    target.rlVideoPlayProgress = null;
    target.taglayoutVideoPlay = null;
    target.tvVideoPlayTitle = null;
    target.tvVideoPlaySum = null;
    target.layoutDisacount = null;
    target.tvTitleDisacount = null;
    target.imgSaler = null;
    target.tvSalerName = null;
    target.imgLikeVideoPlay = null;
    target.tvLikeVideoPlay = null;
    target.imgShareVideoPlay = null;
    target.tvShareVideoPlay = null;
    target.imgStartRecord = null;
    target.llOperation = null;
    target.tvNumComment = null;
    target.layoutActivity = null;
    target.tvTitleActivity = null;

    // Each listener holds a reference to the target through its captured variable. Removing it
    // stops the views from keeping the target reachable. The local references are then nulled as
    // well.
    tcvideoviewView.setOnClickListener(null);
    tcvideoviewView = null;
    imgVideoPalyView.setOnClickListener(null);
    imgVideoPalyView = null;
    imgLikeVideoPlayView.setOnClickListener(null);
    imgLikeVideoPlayView = null;
    tvLikeVideoPlayView.setOnClickListener(null);
    tvLikeVideoPlayView = null;
    imgShareVideoPlayView.setOnClickListener(null);
    imgShareVideoPlayView = null;
    tvShareVideoPlayView.setOnClickListener(null);
    tvShareVideoPlayView = null;
    imgStartRecordView.setOnClickListener(null);
    imgStartRecordView = null;
    tvNumCommentView.setOnClickListener(null);
    tvNumCommentView = null;
    imgCommentView.setOnClickListener(null);
    imgCommentView = null;
  }
}
