/*
 * Binds the last-insurance fragment's fields to views in the inflated layout and sends clicks on
 * the quick-insure button and re-query text to onViewClicked. The constructor looks up each view
 * by id and fails if one is missing or has another type. It keeps references to the two clickable
 * views so unbind can detach their listeners. unbind nulls every bound field and may be called
 * only once; a second call throws.
 */
package com.mivanix.partner.insurance.vehicleDetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class InsuranceLastInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which later serves as the already-unbound marker.
   */
  private InsuranceLastInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View btnQuickInsureView;

  /**
   * The re-query view has no field in the fragment; this reference exists only to remove its
   * listener on unbind.
   */
  private View queryView;

  @UiThread
  public InsuranceLastInfoFragment_ViewBinding(final InsuranceLastInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCommercialInsurance = Utils.findRequiredViewAsType(source, R.id.ll_commercial_insurance, "field 'llCommercialInsurance'", LinearLayout.class);
    target.insureInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_insure_info, "field 'insureInfoRecyclerView'", RecyclerView.class);
    target.llCompulsoryInsurance = Utils.findRequiredViewAsType(source, R.id.ll_compulsory_insurance, "field 'llCompulsoryInsurance'", LinearLayout.class);
    // The view is looked up once and then cast, because the same view both fills a field and gets
    // a listener.
    view = Utils.findRequiredView(source, R.id.btn_quick_insure, "field 'btnQuickInsure' and method 'onViewClicked'");
    target.btnQuickInsure = Utils.castView(view, R.id.btn_quick_insure, "field 'btnQuickInsure'", Button.class);
    btnQuickInsureView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommercialInsurance = Utils.findRequiredViewAsType(source, R.id.tv_commercial_insurance, "field 'tvCommercialInsurance'", TextView.class);
    target.tvCompulsoryInsurance = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_insurance, "field 'tvCompulsoryInsurance'", TextView.class);
    target.llAccountExInfo = Utils.findRequiredViewAsType(source, R.id.ll_ex_info, "field 'llAccountExInfo'", LinearLayout.class);
    target.tvAccountExTitle = Utils.findRequiredViewAsType(source, R.id.tv_ex_title, "field 'tvAccountExTitle'", TextView.class);
    target.rvExInfo = Utils.findRequiredViewAsType(source, R.id.rv_ex, "field 'rvExInfo'", RecyclerView.class);
    target.llAccountNum = Utils.findRequiredViewAsType(source, R.id.ll_ex_num, "field 'llAccountNum'", LinearLayout.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_ex_num, "field 'tvAccountNum'", TextView.class);
    target.tvAccountNumTip = Utils.findRequiredViewAsType(source, R.id.tv_ex_num_tip, "field 'tvAccountNumTip'", TextView.class);
    // Only the listener is wired here, since the fragment declares no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_re_query, "method 'onViewClicked'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceLastInfoFragment target = this.target;
    // A repeated unbind throws because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateTime = null;
    target.llCommercialInsurance = null;
    target.insureInfoRecyclerView = null;
    target.llCompulsoryInsurance = null;
    target.btnQuickInsure = null;
    target.tvCommercialInsurance = null;
    target.tvCompulsoryInsurance = null;
    target.llAccountExInfo = null;
    target.tvAccountExTitle = null;
    target.rvExInfo = null;
    target.llAccountNum = null;
    target.tvAccountNum = null;
    target.tvAccountNumTip = null;

    // The anonymous listeners capture the fragment, so removing them keeps views that outlive the
    // binding from holding it.
    btnQuickInsureView.setOnClickListener(null);
    btnQuickInsureView = null;

    queryView.setOnClickListener(null);
    queryView = null;
  }
}
