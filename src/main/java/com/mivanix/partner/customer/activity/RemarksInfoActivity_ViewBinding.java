/*
 * Binds RemarksInfoActivity's six views by id and routes clicks on the edit label and the save
 * button to onClickView through ButterKnife's DebouncingOnClickListener. The two clickable views
 * are also kept in fields of this binder. That lets unbind detach their listeners after nulling
 * the activity's view references.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class RemarksInfoActivity_ViewBinding implements Unbinder {
  private RemarksInfoActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View btnSaveView;

  private View tvEditView;

  @UiThread
  public RemarksInfoActivity_ViewBinding(RemarksInfoActivity target) {
    // With no source view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarksInfoActivity_ViewBinding(final RemarksInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvNumTip = Utils.findRequiredViewAsType(source, R.id.tv_num_tip, "field 'tvNumTip'", TextView.class);
    target.tvNumsSelected = Utils.findRequiredViewAsType(source, R.id.tv_num_selected, "field 'tvNumsSelected'", TextView.class);
    // findRequiredView fails with the quoted description if the id is missing. The untyped view
    // receives the listener, while castView checks the type for the field.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClickView'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not send
    // onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The save button follows the same pattern as the edit label and uses the same onClickView
    // handler, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickView'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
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
    RemarksInfoActivity target = this.target;
    // A second unbind throws, because the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemarks = null;
    target.tvNumTip = null;
    target.tvNumsSelected = null;
    target.tvEdit = null;
    target.recyclerView = null;
    target.btnSave = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
