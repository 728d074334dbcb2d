/*
 * Shows a "yyyy-MM-dd" date as a list header: "昨天" or "今天" when the date falls on yesterday or
 * today, otherwise the day and month, with the year added only when it differs from the current
 * year. An empty string hides both the short label and the detailed date.
 */
package com.mivanix.partner.homepage.myfeed.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;

import java.util.Date;

public class FeedListDateView extends FrameLayout {

    private Context mContext;

    private TextView tvTodayTomorrow;

    private View layoutDetailDate;
    private TextView tvYear;
    private TextView tvDay;
    private TextView tvMonth;

    public FeedListDateView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedListDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_feed_list_date, this);

        tvTodayTomorrow = view.findViewById(R.id.tv_today_tomorrow);
        layoutDetailDate = view.findViewById(R.id.layout_detail_date);

        tvYear = view.findViewById(R.id.tv_year);
        tvDay = view.findViewById(R.id.tv_day);
        tvMonth = view.findViewById(R.id.tv_month);

    }

    public void setDate(String date) {
        if (CommonUtils.isEmpty(date)) {
            tvTodayTomorrow.setVisibility(GONE);
            layoutDetailDate.setVisibility(GONE);
            return;
        }

        // nowTime is used only for the same-year test below; the day boundaries come from
        // DateUtils.
        long nowTime = System.currentTimeMillis() + EncryptedData.timeOffSet;
        long last = DateUtils.getDayStartMillisOffset(-1); //昨天零点
        long today = DateUtils.getDayStartMillisOffset(0); //今天零点
        long next = DateUtils.getDayStartMillisOffset(1); //明天零点

        // A parse failure leaves 0, the epoch instant, which falls through to the dated branch and
        // is shown with its year.
        long targetTimeMillis = 0;// 目标时间的毫秒数
        try {
            targetTimeMillis = DateUtils.parseTimeMillis("yyyy-MM-dd", date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date targetDate = new Date(targetTimeMillis); //目标时间
        Date nowDate = new Date(nowTime); //当前时间

        // Both ranges are half-open, so midnight today counts as today; dates from tomorrow's
        // midnight on fall through to the dated display.
        if (last <= targetTimeMillis && targetTimeMillis < today) {
            tvTodayTomorrow.setText("昨天");
            tvTodayTomorrow.setVisibility(VISIBLE);
            layoutDetailDate.setVisibility(GONE);
            return;
        } else if (today <= targetTimeMillis && targetTimeMillis < next) {
            tvTodayTomorrow.setText("今天");
            tvTodayTomorrow.setVisibility(VISIBLE);
            layoutDetailDate.setVisibility(GONE);
            return;
        }

        // The Date getters use the local time zone, a zero-based month and a year minus 1900:
        // 2023-03-05 gives "3月", "5" and "2023".
        String month = (targetDate.getMonth() + 1) + "月";
        String day = targetDate.getDate() + "";
        String year = (targetDate.getYear() + 1900) + "";

        // Dates in the current year hide the year view and show only day and month.
        if (targetDate.getYear() == nowDate.getYear()) { //同一年
            tvTodayTomorrow.setVisibility(GONE);
            tvYear.setVisibility(GONE);
            tvDay.setText("" + targetDate.getDate());
            tvMonth.setText(month);
            layoutDetailDate.setVisibility(VISIBLE);
        } else {
            tvTodayTomorrow.setVisibility(GONE);
            tvYear.setText(year);
            tvMonth.setText(month);
            tvDay.setText(day);
            tvYear.setVisibility(VISIBLE);
            layoutDetailDate.setVisibility(VISIBLE);
        }

    }

}
