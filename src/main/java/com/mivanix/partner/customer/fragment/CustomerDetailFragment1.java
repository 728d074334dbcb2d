/*
 * Shows one customer card's details as labeled rows and lets the user change them when the card
 * allows editing. The detail object arrives as an EventBus event and is stored in cardDetail.
 * refreshDetail then redraws every row from it. A click on a row either opens another screen or
 * shows a pick list whose choice goes to CustomerCardModifyPresenter. The contract's View
 * callbacks update single rows, post reload events and set dataChanged. On destroy the fragment
 * drops both bus subscriptions and, if anything changed, posts a card-list reload with the card
 * id.
 */
package com.mivanix.partner.customer.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.TrialDriveBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.bean.eventCenter.EventForCustomerCardDetail;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.FilterCarSelect;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailEditorActivityV48;
import com.mivanix.partner.customer.activity.EditCustomerNameActivity;
import com.mivanix.partner.customer.activity.PriceHistoryActivity;
import com.mivanix.partner.customer.activity.QuoteActivity;
import com.mivanix.partner.customer.presenter.CustomerCardModifyPresenter;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;

import io.rong.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 客户详情/资料显示/修改页
 */
public class CustomerDetailFragment1 extends BaseUIFragment implements CustomerCardDetailContract.View {

    @BindView(R.id.kvlable_name)
    KVLable kvName;
    @BindView(R.id.kvlable_intention)
    KVLable kvIntention;
    @BindView(R.id.kvlable_car)
    KVLable kvCar;
    @BindView(R.id.kvlable_loan)
    KVLable kvLoan;
    @BindView(R.id.kvlable_substitution)
    KVLable kvSubstitution;
    @BindView(R.id.kvlable_license)
    KVLable kvLicense;
    @BindView(R.id.kvlable_quote)
    KVLable kvQuote;
    @BindView(R.id.kvlable_remark)
    KVLable kvRemark;
    /**
     * Created in initPresenter with this fragment attached as its view. All edits are sent through
     * it, keyed by the card id.
     */
    private CustomerCardModifyPresenter presenter;
    /**
     * Null until the first CustomerCardDetail48 event. Most click branches return early while it
     * is null.
     */
    private CustomerCardDetail48 cardDetail;
    /**
     * Set by the success callbacks and by name or phone changes. onDestroy reads it to decide
     * whether to post a list reload.
     */
    private boolean dataChanged = false;

    @Override
    protected void initView(View rootView) {
        // The guard keeps a repeated initView from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Remarks can be long, so this row shows at most two lines.
        kvRemark.setTvValueMaxLines(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_1_info;
    }

    /**
     * Kept so onDestroy can unregister the same observable that was subscribed here.
     */
    private Observable<FilterCarSelect> carSelectObservable;

    @Override
    protected void initData() {
        super.initData();

        // Car picks arrive keyed by the event_clue_car_select name. Results are handled on the
        // main thread, so presenter calls and view updates run there.
        carSelectObservable= RxBus.getInstance().observe(
                "event_clue_car_select", FilterCarSelect.class);

        carSelectObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterCarSelect>() {
                    @Override
                    public void call(FilterCarSelect filterCarSelect) {
                        handleCarSelect(filterCarSelect);
                    }

                    public void handleCarSelect(FilterCarSelect filterCarSelect) {
                        // Only type 5 selections are handled. The car row starts the picker with
                        // from_type 5, so this filter matches picks made from this screen.
                        if (filterCarSelect.getType() == 5) {
                            // A pick with no car id, or a pick that arrives before any detail is
                            // loaded, is ignored.
                            if (CommonUtils.isEmpty(filterCarSelect.getCarID())) {
                                return;
                            }

                            if (cardDetail == null) {
                                return;
                            }

                            // Ids are sent to the presenter as strings. For example, card id 1024
                            // becomes "1024".
                            String cardId = cardDetail.getCardInfoID() + "";
                            String carId = filterCarSelect.getCarID();
                            String serialName = filterCarSelect.getSerialName();
                            String carName = filterCarSelect.getCarName();

                            presenter.modifyCarId(cardId, carId, serialName, carName);
                        }
                    }


                });
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void initPresenter() {
        // The presenter needs the hosting activity, so this step runs after the fragment is
        // attached.
        presenter = new CustomerCardModifyPresenter(getActivity());
        presenter.attachView(this);
    }

    /**
     * Delivered on the main thread by the onEventMainThread naming convention of EventBus. A null
     * detail is ignored, so the last good detail stays shown.
     */
    public void onEventMainThread(CustomerCardDetail48 detail) {

        if (detail == null) {
            return;
        }

        this.cardDetail = detail;

        refreshDetail();
    }

    private void refreshDetail() {

        // All rows are disabled first and enabled again only when editing is allowed. This stops a
        // previous detail from leaving rows enabled.
        disableFields();

        // An isBack value of 1 is shown as the awake state. Otherwise the row shows the potential
        // level title.
        updateIntentionView(cardDetail.getIsBack() == 1, "" + cardDetail.getPotentialLevelOption(), cardDetail.getPotentialLevelOptionTitle());

        if (cardDetail.isGetIcon()) {
            kvName.setValueWithIcon(cardDetail.getCustomerName(), cardDetail.getIconUrl());
        } else {
            kvName.setValue(cardDetail.getCustomerName());
        }
        // An empty car name falls back to the no-data text.
        kvCar.setValue(TextUtils.isEmpty(cardDetail.getCarFullName()) ? getString(R.string.customer_info_no_data) : cardDetail.getCarFullName());
        // Numeric flags become strings first. For example, loanType 1 gives "1", which shows the
        // yes label.
        kvLoan.setValue(toYesNo(cardDetail.getLoanType() + ""));
        kvSubstitution.setValue(toYesNo(cardDetail.getReplacementType() + ""));
        kvLicense.setValue(toYesNo(cardDetail.getLicenseType() + ""));
        updateQuoteView(cardDetail.hasQuote(), cardDetail.getQuotePriceAndType());
        updateRemarkView(cardDetail.getRemark());

        // The intention row is not in enableFields. updateIntentionView sets its enabled state
        // separately.
        if (canEdit(cardDetail)) {
            enableFields();
        }

    }

    /**
     * Customer status 2 or 3 counts as closed. This disables the intention row and turns its text
     * red.
     */
    private boolean isCustomerClosed() {
        return cardDetail.getCustomerStatus() == 2 || cardDetail.getCustomerStatus() == 3;
    }

    private void updateIntentionView(boolean isAwake, String potentialLevelOption, String potentialLevelOptionTitle) {

        int colorRed = Color.parseColor("#FF4E4E");
        int colorBlue = Color.parseColor("#3477FF");

        // Editable only when the card allows editing and the customer is not closed.
        kvIntention.setEnabled(canEdit(cardDetail) && !isCustomerClosed());

        String intentionText = "";
        int intentionColor = colorBlue;
        // The awake label always uses blue. A closed customer's level title uses red.
        if (isAwake) {
            intentionText = "唤醒";
        } else {
            intentionText = potentialLevelOptionTitle;
            intentionColor = isCustomerClosed() ? colorRed : colorBlue;
        }

        kvIntention.setValueColor(intentionText, intentionColor);
    }

    private void updateQuoteView(boolean hasQuoted, String hasQuoteStr) {
        if (hasQuoted) {
            kvQuote.setValue(hasQuoteStr);
        } else {
            kvQuote.setValue(getString(R.string.customer_info_no_data));
        }
    }

    /**
     * There are three cases. A non-empty remark is shown in the dark color. An empty remark shows
     * the light placeholder when editable, and the no-data text otherwise.
     */
    private void updateRemarkView(String remark) {
        if (!CommonUtils.isEmpty(remark)) {
            kvRemark.setValueColorRes(remark, R.color.c232324);
        } else if (canEdit(cardDetail)) {
            kvRemark.setValueColorRes("请填写", R.color.cA5A7AC);
        } else {
            kvRemark.setValue(getString(R.string.customer_info_no_data));
        }
    }


    /**
     * "1" maps to the yes label. "0" and any other value, such as "2", map to the no label.
     */
    private String toYesNo(String yes) {
        return isYes(yes) ? "是" : "否";
    }

    private boolean isYes(String yes) {
        if (yes.equals("1")) {
            return true;
        }

        if (yes.equals("0")) {
            return false;
        }

        return false;
    }

    /**
     * Updates cardDetail in place from the detail-info event. Empty names and phones are skipped,
     * while any non-null remark, even an empty one, replaces the old remark.
     */
    public void onEventMainThread(EventCenter<?> event) {
        String eventCode = event.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO":
                EventForCustomerCardDetail data = (EventForCustomerCardDetail) event.getData();
                if (!TextUtils.isEmpty(data.getCustomerName())) {
                    cardDetail.setCustomerName(data.getCustomerName());
                    dataChanged = true;
                }
                if (!TextUtils.isEmpty(data.getCustomerPhone())) {
                    cardDetail.setCustomerPhone(data.getCustomerPhone());
                    dataChanged = true;
                }
                // A remark change does not set dataChanged, so it alone does not trigger the list
                // reload in onDestroy.
                if (data.getCustomerRemark() != null) {
                    cardDetail.setRemark(data.getCustomerRemark());
                }
                // Posted whatever fields changed, so other subscribers can reload the card detail.
                EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
                break;
        }

    }

    /**
     * Redraws every row from the stored detail. It assumes a detail has already been received.
     */
    public void refreshContent() {
        refreshDetail();
    }

    @OnClick({R.id.kvlable_name, R.id.kvlable_intention, R.id.kvlable_car, R.id.kvlable_loan, R.id.kvlable_substitution, R.id.kvlable_license, R.id.kvlable_quote, R.id.kvlable_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kvlable_name:
                if (cardDetail == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("CUSTOMER_TYPE", 0);
                bundle.putString("CUSTOMER_NAME", kvName.getValue());
                bundle.putString("CUSTOMER_CARD_INFO_ID", cardDetail.getCardInfoID() + "");
                bundle.putString("CUSTOMER_IM_ID", cardDetail.getIMID() + "");
                startPageWithBundle(EditCustomerNameActivity.class, bundle);

                break;
            case R.id.kvlable_intention:
                if (cardDetail == null) {
                    return;
                }
                UmengEventUtils.logUmengEvent(getActivity(), "CustomerDetails_ClickIntentional");
                // The dialog and the click handler index the same ScreenConditionData.filterItems
                // list, so the clicked position picks the matching option.
                BusinessFun.showIntentionLevelDialog(getActivity(), ScreenConditionData.filterItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        IdNameBean idNameBean = ScreenConditionData.filterItems.get(position);
                        presenter.modifyIntentionBuyCar(cardDetail.getCardInfoID() + "", idNameBean);
                    }
                });
                break;
            case R.id.kvlable_car:
                if (cardDetail == null) {
                    return;
                }

                UmengEventUtils.logUmengEvent(getActivity(), "CustomerDetails_ClickIntentionCarType");

                FilterCarSelect filterCarSelect = new FilterCarSelect();
                filterCarSelect.setSerialID(cardDetail.getSerialID() + "");
                filterCarSelect.setSerialName(cardDetail.getSerialName());
                filterCarSelect.setCarID(cardDetail.getCarID() + "");
                filterCarSelect.setCarName(cardDetail.getCarName());
                filterCarSelect.setCarFullName(cardDetail.getCarFullName());

                if (!TextUtils.isEmpty(cardDetail.getSerialName())){
                    if (!TextUtils.isEmpty(cardDetail.getCarName())){

                    }

                }

                // The pick comes back through the event_clue_car_select subscription in initData,
                // not through an activity result.
                Intent intent = new Intent(getActivity(), ClueCarSerialsActivity.class);
                intent.putExtra("from_type", 5);
                startActivity(intent);
                break;
            case R.id.kvlable_loan:
                if (cardDetail == null) {
                    return;
                }
                UmengEventUtils.logAppEvent("BigData-Card-LocalCard");

                BusinessFun.showIdNameListDialog(getActivity(), ScreenConditionData.yesNoOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        IdNameBean idNameBean = ScreenConditionData.yesNoOptions.get(position);
                        // The presenter is called only when isValueChanged returns true for the
                        // picked option's name, so picking the shown value sends nothing.
                        if (kvLoan.isValueChanged(idNameBean.getName())) {
                            presenter.modifyLoan(cardDetail.getCardInfoID() + "", idNameBean.getId());
                        }

                    }
                });
                break;
            case R.id.kvlable_substitution:
                if (cardDetail == null) {
                    return;
                }
                BusinessFun.showIdNameListDialog(getActivity(), ScreenConditionData.yesNoOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        IdNameBean idNameBean = ScreenConditionData.yesNoOptions.get(position);
                        if (kvSubstitution.isValueChanged(idNameBean.getName())) {
                            presenter.modifyExchange(cardDetail.getCardInfoID() + "", idNameBean.getId());
                        }
                    }
                });
                break;
            case R.id.kvlable_license:
                if (cardDetail == null) {
                    return;
                }
                BusinessFun.showIdNameListDialog(getActivity(), ScreenConditionData.yesNoOptions, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        IdNameBean idNameBean = ScreenConditionData.yesNoOptions.get(position);
                        if (kvLicense.isValueChanged(idNameBean.getName())) {
                            presenter.modifyLocationCard(cardDetail.getCardInfoID() + "", idNameBean.getId());
                        }
                    }
                });
                break;
            case R.id.kvlable_quote:
                if (cardDetail == null) {
                    return;
                }


                UmengEventUtils.logUmengEvent(getActivity(), "CustomerDetails_ClickSendQuoteClickList");

                // An existing quote opens the price history and returns. Otherwise a new quote
                // screen starts with this card's car and series.
                if (cardDetail.hasQuote()) {
                    PriceHistoryActivity.start(getActivity(), cardDetail.getCardInfoID() + "", cardDetail.getCarID() + "");
                    return;
                }
                QuoteActivity.start(getActivity(), cardDetail.getCardInfoID() + "", cardDetail.getCarID() + "", cardDetail.getSerialID() + "", cardDetail.getCarFullName(), 1, "0");
                break;
            case R.id.kvlable_remark:
                UmengEventUtils.logUmengEvent(getActivity(), "CustomerDetails_ClickRemarks");

                // This branch has no null check. A null cardDetail here throws
                // NullPointerException, which is caught and printed, so the click does nothing.
                try {
                    CustomerCardDetailEditorActivityV48.start(getActivity(), cardDetail.getCardInfoID(), kvRemark.getValue(), cardDetail.getRemarkTags());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


                break;
            default:
        }
    }

    /**
     * Null-tolerant, so callers can pass cardDetail before any event has arrived.
     */
    private boolean canEdit(CustomerCardDetail48 detail) {
        return detail != null && detail.isCanEdit();
    }

    /**
     * Covers every row except intention, whose state updateIntentionView sets.
     */
    private void enableFields() {
        kvName.setEnabled(true);
        kvCar.setEnabled(true);
        kvLoan.setEnabled(true);
        kvSubstitution.setEnabled(true);
        kvLicense.setEnabled(true);
        kvQuote.setEnabled(true);
        kvRemark.setEnabled(true);
    }

    private void disableFields() {
        kvName.setEnabled(false);
        kvCar.setEnabled(false);
        kvLoan.setEnabled(false);
        kvSubstitution.setEnabled(false);
        kvLicense.setEnabled(false);
        kvQuote.setEnabled(false);
        kvRemark.setEnabled(false);
    }

    /**
     * True only when the card is editable and has no phone number.
     */
    private boolean needsPhoneInput(CustomerCardDetail48 detail) {
        return canEdit(detail) && TextUtils.isEmpty(detail.getCustomerPhone());
    }

    @Override
    public void refreshValidView(String validTime, String validTimeID) {

    }

    /**
     * Flips the label shown on the row without reading cardDetail. A yes label becomes no, and any
     * other text becomes yes.
     */
    private void toggleYesNo(KVLable kvLable) {
        String text = kvLable.getValue();
        text = text.equals("是") ? "否" : "是";
        kvLable.setValue(text);
    }

    /**
     * Shows the level and the name separated by a space, asks for a detail reload and marks the
     * card changed.
     */
    @Override
    public void refreshBuyCarLevel(String buyCarLevel, String buyCarName) {
        kvCar.setValue(buyCarLevel + " " + buyCarName);
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
        dataChanged = true;
    }

    /**
     * A card with isBack 1 posts removal and count-refresh events first. dataChanged is set before
     * the isCalled check, so it is set even when the row is not redrawn.
     */
    @Override
    public void refreshPotentionLevel(String potentialLevelOption, String isCalled) {
        if (cardDetail != null && cardDetail.getIsBack() == 1) {
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REMOVE_BACK_ACTIVE_DATA", cardDetail.getCardInfoID()));
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT", true));
        }

        dataChanged = true;

        // Keeps the part before the first dash. For example, "A-Hot" becomes "A". Without a dash
        // the method returns and the intention row keeps its old text.
        if (!TextUtils.isEmpty(isCalled) && isCalled.contains("-")) {
            isCalled = isCalled.split("-")[0];
        } else {
            return;
        }

        updateIntentionView(false, potentialLevelOption, isCalled);

    }

    @Override
    public void onGetTestDrive(TrialDriveBean trialDriveBean) {

    }

    /**
     * These callbacks toggle the shown label instead of reloading the detail, so the row relies on
     * the previous label being correct.
     */
    @Override
    public void refreshLoanView() {
        toggleYesNo(kvLoan);
    }

    @Override
    public void refreshReplacementView() {
        toggleYesNo(kvSubstitution);
    }

    @Override
    public void refreshLicenseView() {
        toggleYesNo(kvLicense);
    }

    /**
     * Uses the same isBack 1 check and events as refreshPotentionLevel. It also always sets
     * dataChanged.
     */
    @Override
    public void refreshDealStateView() {

        if (cardDetail != null && cardDetail.getIsBack() == 1) {
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REMOVE_BACK_ACTIVE_DATA", cardDetail.getCardInfoID()));
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT", true));
        }
        dataChanged = true;
    }

    /**
     * Unsubscribes from RxBus and EventBus before posting, so this fragment does not receive its
     * own reload event. The list reload is skipped when nothing changed or no detail was loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        RxBus.getInstance().unregister("event_clue_car_select",carSelectObservable);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (dataChanged) {
            if (cardDetail == null) {
                return;
            }
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CARD_LIST", cardDetail.getCardInfoID()));
        }
    }


}
