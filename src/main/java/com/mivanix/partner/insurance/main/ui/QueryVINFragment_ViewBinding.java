/*
 * Looks up the query fragment's input views in a given root view and stores them in the fragment's
 * fields. It also attaches debounced click handlers for the query button and the area container,
 * which call the fragment's clickQuery and clickArea. The constructor does all binding at once,
 * and unbind undoes it exactly once. The two View fields exist only so unbind can detach those
 * click listeners afterwards.
 */
package com.mivanix.partner.insurance.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.NumLettersComBoardView;
import com.mivanix.partner.insurance.common.VinEditText;

public class QueryVINFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value also marks the bindings as already cleared.
   */
  private QueryVINFragment target;

  private View btnQueryView; // 查询按钮

  private View llAreaView; // 点击区域

  @UiThread
  public QueryVINFragment_ViewBinding(final QueryVINFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time, with the quoted field name in its message, if the
    // id is missing from the source layout.
    target.vinEditText = Utils.findRequiredViewAsType(source, R.id.single_edittext, "field 'vinEditText'", VinEditText.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", NumLettersComBoardView.class);
    target.etEnginNum = Utils.findRequiredViewAsType(source, R.id.et_engin_num, "field 'etEnginNum'", EditText.class);
    target.tvVinHint = Utils.findRequiredViewAsType(source, R.id.tv_vin_hint, "field 'tvVinHint'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // One lookup serves both the btnSubmit field and the clickQuery handler, so the cast field and
    // the listener sit on the same view instance.
    View view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnSubmit' and method 'clickQuery'");
    target.btnSubmit = Utils.castView(view, R.id.btn_query, "field 'btnSubmit'", Button.class);
    btnQueryView = view;
    // The debouncing listener collapses rapid repeated taps into a single clickQuery call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuery();
      }
    });
    // ll_city_container is only given a click handler; no field on the fragment holds it.
    view = Utils.findRequiredView(source, R.id.ll_city_container, "method 'clickArea'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickArea();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryVINFragment target = this.target;
    // A second unbind throws instead of silently passing over views it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vinEditText = null;
    target.keyboardView = null;
    target.etEnginNum = null;
    target.tvVinHint = null;
    target.tvArea = null;
    target.btnSubmit = null;

    // The anonymous listeners capture the fragment, so they are detached as well as the fields
    // being cleared.
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
  }
}
