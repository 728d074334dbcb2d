/*
 * Shows one day's account statistics for a shop: an average value, a VIP score with a colored
 * detail list, and a per-account list whose rows open MineSalesActivity. initData picks the
 * starting day from the arguments or from DateUtils, and initPresenter binds the presenter and
 * requests data for startDate and endDate right away. The result comes back through
 * getShopAccountDataSuccess and is shown by showAccountData. The date picker replaces both dates
 * with the chosen day and requests again, so startDate and endDate always hold the same day.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.homepage.AccountList;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.homepage.homepage.adapter.HomepageAccountScoreAdapter;
import com.mivanix.partner.homepage.homepage.adapter.ShopLeadsDetailAdapter;
import com.mivanix.partner.homepage.homepage.bean.homepage.AccountDetail;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_account.ShopAccountData;
import com.mivanix.partner.homepage.homepage.contract.ShopAccountDataContract;
import com.mivanix.partner.homepage.homepage.presenter.ShopAccountDataPresenter;
import com.mivanix.partner.homepage.mydata.ui.MineSalesActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShopAccountFragment extends BaseUIFragment implements ShopAccountDataContract.View{
    @BindView(R.id.tv_leads)
    TextView tvLeads;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rv_score_detail)
    RecyclerView scoreRecyclerView;
    @BindView(R.id.rv_account_detail)
    RecyclerView accountRecyclerView;
    @BindView(R.id.tv_selecttime)
    TextView tvSelecttime;
    @BindView(R.id.layout_selecttime)
    View layoutSelecttime;
    /**
     * Both dates are yyyy.MM.dd strings; the picker parses startDate with that pattern, so another
     * format would stop it from preselecting the day.
     */
    public String startDate;
    public String endDate;

    private LinearLayoutManager scoreLayoutManager;
    private HomepageAccountScoreAdapter scoreAdapter;
    private LinearLayoutManager accountLayoutManager;
    private ShopLeadsDetailAdapter leadsAdapter;
    /**
     * Static, so it is shared by every instance of this fragment. Each showAccountData call
     * replaces it, and row clicks pass it to MineSalesActivity.
     */
    private static ArrayList<AccountList> accountList = new ArrayList<>();


    public static final String[] iconColors = new String[]{"#3477FF", "#F94A66", "#FFB300", "#50CDF8", "#8742E7"};
    public static final String[] bgColors = new String[]{"#F9FBFF", "#FFFFFF"};
    private ShopAccountDataPresenter presenter;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments, both dates come from DateUtils with offset 1 and pattern yyyy.MM.dd;
        // with arguments, both come from "account_defaultdate", which may be null if that key is
        // absent.
        if(bundle == null){
            startDate = DateUtils.getDaysAgoStartWithFormat(1,"yyyy.MM.dd");
            endDate = DateUtils.getDaysAgoStartWithFormat(1,"yyyy.MM.dd");
        }else{
            startDate = bundle.getString("account_defaultdate");
            endDate = bundle.getString("account_defaultdate");
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new ShopAccountDataPresenter();
        // Both the local and the base-class presenter fields point to the same object, so calls
        // through super.presenter reach this presenter.
        super.presenter = presenter;
        super.presenter.bindView(this);
        // The request is sent with the dates as they are at this moment, so initData must already
        // have set them.
        loadData();
    }

    private void loadData(){
        presenter.getShopAccountData(startDate,endDate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_shop_account;
    }

    @Override
    protected void initView(View view) {
        // The adapter starts empty and gets its rows from showAccountData.
        leadsAdapter = new ShopLeadsDetailAdapter(getContext(), null);
        leadsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_leads:
                        UmengEventUtils.logEvent(getActivity(), "TotalShop_StoreStaffClueNumer");
                        // The second-to-last arguments pick the target tab (0 here, 1 for the
                        // score column), together with the tapped row position and the current
                        // date range; position indexes the static accountList.
                        MineSalesActivity.launch(getContext(),accountList,0,position,startDate,endDate);
                        break;
                    case R.id.ll_score:
                        UmengEventUtils.logEvent(getActivity(), "TotalShop_StoreStaffActivity");
                        MineSalesActivity.launch(getContext(),accountList,1,position,startDate,endDate);
                        break;
                }
            }
        });
        accountRecyclerView.setAdapter(leadsAdapter);
        setupRecyclerViews();
        layoutSelecttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker();
            }
        });
        // Only startDate is shown, because the range always covers a single day.
        tvSelecttime.setText(startDate);
    }

    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The earliest selectable day is one year before now.
        selectedDate.add(Calendar.YEAR, -1);
        Calendar endCalendar = Calendar.getInstance();
        // The latest selectable day is yesterday.
        endCalendar.add(Calendar.DATE, -1);

        PickerNomalTimeView num = new PickerNomalTimeView.Builder(getActivity())
                .setStartDate(selectedDate)
                .setEndDate(endCalendar)
                .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                    @Override
                    public void selectTime(Date date) {
                        try {
                            startDate = DateUtils.formatDateWithPattern("yyyy.MM.dd",date);
                            // Both ends are set to the same day, so every request covers exactly
                            // one day.
                            endDate = startDate;
                            tvSelecttime.setText(startDate);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Runs even if formatting threw, in which case the previous dates are
                        // requested again.
                        loadData();
                    }
                })
                .build();
        try {
            // If startDate cannot be parsed, the exception is caught and the picker opens without
            // a preselected day.
            Date defaultDate = DateUtils.parseDate("yyyy.MM.dd",startDate);
            Calendar calendarDateTime = Calendar.getInstance();
            calendarDateTime.setTime(defaultDate);
            num.setDate(calendarDateTime);
        }catch (Exception e){
            e.printStackTrace();
        }
        num.show(true);
    }

    public void showAccountData(ShopAccountData data) {
        // A null result leaves every view as it was.
        if(data == null){return;}
        tvLeads.setText(CommonUtils.isEmpty(data.getAvgScore())? "--":data.getAvgScore());
        // Without VIP data, tvScore and the score list keep what they showed before.
        if(data.getVipData() != null){
            tvScore.setText(CommonUtils.isEmpty(data.getVipData().getScore())? "--":data.getVipData().getScore());
            // A new adapter is made on every result, with its details recolored in place.
            scoreAdapter = new HomepageAccountScoreAdapter(getContext(), applyColors(data.getVipData().getDetail()));
            scoreRecyclerView.setAdapter(scoreAdapter);
        }

        leadsAdapter.setNewData(data.getDataList());
        // The cast requires getDataList to return an ArrayList; the stored list is what later row
        // clicks send to MineSalesActivity.
        accountList = (ArrayList<AccountList>) data.getDataList();
    }

    // Cycles the icon and background colors over the items
    private List<AccountDetail> applyColors(List<AccountDetail> list) {
        // Items are tinted in place and the same list is returned; a list that isListEmpty reports
        // empty comes back unchanged.
        if (CommonUtils.isListEmpty(list)) return list;

        // The moduli match the array lengths of 5 and 2; for example, index 5 gets iconColors[0]
        // and bgColors[1].
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIconColor(iconColors[i%5]);
            list.get(i).setBgColor(bgColors[i%2]);
        }
        return list;
    }

    private void setupRecyclerViews() {
        scoreLayoutManager = new LinearLayoutManager(getContext());
        scoreLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scoreRecyclerView.setLayoutManager(scoreLayoutManager);
        // Fixed size and disabled nested scrolling let both lists lay out fully inside the
        // enclosing scroll container instead of scrolling on their own.
        scoreRecyclerView.setHasFixedSize(true);
        scoreRecyclerView.setNestedScrollingEnabled(false);

        accountLayoutManager = new LinearLayoutManager(getContext());
        accountLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountRecyclerView.setLayoutManager(accountLayoutManager);
        accountRecyclerView.setHasFixedSize(true);
        accountRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void getShopAccountDataSuccess(ShopAccountData data) {
        showAccountData(data);
    }

}
