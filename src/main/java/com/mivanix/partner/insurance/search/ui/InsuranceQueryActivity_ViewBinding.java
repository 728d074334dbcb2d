/*
 * Connects InsuranceQueryActivity's view fields and click handlers to the views of a layout, and
 * detaches them again. The constructor looks up every required view by id and stores it into the
 * activity's fields. It also attaches three debounced click listeners that forward to onClickBack,
 * onClickRecord and onClickQuery. The clicked views are kept in fields so that unbind can remove
 * those listeners later. unbind works once; a second call throws.
 */
package com.mivanix.partner.insurance.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.NumLettersComBoardView;

public class InsuranceQueryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and then treats null as the
   * "already unbound" marker.
   */
  private InsuranceQueryActivity target;

  private View viewBack;

  private View viewRecord;

  private View viewQuery;

  @UiThread
  public InsuranceQueryActivity_ViewBinding(InsuranceQueryActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceQueryActivity_ViewBinding(final InsuranceQueryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.etBrandNum1 = Utils.findRequiredViewAsType(source, R.id.et_brand_num1, "field 'etBrandNum1'", EditText.class);
    target.etBrandNum2 = Utils.findRequiredViewAsType(source, R.id.et_brand_num2, "field 'etBrandNum2'", EditText.class);
    target.etBrandNum3 = Utils.findRequiredViewAsType(source, R.id.et_brand_num3, "field 'etBrandNum3'", EditText.class);
    target.etBrandNum4 = Utils.findRequiredViewAsType(source, R.id.et_brand_num4, "field 'etBrandNum4'", EditText.class);
    target.etBrandNum5 = Utils.findRequiredViewAsType(source, R.id.et_brand_num5, "field 'etBrandNum5'", EditText.class);
    target.etBrandNum6 = Utils.findRequiredViewAsType(source, R.id.et_brand_num6, "field 'etBrandNum6'", EditText.class);
    target.etBrandNum7 = Utils.findRequiredViewAsType(source, R.id.et_brand_num7, "field 'etBrandNum7'", EditText.class);
    target.etBrandNum8 = Utils.findRequiredViewAsType(source, R.id.et_brand_num8, "field 'etBrandNum8'", EditText.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", NumLettersComBoardView.class);
    // The local view variable is reused for each clickable view, so each one is also saved in its
    // own field for unbind to reach.
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onClickBack'");
    viewBack = view;
    // The debouncing listener ignores further clicks that come in right after one is handled, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClickRecord'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClickQuery'");
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQuery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceQueryActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.etBrandNum1 = null;
    target.etBrandNum2 = null;
    target.etBrandNum3 = null;
    target.etBrandNum4 = null;
    target.etBrandNum5 = null;
    target.etBrandNum6 = null;
    target.etBrandNum7 = null;
    target.etBrandNum8 = null;
    target.keyboardView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
  }
}
