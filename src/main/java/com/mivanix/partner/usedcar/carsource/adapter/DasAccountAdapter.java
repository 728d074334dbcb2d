/*
 * Lists the accounts a car source can be assigned to, showing each name and avatar with a mark on
 * the chosen one.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarDasAccount;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * 分配对象
 */
public class DasAccountAdapter extends BaseQuickAdapter<UsedCarDasAccount, BaseViewHolder> {

    public DasAccountAdapter() {
        super(R.layout.item_usedcar_das_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarDasAccount item) {
        convertAccount(helper, item);
    }

    protected void convertAccount(BaseViewHolder helper, UsedCarDasAccount item) {
        // Taps anywhere on the row go to the item-child click listener. Selection lives in each
        // item's isSelect flag, so the owner must update that flag and refresh the list for the
        // check mark to move.
        helper.addOnClickListener(R.id.root_layout);
        helper.setText(R.id.tv_name, item.getDisplayUserName());
        ImageView headerView = helper.getView(R.id.image_header);
        ImageLoader.loadCenterCropWithPlaceholder(mContext, item.getDisplayUserPicUrl(), R.drawable.customer_default_img, headerView);
        helper.setVisible(R.id.image_choose, item.isSelect());
    }
}
