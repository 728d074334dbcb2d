/*
 * Binds each PosterSugarBean into an item_poster_head_sugar row that shows its category name and
 * icon. The row root is registered as a child-click target, so taps reach the host's
 * OnItemChildClickListener and not a listener set on the view itself.
 */
package com.mivanix.partner.market.poster.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.posterBean.PosterSugarBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class PosterHeadSugarAdapter extends BaseQuickAdapter<PosterSugarBean,BaseViewHolder> {

    public PosterHeadSugarAdapter() {
        super(R.layout.item_poster_head_sugar);
    }

    @Override
    protected void convert(BaseViewHolder holder, PosterSugarBean posterSugarBean) {
        convertSugar(holder, posterSugarBean);
    }

    /**
     * Protected so that subclasses can reuse or override the binding. The default sugar icon is
     * passed to ImageLoader as the placeholder, with 8 as the radius.
     */
    protected void convertSugar(final BaseViewHolder holder, final PosterSugarBean bean){
        holder.setText(R.id.tv_poster_sugar,bean.getCategoryName())
                .addOnClickListener(R.id.ll_poster_sugar_root);
        ImageView img = holder.getView(R.id.img_poster_sugar);
        ImageLoader.loadWithPlaceholderAndRadius(mContext,bean.getIconUrl(),R.mipmap.icon_poster_sugar_default,img,8);

    }
}
