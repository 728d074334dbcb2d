/*
 * Builds ListView rows for LatestActivitiesBean items. Each row shows a banner image sized to the
 * screen width at a 32:15 ratio, a title, a date range and expired or unexpired styling. getView
 * inflates a row or reuses one with its ViewHolder kept in the view's tag, resizes the image and
 * shadow, then ViewHolder.bind fills the content. mContext must be a LatestActivitiesActivity.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.mivanix.partner.GlideUtils;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.LatestActivitiesBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;
import com.mivanix.partner.mine.activity.LatestActivitiesActivity;

public class LatestActivitiesAdapter extends BaseListAdapter<LatestActivitiesBean> {
    public LatestActivitiesAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        ViewHolder viewHolder = null;
        // A new row gets its ViewHolder stored in the tag; a recycled row gets it back from the
        // tag instead of looking up its views again.
        if(convertView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_latest_activities, null);
            viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
        }else {
            itemView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置图片显示比例
        ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
        // The cast throws ClassCastException if the adapter was built with any context other than
        // LatestActivitiesActivity.
        layoutParams.width = ((LatestActivitiesActivity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        // The multiplication happens before the float division and the result is truncated; for
        // example, a width of 1080 gives 1080 * 15 / 32f = 506.25, so the height is 506.
        layoutParams.height = (int)(layoutParams.width * 15/32f);
        // 宽32；高15
        viewHolder.imageView.setLayoutParams(layoutParams);
        // The same LayoutParams object is given to both views, so the shadow always takes the
        // image's size.
        viewHolder.shadow.setLayoutParams(layoutParams);

        viewHolder.bind(getItem(position), mContext);
        return itemView;
    }

    static class ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.activityTitle)
        TextView activityTitle;
        @BindView(R.id.activityTime)
        TextView activityTime;
        @BindView(R.id.isExpired)
        ImageView isExpired;
        @BindView(R.id.shadow)
        View shadow;
        @BindView(R.id.expiredBg)
        LinearLayout expiredBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(LatestActivitiesBean bean, Context context) {
            // An empty title, or a missing start or end time, clears that text view.
            if(!CommonUtils.isEmpty(bean.getPublishTitle())) {
                activityTitle.setText(bean.getPublishTitle());
            } else {
                activityTitle.setText("");
            }

            if(!CommonUtils.isEmpty(bean.getADStartTime()) && !CommonUtils.isEmpty(bean.getADEndTime())) {
                // Only the part before the first space is kept and its dashes become dots, so a
                // value shaped like "yyyy-MM-dd HH:mm:ss" shows as "yyyy.MM.dd".
                String startTime = bean.getADStartTime().split(" ")[0];
                String endTime = bean.getADEndTime().split(" ")[0];
                startTime = startTime.replace("-", ".");
                endTime = endTime.replace("-", ".");

                // The text is the activities_time string followed by "start-end".
                activityTime.setText(context.getResources().getString(R.string.activities_time)+ startTime + "-" + endTime);
            } else {
                activityTime.setText("");
            }

            // The placeholder drawable shows until the banner URL finishes loading.
            GlideUtils.getRequestManagerForContext(context)
                    .load(bean.getPublishImgUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.latest_activities_default))
                    .into(imageView);

            // Any value other than EXPIRED_YES gets the unexpired styling.
            if(TextUtils.equals(bean.getIsExpired(), LatestActivitiesBean.EXPIRED_YES)) {
                // 已过期
                isExpired.setVisibility(View.VISIBLE);
                shadow.setVisibility(View.VISIBLE);
                expiredBg.setBackgroundColor(context.getResources().getColor(R.color.color_send_msg_disable));
                activityTitle.setTextColor(context.getResources().getColor(R.color.gray9));
            } else {
                // 未过期
                isExpired.setVisibility(View.GONE);
                shadow.setVisibility(View.GONE);
                // Rows are recycled, so the unexpired branch must reset the background to
                // transparent, or the grey from an expired row would remain.
                expiredBg.setBackgroundColor(0x00000000);
                activityTitle.setTextColor(context.getResources().getColor(R.color.gray3));
            }
        }
    }

}
