/*
 * Schedules automatic refreshes for one or more used-car listings. The user picks a date range (a
 * preset of 1, 3, 7, 15 or 30 days starting tomorrow, or a custom end date) and up to 20 HH:mm
 * times, then submits. Every change to the range or the times calls requestRefreshPrice, which
 * sends the car ids, dates and times to the presenter. The price result is kept in promotionPrice,
 * shown as HTML, and gates both the submit button and submitReserveRefresh. A successful batch
 * submit posts two list-refresh events and closes the screen.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.tools.widget.WebViewLayout;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.usedcar.carsource.presenter.ReserveRefreshPresenter;
import com.mivanix.partner.usedcar.carsource.adapter.ReserveRefreshDaysAdapter;
import com.mivanix.partner.usedcar.carsource.adapter.ReserveRefreshTimesAdapter;
import com.mivanix.partner.usedcar.carsource.contract.ReserveRefreshContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CarSourceReserveRefreshActivity extends BaseUIActivity implements ReserveRefreshContract.View {

    /**
     * Key under which start stores the car list in the Intent and under which handleExtras reads
     * it back.
     */
    private static final String CAR_LIST_KEY = "carList";
    /**
     * Placeholder kept as the last entry of selectedTimes so the times grid shows an add cell. It
     * is filtered out wherever times are validated or sent.
     */
    private static final String ADD_TIME_LABEL = "+添加";
    private TextView tvSelectEndDate;
    private View layoutEndDate;
    private View lineEndDate;
    private TextView tvTimeNum;
    private WebViewLayout webViewLayout;
    private RecyclerView recyclerRefreshDays;
    private RecyclerView recyclerRefreshTimes;
    private ReserveRefreshDaysAdapter refreshDaysAdapter;
    private ReserveRefreshTimesAdapter refreshTimesAdapter;
    /**
     * Chosen "HH:mm" times, followed by the placeholder while fewer than 20 are chosen. With 20
     * times the placeholder is absent.
     */
    private List<String> selectedTimes;
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> dayItems;
    /**
     * Currently checked range option. The id "-1" makes the date lookups read the text views
     * instead of beginCalendar and endCalendar. It starts as the 7-day item set in createDayItems.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean selectedDayItem;
    /**
     * beginCalendar and endCalendar hold the preset range. They are only read when selectedDayItem
     * is not "-1".
     */
    private Calendar beginCalendar;
    private Calendar endCalendar;
    private ArrayList<UsedCarSource> usedCarSources;
    private ReserveRefreshPresenter reserveRefreshPresenter;
    /**
     * Latest price response from the presenter. It is null until the first response arrives, and
     * submission and the blue button both need it non-null with isConfirm true.
     */
    private PromotionPriceRetBean promotionPrice;
    private TextView tvCarInfo;
    private TextView tvBeginDateTitle;
    private TextView tvSelectBeginDate;
    private TextView tvSubmit;

    /**
     * Shared handler for the custom end-date row and the submit button.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch ((v.getId())) {
                case R.id.layout_end_date:
                    // The picker allows dates from tomorrow through 30 days after today. Opened on
                    // the 10th, for example, it offers the 11th through the 40th day counted from
                    // today.
                    Date nowDate = new Date();
                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(nowDate);
                    startCal.add(Calendar.DATE, 1);
                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(nowDate);
                    endCal.add(Calendar.DATE, 30);
                    PickerNomalTimeView pickerTimeView = new PickerNomalTimeView.Builder(CarSourceReserveRefreshActivity.this)
                            .setStartDate(startCal)
                            .setEndDate(endCal)
                            .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                                @Override
                                public void selectTime(Date date) {
                                    // The end date is stored only as yyyy-MM-dd text in this view,
                                    // and that text is what the submit and price requests read in
                                    // custom mode.
                                    tvSelectEndDate.setText(DateUtils.formatDateWithPattern("yyyy-MM-dd", date));
                                    refreshSubmitBtnStatus();
                                    requestRefreshPrice();
                                }
                            })
                            .build();
                    // Preselects the picker at any end date already chosen. A parse failure is
                    // swallowed, so the picker simply opens at its default.
                    try {
                        String beginStr = tvSelectEndDate.getText().toString().trim();
                        if (!CommonUtils.isEmpty(beginStr)) {
                            Date beginDate = DateUtils.parseDate("yyyy-MM-dd", beginStr);
                            Calendar beginCal = Calendar.getInstance();
                            beginCal.setTime(beginDate);
                            pickerTimeView.setDate(beginCal);
                        }
                    } catch (Exception e) {
                    }
                    pickerTimeView.show(true);
                    break;
                case R.id.tv_submit:
                    submitReserveRefresh();
                    break;
            }

        }
    };


    /**
     * Entry point. The list is passed as a Parcelable extra and read back in handleExtras.
     */
    public static void start(Context context, ArrayList<UsedCarSource> carList) {
        Intent starter = new Intent(context, CarSourceReserveRefreshActivity.class);
        starter.putExtra(CAR_LIST_KEY, carList);
        context.startActivity(starter);
    }

    @Override
    protected void initEvents() {
        // The presenter is kept in a typed field for direct calls and is also assigned to the
        // inherited presenter field.
        reserveRefreshPresenter = new ReserveRefreshPresenter();
        reserveRefreshPresenter.attachView(this);
        this.presenter = reserveRefreshPresenter;
        // Fetches the price for the default 7-day range with no times. It reads selectedDayItem
        // and the calendars set in initView, so initView must have run first.
        requestRefreshPrice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_source_reserve_refresh;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // The result is null if the extra is absent. Later isListEmpty checks then skip the title,
        // price request and submit.
        usedCarSources = extras.getParcelableArrayList(CAR_LIST_KEY);
    }

    @Override
    protected void initView() {
        setLeftButtonBg(R.drawable.icon_close_customer_follow);
        setTitleName("预约刷新");
        tvCarInfo = (TextView) findViewById(R.id.tv_car_info);
        tvBeginDateTitle = (TextView) findViewById(R.id.tv_begin_date_title);
        tvSelectBeginDate = (TextView) findViewById(R.id.tv_select_begin_date);
        tvSelectEndDate = (TextView) findViewById(R.id.tv_select_end_date);
        recyclerRefreshDays = (RecyclerView) findViewById(R.id.recycler_refresh_days);
        recyclerRefreshTimes = (RecyclerView) findViewById(R.id.recycler_refresh_times);
        layoutEndDate = findViewById(R.id.layout_end_date);
        lineEndDate = findViewById(R.id.line_end_date);
        tvTimeNum = (TextView) findViewById(R.id.tv_time_num);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        webViewLayout = (WebViewLayout) findViewById(R.id.webview_layout);
        // A single car shows its full title; several cars show a count through the string
        // resource.
        if (!CommonUtils.isListEmpty(usedCarSources)) {
            if (usedCarSources.size() == 1) {
                tvCarInfo.setText(usedCarSources.get(0).getCarFullTitle());
            } else {
                tvCarInfo.setText(getString(R.string.title_used_car_refresh_select_num, usedCarSources.size() + ""));
            }
        }
        // Order matters here. createDayItems sets selectedDayItem, and updateRefreshDateRange(7)
        // then fills the calendars to match the pre-checked 7-day item before the adapters are
        // bound.
        dayItems = createDayItems();
        updateRefreshDateRange(7);
        initSelectedTimes();
        initRecyclerViews();
        layoutEndDate.setOnClickListener(onClickListener);
        tvSubmit.setOnClickListener(onClickListener);
    }

    /**
     * Sets a preset range from tomorrow through today plus addDay and hides the custom end-date
     * row. For example, with addDay 7 on the 10th, the range is the 11th to the 17th, seven days
     * inclusive; with addDay 1, begin and end are both tomorrow.
     */
    private void updateRefreshDateRange(int addDay) {
        layoutEndDate.setVisibility(View.GONE);
        lineEndDate.setVisibility(View.GONE);
        tvBeginDateTitle.setText("刷新日期");
        Date nowDate = new Date();
        beginCalendar = Calendar.getInstance();
        beginCalendar.setTime(nowDate);
        beginCalendar.add(Calendar.DATE, 1);
        endCalendar = Calendar.getInstance();
        endCalendar.setTime(nowDate);
        endCalendar.add(Calendar.DATE, addDay);
        String formatDateStr = getString(R.string.title_reverse_refresh_begin_date, DateUtils.formatDateWithPattern("yyyy-MM-dd", beginCalendar.getTime()),
                DateUtils.formatDateWithPattern("yyyy-MM-dd", endCalendar.getTime()));
        tvSelectBeginDate.setText(formatDateStr);
    }

    /**
     * Starts with only the placeholder, so the grid shows one add cell and isFormValid treats the
     * form as having no times yet.
     */
    private void initSelectedTimes() {
        selectedTimes = new ArrayList<>();
        selectedTimes.add(ADD_TIME_LABEL);
    }

    private void initRecyclerViews() {
        //recyclerRefreshDays
        GridLayoutManager daysLayoutManager = new GridLayoutManager(this, 3);
        // The day options use a 3-column grid with 8dp spacing, so the six options fill two rows.
        int spacing = CommonUtils.dip2px(8.0F);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(3, spacing, false);
        recyclerRefreshDays.setLayoutManager(daysLayoutManager);
        recyclerRefreshDays.addItemDecoration(itemDecoration);
        refreshDaysAdapter = new ReserveRefreshDaysAdapter();
        refreshDaysAdapter.replaceData(dayItems);
        recyclerRefreshDays.setAdapter(refreshDaysAdapter);
        refreshDaysAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_root:
                        onDaySelected(position);
                        requestRefreshPrice();
                        break;
                    default:
                        break;
                }
            }
        });

        //recyclerRefreshTimes
        GridLayoutManager timesLayoutManager = new GridLayoutManager(this, 5);
        spacing = CommonUtils.dip2px(2.0F);
        itemDecoration = new SpaceItemDecoration(5, spacing, false);
        recyclerRefreshTimes.setLayoutManager(timesLayoutManager);
        recyclerRefreshTimes.addItemDecoration(itemDecoration);
        refreshTimesAdapter = new ReserveRefreshTimesAdapter();
        refreshTimesAdapter.replaceData(selectedTimes);
        recyclerRefreshTimes.setAdapter(refreshTimesAdapter);
        refreshTimesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder cell opens the time picker; a tap on the root of a real
                // time does nothing.
                String item = refreshTimesAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.layout_root:
                        if (item.equals(ADD_TIME_LABEL)) {
                            new PickerNomalTimeView.Builder(CarSourceReserveRefreshActivity.this)
                                    .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                                        @Override
                                        public void selectTime(Date date) {
                                            // Times are formatted to HH:mm, so duplicates are
                                            // detected at minute precision and rejected with a
                                            // toast.
                                            String selectTime = DateUtils.formatDateWithPattern("HH:mm", date);
                                            if (selectedTimes.contains(selectTime)) {
                                                CommonUtils.showToast("该时间已添加");
                                            } else {
                                                // 将+添加移到末位
                                                selectedTimes.remove(selectedTimes.size() - 1);
                                                selectedTimes.add(selectTime);
                                                // The label is set before the placeholder is
                                                // re-added, so the size here equals the count of
                                                // real times.
                                                tvTimeNum.setText(selectedTimes.size() + "/20");
                                                if (selectedTimes.size() < 20) {
                                                    selectedTimes.add(ADD_TIME_LABEL);
                                                }
                                                refreshTimesAdapter.replaceData(selectedTimes);
                                                requestRefreshPrice();
                                            }
                                            // Also runs on a duplicate pick, where the form has
                                            // not changed.
                                            refreshSubmitBtnStatus();
                                        }
                                    })
                                    .buildWithType(new boolean[]{false, false, false, true, true, false})
                                    .show(true);
                        }
                        break;
                    case R.id.image_del:
                        // Removes the tapped entry. If the list was full (20 times with no
                        // placeholder), the placeholder comes back. The label subtracts one for
                        // the placeholder, which is always present after this step: for example,
                        // deleting from 20 times gives 19 times plus the placeholder, shown as
                        // "19/20".
                        selectedTimes.remove(position);
                        // 上限为20个，只有添加时判断
                        if (!selectedTimes.contains(ADD_TIME_LABEL)) {
                            selectedTimes.add(ADD_TIME_LABEL);
                        }
                        tvTimeNum.setText((selectedTimes.size() - 1) + "/20");
                        refreshTimesAdapter.replaceData(selectedTimes);
                        refreshSubmitBtnStatus();
                        requestRefreshPrice();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Builds six options. Each id is the day count for a preset, or "-1" for custom. The 7-day
     * option is pre-checked and becomes selectedDayItem, matching the updateRefreshDateRange(7)
     * call in initView.
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> createDayItems() {
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> dayItems = new ArrayList<>();
        ScreenCondition.ScreenConditionInfo.ItemListBean oneDay = new ScreenCondition.ScreenConditionInfo.ItemListBean();
        oneDay.setId("1");
        oneDay.setDescription("1天");
        ScreenCondition.ScreenConditionInfo.ItemListBean threeDay = new ScreenCondition.ScreenConditionInfo.ItemListBean();
        threeDay.setId("3");
        threeDay.setDescription("3天");
        ScreenCondition.ScreenConditionInfo.ItemListBean sevenDay = new ScreenCondition.ScreenConditionInfo.ItemListBean();
        sevenDay.setId("7");
        sevenDay.setDescription("7天");
        sevenDay.setIsChecked("1"); // 默认选中
        ScreenCondition.ScreenConditionInfo.ItemListBean fifteenDay = new ScreenCondition.ScreenConditionInfo.ItemListBean();
        fifteenDay.setId("15");
        fifteenDay.setDescription("15天");
        ScreenCondition.ScreenConditionInfo.ItemListBean thirtyDay = new ScreenCondition.ScreenConditionInfo.ItemListBean();
        thirtyDay.setId("30");
        thirtyDay.setDescription("30天");
        ScreenCondition.ScreenConditionInfo.ItemListBean customerDay = new ScreenCondition.ScreenConditionInfo.ItemListBean();
        customerDay.setId("-1");
        customerDay.setDescription("自定义");
        dayItems.add(oneDay);
        dayItems.add(threeDay);
        dayItems.add(sevenDay);
        dayItems.add(fifteenDay);
        dayItems.add(thirtyDay);
        dayItems.add(customerDay);
        selectedDayItem = sevenDay;
        return dayItems;
    }

    private void onDaySelected(int position) {
        // Radio-style selection: only the tapped option is marked "1" and all the others "0".
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> data = refreshDaysAdapter.getData();
        if (!CommonUtils.isListEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).setIsChecked("1");
                } else {
                    data.get(i).setIsChecked("0");
                }
            }
            refreshDaysAdapter.notifyDataSetChanged();
            selectedDayItem = refreshDaysAdapter.getItem(position);
            // String ids map to range lengths passed to updateRefreshDateRange.
            switch (selectedDayItem.getId()) {
                case "1":
                    updateRefreshDateRange(1);
                    break;
                case "3":
                    updateRefreshDateRange(3);
                    break;
                case "7":
                    updateRefreshDateRange(7);
                    break;
                case "15":
                    updateRefreshDateRange(15);
                    break;
                case "30":
                    updateRefreshDateRange(30);
                    break;
                // In custom mode, the begin date is fixed to tomorrow and shown as plain text, and
                // the end date comes from the picker row made visible here. beginCalendar and
                // endCalendar keep their old values but go unread while "-1" is selected. Any end
                // date picked earlier stays in its text view.
                case "-1":
                    tvBeginDateTitle.setText("开始日期");
                    Date nowDate = new Date();
                    Calendar beginCal = Calendar.getInstance();
                    beginCal.setTime(nowDate);
                    beginCal.add(Calendar.DATE, 1);
                    tvSelectBeginDate.setText(DateUtils.formatDateWithPattern("yyyy-MM-dd", beginCal.getTime()));
                    layoutEndDate.setVisibility(View.VISIBLE);
                    lineEndDate.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Re-evaluated because custom mode adds the end-date requirement.
        refreshSubmitBtnStatus();
    }

    private void submitReserveRefresh() {
        // Returns without feedback until a price response exists and cars were passed in.
        if (promotionPrice == null || CommonUtils.isListEmpty(usedCarSources)) {
            return;
        }
        String beginDate, endDate;
        // Custom mode reads both dates from the text views; the begin text was written in
        // onDaySelected.
        if (selectedDayItem.getId().equals("-1")) {
            beginDate = tvSelectBeginDate.getText().toString().trim();
            endDate = tvSelectEndDate.getText().toString().trim();
            if (CommonUtils.isEmpty(endDate)) {
                CommonUtils.showToast("请选择截止日期");
                return;
            }
        } else {
            beginDate = DateUtils.formatDateWithPattern("yyyy-MM-dd", beginCalendar.getTime());
            endDate = DateUtils.formatDateWithPattern("yyyy-MM-dd", endCalendar.getTime());
        }
        List<String> availableTimes = new ArrayList<>();
        // A list holding only the placeholder means no time has been chosen.
        if (CommonUtils.isListEmpty(selectedTimes) || (selectedTimes.size() == 1 && selectedTimes.contains(ADD_TIME_LABEL))) {
            CommonUtils.showToast("请选择刷新时间");
            return;
        } else {
            for (String selectedTime : selectedTimes) {
                if (!selectedTime.equals(ADD_TIME_LABEL)) {
                    availableTimes.add(selectedTime);
                }
            }
        }
        // The price response can refuse submission, in which case its tip is shown instead.
        if (!promotionPrice.isConfirm()) {
            CommonUtils.showToast(promotionPrice.getTip());
            return;
        }

        // Ids are collected in car-list order, the same way requestRefreshPrice collects them.
        List<String> carSourceIds = new ArrayList<>();
        for (UsedCarSource usedCarSource : usedCarSources) {
            carSourceIds.add(usedCarSource.getCarSourceId());
        }
        // The policy id and consume parameter come from the latest price response, which was
        // requested after the most recent form change.
        reserveRefreshPresenter.setBatchReserveRefresh(carSourceIds, beginDate, endDate, promotionPrice.getPolicyId(), availableTimes, promotionPrice.getConsumeParam());
    }


    /**
     * Checks only the form, not the price: custom mode needs a picked end date, and at least one
     * real time is required. A null selectedDayItem passes the end-date check.
     */
    private boolean isFormValid() {
        boolean isEndDateValid = true;
        if (selectedDayItem != null && selectedDayItem.getId().equals("-1")) {
            String endDate = tvSelectEndDate.getText().toString().trim();
            if (CommonUtils.isEmpty(endDate)) {
                isEndDateValid = false;
            }
        }
        boolean isTimesValid = true;
        if (CommonUtils.isListEmpty(selectedTimes) || (selectedTimes.size() == 1 && selectedTimes.contains(ADD_TIME_LABEL))) {
            isTimesValid = false;
        }
        return isEndDateValid && isTimesValid;
    }


    /**
     * The button turns blue only when the form is valid and the price is confirmed, otherwise
     * gray. This changes appearance only; the click listener stays attached, and
     * submitReserveRefresh repeats its own checks.
     */
    private void refreshSubmitBtnStatus() {
        if (isFormValid() && (promotionPrice != null && promotionPrice.isConfirm())) {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.common_bg_btn_blue_fill_v48));
            tvSubmit.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.common_bg_btn_gray_fill_v48));
            tvSubmit.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }

    /**
     * Sends the current state even when incomplete, such as an empty times list or an empty custom
     * end date, so a price can be shown before the form is finished.
     */
    private void requestRefreshPrice() {
        if (CommonUtils.isListEmpty(usedCarSources)) {
            return;
        }
        List<String> carSourceIds = new ArrayList<>();
        for (UsedCarSource usedCarSource : usedCarSources) {
            carSourceIds.add(usedCarSource.getCarSourceId());
        }
        String beginDate, endDate;
        // Same date selection as submitReserveRefresh, but without the end-date check.
        if (selectedDayItem.getId().equals("-1")) {
            beginDate = tvSelectBeginDate.getText().toString().trim();
            endDate = tvSelectEndDate.getText().toString().trim();
        } else {
            beginDate = DateUtils.formatDateWithPattern("yyyy-MM-dd", beginCalendar.getTime());
            endDate = DateUtils.formatDateWithPattern("yyyy-MM-dd", endCalendar.getTime());
        }
        List<String> availableTimes = new ArrayList<>();
        if (!CommonUtils.isListEmpty(selectedTimes) && !(selectedTimes.size() == 1 && selectedTimes.contains(ADD_TIME_LABEL))) {
            for (String selectedTime : selectedTimes) {
                if (!selectedTime.equals(ADD_TIME_LABEL)) {
                    availableTimes.add(selectedTime);
                }
            }
        }
        reserveRefreshPresenter.getReserveRefreshPrice(carSourceIds, beginDate, endDate, availableTimes);
    }

    @Override
    public void onGetReserveRefreshPriceSuccess(PromotionPriceRetBean result) {
        // Stored even when the response is unusable, which keeps submission blocked.
        promotionPrice = result;
        // A null response, or one with an empty or "0" policy id, means no billing policy applies.
        // The dialog closes the screen when acknowledged; otherwise the returned HTML is shown.
        if (promotionPrice == null || CommonUtils.isEmpty(promotionPrice.getPolicyId()) ||
                promotionPrice.getPolicyId().equals("0")) {
            CommonTipsShowDialog commonTipsShowDialog = new CommonTipsShowDialog(this, "提示", "后台没找到适用您的刷新扣费政策，请" +
                    "联系销售处理");
            commonTipsShowDialog.setHandleOnclickListener(new CommonTipsShowDialog.HandleOnclickListener() {
                @Override
                public void handleOnclick() {
                    finish();
                }
            });
            commonTipsShowDialog.show();
        } else {
            webViewLayout.setHtmlText(promotionPrice.getHtml());
            webViewLayout.setVisibility(View.VISIBLE);
            refreshSubmitBtnStatus();
        }
    }

    @Override
    public void onSetBatchReserveRefreshSuccess(String msg) {
        // Posts events so the car list and car detail screens reload, then closes.
        ToastUtils.showSuccessToast(msg);
        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_LIST_REFRESH"));
        EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));
        finish();
    }

}
