/*
 * Binds CameraActivity's views by id and routes clicks on the capture, switch, flash and cancel
 * views to its onClickView. The constructor fills the activity's fields and keeps each clickable
 * view so unbind can detach its listener. unbind then nulls every field and view reference. Each
 * listener is a DebouncingOnClickListener, so a rapid repeat click is dropped.
 */
package com.mivanix.partner.common.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View captureView;

  private View flashView;

  private View switchView;

  private View cancelView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes the required lookup throw, so the activity cannot run
    // with a layout lacking these ids.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'onClickView'");
    target.btnCapture = Utils.castView(view, R.id.btn_capture, "field 'btnCapture'", ImageButton.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClickView'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageButton.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'onClickView'");
    target.btnFlash = Utils.castView(view, R.id.btn_flash, "field 'btnFlash'", ImageButton.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", ImageView.class);
    // The cancel view has no field on the activity; it is kept here only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.btnCapture = null;
    target.btnSwitch = null;
    target.btnFlash = null;
    target.ivFrame = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    captureView.setOnClickListener(null);
    captureView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
