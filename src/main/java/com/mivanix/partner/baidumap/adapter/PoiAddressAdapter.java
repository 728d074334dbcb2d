/*
 * Renders each nearby-place row from a wrapper bean. The name and address come from the bean's
 * POI, and the check mark image is shown only for a selected entry.
 */
package com.mivanix.partner.baidumap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.PoiAddressListBean;

public class PoiAddressAdapter extends BaseQuickAdapter<PoiAddressListBean, BaseViewHolder> {


    public PoiAddressAdapter(int layoutResId) {
        super(layoutResId);
    }


    protected void bindItem(BaseViewHolder holder, PoiAddressListBean itemData) {
        holder.setText(R.id.item_poi_tv_name, itemData.getPoiInfo().name)
                .setText(R.id.item_poi_tv_address, itemData.getPoiInfo().address);
        // Visibility is set both ways because rows are reused, so a holder reused for an
        // unselected entry must lose the mark left by a selected one.
        if (itemData.isSelect())
            holder.setVisible(R.id.item_poi_img_select, true);
        else
            holder.setVisible(R.id.item_poi_img_select, false);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiAddressListBean poiAddressListBean) {
        bindItem(baseViewHolder, poiAddressListBean);
    }
}
