/*
 * A compound view that shows a start–end time range and opens a time picker to change it. The
 * caller seeds the range with setTimeRange and registers a listener; a click logs the configured
 * event and builds a fresh picker preloaded with the current start and end. The picker reports
 * back through selectTime, which redraws the label and then forwards the new range to the caller's
 * listener.
 */
package com.mivanix.partner.common.tools.widget.TextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.dialog.PickerTimeView;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;

public class SatatisticsSelectTimeLayout extends RelativeLayout implements PickerTimeView.SelectTimeListener {

    private Context mContext;
    @BindView(R.id.tv_layout_selecttime)
    TextView tvLayoutSelecttime;
    /**
     * Null until setTimeRange is first called, and in that case the picker builder is given null
     * start and end texts.
     */
    private String startTime;
    private String endTime;
    private PickerTimeView.Builder timePickerBuilder;
    private PickerTimeView.SelectTimeListener timeListener;
    private PickerTimeView timePicker;
    private String umClickEvent = "";


    public SatatisticsSelectTimeLayout(Context context) {
        this(context, null);
    }

    public SatatisticsSelectTimeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SatatisticsSelectTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void setUmClickEvent(String umClickEvent) {
        this.umClickEvent = umClickEvent;
    }

    public void setTimeListener(PickerTimeView.SelectTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setTimeRange(String startTime, String endTime) {
        // Null inputs become empty strings so the equality check and the label formatting never
        // see null.
        this.startTime = startTime == null ? "" : startTime;
        this.endTime = endTime == null ? "" : endTime;
        // Equal ends show a single value, e.g. start "x" and end "x" shows just "x"; two nulls
        // likewise become "" and show an empty label.
        if (this.startTime.equals(this.endTime)) {
            tvLayoutSelecttime.setText(this.startTime);
        } else {
            // Different ends are formatted through the marketing_time string resource with start
            // as the first argument and end as the second.
            tvLayoutSelecttime.setText(getResources().getString(R.string.marketing_time, this.startTime, this.endTime));
        }
    }

    protected void init() {
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_select_date_view, this);
        ButterKnife.bind(this, convertView);
    }

    @OnClick({R.id.ll_layout_selecttime})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_layout_selecttime) {
            UmengEventUtils.logUmengEvent(mContext, umClickEvent);
            // A new builder and picker are made on every click so the picker always opens on the
            // range currently shown.
            timePickerBuilder = new PickerTimeView.Builder(mContext);
            timePickerBuilder.setSelectTimeListener(this);
            timePickerBuilder.setStartText(startTime);
            timePickerBuilder.setEndText(endTime);
            timePicker = timePickerBuilder.build();
            timePicker.show(true);
        }
    }

    @Override
    public void selectTime(String startText, String endText) {
        setTimeRange(startText, endText);
        // The label is updated before the caller is notified; timeListener must already be set or
        // this call throws.
        timeListener.selectTime(startText, endText);
    }
}
