/*
 * Lists a sales ranking in which each row shows the user's avatar, name, score and rank, with rows
 * created or reused through ConvertViewHolder. Ranks "1", "2" and "3" are drawn as icons embedded
 * in the rank text view, and every other rank is shown as plain text.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketSaleRank;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

public class SaleRankAdapter extends BaseListAdapter<MarketSaleRank> {
    /**
     * This holds the same context that is passed to the base class. Here it is used only by the
     * avatar loader, while setRankIcon uses the inherited mContext.
     */
    private Context context;
    public SaleRankAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent,
                R.layout.item_market_rank, position);

        MarketSaleRank marketSaleRank = getItem(position);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        ImageView imv_header = (ImageView)holder.getView(R.id.civ_header);
        TextView tv_cj = (TextView)holder.getView(R.id.tv_score);
        TextView tv_rank = (TextView)holder.getView(R.id.tv_rank);

        ImageLoader.loadCenterCropWithPlaceholder(context, marketSaleRank.getDisplayUserPicUrl(),
                R.drawable.customer_default_img, imv_header);
        tv_name.setText(marketSaleRank.getDisplayUserName());
        tv_cj.setText(marketSaleRank.getScore());

        // The rank arrives as a string and is matched exactly, so only "1", "2" and "3" get icons;
        // "4", for example, falls through to plain text.
        String rankStr = marketSaleRank.getRankIndex();
        if(rankStr.equals("1")){
            setRankIcon(tv_rank, R.drawable.ic_rank_1);
        }else if(rankStr.equals("2")){
            setRankIcon(tv_rank, R.drawable.ic_rank_2);
        }else if(rankStr.equals("3")){
            setRankIcon(tv_rank, R.drawable.ic_rank_3);
        }else {
            // Setting plain text replaces any icon span left from an earlier binding of a recycled
            // row, and setRankIcon likewise replaces earlier plain text.
            tv_rank.setText(rankStr);
        }

        return holder.getConvertView();
    }

    /**
     * Covers the four characters of a "rank" string (indices 0 to 4, end exclusive) with one
     * ImageSpan, so only the drawable shows and the letters do not. The bounds are set to the
     * drawable's intrinsic size because ImageSpan draws at the drawable's bounds, and an unbounded
     * drawable has zero size. ALIGN_BASELINE sets the icon's bottom on the text baseline.
     */
    private void setRankIcon(TextView textView, int resId){
        SpannableString spanString = new SpannableString ("rank");
        Drawable d = mContext.getResources().getDrawable(resId);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        spanString.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }
}
