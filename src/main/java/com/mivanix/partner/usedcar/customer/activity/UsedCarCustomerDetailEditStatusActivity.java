/*
 * Lets a user change a used-car customer card's follow-up status and send it through a presenter.
 * A caller starts it via one of the two static starters with a card id, a status object and
 * optionally an existing follow record. handleExtras unpacks them, initView draws the screen for
 * that status, and initEvents creates the presenter and, for any status other than "0", requests
 * the card's follow detail. That detail arrives in onGetCardFollowDetailSuccess, which replaces
 * cardFollow and redraws through showStatusInfo. Saving validates the picker's choice, builds a
 * parameter object for editCustomerStatus, and on success posts a reload event and closes the
 * screen.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerFollow;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.bean.usedcar.UsedCarSelectStatusInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerFollowPresenter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerFollowContract;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerStatusShowView;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerStatusView;

import io.rong.eventbus.EventBus;

public class UsedCarCustomerDetailEditStatusActivity extends BaseUIActivity implements UsedCarCustomerFollowContract.View {

    /**
     * Extra keys shared by the starters and handleExtras; the status and follow objects are read
     * back with getSerializable and cast, so they must travel as Serializable.
     */
    public final static String EXTRA_CARD_INFO_ID = "CardInfoID";
    public final static String EXTRA_STATUS_INFO = "StatusInfo";
    public final static String EXTRA_CARD_INFO = "CardInfo";

    @BindView(R.id.customer_status_info)
    UsedCarCustomerStatusShowView customerStatusInfoTop;
    @BindView(R.id.customer_status_view)
    UsedCarCustomerStatusView customerStatusView;

    @BindView(R.id.layout_bottom)
    View layoutBottom;

    @BindView(R.id.tv_tip_status_deal)
    TextView tvTipStatusDeal;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Set from EXTRA_CARD_INFO when present, otherwise only once the follow detail request
     * succeeds; reopenCustomer does nothing while it is null.
     */
    private String cardInfoId;
    private UsedCarSelectStatusInfo selectedStatusInfo;
    private UsedCarCustomerFollow cardFollow;

    private UsedCarCustomerFollowPresenter followPresenter;

    /**
     * Starts the screen without a follow record, so cardFollow stays null until the follow detail
     * is fetched.
     */
    public static void startEditStatus(Context oContext, String strCardInfoID, UsedCarSelectStatusInfo oSelectStatus) {
        Intent oIntent = new Intent(oContext, UsedCarCustomerDetailEditStatusActivity.class);
        oIntent.putExtra(EXTRA_STATUS_INFO, oSelectStatus);
        oIntent.putExtra(EXTRA_CARD_INFO_ID, strCardInfoID);
        oContext.startActivity(oIntent);
    }

    /**
     * Also passes the follow record, so the new screen has cardFollow from the start without
     * waiting for the fetch.
     */
    public static void startEditStatusWithFollow(Context oContext, String strCardInfoID, UsedCarSelectStatusInfo oSelectStatus, UsedCarCustomerFollow cardFollow) {
        Intent oIntent = new Intent(oContext, UsedCarCustomerDetailEditStatusActivity.class);
        oIntent.putExtra(EXTRA_STATUS_INFO, oSelectStatus);
        oIntent.putExtra(EXTRA_CARD_INFO_ID, strCardInfoID);
        oIntent.putExtra(EXTRA_CARD_INFO, cardFollow);
        oContext.startActivity(oIntent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // EXTRA_CARD_INFO is read only when the key exists; otherwise cardFollow keeps whatever
        // value it already had.
        cardInfoId = extras.getString(EXTRA_CARD_INFO_ID);
        selectedStatusInfo = (UsedCarSelectStatusInfo) extras.getSerializable(EXTRA_STATUS_INFO);
        if (extras.containsKey(EXTRA_CARD_INFO)) {
            cardFollow = (UsedCarCustomerFollow) extras.getSerializable(EXTRA_CARD_INFO);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_customer_detail_edit_status;
    }

    @Override
    protected void initEvents() {
        // The presenter is also stored in the base class's presenter field and attached to this
        // view before the first request is made.
        followPresenter = new UsedCarCustomerFollowPresenter(this);
        super.presenter = followPresenter;
        followPresenter.attachView(this);
        // 非初始状态时先获取当前卡片的跟进详情
        if (!selectedStatusInfo.getCustomerStatus().equals("0")) {
            // The answer comes back in onGetCardFollowDetailSuccess, which may redraw the screen
            // with the fetched status.
            followPresenter.getCardFollowDetail(cardInfoId);
        }
    }

    @Override
    protected void initView() {
        // With no status passed in, the screen falls back to "0", which shows the status picker
        // and hides the top summary.
        if (selectedStatusInfo == null) {
            selectedStatusInfo = new UsedCarSelectStatusInfo();
            selectedStatusInfo.setCustomerStatus("0");
        }

        setLeftButtonBg(R.drawable.icon_close_customer_follow);
        showStatusInfo(selectedStatusInfo);
    }

    /**
     * Chooses one of three layouts from the status string. For "0", the picker and save bar show,
     * the top summary is hidden and the title is empty. For "3" or "4", only the top summary
     * shows, with no picker and no save bar, and tapping it calls reopenCustomer. For any other
     * status, all three show. The top summary is bound every time, even when hidden.
     */
    private void showStatusInfo(UsedCarSelectStatusInfo selectStatusInfo) {
        // Declared final so the summary's click listener below can capture it.
        final String status = selectStatusInfo.getCustomerStatus();
        // -100 无效
        customerStatusInfoTop.bindStatus(selectStatusInfo, false);
        if (status.equals("0")) {
            setTitleName("");
            layoutBottom.setVisibility(View.VISIBLE);
            customerStatusInfoTop.setVisibility(View.GONE);
            customerStatusView.setVisibility(View.VISIBLE);
            customerStatusView.show("客户状态", selectStatusInfo, false);
            // Every selection in the picker re-evaluates the tip; the listener's own status
            // parameter hides the outer one.
            customerStatusView.setStatusSelectListener(new UsedCarCustomerStatusView.StatusSelectListener() {
                @Override
                public void onSelectStatus(String status) {
                    updateDealTipVisibility(status);
                }
            });
        } else {
            setTitleName("当前客户状态");
            // "3" and "4" are read-only here: without the bottom layout there is no save button,
            // so the only action left is tapping the summary.
            if (status.equals("3") || status.equals("4")) {
                customerStatusView.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                customerStatusInfoTop.setVisibility(View.VISIBLE);
                customerStatusInfoTop.setHandleOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reopenCustomer(status);
                    }
                });
            } else {
                customerStatusView.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                customerStatusInfoTop.setVisibility(View.VISIBLE);
                customerStatusView.show("客户状态", selectStatusInfo, false);
                customerStatusView.setStatusSelectListener(new UsedCarCustomerStatusView.StatusSelectListener() {
                    @Override
                    public void onSelectStatus(String status) {
                        updateDealTipVisibility(status);
                    }
                });
            }
        }
    }

    /**
     * Does nothing without a follow record, for example if the detail request has not returned and
     * none was passed in. Only "4" has an effect, and a tap on a "3" summary is ignored. For "4",
     * a new instance is started with status "0" and the same card id and follow record, then this
     * one finishes. Because the new instance sees "0", its initEvents skips the detail fetch.
     */
    private void reopenCustomer(String status) {
        if (cardFollow == null) {
            return;
        }
        // 战败状态：以初始状态重新打开编辑页
        if (status.equals("4")) {

            UsedCarSelectStatusInfo selectStatusInfo = new UsedCarSelectStatusInfo();
            selectStatusInfo.setCustomerStatus("0");
            UsedCarCustomerDetailEditStatusActivity.startEditStatusWithFollow(
                    UsedCarCustomerDetailEditStatusActivity.this,
                    cardInfoId,
                    selectStatusInfo,
                    cardFollow);
            finish();
        }
    }

    /**
     * The tip below the picker is visible only while status "3" is selected and hidden for every
     * other choice.
     */
    private void updateDealTipVisibility(String status) {
        if (status.equals("3")) {
            tvTipStatusDeal.setVisibility(View.VISIBLE);
        } else {
            tvTipStatusDeal.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The picker returns null when nothing is chosen; a toast then asks for a customer
                // status and nothing is sent.
                UsedCarSelectStatusInfo selectStatusInfo = customerStatusView.getSelectStatusInfo();
                if (selectStatusInfo == null) {
                    ToastUtils.showFailedToast("请选择客户状态");
                    return;
                }
                submitStatus(selectStatusInfo);
            default:
                break;
        }
    }

    @Override
    public void onEditQuickCardFollowInfoSuccess(String message) {

    }

    /**
     * A null result is ignored and the screen keeps its current layout. Otherwise the fetched
     * record replaces cardFollow and is turned into a status object. For "-100" the reason comes
     * from the valid-reason fields, and for "4" from the defeat fields. Any other status carries
     * no reason. Redrawing can switch the layout: a fetched status of "4" leaves only the summary
     * showing, and tapping it can now reopen because cardFollow is set.
     */
    @Override
    public void onGetCardFollowDetailSuccess(UsedCarCustomerFollow oCarCustomerFollow) {
        if (oCarCustomerFollow == null) {
            return;
        }
        cardFollow = oCarCustomerFollow;

        UsedCarSelectStatusInfo info = new UsedCarSelectStatusInfo();
        info.setCustomerStatus(oCarCustomerFollow.getCustomerStatus());
        if (oCarCustomerFollow.getCustomerStatus().equals("-100")) {
            info.setReasonID(oCarCustomerFollow.getValidReasonID());
            info.setReasonText(oCarCustomerFollow.getValidReasonText());
        } else if (oCarCustomerFollow.getCustomerStatus().equals("4")) {
            info.setReasonID(oCarCustomerFollow.getDefeatReasonID());
            info.setReasonText(oCarCustomerFollow.getDefeatOtherReasonText());
        }
        showStatusInfo(info);
    }

    /**
     * Statuses "-100" and "4" require a non-empty reason id; if it is missing, a toast names the
     * missing reason and no request is made. Their reason text is copied as-is, even if empty. Any
     * other status sends only the card id and the status. For example, choosing "4" with reason id
     * "2" sets the defeat reason fields and status "4", then calls editCustomerStatus.
     */
    private void submitStatus(UsedCarSelectStatusInfo selectStatusInfo) {
        UsedCarEditCustomerStatusParam oParam = new UsedCarEditCustomerStatusParam();
        oParam.setCardInfoID(cardInfoId);
        final String status = selectStatusInfo.getCustomerStatus();
        switch (status) {
            //无效
            case "-100":
                if (CommonUtils.isEmpty(selectStatusInfo.getReasonID())) {
                    ToastUtils.showFailedToast("请选择无效原因");
                    return;
                }
                oParam.setValidReasonID(selectStatusInfo.getReasonID());
                oParam.setValidReasonText(selectStatusInfo.getReasonText());
                break;
            //战败
            case "4":
                if (CommonUtils.isEmpty(selectStatusInfo.getReasonID())) {
                    ToastUtils.showFailedToast("请选择战败原因");
                    return;
                }
                oParam.setDefeatReasonID(selectStatusInfo.getReasonID());
                oParam.setDefeatOtherReasonText(selectStatusInfo.getReasonText());
                break;
            default:

                break;
        }

        oParam.setCustomerStatus(status);
        followPresenter.editCustomerStatus(oParam);
    }

    @Override
    public void onEditCustomerStatusSuccess(String message) {
        // The message returned with the success result is shown as-is in the toast.
        ToastUtils.showSuccessToast(message);
        finishWithReload();
    }

    private void finishWithReload() {
        // Posting before finishing lets any subscriber keyed on this event string reload the card
        // detail once this screen closes.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL"));
        finishActivity();
    }
}
