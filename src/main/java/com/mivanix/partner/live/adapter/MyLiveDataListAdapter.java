/*
 * Lists the user's live broadcasts with date section headers between them, and keeps a per-second
 * countdown for broadcasts that start within ten minutes. Items with vType 1 become headers and
 * all others live rows, via ItemTypeDelegate. The constructor starts a one-second Timer whose task
 * moves to the UI thread, recomputes each pending broadcast's remaining seconds and notifies that
 * position with a payload, so onBindViewHolder routes it to bindPartial, which redraws only the
 * countdown text. The context must be an Activity for that thread switch, and stopTimer ends the
 * timer.
 */
package com.mivanix.partner.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.LiveDataBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyLiveDataListAdapter extends BaseQuickAdapter<LiveDataBean.LiveDataItem, BaseViewHolder> {
    private Timer mTimer;
    private TimerTask refreshTask;

    private Context context;

    public MyLiveDataListAdapter(Context context, List<LiveDataBean.LiveDataItem> data) {
        super(data);
        this.context = context;
        ItemTypeDelegate delegate = new ItemTypeDelegate();
        // Layouts are registered in order, so the live row gets view type 0 and the date header
        // type 1, matching itemTypeOf.
        delegate.registerItemTypeAutoIncrease(R.layout.item_my_live_data_list,R.layout.item_my_live_data_list_date_section);
        setMultiTypeDelegate(delegate);
        startCountDownTimer();
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveDataBean.LiveDataItem item) {
        bindItem(holder, item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List payloads) {
        // Every bind, with or without payloads, passes through bindPartial.
        bindPartial(holder, position, payloads);
    }

    protected void bindItem(BaseViewHolder holder, LiveDataBean.LiveDataItem item) {
        // Type 0 is a live row; anything else is a date header.
        if (holder.getItemViewType() == 0) {
            // Clicks on the row and on its share button are reported through the adapter's child
            // click listener.
            holder.addOnClickListener(R.id.root_layout, R.id.tv_share);
            holder.setText(io.rong.imkit.R.id.tv_title, item.getLiveTitle());
            TextView tvStatus = (TextView) holder.getView(R.id.tv_status);

            tvStatus.setText(item.getLiveStatusEnum());
            TextView tvShare = (TextView) holder.getView(R.id.tv_share);

            int liveStauts = item.getLiveStauts();
            // Each status picks a badge background; only statuses 1, 3 and 5 show the share
            // button, and unknown codes fall back to the invalid badge with sharing hidden.
            switch (liveStauts) {
                case 0:
                    tvStatus.setBackgroundResource(R.drawable.bg_live_status_check);
                    tvShare.setVisibility(View.GONE);
                    break;
                case 1:
                    tvStatus.setBackgroundResource(R.drawable.bg_live_status_preview);
                    tvShare.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvStatus.setBackgroundResource(R.drawable.bg_live_status_not_pass);
                    tvShare.setVisibility(View.GONE);
                    break;
                case 3:
                    tvStatus.setBackgroundResource(R.drawable.bg_live_status_replay);
                    tvShare.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tvStatus.setBackgroundResource(R.drawable.bg_live_status_invalid);
                    tvShare.setVisibility(View.GONE);
                    break;
                case 5:
                    tvStatus.setBackgroundResource(R.drawable.bg_live_status_preview);
                    tvShare.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvStatus.setBackgroundResource(R.drawable.bg_live_status_invalid);
                    tvShare.setVisibility(View.GONE);
                    break;
            }

            ImageView ivPic = (ImageView) holder.getView(R.id.img_live);
            holder.setText(R.id.tv_time, DateUtils.formatDayAndTime(item.getLiveTime(), "yyyy-MM-dd HH:mm:ss"));
            ImageLoader.loadWithPlaceholderAndRadius(mContext, item.getLiveCoverImg(), R.mipmap.ic_used_car_list_default, ivPic, 4);
            TextView tvCountDown = (TextView) holder.getView(R.id.tv_count_down);
            // Countdown seconds are split into zero-padded minutes and seconds: 125 gives "02" and
            // "05".
            if (item.getBeginCountDown()) {
                long min = item.getIntervalTime() / 60;
                long sec = item.getIntervalTime() % 60;
                tvCountDown.setText(context.getString(R.string.title_live_count_down, String.format("%02d", min), String.format("%02d", sec)));
                tvCountDown.setVisibility(View.VISIBLE);
            } else {
                tvCountDown.setVisibility(View.GONE);
            }
        } else {
            String date = DateUtils.formatFutureDate(item.getLivedate(), "yyyy-MM-dd");
            // For today or tomorrow the label is shown beside a MM月dd日 date; for other dates the
            // extra label is hidden and the formatted date alone fills the section.
            if (date.equals("今天") || date.equals("明天")) {
                holder.setGone(R.id.tv_today_tomorrow,true);
                holder.setText(R.id.tv_today_tomorrow, date);
                holder.setText(R.id.tv_date_section, CommonUtils.convertDateFormat(item.getLivedate(), "yyyy-MM-dd", "MM月dd日"));
            } else {
                holder.setGone(R.id.tv_today_tomorrow,false);
                holder.setText(R.id.tv_date_section, date);
            }
        }
    }

    private void startCountDownTimer() {
        mTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CommonUtils.isListEmpty(mData)) return;
                        for (int i = 0; i < mData.size(); i++) {
                            LiveDataBean.LiveDataItem item = mData.get(i);
                            // Only live rows with status 1 are counted down; headers and other
                            // statuses are skipped.
                            if (item.getVType() != 1) {
                                if (item.getLiveStauts() == 1) {
                                    // 有未开始的直播
                                    // 动态查看当前时间与开始直播的间隔有几秒
                                    long interval = DateUtils.getSecondsUntil(item.getLiveTime(), "yyyy-MM-dd HH:mm:ss");
                                    // Within ten minutes (1 to 600 seconds) the stored value is
                                    // interval minus one, e.g. 90 seconds away stores 89, shown as
                                    // 01:29. At exactly 0 the countdown is switched off; negative
                                    // or larger intervals leave the item unchanged.
                                    if (0 < interval && interval <= 10 * 60) {
                                        item.setBeginCountDown(true);
                                        item.setIntervalTime(interval - 1);
                                        // A non-null payload makes RecyclerView call the payload
                                        // overload of onBindViewHolder, so only the countdown text
                                        // is redrawn rather than the whole row.
                                        notifyItemChanged(i, item.getLiveID());
                                    } else if (interval == 0) {
                                        item.setBeginCountDown(false);
                                        item.setIntervalTime(0);
                                        notifyItemChanged(i, item.getLiveID());
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };
        // The first run is immediate, then one every 1000 ms.
        mTimer.schedule(refreshTask, 0, 1000);
    }

    public void bindPartial(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads the full bind runs, which ends in convert and bindItem; with payloads
        // only the countdown view is updated from the item at this position.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            LiveDataBean.LiveDataItem item = mData.get(position);
            TextView tvCountDown = (TextView) holder.getView(R.id.tv_count_down);
            if (item.getBeginCountDown()) {
                long min = item.getIntervalTime() / 60;
                long sec = item.getIntervalTime() % 60;
                tvCountDown.setText(context.getString(R.string.title_live_count_down, String.format("%02d", min), String.format("%02d", sec)));
                tvCountDown.setVisibility(View.VISIBLE);
            } else {
                tvCountDown.setVisibility(View.GONE);
            }
        }
    }

    public void stopTimer() {
        Logger.d("*********************************live timer stop------------");
        // Cancels both the timer and its task and drops them; nothing in this class starts them
        // again, so countdowns stop for good on this adapter.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    private class ItemTypeDelegate extends MultiTypeDelegate<LiveDataBean.LiveDataItem> {

        @Override
        protected int getItemType(LiveDataBean.LiveDataItem item) {
            return itemTypeOf(item);
        }

        protected int itemTypeOf(LiveDataBean.LiveDataItem item) {
            // vType 1 maps to the header type 1, and every other value to the live row type 0.
            return item.getVType() != 1 ? 0 : 1;
        }
    }
}
