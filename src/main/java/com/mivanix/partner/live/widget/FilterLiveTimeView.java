/*
 * Filter panel that lets the user choose between all times and one picked day. setTimeRange builds
 * the date picker and must come first; tapping the select-time label opens it, and a pick stores
 * the day as yyyy.MM.dd in selectedTime and highlights that label. Tapping all time clears
 * selectedTime and highlights the other label. Confirm hands selectedTime to the
 * TimeFilterSelectListener and then dismisses, while the gray overlay only dismisses.
 * setSelectTime restores an earlier choice.
 */
package com.mivanix.partner.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;

import java.util.Calendar;
import java.util.Date;

/**
 * 说明：直播时间筛选
 */

public class FilterLiveTimeView extends LinearLayout {

    private TextView allTimeText, selectTimeText, tvSure;
    private View grayOverlay;

    /**
     * The white arrow marks the select-time label as chosen, the black arrow as not chosen.
     */
    private Drawable whiteArrow, blackArrow;
    private PickerNomalTimeView timePicker;

    private TimeFilterSelectListener selectListener;
    /**
     * Empty or null means all time; otherwise a day in yyyy.MM.dd form as written by the picker
     * callback, and this is what the confirm button reports.
     */
    private String selectedTime;

    private Context mContext;

    public FilterLiveTimeView(Context context) {
        super(context);
        initView(context);
    }


    public FilterLiveTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public void setSelectListener(TimeFilterSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * timePicker is built only here; both bounds are parsed with yyyy-MM-dd HH:mm:ss, unlike the
     * yyyy.MM.dd text shown in the label.
     */
    public void setTimeRange(String startDate, String endDate) {
        initTimePicker(startDate, endDate);
    }

    public void setSelectTime(String time) {
        this.selectedTime = time;
        // Only restyles the labels; for an empty time the select-time label's text is not changed.
        if (CommonUtils.isEmpty(selectedTime)) {
            showAllTimeSelected();
        } else {
            showSelectedTime();
        }
    }

    private void initView(Context context) {
        this.mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_live_time_filter, this);
        allTimeText = rootView.findViewById(R.id.tv_all_time);
        selectTimeText = rootView.findViewById(R.id.tv_select_time);
        tvSure = rootView.findViewById(R.id.tv_sure);
        grayOverlay = rootView.findViewById(R.id.grayView);

        // This id has no case in the click switch, so taps on the content area are absorbed and do
        // nothing.
        rootView.findViewById(R.id.layout_content).setOnClickListener(onClickListener);

        allTimeText.setOnClickListener(onClickListener);
        selectTimeText.setOnClickListener(onClickListener);
        tvSure.setOnClickListener(onClickListener);
        grayOverlay.setOnClickListener(onClickListener);

        //用于重置样式
        whiteArrow = CommonUtils.getDrawable(mContext, R.mipmap.right_white_arrow_customer_filter);
        blackArrow = CommonUtils.getDrawable(mContext, R.mipmap.right_arrow_black_for_filter);

    }


    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_all_time:
                    selectedTime = "";
                    showAllTimeSelected();
                    break;
                case R.id.tv_select_time:
                    // Preselects the picker from the label: the placeholder text or an empty label
                    // opens it on today, while a day written by the picker is parsed back with
                    // yyyy.MM.dd.
                    String showTime = selectTimeText.getText().toString().trim();
                    Date date;
                    if (CommonUtils.isEmpty(showTime) || showTime.equals(mContext.getString(R.string.title_filter_select_time))) {
                        date = new Date();
                    } else {
                        date = CommonUtils.parseDate(showTime, "yyyy.MM.dd");
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    timePicker.setDate(calendar);
                    timePicker.show(true);
                    break;
                case R.id.tv_sure:
                    // The label goes back to its placeholder but selectedTime is kept, so the
                    // listener still receives the picked day, or an empty string after an all-time
                    // tap.
                    selectTimeText.setText(mContext.getString(R.string.title_filter_select_time));
                    // With no listener set, confirm only resets the label and nothing is reported
                    // or dismissed.
                    if (selectListener != null) {
                        selectListener.onSelect(selectedTime);
                        selectListener.onDismiss();
                    }
                    break;

                case R.id.grayView:
                    if (selectListener != null) {
                        selectListener.onDismiss();
                    }
                    break;

            }
        }
    };

    /**
     * 初始化时间选择器
     */
    private void initTimePicker(String startDateStr, String endDateStr) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(CommonUtils.parseDate(startDateStr, "yyyy-MM-dd HH:mm:ss"));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(CommonUtils.parseDate(endDateStr, "yyyy-MM-dd HH:mm:ss"));

        timePicker = new PickerNomalTimeView.Builder(mContext)
                .setStartDate(startDate)
                .setEndDate(endDate)
                .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                    @Override
                    public void selectTime(Date date) {
                        // Picking a date both stores and shows it; nothing is reported until
                        // confirm is tapped.
                        selectedTime = DateUtils.formatDateWithPattern("yyyy.MM.dd", date);
                        showSelectedTime();
                    }
                }).build();

    }


    /**
     * The select-time label keeps its current text, so a later tap on it still opens the picker at
     * the day it shows.
     */
    private void showAllTimeSelected() {
        allTimeText.setBackgroundResource(R.drawable.bg_customer_filter_label_select);
        allTimeText.setTextColor(mContext.getResources().getColor(R.color.white));

        selectTimeText.setBackgroundResource(R.drawable.bg_customer_filter_label_default);
        selectTimeText.setTextColor(mContext.getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(selectTimeText, blackArrow);
    }

    private void showSelectedTime() {
        selectTimeText.setText(selectedTime);
        selectTimeText.setBackgroundResource(R.drawable.bg_customer_filter_label_select);
        selectTimeText.setTextColor(mContext.getResources().getColor(R.color.white));
        CommonUtils.setRightDrawable(selectTimeText, whiteArrow);

        allTimeText.setBackgroundResource(R.drawable.bg_customer_filter_label_default);
        allTimeText.setTextColor(mContext.getResources().getColor(R.color.c232324));
    }


    /**
     * On confirm, onSelect is called before onDismiss; the gray overlay calls onDismiss alone.
     */
    public interface TimeFilterSelectListener {

        /**
         * 消失监听
         */
        void onDismiss();

        /**
         * 选择时间
         */
        void onSelect(String time);
    }
}
