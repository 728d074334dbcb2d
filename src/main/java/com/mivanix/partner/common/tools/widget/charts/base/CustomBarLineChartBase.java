package com.mivanix.partner.common.tools.widget.charts.base;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Base of the app's line and bar charts: the left axis can leave out its "0" label
 * (setmIsDrawZero(false)), and the view is moved by an axis number (0 left, else right).
 */
public abstract class CustomBarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends BarLineChartBase<T> {
    protected boolean mIsDrawZero = true;

    public CustomBarLineChartBase(Context context) {
        super(context);
    }

    public CustomBarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT) {
            @Override
            public String getFormattedLabel(float value) {
                return !mIsDrawZero && value == 0 ? "" : super.getFormattedLabel(value);
            }
        };
    }

    public void setmIsDrawZero(boolean drawZero) {
        mIsDrawZero = drawZero;
        invalidate();
    }

    public void moveViewTo(float xValue, float yValue, int axis) {
        moveViewTo(xValue, yValue, axis == 0 ? YAxis.AxisDependency.LEFT : YAxis.AxisDependency.RIGHT);
    }
}
