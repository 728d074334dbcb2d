/*
 * Creates a date picker with fixed styling from a Builder and exposes only show and setDate on the
 * result. The Builder collects the initial date, the allowed range and the callback, and build()
 * or buildWithType() creates the PickerNomalTimeView and its TimePickerView together. The custom
 * layout's confirm button asks the picker to return its data, which reaches SelectTimeListener,
 * and then closes it. build() shows year, month and day columns, while buildWithType() lets the
 * caller choose the columns.
 */
package com.mivanix.partner.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 正常的时间选择控件
 */

public class PickerNomalTimeView {

    /**
     * The picker that build() or buildWithType() created for this PickerNomalTimeView;
     * show() and setDate() act on this instance's own picker.
     */
    private TimePickerView pickerView;

    public void show(boolean show) {
        pickerView.show(show);
    }

    /**
     * Moves an already built picker to the given calendar; the Builder's setDate only sets the
     * value used when building.
     */
    public void setDate(Calendar calendarFrom) {
        pickerView.setDate(calendarFrom);
    }

    public interface SelectTimeListener {
        void selectTime(Date date);
    }

    public static class Builder {
        private Context mContext;
        private LinearLayout timeLayout;
        private SelectTimeListener listener;
        private TextView cancelView;
        private TextView finishView;

        private Calendar selectedDate;
        private Calendar startDate;
        private Calendar endDate;

        /**
         * The initial date comes from DateUtils.getDaysAgoStartCalendar(1); the range ends at the
         * moment the builder is created, and its start is the fixed day set just below, where
         * month 0 is the first month because Calendar months are 0-based.
         */
        public Builder(Context context) {
            mContext = context;

            selectedDate = DateUtils.getDaysAgoStartCalendar(1);
            startDate = Calendar.getInstance();
            startDate.set(1970, 0, 1);
            endDate = Calendar.getInstance();
        }

        /**
         * The setters keep the given Calendar objects themselves and they are read only when build
         * or buildWithType runs, so changes made to them before then are picked up.
         */
        public Builder setDate(Calendar date) {
            selectedDate = date;
            return this;
        }

        public Builder setStartDate(Calendar date) {
            startDate = date;
            return this;
        }

        public Builder setEndDate(Calendar date) {
            endDate = date;
            return this;
        }

        public Builder setSelectTimeListener(SelectTimeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new view and picker; the Builder's cancel, finish and layout fields
         * are overwritten by the latest picker's custom layout.
         */
        public PickerNomalTimeView build() {
            final PickerNomalTimeView timeView = new PickerNomalTimeView();

            // The chain keeps only the first three of six column flags (year, month, day) and
            // labels all six columns; the click handlers read timeView.pickerView only when
            // tapped, after this assignment has completed.
            timeView.pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A null listener throws here, so setSelectTimeListener must be called before
                    // the user can confirm.
                    listener.selectTime(date);
                }
            })
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLayoutRes(R.layout.layout_pickerview_time_nomal, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                            finishView = (TextView) v.findViewById(R.id.tv_finish);
                            timeLayout = (LinearLayout) v.findViewById(R.id.ll_pickerview_time);

                            cancelView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Cancel closes without returning data, so SelectTimeListener
                                    // is not called.
                                    timeView.pickerView.dismiss();
                                }
                            });
                            finishView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // returnData triggers the OnTimeSelectListener above with the
                                    // wheel's current date, and only then is the picker dismissed.
                                    timeView.pickerView.returnData();
                                    timeView.pickerView.dismiss();
                                }
                            });
                            // swallows taps so they don't reach the views behind
                            timeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                    })
                    .setContentTextSize(18)
                    .setTextColorCenter(Color.BLACK)
                    .setDividerColor(mContext.getResources().getColor(R.color.cD9DEEB))
                    .setLineSpacingMultiplier(1.8f)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                    .isCenterLabel(false)
                    .build();

            return timeView;
        }

        /**
         * Same picker as build(), except the caller's flag array decides which of the six columns
         * are shown, in the order of the labels: year, month, day, hour, minute, second.
         */
        public PickerNomalTimeView buildWithType(boolean[] type) {
            final PickerNomalTimeView timeView = new PickerNomalTimeView();

            timeView.pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    listener.selectTime(date);
                }
            })
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLayoutRes(R.layout.layout_pickerview_time_nomal, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                            finishView = (TextView) v.findViewById(R.id.tv_finish);
                            timeLayout = (LinearLayout) v.findViewById(R.id.ll_pickerview_time);

                            cancelView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    timeView.pickerView.dismiss();
                                }
                            });
                            finishView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    timeView.pickerView.returnData();
                                    timeView.pickerView.dismiss();
                                }
                            });
                            // swallows taps so they don't reach the views behind
                            timeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }
                    })
                    .setContentTextSize(18)
                    .setTextColorCenter(Color.BLACK)
                    .setDividerColor(mContext.getResources().getColor(R.color.cD9DEEB))
                    .setLineSpacingMultiplier(1.8f)
                    .setType(type)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                    .isCenterLabel(false)
                    .build();

            return timeView;
        }
    }
}
