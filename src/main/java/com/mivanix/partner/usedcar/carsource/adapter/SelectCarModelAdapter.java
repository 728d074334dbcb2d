/*
 * Binds car-model rows from the same bean type as the brand list. A row with a non-empty city name
 * shows that name and no image. Otherwise it shows the bean's name and, if setShowLogo(true) was
 * called, its logo loaded into the cover image. Taps on the root layout reach the owner as child
 * clicks, and isShowLogo lets callers read the current flag.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class SelectCarModelAdapter extends BaseQuickAdapter<BrandProvinceBean, BaseViewHolder> {

    /**
     * 是否显示车型图标
     */
    private boolean showLogo = false;

    public SelectCarModelAdapter() {
        super(R.layout.item_select_car_modle);
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandProvinceBean item) {
        bindCarModel(helper,item);
    }

    protected void bindCarModel(BaseViewHolder helper, BrandProvinceBean item) {
        helper.addOnClickListener(R.id.root_layout);
        // Hiding the cover first resets recycled rows, so a row that last showed a logo drops it
        // when it now shows a city name.
        helper.getView(R.id.img_cover).setVisibility(View.GONE);
        if (!CommonUtils.isEmpty(item.getCityName())) {
            helper.setText(R.id.tv_car_name, item.getCityName());
        } else {
            // The cover is hidden on every bind and made visible here only when showLogo is true.
            if (showLogo) {
                ImageView imageView = helper.getView(R.id.img_cover);
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imageView.getContext(), item.getLogoUrl(), imageView);
            }
            helper.setText(R.id.tv_car_name, item.getName());
        }
    }

}
