/*
 * Binds CameraLicenseActivity's views to its fields and sends clicks on the capture, submit,
 * cancel and back views to the activity's single onViewClicked handler. The constructor finds each
 * view in the given root, casts it and assigns it to the target. For each clickable view it also
 * keeps its own reference, so unbind can later detach the listener. unbind may run only once: it
 * clears the target's fields and every listener, and then this binder can no longer be used.
 */
package com.mivanix.partner.common.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.shade.CameraLicesenShade;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * CameraLicenseActivity 的控件与点击事件绑定
 */
public class CameraLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CameraLicenseActivity target;

  /**
   * Each click view is held here apart from the target's field, so its listener can still be
   * removed after the target's fields are nulled.
   */
  private View btnCaptureView;

  private View tvSubmitView;

  private View tvCancleView;

  private View backView;

  @UiThread
  public CameraLicenseActivity_ViewBinding(CameraLicenseActivity target) {
    // With no explicit root, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraLicenseActivity_ViewBinding(final CameraLicenseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    target.cameraShade = Utils.findRequiredViewAsType(source, R.id.camera_shade, "field 'cameraShade'", CameraLicesenShade.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'onViewClicked'");
    target.btnCapture = Utils.castView(view, R.id.btn_capture, "field 'btnCapture'", ImageButton.class);
    btnCaptureView = view;
    // All four click listeners call the same onViewClicked, so the activity must tell them apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    // The back view is only wired for clicks and has no field on the activity, so backView is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    CameraLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the check above rejects any later call.
    this.target = null;

    target.cameraShade = null;
    target.tvTitle = null;
    target.btnCapture = null;
    target.imgResult = null;
    target.tvSubmit = null;
    target.tvCancle = null;
    target.mVideoView = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // target activity.
    btnCaptureView.setOnClickListener(null);
    btnCaptureView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
