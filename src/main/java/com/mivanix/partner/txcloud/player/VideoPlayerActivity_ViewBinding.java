/*
 * Binds the views of VideoPlayerActivity: the constructor looks each view up by id under the
 * source view, casts it and stores it in the activity's field. Clicks on the back, more and used
 * views go to the activity's onViewClicked through debouncing listeners. The three clickable views
 * are kept so unbind can detach their listeners; unbind clears every field and may run only once.
 */
package com.mivanix.partner.txcloud.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VideoPlayerActivity target;

  private View imgVideoPalyBackView;

  private View imgVideoPlayMoreView;

  private View tvVideoPlayUsedView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has the wrong type, naming the
    // quoted field in the message.
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'verticalViewPager'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_video_paly_back, "field 'imgVideoPalyBack' and method 'onViewClicked'");
    target.imgVideoPalyBack = Utils.castView(view, R.id.img_video_paly_back, "field 'imgVideoPalyBack'", ImageView.class);
    imgVideoPalyBackView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so quick
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_play_more, "field 'imgVideoPlayMore' and method 'onViewClicked'");
    target.imgVideoPlayMore = Utils.castView(view, R.id.img_video_play_more, "field 'imgVideoPlayMore'", ImageView.class);
    imgVideoPlayMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVideoPlayThisCard = Utils.findRequiredViewAsType(source, R.id.tv_video_play_this_card, "field 'tvVideoPlayThisCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_play_used, "field 'tvVideoPlayUsed' and method 'onViewClicked'");
    target.tvVideoPlayUsed = Utils.castView(view, R.id.tv_video_play_used, "field 'tvVideoPlayUsed'", TextView.class);
    tvVideoPlayUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlVideoPlayTitle = Utils.findRequiredViewAsType(source, R.id.rl_video_play_title, "field 'rlVideoPlayTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Throws on a second call; the target reference is cleared first so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalViewPager = null;
    target.imgVideoPalyBack = null;
    target.imgVideoPlayMore = null;
    target.tvVideoPlayThisCard = null;
    target.tvVideoPlayUsed = null;
    target.rlVideoPlayTitle = null;

    // Removing the listeners keeps these views from holding anonymous listeners that reference the
    // activity.
    imgVideoPalyBackView.setOnClickListener(null);
    imgVideoPalyBackView = null;
    imgVideoPlayMoreView.setOnClickListener(null);
    imgVideoPlayMoreView = null;
    tvVideoPlayUsedView.setOnClickListener(null);
    tvVideoPlayUsedView = null;
  }
}
