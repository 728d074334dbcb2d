/*
 * Binds the icon, value and name views of a MarketDataAdapter.MyViewHolder cell to their ids, and
 * releases them in unbind. ButterKnife.bind in the holder's constructor finds this class by its
 * name.
 */
package com.mivanix.partner.market.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class MarketDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
   private MarketDataAdapter.MyViewHolder target;

   @UiThread
   public MarketDataAdapter$MyViewHolder_ViewBinding(MarketDataAdapter.MyViewHolder target, View source) {
      this.target = target;
      // Throws when item_market_data has no view with this id or the view has a different type.
      target.ivIcon = Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
      target.tvMarketData = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_market_data, "field 'tvMarketData'", TextView.class);
      target.tvItemName = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      MarketDataAdapter.MyViewHolder target = this.target;
      // Clearing the target before the fields makes any repeated unbind call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ivIcon = null;
      target.tvMarketData = null;
      target.tvItemName = null;
   }
}
