/*
 * Binds SettingActivity's recycler view and exit button on top of the bindings made by
 * BaseUIActivity_ViewBinding, and sends exit clicks to onViewClicked. The base constructor runs
 * first. unbind clears this class's bindings, then hands off to the base unbind.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.base.BaseUIActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseUIActivity_ViewBinding {
  private SettingActivity target;

  private View viewBtnExit;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base class binds its own views first, so this constructor adds only the
    // settings-specific ones.
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The exit button is looked up only to attach a listener; no activity field holds it, so
    // viewBtnExit is the only reference used to detach it.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;

    // Called last, so this level's bindings are cleared before the base level's.
    super.unbind();
  }
}
