/*
 * Shows marketing data for one day or a date range: two line charts (exposure and clues), two grid
 * lists, summary numbers and period trend rows. The host creates it through createWithTimeRange,
 * whose bundle readTimeArguments reads back during initData, and initView then builds the adapters
 * and draws the charts from the data they already hold. Real data arrives later through
 * setSalesData, which fills the charts and lists and then the summary, so it must not run before
 * initView. The hasTimeRange flag, true when start and end differ, decides whether the trend and
 * ranking rows are shown. Picking a day only reports the new date through the change-time
 * listener, and the label changes only when setTimeRange is called.
 */
package com.mivanix.partner.homepage.mydata.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.tools.widget.charts.lineChart.LineChartLayout;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.LeadsFormData;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonSalesDataBean;
import com.mivanix.partner.homepage.homepage.datastatistics.SalesOtherDataBean;
import com.mivanix.partner.homepage.mydata.adapter.StatisticsMineOtherAdapter;
import com.mivanix.partner.homepage.mydata.adapter.StatisticsRoundProgressAdapter;
import com.mivanix.partner.homepage.mydata.listener.StatisticsListener;
import com.mivanix.partner.homepage.ranking.ui.RankingListActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MarketingDataFragment extends BaseUIFragment {

    public static final String SALES_DATA_KEY = "salesData";


    @BindView(R.id.marketing_linechart)
    LineChartLayout marketingLinechart;
    @BindView(R.id.marketing_linechart_clues)
    LineChartLayout marketingLinechartClues;

    @BindView(R.id.tv_marketing_exposure_num)
    TextView tvMarketingExposureNum;
    @BindView(R.id.img_marketing_exposure_trend)
    ImageView imgMarketingExposureTrend;
    @BindView(R.id.tv_marketing_exposure_trend_num)
    TextView tvMarketingExposureTrendNum;
    @BindView(R.id.tv_marketing_exposure_ranking_num)
    TextView tvMarketingExposureRankingNum;
    @BindView(R.id.tv_marketing_clues_num)
    TextView tvMarketingCluesNum;
    @BindView(R.id.img_marketing_clues_trend)
    ImageView imgMarketingCluesTrend;
    @BindView(R.id.tv_marketing_clues_trend_num)
    TextView tvMarketingCluesTrendNum;
    @BindView(R.id.recy_view_clues)
    RecyclerView recyViewClues;
    @BindView(R.id.recy_view_other)
    RecyclerView recyViewOther;
    @BindView(R.id.ll_marketing_exposure_trend)
    LinearLayout llMarketingExposureTrend;
    @BindView(R.id.ll_marketing_exposure_ranking)
    LinearLayout llMarketingExposureRanking;
    @BindView(R.id.ll_marketing_clues)
    LinearLayout llMarketingClues;
    @BindView(R.id.layout_selecttime)
    View layoutSelecttime;
    @BindView(R.id.tv_selecttime)
    TextView tvSelecttime;

    private PersonSalesDataBean salesData;
    private List<SalesOtherDataBean> otherDataList;
    private StatisticsListener.ChangeTimeListener changeTimeListener;
    private StatisticsRoundProgressAdapter clueAdapter;
    private StatisticsMineOtherAdapter otherAdapter;

    private String startTime; //开始时间
    private String endTime; //结束时间
    /**
     * True when the start and end strings differ, meaning a multi-day range; false for a single
     * day, which is the only case that shows the trend and ranking rows.
     */
    private boolean hasTimeRange = false;
    private List<LeadsFormData> clueFormList;
    /**
     * Passed to the ranking screen on click; stays null unless setAccountID was called first.
     */
    private String accountID;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_marketing;
    }

    /**
     * Stores both strings under the keys that readTimeArguments reads. Passing the same yyyy.MM.dd
     * day for both gives a single-day view, and different strings make hasTimeRange true.
     */
    public static MarketingDataFragment createWithTimeRange(String startTimeStr, String endTimeStr) {
        MarketingDataFragment fragment = new MarketingDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Extra_shop_Accountlist_startTime", startTimeStr);
        bundle.putString("Extra_shop_Accountlist_endTime", endTimeStr);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initData() {
        readTimeArguments();
    }

    /**
     * Requires arguments that hold a non-null start time, or equals throws NullPointerException,
     * so the fragment has to be built through createWithTimeRange.
     */
    protected void readTimeArguments() {
        startTime = getArguments().getString("Extra_shop_Accountlist_startTime");
        endTime = getArguments().getString("Extra_shop_Accountlist_endTime");
        hasTimeRange = !(startTime.equals(endTime));
    }

    @Override
    protected void initView(View view) {
        initCluesRecyclerView();
        initOtherRecyclerView();
        // Each chart is drawn first from whatever data it already holds; the real series arrive
        // later through updateCharts.
        marketingLinechart.setChartData(marketingLinechart.createLineData(marketingLinechart.getData()));
        marketingLinechartClues.setChartData(marketingLinechartClues.createLineData(marketingLinechartClues.getData()));
        layoutSelecttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        // The label shows only the start time, even for a range.
        tvSelecttime.setText(startTime);
    }

    @Override
    protected void initPresenter() {

    }


    /**
     * Limits the picker to dates from one year ago up to now and preselects the current start
     * time. On a pick, the date is formatted as yyyy.MM.dd and used as both start and end, so
     * hasTimeRange becomes false, and the listener, if set, receives the pair.
     */
    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        PickerNomalTimeView pvTime = new PickerNomalTimeView.Builder(getActivity())
                .setStartDate(startDate)
                .setEndDate(endDate)
                .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                    @Override
                    public void selectTime(Date date) {
                        startTime = DateUtils.formatDateWithPattern("yyyy.MM.dd", date);
                        endTime = startTime;
                        hasTimeRange = !(startTime.equals(endTime));
                        if (changeTimeListener != null) {
                            changeTimeListener.changeTime(startTime, endTime);
                        }
                    }
                })
                .build();
        // If startTime can't be parsed, the error is printed and the picker opens on its own
        // default date instead of failing.
        try {
            Date date = DateUtils.parseDate("yyyy.MM.dd", startTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            pvTime.setDate(calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pvTime.show(true);
    }

    private void initCluesRecyclerView() {
        // Three columns per row; nested scrolling is off so the list moves with its scrolling
        // parent rather than on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyViewClues.setLayoutManager(gridLayoutManager);
        // Starts with no items; updateCharts replaces them with the clue form list.
        clueAdapter = new StatisticsRoundProgressAdapter(null);
        recyViewClues.setHasFixedSize(true);
        recyViewClues.setNestedScrollingEnabled(false);
        recyViewClues.setAdapter(clueAdapter);
    }

    private void initOtherRecyclerView() {
        // Two columns per row; the adapter stays empty until updateCharts supplies the other-data
        // list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyViewOther.setLayoutManager(gridLayoutManager);
        otherAdapter = new StatisticsMineOtherAdapter();
        recyViewOther.setHasFixedSize(true);
        recyViewOther.setNestedScrollingEnabled(false);
        recyViewOther.setAdapter(otherAdapter);
    }

    public void setChangeTimeListener(StatisticsListener.ChangeTimeListener changeTimeListener) {
        this.changeTimeListener = changeTimeListener;
    }

    /**
     * Charts and lists are refreshed before the summary. Both steps read the exposure and clue
     * parts of salesData, so those must be non-null, and the adapters must already exist from
     * initView.
     */
    public void setSalesData(PersonSalesDataBean salesData) {
        this.salesData = salesData;
        updateCharts();
        updateSummary();
    }



    private void updateCharts() {
        marketingLinechart.setData(salesData.getExposureData().getDetail());
        marketingLinechartClues.setData(salesData.getClueData().getDetail());
        clueAdapter.setNewData(salesData.getClueForm());
        otherAdapter.setNewData(salesData.getOtherData());
    }

    /**
     * Updates the state and the label but redraws nothing, so the new hasTimeRange only takes
     * effect on the next setSalesData. A null startTime throws NullPointerException.
     */
    public void setTimeRange(String startTime, String endTime) {
        hasTimeRange = !(startTime.equals(endTime));
        this.startTime = startTime;
        this.endTime = endTime;
        tvSelecttime.setText(this.startTime);
    }

    @SuppressLint("StringFormatInvalid")
    private void updateSummary() {
        tvMarketingExposureNum.setText(salesData.getExposureData().getValue());
        tvMarketingCluesNum.setText(salesData.getClueData().getValue());
        // A date range hides the trend, ranking and clue rows and fills the area under both
        // charts; a single day shows the rows and draws the charts without fill.
        if (hasTimeRange) {
            llMarketingExposureTrend.setVisibility(View.GONE);
            llMarketingExposureRanking.setVisibility(View.GONE);
            llMarketingClues.setVisibility(View.GONE);
            marketingLinechart.setDrawFill(true);
            marketingLinechartClues.setDrawFill(true);
        } else {
            llMarketingExposureTrend.setVisibility(View.VISIBLE);
            llMarketingExposureRanking.setVisibility(View.VISIBLE);
            llMarketingClues.setVisibility(View.VISIBLE);
            marketingLinechart.setDrawFill(false);
            marketingLinechartClues.setDrawFill(false);
            tvMarketingExposureRankingNum.setText(getResources().getString(R.string.sales_rank, salesData.getExposureData().getRank()));
            // A missing rate or the literal text "null" counts as 0. Any other non-numeric text
            // makes parseFloat throw.
            String rate = salesData.getExposureData().getRate();
            if (rate == null || "null".equals(rate)) {
                rate = "0";
            }
            float f = Float.parseFloat(rate);
            // A rate flag of "+" shows the up icon with its color and "-" the down icon with its
            // color; any other flag hides the exposure trend row.
            if ("+".equals(salesData.getExposureData().getRateflag())) {
                setExposureTrend(f, R.drawable.icon_marketing_data_up, R.color.cFF4362);
            } else if ("-".equals(salesData.getExposureData().getRateflag())) {
                setExposureTrend(f, R.drawable.icon_marketing_data_down, R.color.c5EC4E8);
            } else {
                llMarketingExposureTrend.setVisibility(View.GONE);
            }

            // Same handling for the clue rate, except that an unknown flag hides the whole clue
            // row.
            String rate1 = salesData.getClueData().getRate();
            if (rate1 == null || "null".equals(rate1)) {
                rate1 = "0";
            }
            float f1 = Float.parseFloat(rate1);
            if ("+".equals(salesData.getClueData().getRateflag())) {
                setCluesTrend(f1, R.drawable.icon_marketing_data_up, R.color.cFF4362);
            } else if ("-".equals(salesData.getClueData().getRateflag())) {
                setCluesTrend(f1, R.drawable.icon_marketing_data_down, R.color.c5EC4E8);
            } else {
                llMarketingClues.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The rate is a fraction shown as a whole percent, truncated toward zero with the sign dropped
     * because the icon carries the direction: 0.129 becomes 12.9, is cast to 12 and shows "12%",
     * and -0.3 shows "30%".
     */
    private void setExposureTrend(float f, int img, int color) {
        imgMarketingExposureTrend.setBackgroundResource(img);
        tvMarketingExposureTrendNum.setTextColor(getResources().getColor(color));
        tvMarketingExposureTrendNum.setText(Math.abs((int) (f * 100.0F)) + "%");
    }

    /**
     * Same formatting as setExposureTrend, applied to the clue trend views.
     */
    private void setCluesTrend(float f, int img, int color) {
        imgMarketingCluesTrend.setBackgroundResource(img);
        tvMarketingCluesTrendNum.setTextColor(getResources().getColor(color));
        tvMarketingCluesTrendNum.setText(Math.abs((int) (f * 100.0F)) + "%");
    }

    /**
     * Logs the click as an analytics event, then opens the ranking list with "0", the account ID
     * and startTime as its arguments.
     */
    @OnClick({R.id.ll_marketing_exposure_ranking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_marketing_exposure_ranking:
                UmengEventUtils.logUmengEvent(getActivity(), "Personal_TabMarketDataClickSameCityBrand");
                RankingListActivity.start(getActivity(), "0", accountID, startTime);
                break;
            default:
                break;
        }
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }
}
