/*
 * Binds MarketTreasureChest items into item_smart_app_list rows that show a name, a description
 * and an icon loaded with a placeholder. The whole root_layout is registered as a child-click
 * target. The adapter starts with no data, so items arrive through the library's data-setting
 * methods. convert only forwards to bindChest.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class SmartAppListAdapter extends BaseQuickAdapter<MarketTreasureChest, BaseViewHolder> {

    public SmartAppListAdapter() {

        super(R.layout.item_smart_app_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, MarketTreasureChest item) {
        bindChest(helper, item);
    }

    protected void bindChest(BaseViewHolder helper, MarketTreasureChest item) {
        helper.addOnClickListener(R.id.root_layout);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_desc, item.getDesc());
        ImageView future_img = helper.getView(R.id.app_imageview);

        // mContext here is the field inherited from BaseQuickAdapter, not one passed in, because
        // this adapter takes no context.
        ImageLoader.loadWithPlaceholder(mContext, item.getIconUrl(), R.mipmap.ic_quote_company_logo_nomal, future_img);

    }

}
