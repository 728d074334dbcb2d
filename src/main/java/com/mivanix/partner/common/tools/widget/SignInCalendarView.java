/*
 * A layout that inflates a sign-in calendar grid into itself and fills it from an EveryDaySignBean
 * through an EverydaySignCalendarAdapter. Every setEveryDaySignData call builds a new adapter for
 * the grid.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.EveryDaySignBean;

public class SignInCalendarView extends LinearLayout {
    private Context mContext;
    private GridView gridCalendar;
    private LayoutInflater mLayoutInflater;
    private EveryDaySignBean everyDaySignData;


    public SignInCalendarView(Context context) {
        super(context);
        mContext = context;
        initView();
        // Only this constructor sets an adapter straight away, built while everyDaySignData is
        // still null.
        initData();
    }

    public SignInCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // No adapter is set here; the grid stays empty until setEveryDaySignData is called.
        initView();
    }

    public SignInCalendarView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }


    public void setEveryDaySignData(EveryDaySignBean everyDaySignData) {
        this.everyDaySignData = everyDaySignData;
        initData();
    }
    /**
     * 初始化View
     */
    public void initView() {
        //把布局文件填充到当前控件中
        mLayoutInflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's views to this view, so findViewById
        // below can reach them.
        mLayoutInflater.inflate(R.layout.sign_in_view_calendar, this);
        //初始化控件
        gridCalendar = (GridView) findViewById(R.id.gv_calendar);

    }

    /**
     * 初始化相关数据
     */
    public void initData() {
        EverydaySignCalendarAdapter everydaySignCalendarAdapter = new EverydaySignCalendarAdapter(mContext, everyDaySignData);
        gridCalendar.setAdapter(everydaySignCalendarAdapter);
    }

}
