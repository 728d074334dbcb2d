/*
 * Binds PersonalRemarksActivity's tvNumsSelected, recyclerView and btnSave to views under the
 * source view, which defaults to the window's decor view, and routes btnSave clicks to
 * onClickView. unbind nulls those fields and removes the click listener. It may run only once,
 * because a second call finds target null and throws.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class PersonalRemarksActivity_ViewBinding implements Unbinder {
  private PersonalRemarksActivity target;

  private View btnSaveView;

  @UiThread
  public PersonalRemarksActivity_ViewBinding(PersonalRemarksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalRemarksActivity_ViewBinding(final PersonalRemarksActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNumsSelected = Utils.findRequiredViewAsType(source, R.id.tv_num_selected, "field 'tvNumsSelected'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the method, so a missing btn_save is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickView'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    // Kept so unbind can remove the listener without going through the cleared target.
    btnSaveView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the click to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRemarksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumsSelected = null;
    target.recyclerView = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
