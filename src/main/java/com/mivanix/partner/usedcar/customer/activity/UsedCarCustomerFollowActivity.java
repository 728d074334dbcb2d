/*
 * Drives a screen for updating a used-car customer card's status and follow-up details.
 * `initEvents` builds the presenter and the level-label adapter, shows the status passed in the
 * extras, and asks the presenter for the card detail. `onGetCardFollowDetailSuccess` then either
 * fills the editable form or, for statuses "3" and "4", replaces the content with a read-only
 * status view. Saving splits by the chosen status: a status change goes through
 * `submitStatusChange`, anything else through `submitQuickFollow`. Car selection comes back
 * through EventBus, and each successful save posts refresh events and closes the screen.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition.ScreenConditionInfo.ItemListBean;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerFollow;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.bean.usedcar.UsedCarEditQuickFollowParam;
import com.mivanix.partner.bean.usedcar.UsedCarSelectStatusInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.usedcar.carsource.activity.SelectUsedCarBrandActivity;
import com.mivanix.partner.usedcar.customer.adapter.UsedCarCustomerStateLabelAdapter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerFollowPresenter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerFollowContract;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerStatusShowView;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerStatusView;

import io.rong.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description 二手车客户状态跟进页面
 */

public class UsedCarCustomerFollowActivity extends BaseUIActivity implements UsedCarCustomerFollowContract.View {


    /**
     * Extra keys read back in `handleExtras`; `launch` never sets `EXTRA_REACTIVE`, so that path
     * reads the default false.
     */
    public static final String EXTRA_CARD_INFO_ID = "CardInfoID";
    public static final String EXTRA_REACTIVE = "Reactive";
    public static final String PARAM_STATUS= "Status";

    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.layout_potential)
    View layoutPotential;
    @BindView(R.id.recycler_potential)
    RecyclerView recyclerPotential;
    @BindView(R.id.layout_intention_car)
    View layoutIntentionCar;
    @BindView(R.id.layout_tostore_date)
    View layoutTostoreDate;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.layout_follow_info)
    View layoutFollowInfo;
    @BindView(R.id.customer_status_view)
    UsedCarCustomerStatusView customerStatusView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_tip_status_deal)
    TextView tvTipStatusDeal;
    @BindView(R.id.tv_remark_num)
    TextView tvRemarkNum;
    @BindView(R.id.tv_select_car)
    TextView tvSelectCar;
    @BindView(R.id.tv_select_tostore_date)
    TextView tvSelectTostoreDate;

    /**
     * Held as the concrete type so this screen can call its own request methods, and also stored
     * in the base `presenter` field in `initEvents`.
     */
    private UsedCarCustomerFollowPresenter followPresenter;
    private UsedCarCustomerStateLabelAdapter stateLabelAdapter;
    /**
     * Both calendars are created in `setupTostoreDatePicker` and passed to the picker as its start
     * and end bounds.
     */
    private Calendar startDate;
    private Calendar endDate;
    private PickerNomalTimeView tostoreDatePicker;
    /**
     * Set either from the loaded record in `fillForm` or from the brand-selection event; null
     * means no car has been chosen, and then saves keep the record's car id.
     */
    private BrandProvinceBean selectedCar;
    private String cardInfoId = "";
    private boolean reactive = false;
    /**
     * Loaded record, null until the detail request succeeds; `fillForm` and `submitQuickFollow`
     * both depend on it.
     */
    private UsedCarCustomerFollow customerFollow;
    private String status = "0";// 编辑记录传进来的状态
    /**
     * Sentinel returned by `getSelectedPotentialLevel` when no label is checked.
     */
    private static final String NO_LEVEL_VALUE = "-1";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_customer_follow;
    }

    /**
     * Opens this screen for a card; the status string is shown right away, before the detail
     * request returns.
     */
    public static void launch(Context from, String cardInfoId,String status) {
        Intent intent = new Intent(from, UsedCarCustomerFollowActivity.class);
        intent.putExtra(EXTRA_CARD_INFO_ID, cardInfoId);
        intent.putExtra(PARAM_STATUS, status);
        from.startActivity(intent);
    }

    /**
     * Same as `launch` but also passes the reactive flag, which makes the detail callback reset
     * the status to "0" and prefill the form without the stored level.
     */
    public static void launchReactive(Context from, String cardInfoId,String status,  boolean reactive) {
        Intent intent = new Intent(from, UsedCarCustomerFollowActivity.class);
        intent.putExtra(EXTRA_CARD_INFO_ID, cardInfoId);
        intent.putExtra(EXTRA_REACTIVE, reactive);
        intent.putExtra(PARAM_STATUS, status);
        from.startActivity(intent);
    }

    @Override
    protected void initView() {
        setLeftButtonBg(R.drawable.icon_close_customer_follow);
        setTitleName(getString(R.string.title_customer_follow));
        setupRemarkWatcher();
        setupPotentialList();
        setupTostoreDatePicker();
        // Registration is guarded so a repeat call does not register twice; `onDestroy` removes
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        followPresenter = new UsedCarCustomerFollowPresenter(this);
        followPresenter.attachView(this);
        this.presenter = followPresenter;

        // The adapter must exist before `setupCustomerStatus`, because `applyStatusVisibility`
        // dereferences it for statuses "1" and "2".
        setupPotentialAdapter();
        setupCustomerStatus(status); // 初始化为传过来的状态，获取状态详情后再刷新状态

        followPresenter.getCardFollowDetail(cardInfoId); // 获取记录详情，用于初始化
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Missing extras fall back to an empty card id, false and status "0".
        cardInfoId = bundle.getString(EXTRA_CARD_INFO_ID, "");
        reactive = bundle.getBoolean(EXTRA_REACTIVE, false);
        status = bundle.getString(PARAM_STATUS, "0");
    }

    private void setupRemarkWatcher() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200 and keeps the cursor at the end. This also
                // applies after the programmatic `setText` in `fillForm`.
                int len = s.length();
                tvRemarkNum.setText(len + "/200");
                etRemark.setSelection(len);
            }
        });
    }

    private void setupPotentialList() {
        // Three-column grid of level labels with 12dp spacing between cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(3,
                CommonUtils.dip2px(12.0F), false);
        recyclerPotential.setLayoutManager(layoutManager);
        recyclerPotential.addItemDecoration(spaceItemDecoration);
    }

    private void setupTostoreDatePicker() {
        startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        endDate = Calendar.getInstance();
        // The lower bound is the current time, so the picker is opened with now as its earliest
        // selectable point.
        endDate.set(2100, 0, 1);
        tostoreDatePicker = new PickerNomalTimeView.Builder(this).
                setStartDate(startDate)
                .setEndDate(endDate)
                .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                    @Override
                    public void selectTime(Date date) {
                        // The chosen date is stored only as "yyyy.MM.dd" text in the view; the
                        // save path and the next picker opening both parse that text back.
                        String dateStr = DateUtils.formatDateWithPattern("yyyy.MM.dd", date);
                        tvSelectTostoreDate.setText(dateStr);
                    }
                })
                .build();
    }

    /**
     * 设置客户状态，进行一些调整，而且引入其他UI
     */
    private void setupCustomerStatus(String status) {
        // Each status picked in the status view re-runs the visibility rules for the form.
        customerStatusView.setStatusSelectListener(new UsedCarCustomerStatusView.StatusSelectListener() {
            @Override
            public void onSelectStatus(String status) {
                applyStatusVisibility(status);
            }
        });

        UsedCarSelectStatusInfo statusInfo = new UsedCarSelectStatusInfo();
        statusInfo.setCustomerStatus(status);
        customerStatusView.show("客户状态", statusInfo, true);

        // Statuses "3" and "4" skip the form and swap the whole content for the read-only status
        // view.
        if (status.equals("4") || status.equals("3")) {
            showStatusOnly(statusInfo);
        } else {
            applyStatusVisibility(status);
        }
    }

    /**
     * 根据选中的状态，设置页面显示
     */
    private void applyStatusVisibility(String status) {
        // Statuses outside the listed cases, such as "0", match nothing and leave the current
        // visibility untouched.
        switch (status) {
            case "-100": // 无效
                layoutFollowInfo.setVisibility(View.GONE);
                tvTipStatusDeal.setVisibility(View.GONE);
                break;
            case "1":
                layoutFollowInfo.setVisibility(View.VISIBLE);
                tvTipStatusDeal.setVisibility(View.GONE);
                // Normal style lets the user pick any one level label.
                stateLabelAdapter.setNormalStyle(true);
                stateLabelAdapter.notifyDataSetChanged();
                break;
            case "2": // 邀约
                layoutFollowInfo.setVisibility(View.VISIBLE);
                tvTipStatusDeal.setVisibility(View.GONE);
                // For status "2" the label whose value is "1" is forced on and all others off.
                // Non-normal style then makes the click handler ignore taps, matching
                // `submitQuickFollow`, which sends level "1" for this status.
                List<ItemListBean> list = stateLabelAdapter.getData();
                for (ItemListBean bean : list) {
                    if (bean.getValue().equals("1"))
                        bean.setIsChecked("1");
                    else bean.setIsChecked("0");
                }
                stateLabelAdapter.setNormalStyle(false);
                stateLabelAdapter.notifyDataSetChanged();
                break;
            case "3": // 成交
                layoutFollowInfo.setVisibility(View.GONE);
                tvTipStatusDeal.setVisibility(View.VISIBLE);
                break;
            case "4": // 战败
                layoutFollowInfo.setVisibility(View.GONE);
                tvTipStatusDeal.setVisibility(View.GONE);
                break;
        }

    }

    private void setupPotentialAdapter() {
        stateLabelAdapter = new UsedCarCustomerStateLabelAdapter();
        // Label items come from the presenter; each item's value is what gets sent as the
        // potential level.
        List<ItemListBean> potentialList = followPresenter.getScreenItemsOfType3();
        stateLabelAdapter.setNewData(potentialList);
        recyclerPotential.setAdapter(stateLabelAdapter);
        stateLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard();

                // When the adapter is not in normal style (status "2"), taps change nothing.
                if (!stateLabelAdapter.isNormalStyle()) {
                    return; // 邀约状态的时候，不允许更改潜客意向等级
                }

                // Single-select behaviour: only the tapped position is marked "1" and every other
                // item "0". For example, tapping position 2 of three items leaves flags
                // "0","0","1".
                List<ItemListBean> list = stateLabelAdapter.getData();
                for (int index = 0; index < list.size(); index++) {
                    if (index == position)
                        list.get(index).setIsChecked("1");
                    else list.get(index).setIsChecked("0");
                }
                stateLabelAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onGetCardFollowDetailSuccess(UsedCarCustomerFollow detailData) {
        // A null detail is ignored, so `customerFollow` stays null and a later quick-follow save
        // shows the data error toast.
        if (detailData == null) return;
        this.customerFollow = detailData;

        // 后续动作 判断需要重新激活
        if (reactive) { // 状态改为跟进，填写表单
            UsedCarSelectStatusInfo statusInfo = new UsedCarSelectStatusInfo();
            statusInfo.setCustomerStatus("0");
            customerStatusView.show("客户状态", statusInfo, true);
            fillForm(false);
            applyStatusVisibility("0");
        } else {

            String customerStatus = detailData.getCustomerStatus();

            UsedCarSelectStatusInfo statusInfo = new UsedCarSelectStatusInfo();
            statusInfo.setCustomerStatus(customerStatus);

            // 战败或者无效取出ID
            if (customerStatus.equals("-100")) {
                statusInfo.setReasonID(detailData.getValidReasonID());
                statusInfo.setReasonText(detailData.getValidReasonText());
            } else if (customerStatus.equals("4")) {
                statusInfo.setReasonID(detailData.getDefeatReasonID());
                statusInfo.setReasonText(detailData.getDefeatOtherReasonText());
            }

            if (customerStatus.equals("4") || customerStatus.equals("3")) {
                showStatusOnly(statusInfo);
            } else {
                customerStatusView.show("客户状态", statusInfo, true);
                // Invalid cards ("-100") are filled without restoring the stored level; all other
                // editable statuses restore it.
                fillForm(!customerStatus.equals("-100"));
                applyStatusVisibility(detailData.getCustomerStatus());
            }
        }
    }


    /**
     * 填表
     *
     * @param isShowLevel true 表示按记录回填意向等级，false 表示不回填
     */
    private void fillForm(boolean isShowLevel) {
        if (customerFollow == null) return;

        // The bottom layout is shown only once record data has been applied.
        layoutBottom.setVisibility(View.VISIBLE);

        etName.setText(customerFollow.getCustomerName());
        etName.setSelection(customerFollow.getCustomerName().length());
        etPhone.setText(customerFollow.getCustomerPhone());

        // A stored level of "0" is not written back, so the labels keep their current checked
        // state. Otherwise only the label whose value equals the record's level ends up checked.
        if (isShowLevel && !customerFollow.getPotentialLevelOption().equals("0")) {
            List<ItemListBean> list = stateLabelAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                ItemListBean bean = list.get(i);
                if (bean.getValue().equals(customerFollow.getPotentialLevelOption())) {
                    bean.setIsChecked("1"); // 如果记录有等级
                } else {
                    bean.setIsChecked("0");
                }
            }
            stateLabelAdapter.notifyDataSetChanged();
        }

        // Rebuilding `selectedCar` from the record means a save without a new pick keeps the
        // record's car id. It also lets the brand screen open with the current name.
        if (!CommonUtils.isEmpty(customerFollow.getCarFullName())) {
            tvSelectCar.setText(customerFollow.getCarFullName());
            selectedCar = new BrandProvinceBean();
            selectedCar.setSerialId(customerFollow.getSerialId());
            selectedCar.setCarId(customerFollow.getCarId());
            selectedCar.setCarFullName(customerFollow.getCarFullName());
        }

        // The record's date arrives as "yyyy-MM-dd HH:mm:ss" and is shown as "yyyy.MM.dd", the
        // same pattern the picker writes.
        String dateStr = CommonUtils.convertDateFormat(customerFollow.getAppointmentToShopDate(),
                "yyyy-MM-dd HH:mm:ss",
                "yyyy.MM.dd");
        tvSelectTostoreDate.setText(dateStr);
        etRemark.setText(customerFollow.getRemark());
    }

    /**
     * 显示成交或战败状态
     */
    private void showStatusOnly(UsedCarSelectStatusInfo statusInfo) {
        // All content is removed and replaced, so the form fields stay bound but are no longer on
        // screen.
        removeAllViews();
        UsedCarCustomerStatusShowView statusShowView = new UsedCarCustomerStatusShowView(this);
        statusShowView.bindStatus(statusInfo, true);

        if (statusInfo.getCustomerStatus().equals("4")) {
            // Only a defeated ("4") card gets the handle action. It reopens this screen in
            // reactive mode with status "0" and finishes the current one, so the form can be
            // filled again.
            statusShowView.setHandleOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchReactive(UsedCarCustomerFollowActivity.this,
                            UsedCarCustomerFollowActivity.this.cardInfoId, "0",true);
                    finishActivity();
                }
            });
        }

        addContentView(statusShowView);
    }


    @OnClick({R.id.layout_intention_car, R.id.layout_tostore_date, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_intention_car:
                hideKeyboard();
                // The current car name is passed to the brand screen; the choice comes back
                // through the `EVENT_FOR_SELECT_BRAND_MODEL` event rather than an activity result.
                SelectUsedCarBrandActivity.callActivity(this, selectedCar != null ? selectedCar.getCarFullName() : "");
                break;
            case R.id.layout_tostore_date:
                hideKeyboard();
                try {
                    Date now = new Date();
                    Date defaultDate;
                    // The picker opens on the later of the shown date and now: a past date shown
                    // on screen is replaced by the current time, and empty text also uses now.
                    String selectedDate = tvSelectTostoreDate.getText().toString().trim();
                    if (CommonUtils.isEmpty(selectedDate)) {
                        defaultDate = now;
                    } else {
                        // 下面是取出已选日期，和当前日期做比较，以晚的为默认选中日期
                        defaultDate = DateUtils.parseDate("yyyy.MM.dd", selectedDate);
                        if (defaultDate.compareTo(now) < 0) {
                            defaultDate = now;
                        }
                    }
                    Calendar c = Calendar.getInstance();
                    c.setTime(defaultDate);
                    // If parsing throws, the exception is swallowed and the picker still opens
                    // with the date it already had.
                    tostoreDatePicker.setDate(c);
                } catch (Exception e) {

                }
                tostoreDatePicker.show(true);
                break;
            case R.id.tv_save:
                // An analytics event is logged before validation, so it is recorded even when the
                // save is rejected.
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarCustomerDetailsSendMessage");
                // 提交操作
                if (CommonUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showFailedToast("客户卡片姓名不能为空");
                    return;
                }

                // 获取状态选择
                UsedCarSelectStatusInfo selectStatusInfo = customerStatusView.getSelectStatusInfo();
                if (selectStatusInfo == null) {
                    ToastUtils.showFailedToast("请选择客户状态");
                    return;
                }

                String statusStr = selectStatusInfo.getCustomerStatus();

                // Invalid, defeated and dealt statuses are sent as a status change; every other
                // status is sent as a follow-up edit.
                if (statusStr.equals("-100") || statusStr.equals("4") || statusStr.equals("3")) {  // 属于变更
                    submitStatusChange(selectStatusInfo);
                } else { // 其他都是添加跟进
                    submitQuickFollow(selectStatusInfo);
                }
                break;
        }
    }

    private void submitQuickFollow(UsedCarSelectStatusInfo selectStatusInfo) {
        // Requires the loaded record because the parameters are seeded from it.
        if (customerFollow == null) { // 原则上禁止走到这个流程
            ToastUtils.showFailedToast("数据异常");
            return;
        }

        // 获取状态
        String targetStatus = selectStatusInfo.getCustomerStatus();

        // 准备数据
        UsedCarEditQuickFollowParam followParam = new UsedCarEditQuickFollowParam();
        // Seeding from the record means statuses other than "1" and "2" resend the stored level,
        // car, remark and date unchanged. Only the name and status come from the screen.
        followParam.setCardInfoID(customerFollow.getCardInfoID());
        followParam.setCustomerName(customerFollow.getCustomerName());
        followParam.setPotentialLevelOption(customerFollow.getPotentialLevelOption());
        followParam.setCarID(customerFollow.getCarId());
        followParam.setRemark(customerFollow.getRemark());
        followParam.setCustomerStatus(customerFollow.getCustomerStatus());
        followParam.setAppointmentToShopDate(customerFollow.getAppointmentToShopDate());


        // Status "1" requires a checked level label. Its value, the chosen car if any, the picked
        // date converted back to "yyyy-MM-dd HH:mm:ss" and the trimmed remark replace the record
        // values.
        if (targetStatus.equals("1")) { // 特殊跟进，需要有额外的判断
            String level = getSelectedPotentialLevel();
            if (level.equals(NO_LEVEL_VALUE)) {
                ToastUtils.showFailedToast("请选择意向等级");
                return;
            } else {
                followParam.setPotentialLevelOption(level);
                if (selectedCar != null)
                    followParam.setCarID(selectedCar.getCarId());
                followParam.setAppointmentToShopDate(CommonUtils.convertDateFormat(tvSelectTostoreDate.getText()
                                .toString().trim(),
                        "yyyy.MM.dd",
                        "yyyy-MM-dd HH:mm:ss"));
                followParam.setRemark(etRemark.getText().toString().trim());
            }
        } else if (targetStatus.equals("2")) { // 特殊状态 邀约
            // Status "2" always sends level "1", the value the label list was locked to in
            // `applyStatusVisibility`.
            followParam.setPotentialLevelOption("1");
            if (selectedCar != null)
                followParam.setCarID(selectedCar.getCarId());
            followParam.setAppointmentToShopDate(CommonUtils.convertDateFormat(tvSelectTostoreDate.getText()
                            .toString().trim(),
                    "yyyy.MM.dd",
                    "yyyy-MM-dd HH:mm:ss"));
            followParam.setRemark(etRemark.getText().toString().trim());
        } // 一般状态不需要改设定

        // 获取客户信息
        String cusName = etName.getText().toString().trim();
        followParam.setCustomerName(cusName);
        followParam.setCustomerStatus(targetStatus);
        followPresenter.editQuickCardFollowInfo(followParam);
    }

    /**
     * Returns the value of the first checked label, or "-1" when none is checked. For example,
     * with flags "0","1","0" it returns the second item's value.
     */
    private String getSelectedPotentialLevel() {
        List<ItemListBean> list = stateLabelAdapter.getData();
        String level = NO_LEVEL_VALUE;
        for (ItemListBean bean : list) {
            if (TextUtils.equals(bean.getIsChecked(), "1")) {
                level = bean.getValue();
                break;
            }
        }
        return level;
    }

    /**
     * This path uses the card id from the launch extras, so it works even before the detail has
     * loaded.
     */
    private void submitStatusChange(UsedCarSelectStatusInfo selectStatusInfo) {
        UsedCarEditCustomerStatusParam changeParam = new UsedCarEditCustomerStatusParam();
        changeParam.setCardInfoID(cardInfoId);

        String targetStatus = selectStatusInfo.getCustomerStatus();
        switch (targetStatus) {
            case "-100":// 无效
                // Invalid ("-100") and defeated ("4") both require a reason id; the reason text is
                // sent as given. Dealt ("3") needs no reason and falls through with only the name
                // and status.
                if (CommonUtils.isEmpty(selectStatusInfo.getReasonID())) {
                    ToastUtils.showFailedToast("请选择无效原因");
                    return;
                } else {
                    changeParam.setValidReasonID(selectStatusInfo.getReasonID());
                    changeParam.setValidReasonText(selectStatusInfo.getReasonText());
                }
                break;
            case "4":// 战败
                if (CommonUtils.isEmpty(selectStatusInfo.getReasonID())) {
                    ToastUtils.showFailedToast("请选择战败原因");
                    return;
                } else {
                    changeParam.setDefeatReasonID(selectStatusInfo.getReasonID());
                    changeParam.setDefeatOtherReasonText(selectStatusInfo.getReasonText());
                }
                break;
        }

        // 获取客户信息
        String cusName = etName.getText().toString().trim();
        changeParam.setCustomerName(cusName);
        changeParam.setCustomerStatus(targetStatus);
        followPresenter.editCustomerStatus(changeParam);
    }

    /**
     * Called by EventBus on the main thread for events posted while this screen is registered;
     * only the brand/model selection code is handled.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        String code = eventCenter.getEventCode();
        switch (code) {
            case "EVENT_FOR_SELECT_BRAND_MODEL":
                // The posted data replaces any previous or record-derived car, so the next quick
                // follow sends its car id.
                selectedCar = (BrandProvinceBean) eventCenter.getData();
                tvSelectCar.setText(selectedCar.getCarFullName());
                break;
        }
    }

    @Override
    public void onEditQuickCardFollowInfoSuccess(String msg) {
        handleSaveSuccess(msg);
    }

    @Override
    public void onEditCustomerStatusSuccess(String msg) {
        handleSaveSuccess(msg);
    }

    /**
     * Shared by both save paths: it shows the server message and posts two events, one to refresh
     * this card's list item (carrying `cardInfoId`) and one to reload the card detail. It then
     * closes the screen.
     */
    private void handleSaveSuccess(String msg) {
        ToastUtils.showSuccessToast(msg);
        EventBus.getDefault().
                post(new EventCenter<>("EVENT_FOR_USED_CAR_REFRESH_CUSTOMER_LIST_ITEM",
                        cardInfoId));
        EventBus.getDefault().
                post(new EventCenter<>("EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL"));
        finishActivity();
    }

    @Override
    protected void onClickLeft(View leftView) {
        // The base handling runs first, then the soft keyboard is dismissed.
        super.onClickLeft(leftView);
        hideKeyboard();
    }

    protected void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // `peekDecorView` returns null when the window has no decor view yet, in which case
        // nothing is hidden.
        final View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded registration in `initView`.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


}
