/*
 * Lets the user update the follow-up record of one customer card. The card ID, a reactive flag and
 * a starting status arrive as intent extras. initEvents builds the presenter and the
 * potential-level labels, applies the starting status and asks the presenter for the card detail;
 * onGetCardFollowDetailSuccess then fills the form and adjusts the layout by status. Save branches
 * on the selected status: "3" opens the sales achievement screen for a result, "-100" and "4"
 * submit a status change, and any other status submits a quick follow. A successful save or result
 * posts a card-list reload event and closes the screen, while car picks come back through an RxBus
 * subscription that onDestroy releases.
 */
package com.mivanix.partner.customer.activity;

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
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.customer_bean.CustomerCardFollow;
import com.mivanix.partner.bean.customer_bean.EditCustomerStatusParam;
import com.mivanix.partner.bean.customer_bean.EditQuickCardFollowParam;
import com.mivanix.partner.bean.customer_bean.SelectStatusInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.tools.widget.CustomerStatusShowView;
import com.mivanix.partner.common.tools.widget.CustomerStatusView;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.customer.adapter.CustomerCommonLabelAdapter;
import com.mivanix.partner.customer.presenter.CustomerFollowPresenter;
import com.mivanix.partner.customer.contract.CustomerFollowContractV4;
import com.mivanix.partner.market.activity.EditSaleAchievementActivity;
import com.mivanix.partner.market.activity.SalesResultListActivity;

import io.rong.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CustomerFollowActivityV4_7 extends BaseUIActivity implements CustomerFollowContractV4.View {

    @BindView(R.id.customer_status_view)
    CustomerStatusView customerStatusView;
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
    @BindView(R.id.tv_select_car)
    TextView tvSelectCar;
    @BindView(R.id.layout_tostore_date)
    View layoutTostoreDate;
    @BindView(R.id.tv_select_tostore_date)
    TextView tvSelectTostoreDate;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_num)
    TextView tvRemarkNum;

    @BindView(R.id.layout_follow_info)
    View layoutFollowInfo;
    @BindView(R.id.tv_tip_status_deal)
    TextView tvTipStatusDeal;

    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Intent extra keys read back in handleExtras; the same "CardInfoID" text is also used as a
     * key in the bundles sent to the sales screens.
     */
    public static final String PARAM_CARD_INFO_ID = "CardInfoID";
    public static final String PARAM_REACTIVE = "Reactive";
    public static final String PARAM_STATUS = "Status";
    /**
     * Request code for the sales achievement screen; onActivityResult reloads and finishes only
     * when a result carries this code.
     */
    public static final int REQUEST_RELOAD_CARD = 1;

    /**
     * Defaults match the fallbacks in handleExtras, so a launch without extras keeps an empty ID,
     * non-reactive mode and status "0".
     */
    private String cardInfoId = "";
    private boolean reactive = false;
    private String initialStatus = "0";
    /**
     * Kept so onDestroy can unregister exactly the observable that initObservable registered.
     */
    private Observable<FilterCarSelect> carSelectObservable;
    /**
     * Set either from the loaded card or from a car-picker event; it seeds the picker's current
     * selection and supplies the car ID on save when present.
     */
    private FilterCarSelect selectedCar;
    private PickerNomalTimeView tostoreDatePicker;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private CustomerCommonLabelAdapter labelAdapter;
    /**
     * Stays null until the detail request succeeds, which is why several handlers return early or
     * show an error when it is missing.
     */
    private CustomerCardFollow cardFollow;

    private CustomerFollowPresenter followPresenter;

    /**
     * Sentinel returned by getSelectedPotentialLevel when no label is checked, so the caller can
     * tell an empty choice from a real label value.
     */
    private static final String NO_SELECTION = "-1";

    /**
     * Sends no PARAM_REACTIVE extra, so handleExtras falls back to false and the screen loads in
     * normal mode.
     */
    public static void start(Context context, String cardInfoId, String initialStatus) {
        Intent intent = new Intent(context, CustomerFollowActivityV4_7.class);
        intent.putExtra(PARAM_CARD_INFO_ID, cardInfoId);
        intent.putExtra(PARAM_STATUS, initialStatus);
        context.startActivity(intent);
    }

    /**
     * Used by the status "4" detail view to reopen this screen with status "0" and reactive true,
     * which makes the loaded card display as status "0" without its saved potential level.
     */
    public static void startReactive(Context context, String cardInfoId, String initialStatus, boolean reactive) {
        Intent intent = new Intent(context, CustomerFollowActivityV4_7.class);
        intent.putExtra(PARAM_CARD_INFO_ID, cardInfoId);
        intent.putExtra(PARAM_REACTIVE, reactive);
        intent.putExtra(PARAM_STATUS, initialStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_card_follow_v4_7;
    }

    @Override
    protected void initView() {
        setLeftButtonBg(R.drawable.icon_close_customer_follow);
        setTitleName(getString(R.string.title_customer_follow));

        initRemarkWatcher();
        initRecyclerLayout();
        initObservable();
        initDatePicker();
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Each read has a fallback, so missing extras give an empty card ID, reactive false and
        // status "0".
        cardInfoId = bundle.getString(PARAM_CARD_INFO_ID, "");
        reactive = bundle.getBoolean(PARAM_REACTIVE, false);
        initialStatus = bundle.getString(PARAM_STATUS, "0");
    }

    @Override
    protected void initEvents() {

        // The presenter is attached to this view before any request, and the same object is also
        // stored in the inherited presenter field.
        followPresenter = new CustomerFollowPresenter(this);
        followPresenter.attachView(this);
        presenter = followPresenter;

        // Order matters: the label adapter must exist before initStatusView, because
        // updateStatusUi touches labelAdapter for statuses "1" and "2" and would throw on a null
        // adapter.
        initPotentialList();
        initStatusView(initialStatus);
        // The detail request goes out last, so its success callback finds the status view and
        // labels already set up.
        followPresenter.getCardFollowDetail(cardInfoId, "", "");
    }

    private void initDatePicker() {
        // The earliest pickable date is the moment the picker is built; the latest is set
        // explicitly with a zero-based month, so month 0 is January.
        minCalendar = Calendar.getInstance();
        minCalendar.setTime(new Date());

        maxCalendar = Calendar.getInstance();
        maxCalendar.set(2100, 0, 1);

        tostoreDatePicker = new PickerNomalTimeView.Builder(this)
                .setStartDate(minCalendar)
                .setEndDate(maxCalendar)
                .setSelectTimeListener(new PickerNomalTimeView.SelectTimeListener() {
                    @Override
                    public void selectTime(Date date) {
                        // The chosen date is written as yyyy.MM.dd, the same pattern onViewClicked
                        // parses back and submitQuickFollow converts for the request.
                        tvSelectTostoreDate.setText(DateUtils.formatDateWithPattern("yyyy.MM.dd", date));
                    }
                })
                .build();
    }

    private void initStatusView(String status) {
        // The listener is registered before the initial status is applied, so any later choice in
        // the status view reapplies the layout through updateStatusUi.
        customerStatusView.setStatusSelectListener(new CustomerStatusView.StatusSelectListener() {
            @Override
            public void onSelectStatus(String status) {
                updateStatusUi(status);
            }
        });
        SelectStatusInfo selectStatusInfo = new SelectStatusInfo();
        selectStatusInfo.setCustomerStatus(status);
        customerStatusView.updateStatus("客户状态", selectStatusInfo, true);

        // Statuses "3" and "4" swap the whole page for a read-only status view; others only adjust
        // the form. With the default "0" nothing matches in updateStatusUi, so the layout stays as
        // inflated until the detail arrives.
        if (status.equals("4") || status.equals("3")) {
            // 战败、开单时显示状态详情
            showStatusView(selectStatusInfo);
        } else {
            updateStatusUi(status);
        }
    }

    /**
     * Each status sets three things: whether the follow-info block shows, whether the deal tip
     * shows and the save button label. Only "3" turns the button into the invoice upload action,
     * and statuses not listed, such as "0", change nothing.
     */
    private void updateStatusUi(String status) {
        switch (status) {
            case "-100":
                layoutFollowInfo.setVisibility(View.GONE);
                tvTipStatusDeal.setVisibility(View.GONE);
                tvSave.setText(getString(R.string.btn_save));
                break;
            case "1":
                layoutFollowInfo.setVisibility(View.VISIBLE);
                tvTipStatusDeal.setVisibility(View.GONE);
                tvSave.setText(getString(R.string.btn_save));

                // Enabling the adapter's multi-select flag is what lets label clicks through in
                // the click listener; status "2" turns it off so the labels become read-only.
                labelAdapter.setMultiSelect(true);
                labelAdapter.notifyDataSetChanged();

                break;
            case "2":
                layoutFollowInfo.setVisibility(View.VISIBLE);
                tvTipStatusDeal.setVisibility(View.GONE);
                tvSave.setText(getString(R.string.btn_save));

                // Status "2" forces the label whose value is "1" to be the only checked one; for
                // labels valued "1", "2" and "3", only the first ends up checked. This matches the
                // level "1" that submitQuickFollow sends for this status.
                List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = labelAdapter.getData();
                for (ScreenCondition.ScreenConditionInfo.ItemListBean item : itemList) {
                    if (item.getValue().equals("1")) {
                        item.setIsChecked("1");
                    } else {
                        item.setIsChecked("0");
                    }
                }
                labelAdapter.setMultiSelect(false);
                labelAdapter.notifyDataSetChanged();
                break;
            case "3":
                layoutFollowInfo.setVisibility(View.GONE);
                tvTipStatusDeal.setVisibility(View.VISIBLE);
                tvSave.setText(getString(R.string.btn_upload_invoice));

                break;
            case "4":
                layoutFollowInfo.setVisibility(View.GONE);
                tvTipStatusDeal.setVisibility(View.GONE);
                tvSave.setText(getString(R.string.btn_save));

                break;
        }
    }

    private void initPotentialList() {
        labelAdapter = new CustomerCommonLabelAdapter();
        // The label list comes from the presenter; its items' value and isChecked strings are what
        // fillCardInfo, updateStatusUi and getSelectedPotentialLevel all read and write.
        labelAdapter.setNewData(followPresenter.getType9Items());
        recyclerPotential.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 隐藏键盘
                hideKeyboard(view);

                if (!labelAdapter.isMultiSelect())
                    return;

                UmengEventUtils.logUmengEvent(CustomerFollowActivityV4_7.this, "CustomerFollowUp_Intentional");

                // A tap checks the tapped label and unchecks all others, so at most one label is
                // checked; tapping position 1 of three leaves checked flags "0", "1", "0".
                List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = labelAdapter.getData();
                for (int i = 0; i < itemList.size(); i++) {
                    if (i == position) {
                        itemList.get(i).setIsChecked("1");
                    } else {
                        itemList.get(i).setIsChecked("0");
                    }
                }
                labelAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onGetCardFollowDetailSuccess(CustomerCardFollow cardFollow) {
        // A null detail is ignored, leaving cardFollow null and the save bar as it was.
        if (cardFollow == null)
            return;

        this.cardFollow = cardFollow;

        // In reactive mode the stored status is discarded: the status view shows "0", the
        // potential level is left off the labels, and the call to updateStatusUi with "0" matches
        // no case.
        if (reactive) {
            SelectStatusInfo selectStatusInfo = new SelectStatusInfo();
            selectStatusInfo.setCustomerStatus("0");
            customerStatusView.updateStatus("客户状态", selectStatusInfo, true);

            fillCardInfo(false);
            updateStatusUi("0");
        } else {

            String status = cardFollow.getCustomerStatus();

            SelectStatusInfo selectStatusInfo = new SelectStatusInfo();
            selectStatusInfo.setCustomerStatus(status);
            // Reason data is attached only for "-100" (valid-reason fields) and "4" (defeat
            // fields), so the status view can show the stored reason for those two statuses.
            if (status.equals("-100")) {
                selectStatusInfo.setReasonID(cardFollow.getValidReasonID());
                selectStatusInfo.setReasonText(cardFollow.getValidReasonText());
            } else if (status.equals("4")) {
                selectStatusInfo.setReasonID(cardFollow.getDefeatReasonID());
                selectStatusInfo.setReasonText(cardFollow.getDefeatOtherReasonText());
            }


            if (status.equals("4") || status.equals("3")) {
                // 如果是战败、开单，跳转详情
                showStatusView(selectStatusInfo);
            } else {
                customerStatusView.updateStatus("客户状态", selectStatusInfo, true);

                // For status "-100" the stored potential level is not applied to the labels.
                fillCardInfo(!status.equals("-100"));

                updateStatusUi(cardFollow.getCustomerStatus());
            }
        }
    }

    private void fillCardInfo(boolean fillLabel) {
        if (cardFollow == null)
            return;

        // The bottom bar is made visible here, once card data exists to edit.
        layoutBottom.setVisibility(View.VISIBLE);
        etName.setText(cardFollow.getCustomerName());
        // Puts the cursor after the loaded name so typing continues at its end.
        etName.setSelection(cardFollow.getCustomerName().length());

        etPhone.setText(cardFollow.getCustomerPhone());
        // A stored level of "0" leaves the labels untouched; otherwise the label whose value
        // equals it is checked and the rest unchecked, e.g. level "2" checks only the label valued
        // "2".
        if (fillLabel && !cardFollow.getPotentialLevelOption().equals("0")) {
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = labelAdapter.getData();
            for (int i = 0; i < itemList.size(); i++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean item = itemList.get(i);
                if (item.getValue().equals(cardFollow.getPotentialLevelOption())) {
                    item.setIsChecked("1");
                } else {
                    item.setIsChecked("0");
                }
            }
            labelAdapter.notifyDataSetChanged();
        }

        if (!CommonUtils.isEmpty(cardFollow.getCarFullName())) {
            tvSelectCar.setText(cardFollow.getCarFullName());

            // The selection is rebuilt from the card's serial and car IDs so the car picker opens
            // with the current car and a save without a new pick still has a car ID.
            selectedCar = new FilterCarSelect();
            selectedCar.setSerialID(cardFollow.getSerialId());
            selectedCar.setCarID(cardFollow.getCarId());
            selectedCar.setCarFullName(cardFollow.getCarFullName());
        }

        // The server date pattern yyyy-MM-dd HH:mm:ss.SSS is shown as yyyy.MM.dd, the format the
        // picker and save path expect.
        tvSelectTostoreDate.setText(CommonUtils.convertDateFormat(cardFollow.getAppointmentToShopDate(), "yyyy-MM-dd HH:mm:ss.SSS", "yyyy.MM.dd"));

        etRemark.setText(cardFollow.getRemark());
        etRemark.setSelection(etRemark.getText().length());
    }

    private void showStatusView(SelectStatusInfo statusInfo) {
        // The normal page content is removed and replaced by a read-only status view; the form is
        // no longer reachable on this screen.
        removeAllViews();
        CustomerStatusShowView customerStatusShowView = new CustomerStatusShowView(this);
        customerStatusShowView.updateStatus(statusInfo, true);
        if (statusInfo.getCustomerStatus().equals("4")) {
            // 如果是战败
            customerStatusShowView.setHandleOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtils.logUmengEvent(CustomerFollowActivityV4_7.this, "YiChe_CustomerlistFollowUpDefeat_Activation");
                    // Reactivation opens a new instance of this screen in reactive mode with
                    // status "0", then closes this one.
                    CustomerFollowActivityV4_7.startReactive(CustomerFollowActivityV4_7.this, cardInfoId, "0", true);
                    finishActivity();
                }
            });
        } else {
            // 如果是开单
            customerStatusShowView.setHandleOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtils.logUmengEvent(CustomerFollowActivityV4_7.this, "YiChe_CustomerlistFollowUp_SalesPerformance");
                    // When shown from initStatusView before the detail has loaded, cardFollow is
                    // still null and the tap does nothing beyond logging.
                    if (cardFollow == null)
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putString("phone", cardFollow.getCustomerPhone());
                    bundle.putString("CardInfoID", cardFollow.getCardInfoID());
                    bundle.putString("customerPhoneCode", cardFollow.getCustomerPhoneCode());
                    bundle.putBoolean("isFilter", true);
                    CustomerFollowActivityV4_7.this.openActivityWithExtras(bundle, SalesResultListActivity.class);
                }
            });
        }
        addContentView(customerStatusShowView);
    }

    @OnClick({R.id.layout_intention_car, R.id.layout_tostore_date, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_intention_car:
                UmengEventUtils.logUmengEvent(this, "CustomerFollowUp_ClickBrand");
                hideKeyboard(view);
                Intent intent = new Intent(this, ClueCarSerialsActivity.class);
                // from_type 6 matches the type check in initObservable, so only picks made for
                // this screen update the selected car.
                intent.putExtra("from_type", 6);
                intent.putExtra("select_data", selectedCar);
                startActivity(intent);
                break;
            case R.id.layout_tostore_date:
                UmengEventUtils.logUmengEvent(this, "YiChe_CustomerClickAppointmentToShop");
                hideKeyboard(view);
                // The picker is preset to the shown date, or to now when none is shown; a date
                // earlier than now is moved up to now because the picker's minimum is its build
                // time.
                try {
                    Date selectDate;
                    String dateText = tvSelectTostoreDate.getText().toString().trim();
                    if (CommonUtils.isEmpty(dateText)) {
                        selectDate = new Date();
                    } else {
                        selectDate = DateUtils.parseDate("yyyy.MM.dd", dateText);
                        Date now = new Date();
                        if (selectDate.compareTo(now) < 0) {
                            selectDate = now;
                        }
                    }

                    Calendar selectCalendar = Calendar.getInstance();
                    selectCalendar.setTime(selectDate);
                    tostoreDatePicker.setDate(selectCalendar);
                } catch (Exception e) {

                }
                tostoreDatePicker.show(true);
                break;
            case R.id.tv_save:
                // The name must be non-blank and a status must be selected before any request is
                // sent.
                if (CommonUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showFailedToast("客户卡片姓名不能为空");
                    return;
                }

                SelectStatusInfo selectStatus = customerStatusView.getSelectStatusInfo();
                if (selectStatus == null) {
                    ToastUtils.showFailedToast("请选择客户状态");
                    return;
                }

                UmengEventUtils.logUmengEvent(this, "YiChe_CustomerlistFollowUpStatus");
                // The analytics event records both the card's stored status and the newly selected
                // one, so cardFollow is read here.
                UmengEventUtils.logAppEvent(UmengEventKeys.customerListFollowUpStatusEvent(cardFollow.getCustomerStatus(), selectStatus.getCustomerStatus()));

                String status = selectStatus.getCustomerStatus();
                // Status "3" saves nothing directly; the result of the sales achievement screen
                // decides whether this screen reloads and closes.
                if (status.equals("3")) {
                    openSalesAchievement();
                } else if (status.equals("-100") || status.equals("4")) {
                    // 无效、战败
                    submitStatusChange(selectStatus);
                } else {
                    submitQuickFollow(selectStatus);
                }

                break;
        }
    }

    /**
     * Does nothing until the detail has loaded, since every extra comes from cardFollow.
     */
    private void openSalesAchievement() {
        if (cardFollow == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString("phone", cardFollow.getCustomerPhone());
        bundle.putString("CardInfoID", cardFollow.getCardInfoID());
        bundle.putString("customerPhoneCode", cardFollow.getCustomerPhoneCode());
        bundle.putBoolean("isFilter", true);
        // Sent with sourcePage 2 and started for a result, so onActivityResult can react when it
        // returns RESULT_OK.
        bundle.putInt("sourcePage", 2);

        Intent intent = new Intent(this, EditSaleAchievementActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_RELOAD_CARD);
    }

    private void submitQuickFollow(SelectStatusInfo selectStatus) {
        if (cardFollow == null) {
            ToastUtils.showFailedToast("数据异常");
            return;
        }

        // The request starts as a copy of every stored card field, so fields the selected status
        // does not touch are sent back unchanged.
        EditQuickCardFollowParam editQuickCardFollowParam = new EditQuickCardFollowParam();
        editQuickCardFollowParam.setCardInfoID(cardFollow.getCardInfoID());
        editQuickCardFollowParam.setCustomerName(cardFollow.getCustomerName());
        editQuickCardFollowParam.setPotentialLevelOption(cardFollow.getPotentialLevelOption());
        editQuickCardFollowParam.setPotentialCarID(cardFollow.getCarId());
        editQuickCardFollowParam.setRemark(cardFollow.getRemark());
        editQuickCardFollowParam.setCustomerStatus(cardFollow.getCustomerStatus());
        editQuickCardFollowParam.setValidReasonID(cardFollow.getValidReasonID());
        editQuickCardFollowParam.setValidReasonText(cardFollow.getValidReasonText());
        editQuickCardFollowParam.setDefeatReasonID(cardFollow.getDefeatReasonID());
        editQuickCardFollowParam.setDefeatOtherReasonText(cardFollow.getDefeatOtherReasonText());
        editQuickCardFollowParam.setAppointmentToShopDate(cardFollow.getAppointmentToShopDate());
        switch (selectStatus.getCustomerStatus()) {
            // Status "1" requires a checked label; with none, getSelectedPotentialLevel returns
            // NO_SELECTION and the save stops with a toast.
            case "1":
                String selectedLevel = getSelectedPotentialLevel();
                if (selectedLevel.equals(NO_SELECTION)) {
                    ToastUtils.showFailedToast("请选择意向等级");
                    return;
                }
                editQuickCardFollowParam.setPotentialLevelOption(selectedLevel);
                if (selectedCar != null) {
                    // Without a new pick or a car on the card, the stored car ID from the copy
                    // above is kept.
                    editQuickCardFollowParam.setPotentialCarID(selectedCar.getCarID());
                }
                // The displayed yyyy.MM.dd date is converted back to the server pattern before
                // sending.
                editQuickCardFollowParam.setAppointmentToShopDate(CommonUtils.convertDateFormat(tvSelectTostoreDate.getText().toString().trim(), "yyyy.MM.dd", "yyyy-MM-dd HH:mm:ss.SSS"));
                editQuickCardFollowParam.setRemark(etRemark.getText().toString().trim());
                break;
            case "2":
                // Status "2" always sends level "1", matching the single label updateStatusUi
                // checks for it.
                editQuickCardFollowParam.setPotentialLevelOption("1");
                if (selectedCar != null) {
                    editQuickCardFollowParam.setPotentialCarID(selectedCar.getCarID());
                }
                editQuickCardFollowParam.setAppointmentToShopDate(CommonUtils.convertDateFormat(tvSelectTostoreDate.getText().toString().trim(), "yyyy.MM.dd", "yyyy-MM-dd HH:mm:ss.SSS"));
                editQuickCardFollowParam.setRemark(etRemark.getText().toString().trim());
                break;
        }
        // Name and status always come from the form, whatever the status, including statuses with
        // no case above.
        editQuickCardFollowParam.setCustomerName(etName.getText().toString().trim());
        editQuickCardFollowParam.setCustomerStatus(selectStatus.getCustomerStatus());

        followPresenter.editQuickCardFollowInfo(editQuickCardFollowParam);
    }

    // 处理无效、战败状态
    private void submitStatusChange(SelectStatusInfo selectStatus) {
        EditCustomerStatusParam customerStatusParam = new EditCustomerStatusParam();
        // Uses the ID from the intent rather than the loaded card, so a status change does not
        // need the detail to have loaded.
        customerStatusParam.setCardInfoID(cardInfoId);
        switch (selectStatus.getCustomerStatus()) {
            case "-100":
                // Both "-100" and "4" require a reason ID chosen in the status view; the reason
                // text is sent alongside it.
                if (CommonUtils.isEmpty(selectStatus.getReasonID())) {
                    ToastUtils.showFailedToast("请选择无效原因");
                    return;
                }
                customerStatusParam.setValidReasonID(selectStatus.getReasonID());
                customerStatusParam.setValidReasonText(selectStatus.getReasonText());

                break;
            case "4":
                if (CommonUtils.isEmpty(selectStatus.getReasonID())) {
                    ToastUtils.showFailedToast("请选择战败原因");
                    return;
                }
                customerStatusParam.setDefeatReasonID(selectStatus.getReasonID());
                customerStatusParam.setDefeatOtherReasonText(selectStatus.getReasonText());

                break;
        }
        customerStatusParam.setCustomerName(etName.getText().toString().trim());
        customerStatusParam.setCustomerStatus(selectStatus.getCustomerStatus());

        followPresenter.editCustomerStatus(customerStatusParam);
    }

    private String getSelectedPotentialLevel() {
        // Returns the value of the first checked label, or NO_SELECTION when none is checked or
        // the list is empty.
        String selectID = NO_SELECTION;
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = labelAdapter.getData();
        for (ScreenCondition.ScreenConditionInfo.ItemListBean item : itemList) {
            if (TextUtils.equals(item.getIsChecked(), "1")) {
                selectID = item.getValue();
                break;
            }
        }
        return selectID;
    }

    private void initRemarkWatcher() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current remark length against 200, e.g. "37/200"; nothing here stops
                // longer input.
                int length = s.length();
                tvRemarkNum.setText(length + "/200");
            }
        });
    }

    private void initRecyclerLayout() {
        // Three columns, with the 12 dp gap converted to pixels for the item decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(3, CommonUtils.dip2px(12.0F), false);
        recyclerPotential.setLayoutManager(gridLayoutManager);
        recyclerPotential.addItemDecoration(itemDecoration);
    }

    private void initObservable() {
        // Car picks from the car-series screen arrive on this bus key; results are handled on the
        // main thread because they update a TextView.
        carSelectObservable = RxBus.getInstance()
                .register("event_clue_car_select", FilterCarSelect.class);
        carSelectObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterCarSelect>() {
                    @Override
                    public void call(FilterCarSelect select) {
                        // Events of other types or null ones are ignored, so picks made for other
                        // screens do not change this form.
                        if (select != null && select.getType() == 6) {
                            tvSelectCar.setText(select.getCarFullName());
                            selectedCar = select;
                        }
                    }
                });
    }

    /**
     * client -> server 修改客户状态成功
     */
    @Override
    public void onEditCustomerStatusSuccess(String message) {
        // Invalid and defeat status changes finish the same way as a quick follow.
        finishAfterSave(message);
    }

    /**
     * client -> server 修改客户信息成功
     */
    @Override
    public void onEditCardFollowInfoSuccess(String message) {
    }

    /**
     * client -> server 修改客户信息成功
     */
    @Override
    public void onEditQuickCardFollowInfoSuccess(String message) {
        // Quick follow saves share the same finish path as status changes.
        finishAfterSave(message);
    }

    /**
     * The reload event carries this card's ID so listeners can refresh the list before this screen
     * closes.
     */
    private void finishAfterSave(String message) {
        ToastUtils.showSuccessToast(message);
        EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_RELOAD_CARD_LIST", cardInfoId));
        finishActivity();
    }

    protected static void hideKeyboard(View v) {
        // Works from any view because the window token comes from the view passed in; a null input
        // manager is skipped.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering with the same key and observable stops car-pick events from reaching a
        // finished activity.
        RxBus.getInstance().unregister("event_clue_car_select", carSelectObservable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_RELOAD_CARD triggers the reload and close; a cancelled
        // sales screen leaves this one open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_RELOAD_CARD) {
            // 刷新数据，退出
            EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_RELOAD_CARD_LIST", cardInfoId));
            finishActivity();
        }
    }

    /**
     * The view contract requires these callbacks; this screen gives them empty bodies.
     */
    @Override
    public void onDoMergeCardSuccess(String cardInfoID, String reCardInfoID) {

    }

    @Override
    public void onDoIMCreateCardSuccess(IMBuildCardResponseBean bean, String serverTime) {

    }
}
