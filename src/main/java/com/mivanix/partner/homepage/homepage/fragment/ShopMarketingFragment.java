/*
 * Shows a shop's marketing score for one day and one brand: the score, a same-city average, a bar
 * chart of comparisons and a coloured list of score items. initData takes the dates and brand from
 * the arguments, or yesterday with no brand when there are none. initView wires the brand
 * selector, the date picker and the list, and initPresenter binds the presenter and sends the
 * first request. The presenter answers through getShopMarketingDataSuccess, which fills the views
 * and passes the score items through decorateItems before building a new adapter.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.tools.widget.TextView.SatatisticsSelectBrandLayout;
import com.mivanix.partner.common.tools.widget.charts.barChart.BarChartLayout;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.widget.dialog.PickerBrandView;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.homepage.homepage.presenter.ShopMarketingDataPresenter;
import com.mivanix.partner.homepage.homepage.adapter.HomepageShopScoreAdapter;
import com.mivanix.partner.homepage.homepage.bean.homepage.ShopDetail;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_market.ShopMarketingData;
import com.mivanix.partner.homepage.homepage.contract.ShopMarketingDataContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能：商铺-营销数据
 */
public class ShopMarketingFragment extends BaseUIFragment implements PickerBrandView.SelectOptionListener, ShopMarketingDataContract.View {
  @BindView(R.id.tv_score)
  TextView tvScore;
  @BindView(R.id.tv_score_title)
  TextView tvScoreTitle;
  @BindView(R.id.tv_average)
  TextView tvAverage;
  @BindView(R.id.rv_score_desc)
  RecyclerView recyclerView;
  @BindView(R.id.bar_chat)
  BarChartLayout barChartLayout;
  @BindView(R.id.layout_selecttime)
  View layoutSelecttime;
  @BindView(R.id.tv_selecttime)
  TextView tvSelecttime;
  @BindView(R.id.layout_chose_car_type)
  SatatisticsSelectBrandLayout layoutChoseCarType;

  private LinearLayoutManager layoutManager;
  private List<ShopDetail> dataList;
  private HomepageShopScoreAdapter scoreAdapter;

  /**
   * Brand whose id goes with each request; null without arguments, in which case loadMarketingData
   * sends nothing until a brand is picked.
   */
  private DealerBrandBean dealerBrand;
  private ShopMarketingDataPresenter presenter;

  /**
   * Five icon colours and two background colours, assigned by list position in decorateItems.
   */
  public final String[] iconColors = {"#3477FF","#F94A66","#FFB300","#50CDF8","#8742E7"};
  public final String[] backgroundColors = {"#F9FBFF","#FFFFFF"};

  /**
   * Both dates start from the same argument key, and each pick sets both, so they stay equal.
   */
  public String selectedDate;
  public String defaultDate;

  @Override
  public void selectOption(Object o) {
    // The cast throws if anything other than a DealerBrandBean is passed.
    onBrandSelected((DealerBrandBean) o);
  }

  @Override
  protected void initData() {
    Bundle bundle = getArguments();
    if(bundle!=null) {
      selectedDate = bundle.getString("shop_defaultdate");
      defaultDate = bundle.getString("shop_defaultdate");
      dealerBrand = bundle.getParcelable("brandBean");
      if (dealerBrand == null) {
        dealerBrand = new DealerBrandBean();
      }
    }else{
      selectedDate = DateUtils.getDaysAgoStartWithFormat(1, "yyyy.MM.dd");
      defaultDate = DateUtils.getDaysAgoStartWithFormat(1, "yyyy.MM.dd");
    }

  }

  @Override
  protected void initView(View view) {
    layoutChoseCarType.setBrandListener(this);
    layoutChoseCarType.setDefaultBrand(dealerBrand);
    layoutChoseCarType.setUmClickEvent("TotalShop_StoreMarketingClickBrand");

    initRecyclerView();

    layoutSelecttime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTimePicker();
      }
    });

    tvSelecttime.setText(selectedDate);
    // Prepares the chart before any data arrives.
    barChartLayout.initChart();
  }

  private void showTimePicker() {
    Calendar startDate = Calendar.getInstance();
    // The selectable range runs from one year back to yesterday.
    startDate.add(Calendar.YEAR, -1);
    Calendar endDate = Calendar.getInstance();
    endDate.add(Calendar.DAY_OF_MONTH, -1);
    PickerNomalTimeView pickerTimeView = new PickerNomalTimeView.Builder(getActivity())
            .setStartDate(startDate).setEndDate(endDate)
            .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
              @Override
              public void selectTime(Date date) {
                selectedDate = DateUtils.formatDateWithPattern("yyyy.MM.dd", date);
                // Both dates move together, so the request below sends the same day twice.
                defaultDate = selectedDate;
                tvSelecttime.setText(selectedDate);
                loadMarketingData();
              }
            })
            .build();
    // Opens the picker on the current selectedDate; a parse failure is only printed and the picker
    // keeps its own default.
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
    presenter = new ShopMarketingDataPresenter();
    super.presenter = presenter;
    // Bound before loadMarketingData so that the answer has a view to reach.
    super.presenter.bindView(this);
    loadMarketingData();

  }

  private void loadMarketingData() {
    if (dealerBrand == null) {
      return;
    }
    // The two dates are equal on every path in this class, so a single day is queried.
    presenter.getShopMarketingData(selectedDate,defaultDate, "" + dealerBrand.getBrandId());
  }

  public void setData(List<ShopDetail> itemList) {
    // decorateItems writes the colours into the given items in place before the adapter receives
    // them.
    scoreAdapter = new HomepageShopScoreAdapter(getContext(), decorateItems(itemList));
    recyclerView.setAdapter(scoreAdapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_shop_marketing;
  }

  private void initRecyclerView() {
    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    dataList = new ArrayList<>();
  }

  public void onBrandSelected(DealerBrandBean bean) {
    dealerBrand = bean;
    loadMarketingData();
    UmengEventUtils.logEvent(getActivity(), "TotalShop_StoreMarketingClickSelectBrand");
  }

  @Override
  public void getShopMarketingDataSuccess(ShopMarketingData shopMarketingData) {
    // A null response leaves the screen as it was; otherwise the score, average, chart and list
    // are all replaced.
    if (shopMarketingData == null) {
      return;
    }
    tvScore.setText(shopMarketingData.getScore());
    // An empty city average is shown as "--".
    tvAverage.setText("同城同品牌平均分" + (CommonUtils.isEmpty(shopMarketingData.getAvg_city())?"--":shopMarketingData.getAvg_city()) + "分");
    barChartLayout.setData(shopMarketingData.getContrast_detail());
    setData(shopMarketingData.getScore_detail());
  }

  // 按位置循环设置图标颜色和背景色
  private List<ShopDetail> decorateItems(List<ShopDetail> items) {
    // An empty list is returned unchanged.
    if(CommonUtils.isListEmpty(items)) {
      return items;
    }
    // For index 6: iconColors[6%5] is "#F94A66" and backgroundColors[6%2] is "#F9FBFF", so
    // backgrounds alternate row by row and icon colours repeat every five items.
    for(int i=0;i<items.size();i++) {
      items.get(i).setIconColor(iconColors[i%5]);
      items.get(i).setBgColor(backgroundColors[i%2]);
    }
    return items;
  }
}
