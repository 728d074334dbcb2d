/*
 * Adapter for a sign-in calendar built from an EveryDaySignBean. The first seven cells are weekday
 * headers, the next dayForWork cells are blank, and each later cell shows one entry of the bean's
 * sign data, in order. When cells are laid out seven to a row, this puts entries under the
 * headers. Day colours depend on the bean's sign date. A marker shows on the entry flagged as
 * current, and signed entries get a background that differs for the current day.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.EveryDaySignBean;
import com.mivanix.partner.bean.EveryDaySignItem;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

/**
 * 每日签到日历适配器
 *
 */
public class EverydaySignCalendarAdapter extends BaseAdapter {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private Context mContext;

    private EveryDaySignBean signBean;

    /**
     * The default of 49 is replaced in the constructor by the sign data size plus dayOffset.
     */
    private int itemCount = 49; //这个月天数 + 1周天数 + 第一天是周几

    private int dayForWork = 0;

    private List<EveryDaySignItem> signData;

    private int dayOffset = 0; //1号是周几 +一周日子数（也就是前几天 周一到周日 和 1号是周几） 第一天是周几

    /**
     * A single holder field is reused for whichever row getView is binding, so it is only valid
     * during that call.
     */
    private CalendarViewHolder holder;

    /**
     * Indexed directly by header position 0 to 6, so position 0 shows week7.
     */
    private int[] weekNames = {
            R.string.week7,
            R.string.week1,
            R.string.week2,
            R.string.week3,
            R.string.week4,
            R.string.week5,
            R.string.week6
    };


    public EverydaySignCalendarAdapter(Context context, EveryDaySignBean bean) {
        mContext = context;
        signBean = bean;
        dayForWork = bean.getDayForWork();
        signData = bean.getSignData();
        // dayOffset covers the seven header cells plus the leading blanks: dayForWork 3 with 30
        // entries gives 10, and a count of 40.
        dayOffset = dayForWork + 7;
        itemCount =  signBean.getSignData().size() + dayOffset;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads signData by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated with no parent and reused through the holder kept in the tag.
        if (convertView == null) {
            holder = new CalendarViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sign_in_item_calendar, null);
            holder.todayMark = (ImageView) convertView.findViewById(R.id.image_is_today);
            holder.dayText = (TextView) convertView.findViewById(R.id.tv_calendar_day);
            convertView.setTag(holder);
        } else {
            holder = (CalendarViewHolder) convertView.getTag();
        }

        // Header cells reset every property that the day branch sets, because a recycled view may
        // still carry a day's colour, background or marker.
        if (position <= 6) {
            holder.dayText.setTextColor(mContext.getResources().getColor(R.color.cA5A7AC));
            holder.dayText.setTextSize(16);
            holder.dayText.setText(mContext.getResources().getString(weekNames[position]));
            holder.dayText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.dayText.setBackground(null);
            holder.todayMark.setVisibility(View.INVISIBLE);
        } else {
            // Cells below dayForWork, counted after the headers, are blank. Otherwise the entry
            // index is position - 7 - dayForWork, so position 10 with dayForWork 3 reads entry 0.
            if ((position - 7) >= dayForWork) {
                EveryDaySignItem item = signData.get(position - dayForWork -7);
                holder.dayText.setText(item.getDay() + "");

                // The month and day are read again from the bean's sign date, in yyyy-MM-dd form,
                // for every cell.
                String nowMonth = CommonUtils.convertDateFormat(signBean.getSignDate(), DATE_PATTERN, "MM");
                //计算是否超过的天数   当前时间 - 日期
                if(signBean.getMonth() == CommonUtils.safeParseInt(nowMonth)){
                    String today = CommonUtils.convertDateFormat(signBean.getSignDate(), DATE_PATTERN, "dd");
                    if(item.getDay() <= CommonUtils.safeParseInt(today)){
                        holder.dayText.setTextColor(mContext.getResources().getColor(com.mivanix.partner.common.R.color.c232324));
                    }else{
                        holder.dayText.setTextColor(mContext.getResources().getColor(R.color.cA5A7AC));
                    }
                }else{
                    holder.dayText.setTextColor(mContext.getResources().getColor(com.mivanix.partner.common.R.color.c232324));
                }


                // Both flags are compared with 1, so any other value counts as not current or not
                // signed.
                boolean isToday = (item.getIscurrent() == 1);
                boolean isHasSign = (item.getSign() == 1);

                if (isToday) {
                    holder.todayMark.setVisibility(View.VISIBLE);
                } else {
                    holder.todayMark.setVisibility(View.INVISIBLE);
                }

                if (isHasSign) {
                    // A signed current day also switches its text to white, overriding the colour
                    // chosen above.
                    if (isToday) {
                        holder.dayText.setBackgroundResource(R.drawable.everyday_sign_yes_today);
                        holder.dayText.setTextColor(mContext.getResources().getColor(com.mivanix.partner.common.R.color.white));
                    } else {
                        holder.dayText.setBackgroundResource(R.drawable.everyday_sign_yes);
                    }
                } else {
                    // Unsigned cells clear the background so a recycled signed cell does not keep
                    // it.
                    holder.dayText.setBackground(null);
                }
            } else {
                // Blank cells clear the text, background and marker left by a recycled day cell.
                holder.dayText.setText("");
                holder.dayText.setBackground(null);
                holder.todayMark.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    public class CalendarViewHolder {
        TextView dayText;
        ImageView todayMark;
    }

}
