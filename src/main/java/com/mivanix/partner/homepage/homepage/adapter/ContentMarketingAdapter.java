/*
 * Lays out content-marketing cards three per row, each with a title, a background image and one
 * optional extra label chosen by the item's type. convert delegates to bindContentMarketing, which
 * sizes the card from the screen width and fills the title and image. It then shows either the
 * button text (type 1) or the live-time text (type 2) and hides the other. Taps on the card root
 * and on the button go to the adapter's item-child click callback.
 */
package com.mivanix.partner.homepage.homepage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class ContentMarketingAdapter extends BaseQuickAdapter<ContentMarketingMenu, BaseViewHolder> {

    public ContentMarketingAdapter() {
        super(R.layout.item_homepage_content_marketing);
    }

    protected void bindContentMarketing(BaseViewHolder holder, ContentMarketingMenu data) {
        holder.addOnClickListener(R.id.ll_root);
        holder.addOnClickListener(R.id.tv_feed_btn);
        View rootItem = holder.getView(R.id.ll_root);

        // Fits three cards per row after 68dp of margins. A 1080px screen at density 3 gives (1080
        // - 204) / 3 = 292px wide and 292 * 80 / 103 = 226px high, since integer division rounds
        // down.
        int itemCellWidth = (
                mContext.getResources().getDisplayMetrics().widthPixels
                        - CommonUtils.dip2px(68)) / 3;
        ViewGroup.LayoutParams lp = rootItem.getLayoutParams();
        lp.width = itemCellWidth;
        // (80 / 103) 是高宽比
        lp.height = itemCellWidth * 80 / 103;
        rootItem.setLayoutParams(lp);
        holder.setText(R.id.tv_title, data.getTitle());
        ImageView iconBg = holder.getView(R.id.image_bg);
        ImageLoader.loadWithPlaceholder(mContext, data.getBackgroundUrl(), R.drawable.icon_market_news, iconBg);
        TextView tvFeedBtn = holder.getView(R.id.tv_feed_btn);
        TextView tvLiveTime = holder.getView(R.id.tv_live_time);
        // Every branch sets the visibility of both labels, so a recycled row never keeps a label
        // from its previous item. An empty text hides its label, and unknown types hide both
        // labels.
        switch (data.getType()) {
            case 1:
                if (CommonUtils.isEmpty(data.getButtonText())) {
                    tvFeedBtn.setVisibility(View.GONE);
                } else {
                    tvFeedBtn.setText(data.getButtonText());
                    tvFeedBtn.setVisibility(View.VISIBLE);
                }
                tvLiveTime.setVisibility(View.GONE);
                break;
            case 2:
                if (CommonUtils.isEmpty(data.getText())) {
                    tvLiveTime.setVisibility(View.GONE);
                } else {
                    tvLiveTime.setText(data.getText());
                    tvLiveTime.setVisibility(View.VISIBLE);
                }
                tvFeedBtn.setVisibility(View.GONE);
                break;
            default:
                tvFeedBtn.setVisibility(View.GONE);
                tvLiveTime.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContentMarketingMenu contentMarketingMenu) {
        bindContentMarketing(baseViewHolder, contentMarketingMenu);
    }
}
