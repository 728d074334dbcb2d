/*
 * Binds the activity's five view fields by resource ID from a root view, and routes clicks on the
 * edit and save views to its onViewClicked through debouncing listeners. It keeps those two views
 * so that unbind can detach their listeners, null every bound field, and refuse a second call.
 */
package com.mivanix.partner.customer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CustomerTagActivity_ViewBinding implements Unbinder {
  private CustomerTagActivity target;

  private View tagEditView;

  private View tagSaveView;

  @UiThread
  public CustomerTagActivity_ViewBinding(CustomerTagActivity target) {
    // Uses the window's decor view as the root, so every bound ID must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTagActivity_ViewBinding(final CustomerTagActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.tvNumSelected = Utils.findRequiredViewAsType(source, R.id.tv_tag_num, "field 'tvNumSelected'", TextView.class);
    // One lookup per clickable view, reused for the field cast and the listener, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.tv_tag_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_tag_edit, "field 'tvEdit'", TextView.class);
    tagEditView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tag_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.tv_tag_save, "field 'btnSave'", TextView.class);
    tagSaveView = view;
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
    CustomerTagActivity target = this.target;
    // target is cleared below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvNumSelected = null;
    target.tvEdit = null;
    target.recyclerView = null;
    target.btnSave = null;

    // Detaches the listeners so the views no longer hold references to the activity.
    tagEditView.setOnClickListener(null);
    tagEditView = null;
    tagSaveView.setOnClickListener(null);
    tagSaveView = null;
  }
}
