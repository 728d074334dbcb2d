/*
 * Fills a ListView of news or discount-store entries, each with a title, a cover image, an
 * optional tag box and a source line whose format depends on newsType. getView reuses row views
 * through the NewsViewHolder stored in each view's tag. NewsViewHolder.bind reads the item and the
 * adapter's style fields when it binds. A caller can pass the index being shown to autoLoadMore,
 * which asks loadMoreListener for more data once that index is near the end.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketNewsBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class MarketNewsAdapter extends BaseListAdapter<MarketNewsBean> {

    private Context mContext;
    /**
     * Chooses both the row layout and the colours. Set it before any rows are inflated, because
     * reused rows keep the layout they were first inflated with.
     */
    private boolean discountStyle = false;
    private loadMoreListener loadMoreCallback;

    /**
     * Selects the source line format in bind. "1" and "2" each have their own case; any other
     * value adds only the extension items.
     */
    private String newsType = "0";

    public MarketNewsAdapter(Context context, String newsType) {
        super(context);
        this.mContext = context;
        this.newsType = newsType;
    }

    public void setLoadMoreListener(loadMoreListener cal) {
        this.loadMoreCallback = cal;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder viewHolder = null;
        if (convertView == null) {
            // The holder constructor tags the view with itself, which the else branch relies on.
            convertView = LayoutInflater.from(this.mContext).inflate(discountStyle ? R.layout.item_discount_store : R.layout.item_market_news, null);
            viewHolder = new NewsViewHolder(convertView);
        } else {
            viewHolder = (NewsViewHolder) convertView.getTag();
        }
        viewHolder.bind(position);
        return convertView;
    }

    public void autoLoadMore(int index) {
        // Fires only when index is exactly two before the end. With 20 items, index 18 calls
        // loadMore, while 17 and 19 do not. The callback must be set before this runs.
        int availableCount = items.size() - index;
        if (availableCount == 2) {
            loadMoreCallback.loadMore();
        }
    }

    public void setDiscountStyle(boolean discountStyle) {
        this.discountStyle = discountStyle;
    }

    public interface loadMoreListener {
        void loadMore();
    }

    /**
     * An inner class, so bind can read the adapter's getItem, getCount, newsType and
     * discountStyle.
     */
    private class NewsViewHolder {
        private View itemView;
        private TextView titleView;
        private TextView sourceTypeView;
        private TextView sourceView;
        private TextView dividerView;
        private ImageView coverImage;


        public NewsViewHolder(View contentView) {
            this.itemView = contentView;
            itemView.setTag(this);
            this.titleView = itemView.findViewById(R.id.item_news_tv_title);
            this.sourceTypeView = itemView.findViewById(R.id.item_news_tv_source_type);
            this.sourceView = itemView.findViewById(R.id.item_news_tv_source);
            this.dividerView = itemView.findViewById(R.id.item_news_tv_divier);
            this.coverImage = itemView.findViewById(R.id.item_news_img);
        }


        public void bind(int index) {
            MarketNewsBean item = getItem(index);
            titleView.setText(item.getTitle());
            ImageLoader.loadWithPlaceholder(mContext, item.getPicUrlForList()
                    , discountStyle ? R.mipmap.icon_discount_stores_list_cover : R.drawable.icon_market_news, coverImage);
            // The last row hides its divider but keeps its space, because INVISIBLE is used rather
            // than GONE.
            if (index == getCount() - 1) {
                this.dividerView.setVisibility(View.INVISIBLE);
            } else {
                this.dividerView.setVisibility(View.VISIBLE);
            }
            // Hidden by default; only the newsType "1" branches show the tag box.
            this.sourceTypeView.setVisibility(View.GONE);
            StringBuilder sb = new StringBuilder();
            switch (newsType) {
                // "2" starts the source line with the item's source followed by a space.
                case "2":
                    sb.append(item.getSource());
                    sb.append(" ");
                    break;
                case "1":
                    // Share type 8 shows the begin and end dates as month and day, but only when
                    // both are present, and puts the source in the highlighted tag box. Otherwise,
                    // a template label, when present, goes into the plain tag box and the days
                    // left are added to the line.
                    if (item.getShareType() == 8) {
                        if (!CommonUtils.isEmpty(item.getBeginDateTime()) && !CommonUtils.isEmpty(item.getEndDateTime())) {
                            String beginDateTime = CommonUtils.convertDateFormat(item.getBeginDateTime(), "yyyy-MM-dd", "MM月dd日");
                            String endDateTime = CommonUtils.convertDateFormat(item.getEndDateTime(), "yyyy-MM-dd", "MM月dd日");
                            sb.append(beginDateTime + "-");
                            sb.append(endDateTime);
                            sb.append(" ");
                        }

                        setSourceType(item.getSource(), true);
                    } else if (item.getIsTemplateNewsStr() != null) {
                        setSourceType(item.getIsTemplateNewsStr(), false);
                        sb.append("还剩" + item.getSurplusDay() + "天");
                        sb.append(" ");
                    }
                    break;
            }
            // Every extension item is appended with a trailing space, after any prefix written by
            // the switch. The list must not be null.
            int extItemNum = item.getNewsFodderExtendItemList().size();
            for (int i = 0; i < extItemNum; i++) {
                sb.append(item.getNewsFodderExtendItemList().get(i).getNewsFodderExtendItemContent());
                sb.append(" ");
            }
            this.sourceView.setText(sb.toString());
        }

        /**
         * isBlue selects the highlighted colour set. Each branch then picks either the discount
         * colours or the default resources according to discountStyle.
         */
        private void setSourceType(String text, boolean isBlue) {
            this.sourceTypeView.setVisibility(View.VISIBLE);
            this.sourceTypeView.setText(text);
            if (isBlue) {
                sourceTypeView.setTextColor(discountStyle ? Color.parseColor("#F94A66") : mContext.getResources().getColor(R.color.text_advise));
                sourceTypeView.setBackgroundResource(discountStyle ? R.drawable.bg_frame_news_type_limited_red : R.drawable.bg_frame_news_type_limited);
            } else {
                sourceTypeView.setTextColor(discountStyle ? Color.parseColor("#3477FF") : mContext.getResources().getColor(R.color.c353B52));
                sourceTypeView.setBackgroundResource(discountStyle ? R.drawable.bg_frame_news_type_normal_blue : R.drawable.bg_frame_news_type_normal);
            }
        }
    }
}
