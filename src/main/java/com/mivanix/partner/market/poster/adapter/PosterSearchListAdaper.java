/*
 * Binds each PosterBean into a search-result card. The card has a background image whose height
 * follows the available width, plus the title, description and formatted share count. The card
 * root is registered for child clicks. Every image is loaded with one shared RequestOptions that
 * center-crops and then rounds the corners by 8.
 */
package com.mivanix.partner.market.poster.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.posterBean.PosterBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;

public class PosterSearchListAdaper extends BaseQuickAdapter<PosterBean, BaseViewHolder> {

    /**
     * Computed once, when the adapter is created, as the screen width less dip2px(45).
     */
    private int itemWidth = CommonUtils.getScreenWidth() - CommonUtils.dip2px(45);

    public  RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .transform(new RoundCornerTransform(MyApplication.instance, 8));

    public PosterSearchListAdaper() {
        super(R.layout.item_poster_search_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PosterBean bean) {
        bindPoster(helper, bean);
    }

    protected void bindPoster(final BaseViewHolder holder, final PosterBean bean){
        ImageView iv_bg = holder.getView(R.id.image_bg);
        // The cast requires image_bg to sit directly in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_bg.getLayoutParams();
        // Half the item width times 1.625, the same 260:160 ratio as the wide items in
        // PosterMainAdapter. For example, itemWidth 945 gives 472.5 * 1.625 = 767.8, which
        // truncates to 767.
        layoutParams.height = (int) (itemWidth / 2.0 * 1.625);
        iv_bg.setLayoutParams(layoutParams);
        ImageLoader.loadWithOptions(mContext,requestOptions,bean.getImgEffectUrl(), R.mipmap.icon_poster_default,iv_bg);

        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_desc, bean.getDes())
                .setText(R.id.tv_share_num, String.format(mContext.getResources().getString(R.string.poster_share_num), CommonUtils.formatCount(bean.getShareNum())))
                .addOnClickListener(R.id.root_layout);
    }
}
