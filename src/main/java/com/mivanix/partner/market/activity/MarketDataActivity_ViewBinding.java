/*
 * Connects MarketDataActivity's annotated fields and click handlers to views found under a root
 * view, and undoes the connection on unbind. The one-argument constructor uses the window's decor
 * view as that root. Each click goes through DebouncingOnClickListener, which drops rapid repeat
 * taps, and then calls the matching handler. The clickable views are kept in fields so unbind can
 * remove their listeners.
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

public class MarketDataActivity_ViewBinding implements Unbinder {
  private MarketDataActivity target;

  private View nameView;
  private View selectDateView;
  private View rankView;

  @UiThread
  public MarketDataActivity_ViewBinding(MarketDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketDataActivity_ViewBinding(final MarketDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view has another type; the quoted
    // text names the field in that message.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivChangeUser = Utils.findRequiredViewAsType(source, R.id.iv_change_user, "field 'ivChangeUser'", ImageView.class);
    // tv_select_date is both a field and a click target, so it is found once, then cast for the
    // field and wired for the click.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onSelectDate'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // ll_name and tv_rank only feed click methods, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank, "method 'onRankClick'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketDataActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.ivChangeUser = null;
    target.tvSelectDate = null;
    target.recyclerView = null;

    // Listeners are cleared so the views no longer point back to the activity through the
    // handlers.
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    rankView.setOnClickListener(null);
    rankView = null;
  }
}
