/*
 * Generated view binding for TCVideoRecordByZhuActivity. It looks up the recording screen's
 * widgets by resource id, stores them in the activity's fields, and wires nine tappable views to
 * the activity's single onViewClicked(View) method. The base binding is set up first and torn down
 * last, so its bindings exist for the whole lifetime of this one. unbind() reverses the work: it
 * clears the activity's widget fields, detaches every click listener, and hands over to the base
 * class. It may run only once per binding instance.
 */
package com.mivanix.partner.txcloud.record;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.base.BaseUIActivity_ViewBinding;
import com.tencent.liteav.demo.common.view.BeautySettingPannel;
import com.tencent.liteav.demo.videorecord.view.ComposeRecordBtn;
import com.tencent.liteav.demo.videorecord.view.RecordProgressView;
import com.tencent.liteav.demo.videorecord.view.TCAudioControl;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The constructor fills the activity's fields, and unbind() empties them again, so code in the
 * activity may touch those fields only between the two calls.
 */
public class TCVideoRecordByZhuActivity_ViewBinding extends BaseUIActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind(), where setting it to null marks this binding as spent.
   */
  private TCVideoRecordByZhuActivity activityTarget;
  /**
   * These nine fields keep a handle on each view that got a click listener. unbind() needs them to
   * remove the listeners, including the three controls that have no matching activity field.
   */
  private View composeRecordBtnView;
  private View torchBtnView;
  private View confirmBtnView;
  private View deleteLastPartBtnView;
  private View beautyBtnView;
  private View selectedVideoFilterView;
  private View backLayoutView;
  private View switchCameraBtnView;
  private View selectedVideoView;

  @UiThread
  public TCVideoRecordByZhuActivity_ViewBinding(TCVideoRecordByZhuActivity target) {
    // Uses the window's decor view as the lookup root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCVideoRecordByZhuActivity_ViewBinding(final TCVideoRecordByZhuActivity target,
                                                View source) {
    // The base binding runs before any lookup here, so whatever it binds already exists when this
    // constructor continues.
    super(target, source);

    this.activityTarget = target;

    View view;
    // A required lookup throws if the id is absent or the view is not of the requested class. The
    // quoted field name shows up in that error message, and a partial bind cannot happen silently.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.mMaskLayout = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMaskLayout'", FrameLayout.class);
    target.tvRecordLabel = Utils.findRequiredViewAsType(source, R.id.tv_record_label, "field 'tvRecordLabel'", TextView.class);
    target.mRecordProgressView = Utils.findRequiredViewAsType(source, R.id.record_progress_view, "field 'mRecordProgressView'", RecordProgressView.class);
    target.mProgressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    // Clickable widgets are fetched untyped first, so the same view can both be cast into the
    // field and receive a listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.compose_record_btn, "field 'mComposeRecordBtn' and method 'onViewClicked'");
    target.mComposeRecordBtn = Utils.castView(view, R.id.compose_record_btn, "field 'mComposeRecordBtn'", ComposeRecordBtn.class);
    composeRecordBtnView = view;
    // Every listener forwards to the same onViewClicked. The activity can tell the nine controls
    // apart only by the View it receives, for example a tap on btn_torch passes the torch view.
    // The debouncing base class lets a click through only while its shared enabled flag is set, so
    // rapid repeat taps do not each fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_torch, "field 'mIvTorch' and method 'onViewClicked'");
    target.mIvTorch = Utils.castView(view, R.id.btn_torch, "field 'mIvTorch'", ImageView.class);
    torchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mIvConfirm' and method 'onViewClicked'");
    target.mIvConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mIvConfirm'", ImageView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_last_part, "field 'mIvDeleteLastPart' and method 'onViewClicked'");
    target.mIvDeleteLastPart = Utils.castView(view, R.id.btn_delete_last_part, "field 'mIvDeleteLastPart'", ImageView.class);
    deleteLastPartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecordRelativeLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'mRecordRelativeLayout'", RelativeLayout.class);
    target.mBeautyPannelView = Utils.findRequiredViewAsType(source, R.id.beauty_pannel, "field 'mBeautyPannelView'", BeautySettingPannel.class);
    view = Utils.findRequiredView(source, R.id.btn_beauty, "field 'mIvBeauty' and method 'onViewClicked'");
    target.mIvBeauty = Utils.castView(view, R.id.btn_beauty, "field 'mIvBeauty'", ImageView.class);
    beautyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAudioCtrl = Utils.findRequiredViewAsType(source, R.id.layoutAudioControl, "field 'mAudioCtrl'", TCAudioControl.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.record_tv_filter, "field 'mTvFilter'", TextView.class);
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_record_speed, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_selected_video_filter, "field 'ivSelectedVideoFilter' and method 'onViewClicked'");
    target.ivSelectedVideoFilter = Utils.castView(view, R.id.iv_selected_video_filter, "field 'ivSelectedVideoFilter'", ImageView.class);
    selectedVideoFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area, camera switch and selected-video views get a listener but no activity field.
    // The local field is their only reference and exists so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "method 'onViewClicked'");
    switchCameraBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected_video, "method 'onViewClicked'");
    selectedVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TCVideoRecordByZhuActivity target = this.activityTarget;
    // A second call finds activityTarget already null and throws instead of clearing bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activityTarget = null;

    // After this point the activity's widget fields are null, so any activity code that runs later
    // must not dereference them.
    target.mVideoView = null;
    target.mMaskLayout = null;
    target.tvRecordLabel = null;
    target.mRecordProgressView = null;
    target.mProgressTime = null;
    target.mComposeRecordBtn = null;
    target.mIvTorch = null;
    target.mIvConfirm = null;
    target.mIvDeleteLastPart = null;
    target.mRecordRelativeLayout = null;
    target.mBeautyPannelView = null;
    target.mIvBeauty = null;
    target.mAudioCtrl = null;
    target.mTvFilter = null;
    target.rbNormal = null;
    target.mRadioGroup = null;
    target.ivSelectedVideoFilter = null;

    // Each listener is removed before its handle is dropped, because the handle is the only way to
    // reach that view here. The removal stops the view from keeping the anonymous listener, and
    // with it the activity, reachable.
    composeRecordBtnView.setOnClickListener(null);
    composeRecordBtnView = null;
    torchBtnView.setOnClickListener(null);
    torchBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    deleteLastPartBtnView.setOnClickListener(null);
    deleteLastPartBtnView = null;
    beautyBtnView.setOnClickListener(null);
    beautyBtnView = null;
    selectedVideoFilterView.setOnClickListener(null);
    selectedVideoFilterView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    switchCameraBtnView.setOnClickListener(null);
    switchCameraBtnView = null;
    selectedVideoView.setOnClickListener(null);
    selectedVideoView = null;

    // The base class is unbound last, the reverse of construction order, so its bindings outlive
    // this subclass's teardown.
    super.unbind();
  }
}
