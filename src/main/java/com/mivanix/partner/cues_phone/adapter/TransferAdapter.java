/*
 * Binds DasAccountInfo entries into item_transfer rows as the account list for a card transfer.
 * convert hands each row to bindAccountItem.
 */
package com.mivanix.partner.cues_phone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * Description：转卡的适配器
 */

public class TransferAdapter extends BaseQuickAdapter<DasAccountInfo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, DasAccountInfo item) {
        bindAccountItem(helper, item);
    }

    public TransferAdapter() {
        super(R.layout.item_transfer);
    }

    /**
     * Sets the account name, loads the avatar with customer_default_img as placeholder, and shows
     * the chooseType mark only while the item's isSelect flag is true, so the selection lives on
     * the data item rather than the view.
     */
    protected void bindAccountItem(BaseViewHolder helper, DasAccountInfo item) {
        helper.setText(R.id.DasAccountName, item.getDasAccountName());
        ImageLoader.loadCenterCropWithPlaceholder(mContext, item.getDasAccountImageUrl(), R.drawable
                .customer_default_img, (ImageView) helper.getView(R.id.DasAccountImage));
        helper.setVisible(R.id.chooseType, item.isSelect());
    }
}
