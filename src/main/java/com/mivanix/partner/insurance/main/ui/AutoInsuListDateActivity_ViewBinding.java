/*
 * Connects the views of an AutoInsuListDateActivity to its fields and sends clicks on the three
 * condition rows to its onClickCondition1, onClickCondition2 and onClickCondition3 handlers. The
 * two-argument constructor does every lookup at once, and Utils fails if a required id is absent
 * or has the wrong type. The three clickable views are also kept in private fields so that unbind
 * can detach their listeners. unbind may run only once: it clears target and throws if called
 * again.
 */
package com.mivanix.partner.insurance.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;

public class AutoInsuListDateActivity_ViewBinding implements Unbinder {
  private AutoInsuListDateActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view; viewCondition2 and
   * viewCondition3 serve the same purpose.
   */
  private View viewCondition1;

  private View viewCondition2;

  private View viewCondition3;

  @UiThread
  public AutoInsuListDateActivity_ViewBinding(AutoInsuListDateActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoInsuListDateActivity_ViewBinding(final AutoInsuListDateActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_insu_main_tablayout, "field 'tabLayout'", TabLayout.class);
    // The same view is looked up once and then used for the typed field, the private field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_condition1, "field 'llCondition1' and method 'onClickCondition1'");
    target.llCondition1 = Utils.castView(view, R.id.ll_condition1, "field 'llCondition1'", LinearLayout.class);
    viewCondition1 = view;
    // The debouncing listener filters rapid repeat clicks before it forwards them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCondition1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_condition2, "field 'llCondition2' and method 'onClickCondition2'");
    target.llCondition2 = Utils.castView(view, R.id.ll_condition2, "field 'llCondition2'", LinearLayout.class);
    viewCondition2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCondition2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_condition3, "field 'llCondition3' and method 'onClickCondition3'");
    target.llCondition3 = Utils.castView(view, R.id.ll_condition3, "field 'llCondition3'", LinearLayout.class);
    viewCondition3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCondition3();
      }
    });
    target.tvCondition1 = Utils.findRequiredViewAsType(source, R.id.tv_condition1, "field 'tvCondition1'", TextView.class);
    target.tvCondition2 = Utils.findRequiredViewAsType(source, R.id.tv_condition2, "field 'tvCondition2'", TextView.class);
    target.tvCondition3 = Utils.findRequiredViewAsType(source, R.id.tv_condition3, "field 'tvCondition3'", TextView.class);
    target.refreshRecycleLayout = Utils.findRequiredViewAsType(source, R.id.srll_common_refresh, "field 'refreshRecycleLayout'", RefreshRecycleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoInsuListDateActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.llCondition1 = null;
    target.llCondition2 = null;
    target.llCondition3 = null;
    target.tvCondition1 = null;
    target.tvCondition2 = null;
    target.tvCondition3 = null;
    target.refreshRecycleLayout = null;

    // Removing the listeners stops later clicks from calling handlers on an activity whose view
    // fields were just set to null.
    viewCondition1.setOnClickListener(null);
    viewCondition1 = null;
    viewCondition2.setOnClickListener(null);
    viewCondition2 = null;
    viewCondition3.setOnClickListener(null);
    viewCondition3 = null;
  }
}
