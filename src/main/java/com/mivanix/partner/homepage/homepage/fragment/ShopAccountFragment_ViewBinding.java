/*
 * Binds a ShopAccountFragment's score and leads texts, two RecyclerViews and the date row and text
 * to its fields, and sets them back to null on unbind. The source passed in must be the inflated
 * root that holds every id, and unbind may be called only once.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class ShopAccountFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where null marks the binding as already cleared.
   */
  private ShopAccountFragment target;

  @UiThread
  public ShopAccountFragment_ViewBinding(ShopAccountFragment target, View source) {
    this.target = target;

    // Each required lookup throws at once when the id is missing under source or the view has
    // another class, and the message names the field.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.scoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_score_detail, "field 'scoreRecyclerView'", RecyclerView.class);
    target.tvLeads = Utils.findRequiredViewAsType(source, R.id.tv_leads, "field 'tvLeads'", TextView.class);
    target.accountRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_account_detail, "field 'accountRecyclerView'", RecyclerView.class);
    target.layoutSelecttime = Utils.findRequiredView(source, R.id.layout_selecttime, "field 'layoutSelecttime'");
    target.tvSelecttime = Utils.findRequiredViewAsType(source, R.id.tv_selecttime, "field 'tvSelecttime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAccountFragment target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without holding them.
    target.tvScore = null;
    target.scoreRecyclerView = null;
    target.tvLeads = null;
    target.accountRecyclerView = null;
    target.layoutSelecttime = null;
    target.tvSelecttime = null;
  }
}
