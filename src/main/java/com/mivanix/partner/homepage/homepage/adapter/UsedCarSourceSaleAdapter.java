/*
 * Fills item_homepage_used_car_source_sale rows from UsedCarSource items. Each row gets a title, a
 * status text whose badge background is chosen from the numeric state, top and refresh badges,
 * optional car info, a formatted sale price and a rounded cover image. Each view is updated in
 * every branch, including the hidden ones. convert forwards to bindSource, and the row root is
 * registered as a child-click target.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class UsedCarSourceSaleAdapter extends BaseQuickAdapter<UsedCarSource, BaseViewHolder> {


    protected void bindSource(BaseViewHolder helper, UsedCarSource item) {
        helper.addOnClickListener(R.id.root_layout_source);
        helper.setText(R.id.tv_car_name, item.getCarFullTitle());
        TextView viewStatus = helper.getView(R.id.view_status);
        // The status text comes straight from the item, and only the badge background depends on
        // getCarSourceState.
        viewStatus.setText(item.getCarSourceStateText());
        // A state not listed here, such as 8, clears the badge background, so a recycled
        // row does not keep the previous item's background.
        switch (item.getCarSourceState()) {
            case 1://在售

                viewStatus.setBackgroundResource(R.drawable.bg_used_car_state_sale_show);
                break;
            case 2://暂不销售
                viewStatus.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                break;
            case 3:
                viewStatus.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                break;
            case 4://待审核
                viewStatus.setBackgroundResource(R.drawable.bg_used_car_state_pending_check);
                break;
            case 5://已预定
                viewStatus.setBackgroundResource(R.drawable.bg_used_car_state_reserved);
                break;
            case 6://已售
                viewStatus.setBackgroundResource(R.drawable.bg_used_car_state_sale_out);
                break;
            case 7://已下架
                viewStatus.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                break;
            case 9://上架
            case 10://素材待审
            case 11://待上架
                viewStatus.setBackgroundResource(R.drawable.bg_used_car_state_sale_show);
                break;
            case 12:
                viewStatus.setBackgroundResource(R.drawable.bg_used_car_state_color_gray);
                break;
            default:
                viewStatus.setBackgroundResource(0);
                break;
        }
        // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE, so the
        // top badge shows only when getIsTop() is exactly 1.
        if (item.getIsTop() == 1) {
            helper.setGone(R.id.image_top, true);
        } else {
            helper.setGone(R.id.image_top, false);
        }
        // The refresh badge follows the same rule, so any refresh state other than 1, such as 0 or
        // 2, hides it.
        if (item.getRefreshState() == 1) {
            helper.setGone(R.id.image_refresh, true);
        } else {
            helper.setGone(R.id.image_refresh, false);
        }
        //车辆信息
        TextView tvCarInfo = helper.getView(R.id.tv_car_info);
        // When CommonUtils.isEmpty is true, the old text stays on the view, but the view is GONE,
        // so nothing is shown.
        if (CommonUtils.isEmpty(item.getCarInfo())) {
            tvCarInfo.setVisibility(View.GONE);
        } else {
            tvCarInfo.setVisibility(View.VISIBLE);
            tvCarInfo.setText(item.getCarInfo());
        }
        //售价
        helper.setText(R.id.tv_sale_price, mContext.getString(R.string.title_used_car_source_price, item.getSalePrice()));
        ImageView imgCar = helper.getView(R.id.img_car);

        // The cover loads with a default placeholder and a radius argument of 4, whose unit
        // ImageLoader defines.
        ImageLoader.loadWithPlaceholderAndRadius(mContext, item.getCoverImage(), R.mipmap.ic_used_car_list_default,
                imgCar, 4);
    }

    /**
     * Starts with no data, so rows appear only once data is set through the library's methods.
     */
    public UsedCarSourceSaleAdapter() {
        super(R.layout.item_homepage_used_car_source_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsedCarSource item) {
        bindSource(helper, item);
    }
}
