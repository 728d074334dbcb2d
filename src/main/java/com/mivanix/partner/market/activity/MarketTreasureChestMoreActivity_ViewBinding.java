/*
 * Connects MarketTreasureChestMoreActivity's annotated fields to views in its layout and routes
 * clicks on four views to its handler methods, in ButterKnife's binding style. The constructor
 * looks up every view, casts it to the field's type and installs debounced click listeners,
 * keeping each clicked view so that unbind can later remove its listener. unbind clears every
 * field and listener and may be called only once.
 */
package com.mivanix.partner.market.activity;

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

public class MarketTreasureChestMoreActivity_ViewBinding implements Unbinder {
  private MarketTreasureChestMoreActivity target;

  private View viewTvEdit;

  private View viewBtnCancel;

  private View viewTvCancel;

  private View viewTvComplete;

  @UiThread
  public MarketTreasureChestMoreActivity_ViewBinding(MarketTreasureChestMoreActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketTreasureChestMoreActivity_ViewBinding(final MarketTreasureChestMoreActivity target,
      View source) {
    this.target = target;

    View view;
    // A required view that is missing or of another type makes the lookup throw, with the quoted
    // field name in the message.
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerViewMain'", RecyclerView.class);
    target.recyclerViewOther = Utils.findRequiredViewAsType(source, R.id.recycler_view_other, "field 'recyclerViewOther'", RecyclerView.class);
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.tvTipMain = Utils.findRequiredViewAsType(source, R.id.tv_tip_main, "field 'tvTipMain'", TextView.class);
    target.tvTitleOther = Utils.findRequiredViewAsType(source, R.id.tv_title_other, "field 'tvTitleOther'", TextView.class);
    target.tvTipOther = Utils.findRequiredViewAsType(source, R.id.tv_tip_other, "field 'tvTipOther'", TextView.class);
    // One lookup serves both the field and the click handler; the raw view is kept in viewTvEdit
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'btnEdit' and method 'onClickEdit'");
    target.btnEdit = Utils.castView(view, R.id.tv_edit, "field 'btnEdit'", TextView.class);
    viewTvEdit = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap calls onClickEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickLeft'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClickRight'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that receives the clicked view, matching the View parameter of
        // onClickRight.
        target.onClickRight(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketTreasureChestMoreActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
    target.recyclerViewOther = null;
    target.tvTitleMain = null;
    target.tvTipMain = null;
    target.tvTitleOther = null;
    target.tvTipOther = null;
    target.btnEdit = null;
    target.btnCancel = null;
    target.tvCancel = null;
    target.tvComplete = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call back
    // into the activity.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}
