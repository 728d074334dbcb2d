/*
 * Shows a person's market liveness: a line chart of daily entries, the score detail list for one
 * day, the score and, for a single day, the rank row. Start and end dates come from newInstance's
 * arguments and are read in initData, and initView prepares the chart, list and time picker. The
 * fragment fetches nothing itself: a picked date is reported to the ChangeTimeListener, and
 * updateTimeRange and setLivenessData are the entry points for new dates and data. hasTimeRange,
 * set from the dates, decides whether the rank row shows and the chart is filled.
 */
package com.mivanix.partner.homepage.mydata.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.homepage.homepage.adapter.HomepageAccountScoreAdapter;
import com.mivanix.partner.homepage.homepage.bean.homepage.AccountDetail;
import com.mivanix.partner.homepage.homepage.datastatistics.LineChartBean;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonLivenessDataBean;
import com.mivanix.partner.homepage.mydata.listener.StatisticsListener;
import com.mivanix.partner.homepage.ranking.ui.RankingListActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 数据-销售营销详情-市场活跃度 Fragment
 */

public class LivenessFragment extends BaseUIFragment implements LineChartLayout.OnValueSelectedListener{

    @BindView(R.id.tv_marketing_liveness_num)
    TextView tvMarketingLivenessNum;//市场活跃度得分
    @BindView(R.id.img_marketing_liveness_trend)
    ImageView imgMarketingLivenessTrend;//市场活跃趋势 图标
    @BindView(R.id.tv_marketing_liveness_trend_num)
    TextView tvMarketingLivenessTrendNum;//市场活跃趋势 得分
    @BindView(R.id.tv_marketing_liveness_unit)
    TextView tvMarketingLivenessUnit;//市场活跃趋势 得分单位 分
    @BindView(R.id.tv_marketing_liveness_ranking)
    TextView tvMarketingLivenessRanking;
    @BindView(R.id.tv_marketing_liveness_ranking_num)
    TextView tvMarketingLivenessRankingNum;
    @BindView(R.id.img_marketing_liveness_next)
    ImageView imgMarketingLivenessNext;
    @BindView(R.id.marketing_linechart)
    LineChartLayout marketingLinechart;
    @BindView(R.id.tv_marketing_liveness_detail)
    TextView tvMarketingLivenessDetail;//得分详情 标题
    @BindView(R.id.tv_marketing_liveness_detail_time)
    TextView tvMarketingLivenessDetailTime;//得分详情 日期
    @BindView(R.id.rv_score_detail)
    RecyclerView rvScoreDetail;
    @BindView(R.id.ll_marketing_liveness_ranking)
    LinearLayout llMarketingLivenessRanking;
    @BindView(R.id.layout_selecttime)
    View layoutSelecttime;
    @BindView(R.id.tv_selecttime)
    TextView tvSelecttime;

    public static final String ARGUMENT_USER_ID_KEY = "ArgumentUserID";
    private HomepageAccountScoreAdapter accountAdapter;
    /**
     * Null until setLivenessData. refreshChart, refreshScoreViews and onValueSelected read it
     * directly, so it must be set before they run.
     */
    private  PersonLivenessDataBean livenessData=null;
    /**
     * assignColors picks colors by position. Icons cycle through five colors, so the sixth row
     * reuses the first, and backgrounds alternate between two.
     */
    public final String[] iconColors = {"#3477FF", "#F94A66", "#FFB300", "#50CDF8", "#8742E7"};
    public final String[] bgColors = {"#F9FBFF", "#FFFFFF"};
    /**
     * Detail rows of the last day in the data, shown by default after each refresh.
     */
    private List<AccountDetail> details = new ArrayList<>();
    private String accountID;
    private String startTime;
    private String endTime;
    private StatisticsListener.ChangeTimeListener changeTimeListener;
    /**
     * True when the start and end dates differ; refreshScoreViews then hides the rank row and
     * fills the chart.
     */
    private boolean hasTimeRange = false;
    /**
     * Passed to the chart so values show two decimals, e.g. 3.14159 as 3.14 and 2 as 2.00.
     */
    private DecimalFormat decimalFormat=new DecimalFormat("0.00");

    /**
     * These argument keys must match the ones loadArguments reads back.
     */
    public static LivenessFragment newInstance(String startTime,String endTime) {
        LivenessFragment fragment = new LivenessFragment();
        Bundle args = new Bundle();
        args.putString("Extra_shop_Accountlist_startTime", startTime);
        args.putString("Extra_shop_Accountlist_endTime", endTime);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_liveness;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void initData() {
        loadArguments();
    }

    /**
     * Requires arguments to be set, as newInstance does; with none, getArguments() returns null
     * and these calls fail.
     */
    protected void loadArguments() {
        startTime=getArguments().getString("Extra_shop_Accountlist_startTime");
        endTime=getArguments().getString("Extra_shop_Accountlist_endTime");
    }
    @Override
    protected void initView(View rootView) {
        initRecyclerView();
        marketingLinechart.setDf(decimalFormat);
        marketingLinechart.setValueSelectedListener(this);
        // Draws the chart from the data it already holds, before any liveness data arrives.
        marketingLinechart.setChartData(marketingLinechart.createLineData(marketingLinechart.getData()));

        layoutSelecttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        // The label shows only the start date, matching the single-day picker.
        tvSelecttime.setText(startTime);
    }

    @Override
    protected void initPresenter() {
    }

    private void showTimePicker() {
        // The picker range runs from one year before now up to the current time.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.add(Calendar.YEAR,-1);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(new Date());
        PickerNomalTimeView builder = new PickerNomalTimeView.Builder(getActivity()).setStartDate(calendarStart).setEndDate(calendarEnd)
                .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                    @Override
                    public void selectTime(Date date) {
                        // A pick covers one day: both ends become the same yyyy.MM.dd string.
                        // hasTimeRange therefore turns false, and the rank row shows on the next
                        // refresh.
                        startTime = DateUtils.formatDateWithPattern("yyyy.MM.dd", date);
                        endTime = startTime;
                        hasTimeRange=!startTime.equals(endTime);
                        // With no listener set, a pick only updates these fields and nothing is
                        // reloaded.
                        if(changeTimeListener!=null){
                            changeTimeListener.changeTime(startTime,endTime);
                        }
                    }
                }).build();
        // Preselects the current start date. If that date is null or not in yyyy.MM.dd form, the
        // exception is printed and the picker opens at its own default date.
        try{
            Date start=DateUtils.parseDate("yyyy.MM.dd",startTime);
            Calendar c1=Calendar.getInstance();
            c1.setTime(start);
            builder.setDate(c1);
        }catch (Exception e){
            e.printStackTrace();
        }
        builder.show(true);
    }

    /**
     * Needs initView to have run, because both refresh steps use the adapter and the bound views.
     * The bean must be non-null and its detail list non-null.
     */
    public void setLivenessData(PersonLivenessDataBean livenessData){
        this.livenessData=livenessData;

        //设置折线数据
        refreshChart();
        //设置得分数据
        refreshScoreViews();

    }

    public void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScoreDetail.setLayoutManager(manager);
        rvScoreDetail.setHasFixedSize(true);
        // Nested scrolling is off, so the list does not take part in the parent's nested scroll.
        // The adapter starts with null data until refreshChart fills it.
        rvScoreDetail.setNestedScrollingEnabled(false);

        accountAdapter = new HomepageAccountScoreAdapter(getContext(),null);
        rvScoreDetail.setAdapter(accountAdapter);
    }

    private void refreshChart(){
        // The chart gets every day's entry, while the list below shows one day's details.
        marketingLinechart.setData(livenessData.getDetail());
        //显示得分详情
        if(livenessData.getDetail().size()>0){
            details=livenessData.getDetail().get(livenessData.getDetail().size()-1).getDetail();
        }else{
            details=new ArrayList<>();
        }
        accountAdapter.setNewData(assignColors(details));
    }

    @OnClick(R.id.ll_marketing_liveness_ranking)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_marketing_liveness_ranking:
                // Logs the analytics event, then opens the ranking list. It passes type 1, the id
                // from setAccountID (null if that was never called) and the current start date.
                UmengEventUtils.logUmengEvent(getActivity(), "Personal_TabActivityClickSameCityBrand");
                RankingListActivity.start(getActivity(), "1", accountID,startTime);
                break;
        }
    }

    /**
     * position indexes the same detail list given to the chart in refreshChart. The selected date
     * is formatted as MM月dd日 into the marketing_liveness_detail_time string.
     */
    @Override
    public void onValueSelected(int position) {//折线图上某一天的数据选择回调
        tvMarketingLivenessDetailTime.setText(String.format(getResources().getText(R.string.marketing_liveness_detail_time)+"",
                DateUtils.formatDotDateWithPattern(livenessData.getDetail().get(position).getDate(),"MM月dd日")));
        // The selected day's details are shown with assignColors, like the default day shown
        // in refreshChart.
        accountAdapter.setNewData(assignColors(livenessData.getDetail().get(position).getDetail()));
    }

    public void setChangeTimeListener(StatisticsListener.ChangeTimeListener changeTimeListener){
        this.changeTimeListener=changeTimeListener;
    }
    public void updateTimeRange(String startTime,String endTime){
        // hasTimeRange is computed from the arguments before the fields change, so startTime must
        // be non-null. No views are refreshed except the label, so the rank row and chart fill
        // change only on the next setLivenessData; tvSelecttime must already be bound.
        hasTimeRange=!startTime.equals(endTime);
        this.startTime=startTime;
        this.endTime=endTime;
        tvSelecttime.setText(this.startTime);
    }

    @SuppressLint("StringFormatInvalid")
    private void refreshScoreViews(){
        tvMarketingLivenessNum.setText(livenessData.getScore());

        // For a date range, the rank row is hidden and the chart area filled. For a single day,
        // the row shows the rank formatted into the sales_rank string and the fill is turned off.
        if(hasTimeRange){
            llMarketingLivenessRanking.setVisibility(View.GONE);
            marketingLinechart.setDrawFill(true);
        }else{
            llMarketingLivenessRanking.setVisibility(View.VISIBLE);
            marketingLinechart.setDrawFill(false);
            tvMarketingLivenessRankingNum.setText(
                    getResources().getString(R.string.sales_rank,livenessData.getRank()));
        }
    }

    /**
     * Read only when the rank row is clicked, to open the ranking list.
     */
    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    /**
     * 配置人员钱联颜色
     *
     */
    private List<AccountDetail> assignColors(final List<AccountDetail> data) {
        // 动态设置icon颜色
        if (CommonUtils.isListEmpty(data))
            return data;
        // Colors are set on the items in place, and the same list is returned; e.g. index 6 gets
        // iconColors[1] and bgColors[0]. Lists that CommonUtils.isListEmpty reports as empty are
        // returned unchanged before this loop.
        for (int index = 0; index < data.size(); index++) {
            data.get(index).setIconColor(iconColors[index % iconColors.length]);
            data.get(index).setBgColor(bgColors[index % bgColors.length]);
        }
        return data;
    }


}
