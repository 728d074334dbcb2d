/*
 * Connects a QR code dialog to its layout: the constructor looks up five views by id in the
 * dialog's window, stores them in the dialog's fields, and routes clicks on the close image to the
 * dialog's onViewClicked. unbind reverses this exactly once, clearing those fields and the click
 * listener.
 */
package com.mivanix.partner.common.tools.widget;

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

public class QrCodeDialog_ViewBinding implements Unbinder {
  private QrCodeDialog target;

  /**
   * Kept only so unbind can detach the click listener from the close image.
   */
  private View imageCloseView;

  @UiThread
  public QrCodeDialog_ViewBinding(QrCodeDialog target) {
    // Searches the whole decor view of the dialog's window, so the dialog's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeDialog_ViewBinding(final QrCodeDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.imageQrCode, "field 'imageQrCode'", ImageView.class);
    target.tvHideQr = Utils.findRequiredViewAsType(source, R.id.tv_hide_qr, "field 'tvHideQr'", TextView.class);
    target.relativeButtom = Utils.findRequiredViewAsType(source, R.id.relative_buttom, "field 'relativeButtom'", RelativeLayout.class);
    target.tvQrDes1 = Utils.findRequiredViewAsType(source, R.id.tv_qr_des_1, "field 'tvQrDes1'", TextView.class);
    target.tvQrDes2 = Utils.findRequiredViewAsType(source, R.id.tv_qr_des_2, "field 'tvQrDes2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageClose, "method 'onViewClicked'");
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeDialog target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageQrCode = null;
    target.tvHideQr = null;
    target.relativeButtom = null;
    target.tvQrDes1 = null;
    target.tvQrDes2 = null;

    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
