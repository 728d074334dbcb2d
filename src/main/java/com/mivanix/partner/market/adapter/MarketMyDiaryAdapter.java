/*
 * Lists a user's shares, one row per share info item, showing a type icon, type name, time, title
 * and new exposure count. The last row also shows a footer whose text depends on how many rows
 * come before it. Every row except the last shows a divider line.
 */
package com.mivanix.partner.market.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class MarketMyDiaryAdapter extends BaseQuickAdapter {

    public MarketMyDiaryAdapter() {
        super(R.layout.item_market_my_diary);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so every item added must be a ShareInfoBean, or this cast throws.
        bindShareInfo(helper, (MarketMyDiary.StatisticsBean.ShareInfoBean) item);
    }


    protected void bindShareInfo(BaseViewHolder holder, MarketMyDiary.StatisticsBean.ShareInfoBean info) {

        ImageLoader.loadImage(mContext, info.getImageUrl(), (ImageView) holder.getView(R.id.iv_type));
        // Positions 9 and above, which occur only when there are ten or more rows, get the first
        // footer text. The exposure count view is shown only when the count is zero or more.
        holder.setText(R.id.tv_share_type_name, info.getTypeName())
                .setText(R.id.tv_share_time, formatTime(info.getTime()))
                .setText(R.id.tv_share_title, info.getTitle())
                .setText(R.id.tv_new_exposure_num, mContext.getString(R.string.market_center_new_exposure_num, String.valueOf(info.getExposureCount())))
                .setText(R.id.buttom_item, holder.getAdapterPosition() >= 9 ? "当日分享超过10条了，为你的努力点赞" : "我是有底线的").getView(R.id.tv_new_exposure_num)
                .setVisibility(info.getExposureCount() >= 0 ? View.VISIBLE : View.GONE);

        // Comparing against getItemCount() - 1 shows the footer only on the final row and the
        // divider line on every other row.
        holder.getView(R.id.buttom_linear).setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.buttom_line).setVisibility(holder.getAdapterPosition() != getItemCount() - 1 ? View.VISIBLE : View.GONE);

    }

    private String formatTime(String time) {
        //格式化 “2017-09-15 14:12” 中的“14:12”
        try{
            // Takes characters 11 to 15, the HH:mm part of a yyyy-MM-dd HH:mm string. A shorter
            // string or null throws, the exception is caught, and the input is returned unchanged.
            time = time.substring(11, 16);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }
}
