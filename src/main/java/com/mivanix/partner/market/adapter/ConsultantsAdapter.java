/*
 * Fills a list of consultant rows, each with an avatar, a name, a score shown to one decimal and a
 * star bar. getView reuses recycled row views through the holder stored in the view's tag.
 * Inflation and view lookup therefore happen once per row view, and every call rewrites all four
 * views from the item at that position.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.mivanix.partner.GlideUtils;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ConsultantsBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

import java.math.BigDecimal;

public class ConsultantsAdapter extends BaseListAdapter<ConsultantsBean> {

    public ConsultantsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so the layout parameters on the XML root element
            // are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_consultants_info, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ConsultantsBean consultantsBean = getItem(position);
        holder.tvName.setText(consultantsBean.getDisplayUserName());
        // Glide shows the default image while the avatar loads, then fits it and crops it to a
        // circle.
        GlideUtils.getRequestManagerForContext(mContext).load(consultantsBean.getDisplayUserPicUrl())
                .apply(new RequestOptions().placeholder(R.drawable.customer_default_img).fitCenter().circleCrop()).into(holder.userPic);
        // Rounded half up at one decimal. For example, 4.25 becomes 4.3 and 3.75 becomes 3.8, and a
        // whole 5 prints as "5.0".
        double score = new BigDecimal(String.valueOf(CommonUtils.safeParseFloat(consultantsBean.getServiceStar()))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The score was built from the float's decimal text, so BigDecimal rounds what
        // String.valueOf prints rather than the float's binary value. The star bar below gets the
        // unrounded float.
        holder.starNum.setText(score + "");
        holder.ratingBar.setRating(CommonUtils.safeParseFloat(consultantsBean.getServiceStar()));
        return view;
    }

    /**
     * ButterKnife.bind fills these fields through ConsultantsAdapter$ViewHolder_ViewBinding, which
     * needs every id to exist in item_consultants_info.
     */
    static class ViewHolder {
        @BindView(R.id.user_pic)
        ImageView userPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.star_num)
        TextView starNum;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
