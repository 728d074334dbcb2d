/*
 * Shows UsedCarEntry items as item_homepage_used_car_entry rows with a name and an icon, and
 * registers ll_entry_root for child clicks. The no-argument constructor leaves the list empty
 * until data is set. convert forwards each row to bindEntry.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class UsedCarEntryAdapter extends BaseQuickAdapter<UsedCarEntry, BaseViewHolder> {

    protected void bindEntry(BaseViewHolder helper, UsedCarEntry item) {
        helper.setText(R.id.tv_entry_name, item.getName())
                .addOnClickListener(R.id.ll_entry_root);

        ImageView entryIcon = helper.getView(R.id.iv_entry_icon);

        // mContext is the field inherited from BaseQuickAdapter. The icon loads without a
        // placeholder image.
        ImageLoader.loadImage(mContext, item.getIcon(), entryIcon);
    }

    public UsedCarEntryAdapter() {

        super(R.layout.item_homepage_used_car_entry);

    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarEntry item) {
        bindEntry(helper, item);
    }
}
