/*
 * Binds poster entries to a single row layout through ConvertViewHolder, showing an effect image,
 * a title and a description for each.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.PosterBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class PosterAdapter extends BaseListAdapter<PosterBean> {

    public PosterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent,
                R.layout.item_poster, position);

        ImageView imv_icon = (ImageView) holder.getView(R.id.iv_ic);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);

        PosterBean posterBean = getItem(position);
        // A null entry leaves the recycled row's previous image and text in place.
        if (posterBean != null) {

            // An empty or null URL clears the image explicitly. Without this, a recycled row would
            // keep showing the previous poster's picture.
            if (!TextUtils.isEmpty(posterBean.getImgEffectUrl()))
                CommonUtils.loadImageUrl(posterBean.getImgEffectUrl(), imv_icon);
            else
                imv_icon.setImageDrawable(null);

            tv_title.setText(posterBean.getTitle());
            tv_content.setText(posterBean.getDes());
        }

        return holder.getConvertView();
    }
}
