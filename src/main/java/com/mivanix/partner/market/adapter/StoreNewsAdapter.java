/*
 * Lists store news, with two row kinds chosen by the item's template flag. Flag 0 shows the title
 * and publish date only. Any other value uses the promotion start date and also shows a type label
 * and remaining-days text. getView inflates a row only when no recycled view is passed, and
 * otherwise reuses the holder kept in the view's tag. A share listener set before binding is wired
 * to each row's share icon with the row's position.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.OnShareListener;
import com.mivanix.partner.bean.StoreNews;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class StoreNewsAdapter extends BaseListAdapter<StoreNews> {
    private OnShareListener shareListener;

    public StoreNewsAdapter(Context context) {
        super(context);
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        StoreNewsViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_news, null);
            viewHolder = new StoreNewsViewHolder(convertView);
        } else {
            viewHolder = (StoreNewsViewHolder) convertView.getTag();
        }

        viewHolder.bind(position);
        return convertView;
    }

    /**
     * Looks up the five child views once per inflated row and stores itself as the tag so getView
     * can reuse it.
     */
    private class StoreNewsViewHolder {
        private View itemView;
        private TextView titleView;
        private TextView dateView;
        private TextView typeView;
        private TextView remainDaysView;
        private ImageView shareView;

        public StoreNewsViewHolder(View convertView) {
            itemView = convertView;
            itemView.setTag(this);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            remainDaysView = (TextView) itemView.findViewById(R.id.tv_remain_days);
            shareView = (ImageView) itemView.findViewById(R.id.image_share);
        }

        public void bind(final int position) {
            StoreNews storeNews = getItem(position);
            titleView.setText(storeNews.getNewsTitle());
            // Visibility is set in both branches because rows are recycled. Without the GONE
            // calls, a plain news row could still show the type label and remaining days of a
            // template row bound earlier into the same view.
            if (storeNews.getIsTemplateNews() == 0) {
                dateView.setText(CommonUtils.convertDateFormat(storeNews.getNewsPubTime(), "yyyy-MM-dd", "yyyy.MM.dd"));
                typeView.setVisibility(View.GONE);
                remainDaysView.setVisibility(View.GONE);
            } else {
                // Template rows show the promotion start date instead of the publish time,
                // converted from yyyy-MM-dd to yyyy.MM.dd like the other branch.
                dateView.setText(CommonUtils.convertDateFormat(storeNews.getPromotionStartDate(), "yyyy-MM-dd", "yyyy.MM.dd"));
                typeView.setVisibility(View.VISIBLE);
                remainDaysView.setVisibility(View.VISIBLE);
                typeView.setText(storeNews.getNewsType());
                // The remaining days are passed as the format argument of the
                // share_news_remain_label string resource, so the wording around the number comes
                // from that resource.
                remainDaysView.setText(mContext.getString(R.string.share_news_remain_label, storeNews.getSurplusDay()));
            }
            // Each bind installs a listener capturing the current position, so a recycled row
            // reports the item it now shows.
            if (shareListener != null) {
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareListener.onShare(position);
                    }
                });
            }
        }
    }

}
