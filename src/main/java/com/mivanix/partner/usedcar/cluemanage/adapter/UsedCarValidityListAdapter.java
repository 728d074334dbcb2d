/*
 * Binds each validity option to a row from item_used_car_validity_list, handing all drawing to the
 * row's custom item view.
 */
package com.mivanix.partner.usedcar.cluemanage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.usedcar.cluemanage.widget.UsedCarValidityItemView;

public class UsedCarValidityListAdapter extends BaseQuickAdapter<UsedCarValidity, BaseViewHolder> {

    public UsedCarValidityListAdapter() {
        super(R.layout.item_used_car_validity_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarValidity item) {
        fillValidityItem(helper, item);
    }

    /**
     * Registers the whole item view as a child click target so taps reach the adapter's
     * child-click listener, then passes the record to setValidityData, which renders it.
     */
    protected void fillValidityItem(BaseViewHolder baseViewHolder, UsedCarValidity bean) {
        baseViewHolder.addOnClickListener(R.id.validity_item_view);
        UsedCarValidityItemView validityItemView = baseViewHolder.getView(R.id.validity_item_view);
        validityItemView.setValidityData(bean);
    }

}
