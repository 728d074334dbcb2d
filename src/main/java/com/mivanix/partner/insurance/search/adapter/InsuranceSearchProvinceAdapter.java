/*
 * Shows province choices from extension beans, one fixed layout per row, and reads each bean's
 * select flag to highlight it. A change to a flag appears only when its row is bound again.
 */
package com.mivanix.partner.insurance.search.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.InsuranceConfigExtensionBean;

public class InsuranceSearchProvinceAdapter extends BaseQuickAdapter<InsuranceConfigExtensionBean, BaseViewHolder> {
    public InsuranceSearchProvinceAdapter() {
        super(R.layout.item_pickerview_province_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceConfigExtensionBean item) {
        bindProvince(helper, item);
    }

    protected void bindProvince(BaseViewHolder helper, InsuranceConfigExtensionBean item) {
        LinearLayout llRoot = helper.getView(R.id.ll_province_item);
        TextView tvProvince = helper.getView(R.id.tv_province_item);
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's highlight.
        if (item.isSelect()) {
            llRoot.setBackground(mContext.getResources().getDrawable(R.drawable.icon_province_blue));
            tvProvince.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            llRoot.setBackground(mContext.getResources().getDrawable(R.drawable.icon_province_white));
            tvProvince.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        tvProvince.setText(item.getValueName());
    }
}
