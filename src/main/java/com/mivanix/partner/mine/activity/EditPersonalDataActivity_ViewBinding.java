/*
 * Looks up the personal-data screen's views under a root view and stores each one in the matching
 * field of EditPersonalDataActivity. unbind clears those fields again. The one-argument
 * constructor uses the activity window's decor view as the root, and both constructors must run on
 * the UI thread. Each instance can be unbound only once; a second call to unbind throws.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class EditPersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which nulls it; a null here is how a second unbind is
   * detected.
   */
  private EditPersonalDataActivity target;

  @UiThread
  public EditPersonalDataActivity_ViewBinding(EditPersonalDataActivity target) {
    // Delegates with the whole window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonalDataActivity_ViewBinding(EditPersonalDataActivity target, View source) {
    this.target = target;

    // Every lookup is required. If the id is missing or the view is not of the given class,
    // ButterKnife's Utils throws, and the quoted field name appears in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'tvHeaderTip'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ivArrowName = Utils.findRequiredViewAsType(source, R.id.arrow_right_name, "field 'ivArrowName'", ImageView.class);
    target.ivArrowSex = Utils.findRequiredViewAsType(source, R.id.arrow_right_sex, "field 'ivArrowSex'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'tvPhotoTip'", TextView.class);
    target.tvIdentifyTip = Utils.findRequiredViewAsType(source, R.id.tv_identify_tip, "field 'tvIdentifyTip'", TextView.class);
    target.ivIdentifyStatus = Utils.findRequiredViewAsType(source, R.id.iv_identify_status, "field 'ivIdentifyStatus'", ImageView.class);
    target.llIdentifyStatusRefuse = Utils.findRequiredViewAsType(source, R.id.ll_identify_status_refuse, "field 'llIdentifyStatusRefuse'", LinearLayout.class);
    target.ivIdentifyRefuseClose = Utils.findRequiredViewAsType(source, R.id.iv_status_refuse_close, "field 'ivIdentifyRefuseClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonalDataActivity target = this.target;
    // Failing fast stops a repeated unbind from running again against an activity whose bindings
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Activity code that touches
    // these fields after unbind will see null.
    target.ivHeader = null;
    target.tvHeaderTip = null;
    target.rlName = null;
    target.rlSex = null;
    target.tvName = null;
    target.tvSex = null;
    target.ivArrowName = null;
    target.ivArrowSex = null;
    target.btnSubmit = null;
    target.tvTip = null;
    target.tvPhotoTip = null;
    target.tvIdentifyTip = null;
    target.ivIdentifyStatus = null;
    target.llIdentifyStatusRefuse = null;
    target.ivIdentifyRefuseClose = null;
  }
}
