/*
 * Binds one account row for choosing a transfer target, showing the account's name, its image and
 * a mark when the item is selected. The image is loaded centre-cropped with a default placeholder.
 */
package com.mivanix.partner.usedcar.customer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class UsedCarTransferAdapter extends BaseQuickAdapter<DasAccountInfo, BaseViewHolder> {
    public UsedCarTransferAdapter() {
        super(R.layout.item_used_car_transfer);
    }

    @Override
    protected void convert(BaseViewHolder helper, DasAccountInfo item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DasAccountInfo item) {
        helper.setText(R.id.DasAccountName, item.getDasAccountName());
        ImageLoader.loadCenterCropWithPlaceholder(mContext, item.getDasAccountImageUrl(),
                R.drawable.customer_default_img, (ImageView) helper.getView(R.id.DasAccountImage));
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so unselected rows
        // keep the mark's space and stay aligned.
        helper.setVisible(R.id.chooseType, item.isSelect());
    }
}
