/*
 * Shows news items, one layout per row, with the title, a reformatted date, the article type name
 * and an optional share icon. getView inflates a row only when the list passes no recycled view,
 * and otherwise recovers the holder from the view's tag; the holder then binds the item at the
 * position. setShareListener has to be called before rows are bound. Rows bound while it was null
 * get no share click handler until they are bound again.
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
import com.mivanix.partner.bean.MivanixNews;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class NewsAdapter extends BaseListAdapter<MivanixNews> {
    private OnShareListener shareListener;

    public NewsAdapter(Context context) {
        super(context);
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        NewsViewHolder viewHolder = null;
        if (convertView == null) {
            // With a null parent, layout params on the root of item_mivanix_news are not applied
            // to the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mivanix_news, null);
            viewHolder = new NewsViewHolder(convertView);
        } else {
            viewHolder = (NewsViewHolder) convertView.getTag();
        }

        viewHolder.bind(position);
        return convertView;
    }

    /**
     * Looks up the four child views once per inflated row and stores itself as the row's tag, so
     * reused rows skip findViewById.
     */
    private class NewsViewHolder {
        private View itemView;
        private TextView titleView;
        private TextView dateView;
        private TextView typeView;
        private ImageView shareView;

        public NewsViewHolder(View convertView) {
            itemView = convertView;
            itemView.setTag(this);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            shareView = (ImageView) itemView.findViewById(R.id.image_share);
        }

        public void bind(final int position) {
            MivanixNews mivanixNews = getItem(position);
            titleView.setText(mivanixNews.getTitle());
            // The show time is converted from the yyyy-MM-dd pattern to yyyy.MM.dd, so a
            // dash-separated year, month and day is shown with dots instead.
            dateView.setText(CommonUtils.convertDateFormat(mivanixNews.getShowTime(), "yyyy-MM-dd", "yyyy.MM.dd"));
            typeView.setText(mivanixNews.getArticleTypeName());
            if (shareListener != null) {
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the position captured at bind time. Each bind
                        // replaces the listener, so a recycled row always reports its current
                        // position.
                        shareListener.onShare(position);
                    }
                });
            }
        }
    }

}
