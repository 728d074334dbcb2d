/*
 * Binds information items to a single layout through BaseQuickAdapter. convert hands each holder
 * and item to bindNews, which is protected so a subclass can change the binding.
 */
package com.mivanix.partner.market.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.yicheinformation.YiCheInformationBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class YiCheInformationAdapter extends BaseQuickAdapter<YiCheInformationBean, BaseViewHolder> {
    public YiCheInformationAdapter() {
        super(R.layout.item_yi_che_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiCheInformationBean item) {
        bindNews(helper, item);
    }


    protected void bindNews(BaseViewHolder holder, YiCheInformationBean bean) {
        // Registers item_parent as a child click target, so taps on it reach the adapter's
        // item-child click listener and are not handled by a listener on the view itself.
        holder.addOnClickListener(R.id.item_parent);
        holder.setText(R.id.tv_news_tilte, bean.getTitle())
                .setText(R.id.tv_date, bean.getPushTimeStr())
                .setText(R.id.tv_content, bean.getShareContent())
        ;

        ImageView imageView = holder.getView(R.id.image_news_icon);
        // Loads the cover image with a default placeholder and rounded corners, passing 4 as the
        // radius argument.
        ImageLoader.loadWithPlaceholderAndRadius(mContext, bean.getImgCover(), R.drawable.bg_default_image, imageView, 4);
    }
}
