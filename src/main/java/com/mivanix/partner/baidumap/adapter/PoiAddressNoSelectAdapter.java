/*
 * Renders raw POI search results into the name and address fields of the same row layout, with no
 * selection state, for the keyword search list.
 */
package com.mivanix.partner.baidumap.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;

public class PoiAddressNoSelectAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {


    public PoiAddressNoSelectAdapter(int layoutResId) {
        super(layoutResId);
    }


    protected void bindItem(BaseViewHolder holder, PoiInfo itemData) {
        // The selection image in the row is not touched here, so the layout's own visibility for
        // it applies.
        holder.setText(R.id.item_poi_tv_name, itemData.name)
                .setText(R.id.item_poi_tv_address, itemData.address);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiInfo poiAddressListBean) {
        bindItem(baseViewHolder, poiAddressListBean);
    }
}
