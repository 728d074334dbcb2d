/*
 * Shows a shop's lead figures for one day and one brand: the lead count with its trend, the
 * ranking, index and distribution lists, and a line chart. initData takes the date and brand from
 * the arguments, or yesterday with no brand when there are none. initView wires the brand
 * selector, the date picker and the lists, and initPresenter binds the presenter and sends the
 * first request. Picking a brand or a day updates dealerBrand or selectedDate and requests again.
 * The presenter answers through getShopLeadsDataSuccess, which redraws everything in
 * showLeadsData. initData must run before the other two, since both read the fields it sets.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.tools.widget.TextView.SatatisticsSelectBrandLayout;
import com.mivanix.partner.common.tools.widget.charts.lineChart.LineChartLayout;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.widget.dialog.PickerBrandView;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.homepage.homepage.presenter.ShopLeadsDataPresenter;
import com.mivanix.partner.homepage.homepage.adapter.LeadsDistributionAdapter;
import com.mivanix.partner.homepage.homepage.adapter.LeadsRankingAdapter;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.LeadsData;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.ShopLeadsData;
import com.mivanix.partner.homepage.homepage.contract.ShopLeadsDataContract;
import com.mivanix.partner.homepage.mydata.adapter.StatisticsRoundProgressAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * 功能：商铺-线索数据
 */
public class ShopLeadsFragment extends BaseUIFragment implements PickerBrandView.SelectOptionListener, ShopLeadsDataContract.View {

  @BindView(R.id.tv_score)
  TextView tvScore;
  @BindView(R.id.iv_percent_tag)
  ImageView ivScoreIcon;
  @BindView(R.id.tv_score_percent)
  TextView tvScorePercent;
  @BindView(R.id.rv_ranking_data)
  RecyclerView rankRecyclerView;
  @BindView(R.id.rv_leads_index)
  RecyclerView indexRecyclerView;
  @BindView(R.id.rv_leads_distribution)
  RecyclerView disRecyclerView;
  @BindView(R.id.lcl_line_chart)
  LineChartLayout lineChartLayout;
  @BindView(R.id.layout_chose_car_type)
  SatatisticsSelectBrandLayout layoutChoseCarType;
  @BindView(R.id.layout_leads_distribution)
  LinearLayout leadsDistributionLayout;
  @BindView(R.id.layout_selecttime)
  View layoutSelecttime;
  @BindView(R.id.tv_selecttime)
  TextView tvSelecttime;

  /**
   * The adapters are built anew on every response rather than updated in place.
   */
  private GridLayoutManager rankLayoutManager;
  private GridLayoutManager indexLayoutManager;
  private LinearLayoutManager distributionLayoutManager;

  private LeadsRankingAdapter rankingAdapter;
  private StatisticsRoundProgressAdapter indexAdapter;
  private LeadsDistributionAdapter distributionAdapter;

  /**
   * Brand whose id goes with each request; stays null without arguments, and loadLeadsData then
   * sends nothing until a brand is picked.
   */
  private DealerBrandBean dealerBrand;
  private ShopLeadsDataPresenter presenter;

  /**
   * selectedDate is the queried and shown day in yyyy.MM.dd form; defaultDate keeps the initial
   * day and the picker never changes it, so comparing the two tells whether the user moved off it.
   */
  public String selectedDate;
  public String defaultDate;

  @Override
  public void selectOption(Object o) {
    onBrandSelected((DealerBrandBean) o);
  }

  @Override
  protected void initData() {
    Bundle bundle = getArguments();
    if(bundle!=null) {
      // Both dates are read from the same key, so they start equal.
      selectedDate = bundle.getString("leads_defaultdate");
      defaultDate = bundle.getString("leads_defaultdate");
      dealerBrand = bundle.getParcelable("brandBean");
      if (dealerBrand == null) {
        dealerBrand = new DealerBrandBean();
      }
    }else{
      // Without arguments both dates default to the start of yesterday in yyyy.MM.dd form.
      selectedDate = DateUtils.getDaysAgoStartWithFormat(1, "yyyy.MM.dd");
      defaultDate = DateUtils.getDaysAgoStartWithFormat(1, "yyyy.MM.dd");
    }

  }

  @Override
  protected void initView(View view) {
    layoutChoseCarType.setBrandListener(this);
    // Reads dealerBrand from initData, which is null when there were no arguments.
    layoutChoseCarType.setDefaultBrand(dealerBrand);
    layoutChoseCarType.setUmClickEvent("TotalShop_StoreClueClickBrand");

    initRecyclerViews();

    layoutSelecttime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTimePicker();
      }
    });

    tvSelecttime.setText(selectedDate);

    // Fills the chart from its own current data before any response arrives.
    lineChartLayout.setChartData(lineChartLayout.createLineData(lineChartLayout.getData()));
  }

  private void showTimePicker() {
    // The selectable range runs from one year back to yesterday, both counted from the current
    // time.
    Calendar startDate = Calendar.getInstance();
    startDate.add(Calendar.YEAR, -1);
    Calendar endDate = Calendar.getInstance();
    endDate.add(Calendar.DAY_OF_MONTH, -1);

    PickerNomalTimeView pickerTimeView = new PickerNomalTimeView.Builder(getActivity())
            .setStartDate(startDate).setEndDate(endDate)
            .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
              @Override
              public void selectTime(Date date) {
                // Only selectedDate changes, so defaultDate still marks the first day when
                // showLeadsData compares them.
                selectedDate = DateUtils.formatDateWithPattern("yyyy.MM.dd", date);
                tvSelecttime.setText(selectedDate);
                loadLeadsData();
              }
            })
            .build();
    // Opens the picker on the current selectedDate; if parsing fails the exception is only printed
    // and the picker keeps its own default.
    try{
      Date date =  DateUtils.parseDate("yyyy.MM.dd", selectedDate);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      pickerTimeView.setDate(calendar);
    }catch (Exception e){
      e.printStackTrace();
    }
    pickerTimeView.show(true);
  }

  @Override
  protected void initPresenter() {
    presenter = new ShopLeadsDataPresenter();
    // Also stored in the base class field, and bound before loadLeadsData so that the answer has a
    // view to reach.
    super.presenter = presenter;
    super.presenter.bindView(this);
    loadLeadsData();
  }

  private void loadLeadsData() {
    if (dealerBrand == null) {
      return;
    }
    // Start and end are the same day, so each request covers one date; the brand id becomes a
    // string by concatenation.
    presenter.getShopLeadsData(selectedDate, selectedDate, "" + dealerBrand.getBrandId());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_shop_leads;
  }

  public void showLeadsData(ShopLeadsData data) {
    // A null response leaves every view as it was.
    if (data == null) {
      return;
    }

    LeadsData leadsData = data.getLeadsData();
    if (leadsData != null) {
      tvScore.setText(leadsData.getValue_leads());

      // 线索上下趋势
      tvScorePercent.setText((int)(leadsData.getRate()*100) + "%");
      // The percent above truncates the rate fraction: a rate of 0.256 gives (int)25.6 = 25, shown
      // as "25%".
      ivScoreIcon.setVisibility(View.VISIBLE);
      tvScorePercent.setVisibility(View.VISIBLE);
      // Only "+" or "-" show an arrow and colour; any other flag hides both the arrow and the
      // percent.
      if ("+".equals(leadsData.getRateflag())) {
        ivScoreIcon.setImageResource(R.drawable.icon_marketing_data_up);
        tvScorePercent.setTextColor(getResources().getColor(R.color.cFF4362));
      } else if ("-".equals(leadsData.getRateflag())) {
        ivScoreIcon.setImageResource(R.drawable.icon_marketing_data_down);
        tvScorePercent.setTextColor(getResources().getColor(R.color.text_up_blue));
      } else {
        ivScoreIcon.setVisibility(View.GONE);
        tvScorePercent.setVisibility(View.GONE);
      }

      // defaultDate is fixed after initData, so this hides the trend for every picked day other
      // than the initial one, overriding the flag branches above.
      if(leadsData.getRate()==0||!selectedDate.equals(defaultDate)){//百分比为零或日期不一致时不显示
        ivScoreIcon.setVisibility(View.GONE);
        tvScorePercent.setVisibility(View.GONE);
      }

    }

    // The section is hidden for an empty list, but its adapter is still set below.
    if(CommonUtils.isListEmpty(data.getLeadsDistribution())){
      leadsDistributionLayout.setVisibility(View.GONE);
    }else{
      leadsDistributionLayout.setVisibility(View.VISIBLE);
    }
    distributionAdapter = new LeadsDistributionAdapter(getContext(), data.getLeadsDistribution());
    disRecyclerView.setAdapter(distributionAdapter);

    rankingAdapter = new LeadsRankingAdapter(getContext(), data.getRankData());
    rankRecyclerView.setAdapter(rankingAdapter);

    indexAdapter = new StatisticsRoundProgressAdapter(data.getLeadsFormData());
    indexRecyclerView.setAdapter(indexAdapter);

    // Without lead data the chart is not touched and keeps what it showed last.
    if(data.getLeadsData()==null){
      return ;
    }

    // The fill is drawn only for a day other than the initial one.
    lineChartLayout.setDrawFill(!selectedDate.equals(defaultDate));
    lineChartLayout.setData(data.getLeadsData().getDetail());
  }

  private void initRecyclerViews() {
    // Index items use three columns, ranking items use two, and distribution items use one list;
    // nested scrolling is turned off for all three.
    indexLayoutManager = new GridLayoutManager(getContext(), 3);
    indexLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    indexRecyclerView.setLayoutManager(indexLayoutManager);
    indexRecyclerView.setHasFixedSize(true);
    indexRecyclerView.setNestedScrollingEnabled(false);

    rankLayoutManager = new GridLayoutManager(getContext(), 2);
    rankLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rankRecyclerView.setLayoutManager(rankLayoutManager);
    rankRecyclerView.setHasFixedSize(true);
    rankRecyclerView.setNestedScrollingEnabled(false);

    distributionLayoutManager = new LinearLayoutManager(getContext());
    distributionLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    disRecyclerView.setLayoutManager(distributionLayoutManager);
    disRecyclerView.setHasFixedSize(true);
    disRecyclerView.setNestedScrollingEnabled(false);
  }

  public void onBrandSelected(DealerBrandBean bean) {
    // Swaps the brand and reloads for the current selectedDate before logging the click.
    dealerBrand = bean;
    loadLeadsData();
    UmengEventUtils.logEvent(getActivity(), "TotalShop_StoreClueClickSelectBrand");
  }

  @Override
  public void getShopLeadsDataSuccess(ShopLeadsData shopLeadsData) {
    showLeadsData(shopLeadsData);
  }
}
