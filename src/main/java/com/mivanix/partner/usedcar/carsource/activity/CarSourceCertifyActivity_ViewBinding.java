/*
 * Wires the activity's views and click handlers in the way ButterKnife view binding works. The
 * constructor looks up each required view in the source view, which defaults to the window's decor
 * view, assigns it to the activity's fields, and on five clickable views installs a listener that
 * forwards to the activity's onClick. unbind reverses this by nulling the fields and detaching
 * those listeners, and it may run only once.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CarSourceCertifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings are already cleared.
   */
  private CarSourceCertifyActivity target;

  /**
   * Holds the clickable views so unbind can detach their listeners even after the activity's
   * fields have been nulled.
   */
  private View llUploadCertify1View;
  private View llUploadCertify2View;
  private View tvAgainUpload1View;
  private View tvAgainUpload2View;
  private View tvSaveView;

  @UiThread
  public CarSourceCertifyActivity_ViewBinding(CarSourceCertifyActivity target) {
    // Because the decor view is used as the source, the content view must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSourceCertifyActivity_ViewBinding(final CarSourceCertifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and the
    // method, and castView checks the view's type.
    view = Utils.findRequiredView(source, R.id.ll_upload_certify_1, "field 'llUploadCertify_1' and method 'onClick'");
    target.llUploadCertify_1 = Utils.castView(view, R.id.ll_upload_certify_1, "field 'llUploadCertify_1'", LinearLayout.class);
    llUploadCertify1View = view;
    // The debouncing listener ignores a click that arrives before the previous one has cleared, so
    // a quick double tap does not open two pickers or post the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_certify_2, "field 'llUploadCertify_2' and method 'onClick'");
    target.llUploadCertify_2 = Utils.castView(view, R.id.ll_upload_certify_2, "field 'llUploadCertify_2'", LinearLayout.class);
    llUploadCertify2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that have no click handler are looked up and type-checked in a single call.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.imgCertify_1 = Utils.findRequiredViewAsType(source, R.id.img_certify_1, "field 'imgCertify_1'", ImageView.class);
    target.imgCertify_2 = Utils.findRequiredViewAsType(source, R.id.img_certify_2, "field 'imgCertify_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_again_upload_1, "field 'tvAgainUpload_1' and method 'onClick'");
    target.tvAgainUpload_1 = Utils.castView(view, R.id.tv_again_upload_1, "field 'tvAgainUpload_1'", TextView.class);
    tvAgainUpload1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_upload_2, "field 'tvAgainUpload_2' and method 'onClick'");
    target.tvAgainUpload_2 = Utils.castView(view, R.id.tv_again_upload_2, "field 'tvAgainUpload_2'", TextView.class);
    tvAgainUpload2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUploadFail_1 = Utils.findRequiredViewAsType(source, R.id.tv_upload_fail_1, "field 'tvUploadFail_1'", TextView.class);
    target.tvUploadFail_2 = Utils.findRequiredViewAsType(source, R.id.tv_upload_fail_2, "field 'tvUploadFail_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSourceCertifyActivity target = this.target;
    // A second unbind throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds the views.
    target.llUploadCertify_1 = null;
    target.llUploadCertify_2 = null;
    target.tvTips = null;
    target.imgCertify_1 = null;
    target.imgCertify_2 = null;
    target.tvAgainUpload_1 = null;
    target.tvAgainUpload_2 = null;
    target.tvUploadFail_1 = null;
    target.tvUploadFail_2 = null;
    target.tvSave = null;

    // Detaches the listeners because each one captures the activity.
    llUploadCertify1View.setOnClickListener(null);
    llUploadCertify1View = null;
    llUploadCertify2View.setOnClickListener(null);
    llUploadCertify2View = null;
    tvAgainUpload1View.setOnClickListener(null);
    tvAgainUpload1View = null;
    tvAgainUpload2View.setOnClickListener(null);
    tvAgainUpload2View = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
