/*
 * Butter Knife binding for the audit detail screen. It assigns the four KVLable fields and routes
 * taps on the reject and approve buttons to the activity's onClick. The binding keeps those two
 * button views so unbind can detach their listeners and clear every field it set.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.KVLable;

public class AuditSaleAchievementDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind therefore throws.
   */
  private AuditSaleAchievementDetailActivity target;

  /**
   * Held only so unbind can remove its click listener. The same applies to submitPassView.
   */
  private View rejectView;

  private View submitPassView;

  @UiThread
  public AuditSaleAchievementDetailActivity_ViewBinding(
      AuditSaleAchievementDetailActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditSaleAchievementDetailActivity_ViewBinding(final AuditSaleAchievementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a KVLable, naming the
    // field in the message.
    target.kv_phone = Utils.findRequiredViewAsType(source, R.id.kv_phone, "field 'kv_phone'", KVLable.class);
    target.kv_model = Utils.findRequiredViewAsType(source, R.id.kv_model, "field 'kv_model'", KVLable.class);
    target.kv_submit_time = Utils.findRequiredViewAsType(source, R.id.kv_submit_time, "field 'kv_submit_time'", KVLable.class);
    target.kv_activity_order_num = Utils.findRequiredViewAsType(source, R.id.kv_activity_order_num, "field 'kv_activity_order_num'", KVLable.class);
    view = Utils.findRequiredView(source, R.id.tv_reject, "method 'onClick'");
    rejectView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not submit or open
    // the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_pass, "method 'onClick'");
    submitPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditSaleAchievementDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kv_phone = null;
    target.kv_model = null;
    target.kv_submit_time = null;
    target.kv_activity_order_num = null;

    // Listeners are removed so the buttons no longer refer to the activity after it is cleared.
    rejectView.setOnClickListener(null);
    rejectView = null;
    submitPassView.setOnClickListener(null);
    submitPassView = null;
  }
}
