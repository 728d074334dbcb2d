/*
 * Shows store news items with title, promotion start date, news type, remaining days and a share
 * button, all in one row layout. getView creates a row and its tagged ViewHolder once and rebinds
 * that holder for each position. Share taps are reported by row position to the OnShareListener
 * given through setListener; with no listener set, the share buttons get no handler.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.StoreNews;
import com.mivanix.partner.callback.OnShareListener;
import com.mivanix.partner.utils.AppUtils;

public class StoreNewsAdapter extends BaseListAdapter<StoreNews> {
    private OnShareListener mListener;

    public StoreNewsAdapter(Context ctx) {
        super(ctx);
    }

    public void setListener(OnShareListener listener) {
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_news, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setData(position);
        return convertView;
    }


    private class ViewHolder {
        private View mConvertView;
        private TextView tv_title, tv_date, tv_type, tv_remain_days;
        private ImageView image_share;

        public ViewHolder(View convertView) {
            mConvertView = convertView;
            mConvertView.setTag(this);
            tv_title = (TextView) mConvertView.findViewById(R.id.tv_title);
            tv_date = (TextView) mConvertView.findViewById(R.id.tv_date);
            tv_type = (TextView) mConvertView.findViewById(R.id.tv_type);
            tv_remain_days = (TextView) mConvertView.findViewById(R.id.tv_remain_days);
            image_share = (ImageView) mConvertView.findViewById(R.id.image_share);
        }

        public void setData(final int position) {
            StoreNews news = getItem(position);
            tv_title.setText(news.getNewsTitle());
            // The start date is read as yyyy-MM-dd and shown as yyyy.MM.dd through
            // AppUtils.formatDateTime.
            tv_date.setText(AppUtils.formatDateTime(news.getPromotionStartDate(),"yyyy-MM-dd","yyyy.MM.dd"));
            tv_type.setText(news.getNewsType());
            // The remaining day count is passed as the format argument of the
            // share_news_remain_label string resource.
            tv_remain_days.setText(mContext.getString(R.string.share_news_remain_label, news.getSurplusDay()));

            if (mListener != null) {
                // A fresh listener on every bind keeps the reported position matched to the item
                // the row is showing.
                image_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onShare(position);
                    }
                });
            }

        }

    }
}
