/*
 * Lets a user pin one or more used car sources for a chosen period at a price quoted by the
 * server, then submit the request. The car list comes in as an intent extra from start(). initView
 * fills the header and begin date, and initEvents attaches a SetTopPresenter and asks for a first
 * quote. Each change of mode (immediate or reserved) or of end date updates the dates, recolors
 * the submit button and asks for a new quote. The quote is stored in promotionPrice, which both
 * submit() and the button state read. A successful submit posts two refresh events and closes the
 * screen.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.WebViewLayout;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.usedcar.carsource.presenter.SetTopPresenter;
import com.mivanix.partner.usedcar.carsource.contract.SetTopContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CarSourceSetTopActivity extends BaseUIActivity implements SetTopContract.View {

    /**
     * Extras key written by start() and read back by handleExtras.
     */
    private static final String EXTRA_CAR_LIST = "carList";

    private TextView tvCarInfo;

    private RadioButton rbRightRow;

    private RadioButton rbReserve;

    private TextView tvCity;

    private TextView tvBeginDate;

    private TextView tvEndDate;

    private View layoutEndDate;

    private WebViewLayout webViewLayout;

    /**
     * Cars to pin, read from the intent. When it is null or empty, no header text is set, no quote
     * is requested and submit does nothing.
     */
    private ArrayList<UsedCarSource> carList;

    /**
     * Rebuilt on every mode change so its selectable range matches the current begin date.
     */
    private PickerNomalTimeView timePicker;

    /**
     * Latest quote from the presenter. It is null until the first reply arrives, and submit stops
     * early while it is null or not confirmed.
     */
    private PromotionPriceRetBean promotionPrice;

    private SetTopPresenter setTopPresenter;

    private TextView tvSubmit;

    public static void start(Context context, ArrayList<UsedCarSource> carList) {
        Intent i = new Intent(context, CarSourceSetTopActivity.class);
        i.putExtra(EXTRA_CAR_LIST, carList);
        context.startActivity(i);
    }

    @Override
    protected void initEvents() {
        // The presenter is also stored in the inherited presenter field. The first quote is
        // requested here using the radio buttons and begin date, so the views must already be
        // bound.
        setTopPresenter = new SetTopPresenter();
        setTopPresenter.attachView(this);
        presenter = setTopPresenter;

        requestSetTopPrice();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        carList =  extras.getParcelableArrayList(EXTRA_CAR_LIST);
    }

    @Override
    protected void initView() {
        setLeftButtonBg(R.drawable.icon_close_customer_follow);
        setTitleName("置顶车源");

        tvCarInfo = findViewById(R.id.tv_car_info);
        tvCity = findViewById(R.id.tv_city);
        tvBeginDate = findViewById(R.id.tv_select_begin_date);
        tvEndDate = findViewById(R.id.tv_select_end_date);
        layoutEndDate = findViewById(R.id.layout_end_date);
        webViewLayout = findViewById(R.id.webview_layout);
        rbRightRow = findViewById(R.id.rb_set_top_rightrow);
        rbReserve = findViewById(R.id.rb_set_top_reserve);
        tvSubmit = findViewById(com.mivanix.login.R.id.tv_submit);

        // With one car the header shows its full title. With several, for example three, it shows
        // the count through a formatted string resource.
        if (!CommonUtils.isListEmpty(carList)) {
            if (carList.size() == 1) {
                tvCarInfo.setText(carList.get(0).getCarFullTitle());
            } else {
                tvCarInfo.setText(getString(R.string.title_used_car_refresh_select_num, carList.size() + ""));
            }
        }

        // Starts in immediate mode, so the begin date is today and the picker covers today through
        // 29 days ahead.
        updateBeginDate(true);
        rbRightRow.setOnClickListener(clickListener);
        rbReserve.setOnClickListener(clickListener);
        layoutEndDate.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
    }

    /**
     * Immediate mode begins today and reserved mode begins tomorrow. For example, on the 10th
     * reserved mode shows the 11th. The picker is then rebuilt to match.
     */
    private void updateBeginDate(boolean isRightRow) {
        Date now = new Date();

        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(now);
        if (!isRightRow) {
            nowTime.add(Calendar.DAY_OF_MONTH, 1);
        }
        tvBeginDate.setText(DateUtils.formatDateWithPattern("yyyy-MM-dd", nowTime.getTime()));
        setupTimePicker(isRightRow);
    }

    private void setupTimePicker(boolean isRightRow) {
        Date now = new Date();

        Calendar now1 = null;
        Calendar now31 = null;

        // Both modes offer 30 selectable days starting at the begin date. For example, on day 10
        // immediate mode allows days 10 to 39 and reserved mode allows days 11 to 40, with
        // Calendar rolling over into the next month.
        if (isRightRow) {
            now1 = Calendar.getInstance();
            now1.setTime(now);
            now31 = Calendar.getInstance();
            now31.setTime(now);
            now31.add(Calendar.DAY_OF_MONTH, 29);
        } else {
            now1 = Calendar.getInstance();
            now1.setTime(now);
            now1.add(Calendar.DAY_OF_MONTH, 1);
            now31 = Calendar.getInstance();
            now31.setTime(now);
            now31.add(Calendar.DAY_OF_MONTH, 30);
        }

        timePicker = new PickerNomalTimeView.Builder(this)
                .setStartDate(now1)
                .setEndDate(now31)
                .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                    @Override
                    public void selectTime(Date date) {
                        tvEndDate.setText(DateUtils.formatDateWithPattern("yyyy-MM-dd", date));
                        refreshSubmitBtnStatus();
                        requestSetTopPrice();
                    }
                }).build();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Switching mode clears the end date because the old one may fall outside the new
                // picker range. The button then turns gray until a date is picked, and a new quote
                // is requested.
                case R.id.rb_set_top_rightrow:
                    rbRightRow.setChecked(true);
                    rbReserve.setChecked(false);
                    updateBeginDate(true);
                    tvEndDate.setText("");
                    refreshSubmitBtnStatus();
                    requestSetTopPrice();
                    break;
                case R.id.rb_set_top_reserve:
                    rbRightRow.setChecked(false);
                    rbReserve.setChecked(true);
                    updateBeginDate(false);
                    tvEndDate.setText("");
                    refreshSubmitBtnStatus();
                    requestSetTopPrice();
                    break;
                case R.id.layout_end_date:
                    // Preselects the current end date in the picker. A parse failure is only
                    // logged, and the picker still opens.
                    try {
                        String endDateStr = tvEndDate.getText().toString().trim();
                        if (!CommonUtils.isEmpty(endDateStr)) {
                            Date endDate = DateUtils.parseDate("yyyy-MM-dd", endDateStr);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(endDate);
                            timePicker.setDate(calendar);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    timePicker.show(true);
                    break;
                case com.mivanix.login.R.id.tv_submit:
                    submit();
                    break;
            }
        }
    };

    /**
     * The checks run in order: no quote or no cars returns silently, a missing end date shows a
     * prompt, and an unconfirmed quote shows the server's tip.
     */
    private void submit() {
        if (promotionPrice == null
                || CommonUtils.isListEmpty(carList)) {
            return;
        }

        String endDate = tvEndDate.getText().toString().trim();
        if (CommonUtils.isEmpty(endDate)) {
            CommonUtils.showToast("请选择截止日期");
            return;
        }

        if (!promotionPrice.isConfirm()) {
            CommonUtils.showToast(promotionPrice.getTip());
            return;
        }

        if (CommonUtils.isListEmpty(carList)) {
            return;
        }

        List<String> carIds = new ArrayList<>();
        for (UsedCarSource car : carList) {
            carIds.add(car.getCarSourceId());
        }

        // topType is 2 for reserved and 1 for immediate, the same codes requestSetTopPrice sends.
        // The policy id and consume param come from the last quote.
        String topType = rbReserve.isChecked() ? "2" : "1";
        String beginDate = tvBeginDate.getText().toString().trim();
        endDate = tvEndDate.getText().toString().trim();
        setTopPresenter.setBatchTop(carIds
                , topType
                , beginDate
                , endDate
                , promotionPrice.getPolicyId()
                , promotionPrice.getConsumeParam());
    }

    /**
     * The button turns blue only when an end date is set and the latest quote is confirmed, and
     * gray otherwise. Only the look changes; clicks still reach submit, which repeats these
     * checks.
     */
    private void refreshSubmitBtnStatus() {
        String endDate = tvEndDate.getText().toString().trim();

        if (CommonUtils.isEmpty(endDate)
                || promotionPrice == null
                || !promotionPrice.isConfirm()) {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.common_bg_btn_gray_fill_v48));
            tvSubmit.setTextColor(getResources().getColor(R.color.cA5A7AC));
        } else {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.common_bg_btn_blue_fill_v48));
            tvSubmit.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Sends the current selection as it stands, so the end date is empty on the first request and
     * right after a mode change.
     */
    private void requestSetTopPrice() {
        if (CommonUtils.isListEmpty(carList)) {
            return;
        }

        List<String> carIds = new ArrayList<>();
        for (UsedCarSource car : carList) {
            carIds.add(car.getCarSourceId());
        }

        String topType = rbReserve.isChecked() ? "2" : "1";
        String beginDate = tvBeginDate.getText().toString().trim();
        String endDate = tvEndDate.getText().toString().trim();
        setTopPresenter.getSetTopPrice(carIds, topType, beginDate, endDate);
    }

    @Override
    public void onGetSetTopPriceSuccess(PromotionPriceRetBean bean) {
        promotionPrice = bean;
        // A null quote, an empty policy id or a policy id of "0" means no pricing policy applies,
        // and the dialog's handler closes the screen. Otherwise the quote's HTML is shown and the
        // button state is refreshed.
        if (promotionPrice == null
                || CommonUtils.isEmpty(promotionPrice.getPolicyId())
                || promotionPrice.getPolicyId().equals("0")) {
            CommonTipsShowDialog dialog = new CommonTipsShowDialog(CarSourceSetTopActivity.this
                    , "提示"
                    , "后台没找到适用您的置顶扣费政策，请联系销售处理");
            dialog.setHandleOnclickListener(new CommonTipsShowDialog.HandleOnclickListener() {
                @Override
                public void handleOnclick() {
                    finish();
                }
            });
            dialog.show();
        } else {
            webViewLayout.setHtmlText(promotionPrice.getHtml());
            webViewLayout.setVisibility(View.VISIBLE);
            refreshSubmitBtnStatus();
        }

        // The city is updated whenever the quote carries a name, even when the no-policy dialog is
        // shown.
        if (promotionPrice != null && !CommonUtils.isEmpty(promotionPrice.getCityName())) {
            tvCity.setText(promotionPrice.getCityName());
        }
    }

    @Override
    public void onSetBatchTopSuccess(String message) {
        // Both events are posted before finish(), so listening screens can reload the pinned cars.
        ToastUtils.showSuccessToast(message);

        //发送信息刷新二手车车源列表
        EventBusCommon.getDefault().post(new EventCenter<String>("EVENT_FOR_USEDCAR_LIST_REFRESH"));

        //发送信息刷新二手车详情页
        EventBusCommon.getDefault().post(new EventCenter<String>("EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH"));

        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_source_set_top;
    }
}
