/*
 * A compound view that inflates a layout holding a CustomLineChart, styles its axes once at
 * construction and turns a list of dated values into a single-line chart whose x labels are those
 * dates. setData builds real entries from the list, or a flat placeholder when the list is empty.
 * Both paths go through createLineData, which reads the highlightEnabled and drawFill flags set by
 * the entry builders. setChartData then limits the visible range and scrolls to the last point,
 * and selections reach an optional listener as list positions.
 */
package com.mivanix.partner.common.tools.widget.charts.lineChart;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.charts.markerView.LineChartMarkerView;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.homepage.homepage.datastatistics.LineChartBean;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartLayout extends RelativeLayout {
    private Context mContext;

    public LineChartLayout(Context context) {
        this(context, null);
    }

    public LineChartLayout(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // init must run before setupChart, which configures the chart that init finds.
        init();
        setupChart();
    }

    protected void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_line_chart,this);
        chart = (CustomLineChart)findViewById(R.id.linechart);
    }

    private OnValueSelectedListener valueSelectedListener;
    private CustomLineChart chart;
    private NumberFormat numberFormat;
    /**
     * Width of the initially visible x window in setChartData, and also the x-axis label count
     * that setupChart sets once.
     */
    private int visibleXLabelCount = 5;
    private int yAxisLabelCount = 6;
    public void setVisibleXRange(float visibleXRange){
        chart.setVisibleXRangeMaximum(visibleXRange);
    }
    public void moveViewTo(float xValue, float yValue, int axis){
        chart.moveViewTo(xValue, yValue, axis);
    }
    public void setVisibleXLabel(int labelCount){
        this.visibleXLabelCount = labelCount;
    }

    /**
     * Needs at least one data set, and createLineData always supplies one. The first range call
     * shows 0..visibleXLabelCount, the second widens the maximum to the full entry count, and
     * moveViewTo at x = entry count brings the last point into view; with 30 entries the view ends
     * at x 30.
     */
    public void setChartData(LineData lineData){
        chart.setData(lineData);
        chart.setVisibleXRange(0,visibleXLabelCount);
        chart.setVisibleXRangeMaximum(lineData.getDataSets().get(0).getEntryCount());
        moveViewTo(lineData.getDataSets().get(0).getEntryCount(),0,0);
    }
    private LineChartMarkerView markerView;
    /**
     * A null format is ignored and the marker keeps its current one; markerView exists because
     * setupChart ran in the constructor.
     */
    public void setDf(NumberFormat format){
        this.numberFormat=format;
        if(this.numberFormat!=null){
            markerView.setDf(numberFormat);
        }
    }

    /**
     * Read by the axis formatter; toEntries stores the caller's list itself here.
     */
    private List<LineChartBean> chartBeans = new ArrayList<>();
    public void setData(List<LineChartBean> data) {
        chart.clear();
        if(data==null||data.size()==0){
            chartBeans=new ArrayList<>();
            noData=true;
            // getData runs before createLineData, so its highlight-off and fill-off flags apply to
            // the placeholder; drawFill then stays false for later data until setDrawFill is
            // called again.
            setChartData(createLineData(getData()));
            return;
        }
        noData =false;
        highlightEnabled =true;
        setChartData(createLineData(toEntries(data)));
    }
    /**
     * Entries start at x = 1 so the axis formatter can map x back to list index x - 1. maxValue
     * starts at 4, so setAxisMaximum gets at least 5.2; a peak of 10 gives 13. The list is kept as chartBeans
     * for the axis labels.
     */
    public ArrayList<Entry> toEntries(List<LineChartBean> data){
        chartBeans=data;
        ArrayList<Entry> dailyEntries = new ArrayList<>();
        maxValue=4;
        for(int i=0;i<data.size();i++){
            float value=data.get(i).getValue();
            dailyEntries.add(new Entry(i+1, value));
            maxValue= value>maxValue ? value : maxValue;
        }
        this.highlightEnabled =true;
        chart.getAxisLeft().setAxisMaximum((float)(maxValue*1.3));
        return dailyEntries;
    }

    protected boolean highlightEnabled = true;
    /**
     * Reads highlightEnabled and drawFill as they are at call time, so the entry builder passed in
     * must already have set them.
     */
    public LineData createLineData(ArrayList<Entry> entries){
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setColor(getResources().getColor(R.color.c3477FF));
        lineDataSet.setLineWidth(3f);

        // With a space length of 0 the dashed highlight line is drawn with no gaps.
        lineDataSet.enableDashedHighlightLine(10f,0f,0);
        lineDataSet.setHighlightLineWidth(.5f);

        lineDataSet.setHighlightEnabled(highlightEnabled);
        lineDataSet.setHighLightColor(Color.RED);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleRadius(5);
        lineDataSet.setCircleColor(Color.BLACK);

        // text size of values
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawFilled(drawFill);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.gradient_chart_fill_bule));
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(lineDataSet);
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        return data;
    }
    public void setValueSelectedListener(OnValueSelectedListener valueSelectedListener) {
        this.valueSelectedListener = valueSelectedListener;
    }
    public interface OnValueSelectedListener {
        void onValueSelected(int position);
    }
    private float maxValue = 19;
    private boolean drawFill=false;
    /**
     * The flag is always stored for the next createLineData, but it reaches the current data set
     * only when real data is shown; while the placeholder is up, the next real data picks it up.
     */
    public void setDrawFill(boolean fill) {
        drawFill=fill;
        if (chart.getData() != null&& !noData) {
            chart.getData().getDataSets().get(0).setDrawFilled(drawFill);
        }
    }
    private void setupChart() {
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The placeholder never reports. The index is the entry's position in the first
                // data set, which matches the list position given to toEntries.
                if (valueSelectedListener != null&&!noData) {
                    valueSelectedListener.onValueSelected(chart.getData().getDataSets().get(0).getEntryIndex(e));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart.setNoDataText("");
        chart.setmIsDrawZero(false);
        // These match the colors CustomLineChart.init sets when it has a context, and they reach
        // the renderer through setShaderColor.
        int[] shaderColors= new int[]{mContext.getResources().getColor(R.color.c1AFF4362), mContext.getResources().getColor(R.color.cFF4362), mContext.getResources().getColor(R.color.c1AFF4362)};
        chart.setShaderColor(shaderColors);
        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(false);
        // Uses the count as it is at construction; setVisibleXLabel later changes only the range
        // used by setChartData.
        xAxis.setLabelCount(visibleXLabelCount,false);
        xAxis.setTextSize(11);
         xAxis.setTextColor(getResources().getColor(com.mivanix.partner.common.R.color.c999EAE));
        // Half a unit of padding on each side keeps the points at x 1 and x n off the edges.
        xAxis.setSpaceMin(0.5f);
        xAxis.setSpaceMax(0.5f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps x back to the list: x 3 gives index 2 and that bean's date as MM.dd; x 0.5
                // truncates to 0, minus 1 gives -1, clamped to 0; with 5 beans x 6 gives index 5
                // and shows "-", as does any x while the list is empty.
                int sub =(int) value-1;
                sub=sub>=0?sub:0;
                if(chartBeans==null||chartBeans.size()==0||sub+1>chartBeans.size()){
                    return "-";
                }else {
                    return DateUtils.formatDotDateWithPattern(chartBeans.get(sub).getDate(),"MM.dd");
                }
            }
        });
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // A forced count of 6 spreads the labels evenly from 0 to the maximum; with a maximum of
        // 13 they step by 2.6.
        leftAxis.setLabelCount(yAxisLabelCount, true);
        leftAxis.setTextSize(11);
        leftAxis.setTextColor(getResources().getColor(com.mivanix.partner.common.R.color.c999EAE));
        leftAxis.setSpaceTop(0.0f);
        leftAxis.setSpaceBottom(0.0f);
        // The placeholder's y of -1 lies below this minimum.
        leftAxis.setAxisMinimum(0);
        // Uses the field's starting 19 until toEntries or getData sets a new maximum.
        leftAxis.setAxisMaximum(maxValue);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);

       markerView = new LineChartMarkerView(mContext);
        chart.setMarker(markerView);
    }

    /**
     * True while the placeholder is shown; it blocks selection callbacks and the direct update in
     * setDrawFill.
     */
    private boolean noData=true;
    /**
     * Placeholder of five points at x 1..5, y = -1. As a side effect it turns off highlight and
     * fill and resets maxValue to 19, so setAxisMaximum gets 24.7.
     */
    public ArrayList<Entry> getData() {
        ArrayList<Entry> dailyEntries =new ArrayList<>();
        dailyEntries.add(new Entry(1, -1));
        dailyEntries.add(new Entry(2, -1));
        dailyEntries.add(new Entry(3, -1));
        dailyEntries.add(new Entry(4, -1));
        dailyEntries.add(new Entry(5, -1));

        this.highlightEnabled = false;
        this.drawFill =false;
        this.maxValue =19;
        chart.getAxisLeft().setAxisMaximum((float)(maxValue*1.3));

        return dailyEntries;
    }
}
