package com.mivanix.partner.common.tools.widget.charts.barChart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.charts.markerView.BarChartMarkerView;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_market.StoreContrastDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a CustomBarChart inflated from layout_bar_chart: per indicator two bars, the shop's value
 * (data set 0) beside the city's (data set 1), the indicator titles under them. Entry x equals the
 * row's index, which the marker reads back.
 */
public class BarChartLayout extends RelativeLayout {
    private Context mContext;
    private CustomBarChart chart;
    private List<StoreContrastDetail> details = new ArrayList<>();
    private int visibleXLabelCount = 4;

    public BarChartLayout(Context context) {
        this(context, null);
    }

    public BarChartLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_bar_chart, this);
        chart = (CustomBarChart) findViewById(R.id.barchart);
    }

    public void initChart() {
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);
        chart.setNoDataText("");
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(visibleXLabelCount, false);
        xAxis.setTextSize(11);
        xAxis.setTextColor(getResources().getColor(R.color.c999EAE));
        xAxis.setSpaceMin(0.5f);
        xAxis.setSpaceMax(0.5f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = Math.round(value);
                if (index < 0 || index >= details.size() || Math.abs(value - index) > 0.01f) {
                    return "";
                }
                return details.get(index).getTitle();
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextSize(11);
        leftAxis.setTextColor(getResources().getColor(R.color.c999EAE));
        leftAxis.setAxisMinimum(0);
        chart.getAxisRight().setEnabled(false);

        BarChartMarkerView markerView = new BarChartMarkerView(mContext);
        chart.setMarker(markerView);
    }

    /**
     * A null or empty list clears the chart.
     */
    public void setData(List<StoreContrastDetail> data) {
        chart.clear();
        details = data == null ? new ArrayList<StoreContrastDetail>() : data;
        if (details.isEmpty()) {
            chart.invalidate();
            return;
        }
        List<BarEntry> ownEntries = new ArrayList<>();
        List<BarEntry> cityEntries = new ArrayList<>();
        for (int i = 0; i < details.size(); i++) {
            ownEntries.add(new BarEntry(i, details.get(i).getValue_own()));
            cityEntries.add(new BarEntry(i, details.get(i).getValue_city()));
        }
        BarDataSet ownSet = new BarDataSet(ownEntries, "");
        ownSet.setColor(getResources().getColor(R.color.c3477FF));
        ownSet.setDrawValues(false);
        BarDataSet citySet = new BarDataSet(cityEntries, "");
        citySet.setColor(getResources().getColor(R.color.c5EC4E8));
        citySet.setDrawValues(false);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(ownSet);
        dataSets.add(citySet);
        BarData barData = new BarData(dataSets);
        barData.setBarWidth(0.6f);
        chart.setData(barData);
        chart.setVisibleXRangeMaximum(visibleXLabelCount);
        chart.invalidate();
    }
}
