/*
 * Butter Knife binding for the edit-sale-achievement screen. It assigns the label, divider and
 * text fields. tv_standard_des serves both as the tvStandardDes field and as the tap target that
 * calls onViewClicked. Only that view's listener is remembered, so unbind can detach it after
 * nulling the fields.
 */
package com.mivanix.partner.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.KVLable;

public class EditSaleAchievementActivity_ViewBinding implements Unbinder {
  private EditSaleAchievementActivity target;

  /**
   * Kept only so unbind can remove the standard-description click listener.
   */
  private View standardDesView;

  @UiThread
  public EditSaleAchievementActivity_ViewBinding(EditSaleAchievementActivity target) {
    // Searches from the window's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSaleAchievementActivity_ViewBinding(final EditSaleAchievementActivity target,
      View source) {
    this.target = target;

    View view;
    target.kv_phone = Utils.findRequiredViewAsType(source, R.id.kv_phone, "field 'kv_phone'", KVLable.class);
    target.kv_date = Utils.findRequiredViewAsType(source, R.id.kv_date, "field 'kv_date'", KVLable.class);
    target.kv_model = Utils.findRequiredViewAsType(source, R.id.kv_model, "field 'kv_model'", KVLable.class);
    target.kv_activity_order = Utils.findRequiredViewAsType(source, R.id.kv_activity_order, "field 'kv_activity_order'", KVLable.class);
    target.kv_activity_order_num = Utils.findRequiredViewAsType(source, R.id.kv_activity_order_num, "field 'kv_activity_order_num'", KVLable.class);
    // line_credentials is bound as a plain View, so there is no type check beyond it existing.
    target.line_credentials = Utils.findRequiredView(source, R.id.line_credentials, "field 'line_credentials'");
    target.kv_credentials = Utils.findRequiredViewAsType(source, R.id.kv_credentials, "field 'kv_credentials'", KVLable.class);
    // The view is looked up once as required, then cast to TextView. The same instance becomes
    // both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_standard_des, "field 'tvStandardDes' and method 'onViewClicked'");
    target.tvStandardDes = Utils.castView(view, R.id.tv_standard_des, "field 'tvStandardDes'", TextView.class);
    standardDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no arguments, so the tapped view is dropped.
        target.onViewClicked();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSaleAchievementActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kv_phone = null;
    target.kv_date = null;
    target.kv_model = null;
    target.kv_activity_order = null;
    target.kv_activity_order_num = null;
    target.line_credentials = null;
    target.kv_credentials = null;
    target.tvStandardDes = null;
    target.tvTips = null;

    // The listener is detached after the fields are nulled, which releases the last reference to
    // the activity.
    standardDesView.setOnClickListener(null);
    standardDesView = null;
  }
}
