/*
 * Builds a date-range picker dialog on top of the pickerview library's TimePickerView, using a
 * custom layout with preset buttons for the last 7 or 30 days and two manual start/end buttons
 * that open the date wheels. The Builder gathers the initial date, the allowed range, the listener
 * and the start/end texts. build() creates the library picker and stores it in the static
 * pickerView field, which show() and every click handler use, so build() must run before show().
 * While the wheels scroll, the change listener writes the date into whichever button selectMode
 * points at, keeping start no later than end and the two no more than 89 days apart. Finish
 * reports the two button texts as strings.
 */
package com.mivanix.partner.common.tools.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.mivanix.partner.R;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Keeps no state of its own; every instance shows the picker held in the static field, so the most
 * recently built picker is the one any instance shows.
 */
public class PickerTimeView {
    /**
     * Null until Builder.build() assigns it; it is shared by all instances and builders, and the
     * inner listeners reach it through this field.
     */
    private static TimePickerView pickerView;

    public void show(boolean cancel) {

        pickerView.show(cancel);
    }

    /**
     * The view fields below are filled only when the library inflates the custom layout inside
     * build(); the listeners wired there read them afterwards.
     */
    public static class Builder {

        private Context mContext;
        private Calendar selectedDate;
        private Calendar minDate;
        private Calendar maxDate;

        private SelectTimeListener selectListener;
        private RadioButton startRadio;
        private RadioButton endRadio;
        private LinearLayout timePickerLayout;
        private TextView tvCancel;
        private TextView tvFinish;
        private RadioGroup timeRadioGroup;
        private RadioGroup manualRadioGroup;
        private RadioButton weekRadio;
        private RadioButton monthRadio;
        private LinearLayout pickerViewTimeLayout;

        /**
         * Uses the same yyyy.MM.dd pattern as the button texts and the DateUtils calls, so text
         * written by one can be parsed by another; a failed parse is only printed.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        //记录选择的模式，是选择开始时间还是结束时间
        private int selectMode = 1;
        /**
         * Read once, when customLayout copies it onto the start button, so it must be set before
         * build().
         */
        private String startText;
        private String endText;


        /**
         * Defaults: the selection is the calendar DateUtils returns for 1, and the range runs from
         * 1970-01-01 (Calendar month 0 is January) to the moment the builder is created.
         */
        public Builder(Context context) {
            mContext = context;
            selectedDate = DateUtils.getDaysAgoStartCalendar(1);
            minDate = Calendar.getInstance();
            minDate.set(1970, 0, 1);
            maxDate = Calendar.getInstance();
        }

        /**
         * The Calendar is kept, not copied; the end-button handler and the clamping code call
         * setTime on it, so the caller's object changes.
         */
        public Builder setDate(Calendar selectedDate) {
            this.selectedDate = selectedDate;
            return this;
        }

        public Builder setMinDate(Calendar minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Calendar maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setSelectTimeListener(SelectTimeListener l) {
            this.selectListener = l;
            return this;
        }

        /**
         * Returns void, unlike the setters above, so it cannot be chained.
         */
        public void setStartText(String startText) {
            this.startText = startText;
        }

        public void setEndText(String endText) {
            this.endText = endText;
        }

        /**
         * Returns a new wrapper whose show() uses the picker just stored in the static field.
         */
        public PickerTimeView build() {
            PickerTimeView pickerTimeView = new PickerTimeView();
            pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Ignores the Date argument and reports the two button texts, because the
                    // change listener has already written the clamped range into them.
                    selectListener.selectTime(startRadio.getText().toString(), endRadio.getText().toString());
                }
            })
                    .setDate(selectedDate)
                    .setRangDate(minDate, maxDate)
                    .setLayoutRes(R.layout.layout_pickerview_time, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            //自定义布局中的控件
                            timePickerLayout = (LinearLayout) v.findViewById(com.mivanix.partner.common.R.id.timepicker);
                            tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            timeRadioGroup = (RadioGroup) v.findViewById(R.id.time_radio);
                            weekRadio = (RadioButton) v.findViewById(R.id.time_week);
                            monthRadio = (RadioButton) v.findViewById(R.id.time_month);
                            manualRadioGroup = (RadioGroup) v.findViewById(R.id.manual_radio);
                            startRadio = (RadioButton) v.findViewById(R.id.radio_manual_start);
                            endRadio = (RadioButton) v.findViewById(R.id.radio_manual_end);
                            pickerViewTimeLayout = (LinearLayout) v.findViewById(R.id.ll_pickerview_time);

                            // A null or non-yyyy.MM.dd value here later makes the start/end
                            // handlers fail to parse, so the wheels are not moved when that button
                            // is clicked.
                            startRadio.setText(startText);
                            endRadio.setText(endText);

                            //创建监听事件
                            //取消
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UmengEventUtils.logUmengEvent(mContext, "Report_TimeSelectCancel");
                                    // Closes the picker without calling the listener, so the
                                    // caller never sees the edited texts.
                                    pickerView.dismiss();
                                }
                            });
                            //完成
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UmengEventUtils.logUmengEvent(mContext, "Report_TimeSelectOK");
                                    pickerView.dismiss();
                                    // selectListener must be set by now, or this call throws a
                                    // NullPointerException.
                                    selectListener.selectTime(startRadio.getText().toString(), endRadio.getText().toString());
                                }
                            });
                            //近7天
                            weekRadio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UmengEventUtils.logUmengEvent(mContext, "Report_TimeSelectSevenDays");
                                    // Unchecks the manual buttons so that neither start nor end
                                    // looks selected while a preset is active.
                                    manualRadioGroup.clearCheck();
                                    String endDate = DateUtils.getDaysAgoStartWithFormat(0,
                                            "yyyy.MM.dd");
                                    // Offsets 6 and 0 give a seven-day span that counts both ends:
                                    // if today is day 10 of a month, start is day 4 and end is day
                                    // 10.
                                    String startDate = DateUtils.getDaysAgoStartWithFormat(6,
                                            "yyyy.MM.dd");
                                    startRadio.setText(startDate);
                                    endRadio.setText(endDate);

                                    //隐藏日历选择用的布局
                                    if (timePickerLayout.getVisibility() == View.VISIBLE)
                                        timePickerLayout.setVisibility(View.GONE);

                                }
                            });
                            //近1个月
                            monthRadio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UmengEventUtils.logUmengEvent(mContext, "Report_TimeSelectThirtyDays");
                                    manualRadioGroup.clearCheck();
                                    String endDate = DateUtils.getDaysAgoStartWithFormat(0,
                                            "yyyy.MM.dd");
                                    // Offsets 29 and 0 give thirty days, counting both ends.
                                    String startDate = DateUtils.getDaysAgoStartWithFormat(29,
                                            "yyyy.MM.dd");
                                    startRadio.setText(startDate);
                                    endRadio.setText(endDate);

                                    //隐藏日历选择用的布局
                                    if (timePickerLayout.getVisibility() == View.VISIBLE)
                                        timePickerLayout.setVisibility(View.GONE);
                                }
                            });
                            //手动选择日期--开始时间
                            startRadio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UmengEventUtils.logUmengEvent(mContext, "Report_TimeSelectStart");
                                    // A manual edit ends any preset, so the 7-day and 30-day
                                    // buttons are unchecked.
                                    timeRadioGroup.clearCheck();
                                    // Sends the following wheel changes to the start button.
                                    selectMode = 1;

                                    //将日历移动到选择的初始时间
                                    try {
                                        // If the text does not parse, the exception is printed and
                                        // the wheels stay where they were, but the wheel layout
                                        // still opens below.
                                        Date date = dateFormat.parse(startRadio.getText().toString());
                                        // A fresh Calendar is used here, while the end handler
                                        // reuses selectedDate.
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        pickerView.setDate(calendar);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                    //下面的选择日期时间布局未显示则打开
                                    if (timePickerLayout.getVisibility() == View.GONE)
                                        timePickerLayout.setVisibility(View.VISIBLE);
                                }
                            });
                            //手动选择日期--结束时间
                            endRadio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UmengEventUtils.logUmengEvent(mContext, "Report_TimeSelectEnd");
                                    timeRadioGroup.clearCheck();
                                    // Sends the following wheel changes to the end button.
                                    selectMode = 2;


                                    //将日历移动到选择的初始时间
                                    try {
                                        Date date = dateFormat.parse(endRadio.getText().toString());
                                        // Moves the shared selectedDate, which the clamping code
                                        // below also overwrites.
                                        selectedDate.setTime(date);
                                        pickerView.setDate(selectedDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                    //下面的选择日期时间布局未显示则打开
                                    if (timePickerLayout.getVisibility() == View.GONE)
                                        timePickerLayout.setVisibility(View.VISIBLE);
                                }
                            });
                            //为了防止点击事件穿透，选中日期布局再添加一个点击事件拦截
                            pickerViewTimeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    })
                    //当滑动选择时间发生改变的时候，改变下面日历选择上的时间
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                            //当用户在滑动日历选择时间时，取消近7天、近一个月按钮的选择
                            timeRadioGroup.clearCheck();
                            //上面的值
                            String starDate = startRadio.getText().toString();
                            // Both texts are read before branching, and each branch checks the
                            // wheel date against the other button's text.
                            String endDate = endRadio.getText().toString();
                            // Formats the wheel date with the same pattern, so the string-based
                            // DateUtils comparisons line up.
                            String currentSelectedDate = dateFormat.format(date);

                            // Mode 1 edits the start date and mode 2 edits the end date; 1 is the
                            // initial value.
                            if (selectMode == 1) {
                                //开始时间不能大于结束时间
                                if (DateUtils.compareDateStrings(currentSelectedDate,
                                        endDate, "yyyy.MM.dd") > 0) {
                                    try {
                                        // Puts the wheels back on the end date, so start becomes
                                        // equal to end.
                                        selectedDate.setTime(dateFormat.parse(endDate));
                                        pickerView.setDate(selectedDate);
                                        currentSelectedDate = endDate;
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    CommonUtils.showToast("开始时间不能大于结束时间");
                                } else {
                                    // A gap over 89 days moves start to exactly 89 days before
                                    // end, which is 90 days counting both ends. For example, a gap
                                    // of 120 days becomes 89.
                                    int period = DateUtils.getDaysBetween(currentSelectedDate, endDate,
                                            "yyyy.MM.dd");
                                    if (period > 89) {
                                        try {
                                            // Derives the new start from the end text instead of
                                            // from the wheel date.
                                            currentSelectedDate = DateUtils.getDaysAgoStartFromString(89,
                                                    endDate, "yyyy.MM.dd");
                                            selectedDate.setTime(dateFormat.parse(currentSelectedDate));
                                            pickerView.setDate(selectedDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        CommonUtils.showToast("时间间隔不能大于90天");

                                    }
                                }
                                // Always writes the value, clamped or not; this text is what
                                // finish reports.
                                startRadio.setText(currentSelectedDate);
                            } else {
                                //结束时间不能小于开始时间
                                if (DateUtils.compareDateStrings(starDate,
                                        currentSelectedDate, "yyyy.MM.dd") > 0) {
                                    try {
                                        // Puts the wheels back on the start date, so end becomes
                                        // equal to start.
                                        selectedDate.setTime(dateFormat.parse(starDate));
                                        pickerView.setDate(selectedDate);
                                        currentSelectedDate = starDate;
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    CommonUtils.showToast("结束时间不能大于开始时间");
                                } else {
                                    // The same 89-day limit as in mode 1, but measured forward
                                    // from start.
                                    int period = DateUtils.getDaysBetween(starDate, currentSelectedDate,
                                            "yyyy.MM.dd");
                                    if (period > 89) {
                                        try {
                                            selectedDate.setTime(dateFormat.parse(starDate));
                                            // Adding on the Calendar handles month and year
                                            // rollover, e.g. a start on day 15 of a 31-day month
                                            // lands 89 days later in the third month after it.
                                            selectedDate.add(Calendar.DAY_OF_MONTH, 89);
                                            // Formatting and parsing again makes selectedDate
                                            // match the written text exactly before the wheels are
                                            // moved.
                                            currentSelectedDate = dateFormat.format(selectedDate.getTime());
                                            selectedDate.setTime(dateFormat.parse(currentSelectedDate));
                                            pickerView.setDate(selectedDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        CommonUtils.showToast("时间间隔不能大于90天");

                                    }
                                }
                                // The end button's text becomes the reported end date.
                                endRadio.setText(currentSelectedDate);
                            }


                        }
                    })
                    .setContentTextSize(18)
                    .setTextColorCenter(Color.BLACK)
                    .setDividerColor(mContext.getResources().getColor(R.color.cD9DEEB))
                    .setLineSpacingMultiplier(1.8f)
                    .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTextXOffset(0, 0, 0, 40, 0, -40)//设置各列的偏移量
                    .isCenterLabel(false)
                    .build();

            // The library picker is already stored; the wrapper only gives access to show().
            return pickerTimeView;
        }


    }


    /**
     * Both arguments are the raw button texts, normally in yyyy.MM.dd, and the start is passed
     * first.
     */
    public interface SelectTimeListener {

        void selectTime(String starTime, String endTime);

    }
}
