/*
 * Looks up the player's child views in a layout, stores them in fields of a SuperPlayerView, and
 * wires two of them to its onViewClicked handler. The constructor does all lookups and listener
 * setup at once, and unbind later reverses it. The only shared state is the target reference and
 * the two clickable views, which unbind needs to detach their listeners. unbind may run only once
 * after construction.
 */
package com.mivanix.partner.common.tools.widget.superPlayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.tencent.liteav.demo.play.controller.TCVodControllerFloat;
import com.tencent.liteav.demo.play.controller.TCVodControllerLarge;
import com.tencent.liteav.demo.play.controller.TCVodControllerSmall;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SuperPlayerView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the bindings are already cleared.
   */
  private SuperPlayerView target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View llVideoContinueBtnView;
  private View rlOprationView;

  @UiThread
  public SuperPlayerView_ViewBinding(SuperPlayerView target) {
    // Uses the target itself as the root view in which the child ids are searched.
    this(target, target);
  }

  @UiThread
  public SuperPlayerView_ViewBinding(final SuperPlayerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.cloud_video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mVodControllerSmall = Utils.findRequiredViewAsType(source, R.id.controller_small, "field 'mVodControllerSmall'", TCVodControllerSmall.class);
    target.mVodControllerLarge = Utils.findRequiredViewAsType(source, R.id.controller_large, "field 'mVodControllerLarge'", TCVodControllerLarge.class);
    target.mVodControllerFloat = Utils.findRequiredViewAsType(source, R.id.controller_float, "field 'mVodControllerFloat'", TCVodControllerFloat.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoContinueTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_continue_title, "field 'tvVideoContinueTitle'", TextView.class);
    target.tvVideoContinue = Utils.findRequiredViewAsType(source, R.id.tv_video_continue, "field 'tvVideoContinue'", TextView.class);
    View view;
    // Found and cast in two steps because the same view is stored in a field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_video_continue_btn, "field 'llVideoContinueBtn' and method 'onViewClicked'");
    target.llVideoContinueBtn = Utils.castView(view, R.id.ll_video_continue_btn, "field 'llVideoContinueBtn'", LinearLayout.class);
    llVideoContinueBtnView = view;
    // Passes the clicked view on, which is all that tells this button apart from rlOpration, since
    // both call the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llVideoContinue = Utils.findRequiredViewAsType(source, R.id.ll_video_continue, "field 'llVideoContinue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_opration, "field 'rlOpration' and method 'onViewClicked'");
    target.rlOpration = Utils.castView(view, R.id.rl_opration, "field 'rlOpration'", RelativeLayout.class);
    rlOprationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SuperPlayerView target = this.target;
    // A second unbind call fails here instead of acting on stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTXCloudVideoView = null;
    target.mVodControllerSmall = null;
    target.mVodControllerLarge = null;
    target.mVodControllerFloat = null;
    target.ivVideoCover = null;
    target.tvVideoTitle = null;
    target.tvVideoContinueTitle = null;
    target.tvVideoContinue = null;
    target.llVideoContinueBtn = null;
    target.llVideoContinue = null;
    target.rlOpration = null;

    // Removing the listeners drops the anonymous classes' captured reference to the target.
    llVideoContinueBtnView.setOnClickListener(null);
    llVideoContinueBtnView = null;
    rlOprationView.setOnClickListener(null);
    rlOprationView = null;
  }
}
