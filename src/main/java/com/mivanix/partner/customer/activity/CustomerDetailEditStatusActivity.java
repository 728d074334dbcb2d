/*
 * Lets the user view and change a customer card's status, or act on a deal or defeat status. The
 * start helpers pass a card id, the current status and optionally the card's follow detail;
 * handleExtras reads them, initView draws the layout for that status, and initEvents creates the
 * presenter and fetches the detail when it is needed. When the detail arrives,
 * onGetCardFollowDetailSuccess stores it and redraws. Saving either submits the new status through
 * the presenter or, for a deal ("3"), opens the sales achievement screen for a result. Both
 * success paths post a reload event and close the screen.
 */
package com.mivanix.partner.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.IMBuildCardResponseBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardFollow;
import com.mivanix.partner.bean.customer_bean.EditCustomerStatusParam;
import com.mivanix.partner.bean.customer_bean.SelectStatusInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.CustomerStatusShowView;
import com.mivanix.partner.common.tools.widget.CustomerStatusView;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.customer.presenter.CustomerFollowPresenter;
import com.mivanix.partner.customer.contract.CustomerFollowContractV4;
import com.mivanix.partner.market.activity.EditSaleAchievementActivity;
import com.mivanix.partner.market.activity.SalesResultListActivity;

import io.rong.eventbus.EventBus;

/**
 * 功能描述: 客户状态修改页
 */
public class CustomerDetailEditStatusActivity extends BaseUIActivity implements CustomerFollowContractV4.View {

    /**
     * These keys are shared by start, startWithCardFollow and handleExtras, so a key changed in
     * one place must be changed in all of them.
     */
    public static final String EXTRA_CARD_INFO_ID = "CardInfoID";
    public static final String EXTRA_STATUS_INFO = "StatusInfo";
    public static final String EXTRA_CARD_INFO = "CardInfo";


    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.customer_status_info)
    CustomerStatusShowView customerStatusInfoTop;
    @BindView(R.id.customer_status_view)
    CustomerStatusView customerStatusView;
    @BindView(R.id.tv_tip_status_deal)
    TextView tvTipStatusDeal;
    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Holds the status passed at launch, or a "0" default set in initView. The detail fetch does
     * not update it, so on save it is still the launch status and is used as the "from" status in
     * the analytics event.
     */
    private SelectStatusInfo statusInfo;
    private String cardInfoId;
    private CustomerFollowPresenter presenter;
    /**
     * Card follow detail, either passed in by startWithCardFollow or fetched by the presenter.
     * While it is null, handleStatusAction and jumpToSaleAchievement return without doing
     * anything.
     */
    private CustomerCardFollow cardFollow;

    /**
     * No card detail is passed here, so initEvents always fetches it.
     */
    public static void start(Context context, String cardInfoId, SelectStatusInfo statusInfo) {
        Intent intent = new Intent(context, CustomerDetailEditStatusActivity.class);
        intent.putExtra(EXTRA_STATUS_INFO, statusInfo);
        intent.putExtra(EXTRA_CARD_INFO_ID, cardInfoId);
        context.startActivity(intent);
    }

    /**
     * Used for reactivation with detail that has already been loaded, so a status of "0" plus this
     * detail skips the fetch in initEvents.
     */
    public static void startWithCardFollow(Context context, String cardInfoId, SelectStatusInfo statusInfo, CustomerCardFollow cardFollow) {
        Intent intent = new Intent(context, CustomerDetailEditStatusActivity.class);
        intent.putExtra(EXTRA_STATUS_INFO, statusInfo);
        intent.putExtra(EXTRA_CARD_INFO_ID, cardInfoId);
        intent.putExtra(EXTRA_CARD_INFO, cardFollow);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail_edit_status;
    }

    @Override
    protected void initView() {
        // Missing when no status extra was passed. The "0" default selects the layout where the
        // user picks a status.
        if (statusInfo == null) {
            statusInfo = new SelectStatusInfo();
            statusInfo.setCustomerStatus("0");
        }
        setLeftButtonBg(R.drawable.icon_close_customer_follow);
        showStatus(statusInfo);
    }

    /**
     * Switches between three layouts. "0" shows only the status picker and the bottom save bar,
     * with a blank title. "3" or "4" shows only the summary, whose handle button runs
     * handleStatusAction, with no save bar. Any other status, for example "2", shows the summary,
     * the picker and the bar. The method runs again after the detail loads, so each branch sets
     * every visibility and re-registers its listener.
     */
    private void showStatus(SelectStatusInfo info) {
        String customerStatus = info.getCustomerStatus();
        // The summary is updated on every path, including "0", where it is then hidden.
        customerStatusInfoTop.updateStatus(info, false);
        if (customerStatus.equals("0")) {
            setTitleName("");
            layoutBottom.setVisibility(View.VISIBLE);
            customerStatusInfoTop.setVisibility(View.GONE);
            customerStatusView.setVisibility(View.VISIBLE);
            customerStatusView.updateStatus("客户状态", info, false);
            customerStatusView.setStatusSelectListener(new CustomerStatusView.StatusSelectListener() {
                @Override
                public void onSelectStatus(String status) {
                    updateSaveButton(status);
                }
            });

        } else {
            setTitleName("当前客户状态");
            if (customerStatus.equals("3") || customerStatus.equals("4")) {  //成交， 战败的展示操作
                customerStatusView.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                customerStatusInfoTop.setVisibility(View.VISIBLE);
                customerStatusInfoTop.setHandleOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the status this layout was drawn for, not any later selection.
                        handleStatusAction(customerStatus);
                    }
                });

            } else {
                customerStatusView.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                customerStatusInfoTop.setVisibility(View.VISIBLE);
                customerStatusView.updateStatus("客户状态", info, false);
                customerStatusView.setStatusSelectListener(new CustomerStatusView.StatusSelectListener() {
                    @Override
                    public void onSelectStatus(String status) {
                        updateSaveButton(status);
                    }
                });

            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the sales achievement screen counts. RESULT_OK is passed back to
        // this screen's caller before the reload event is posted and the screen closes.
        if(resultCode == Activity.RESULT_OK&&requestCode == REQUEST_CODE_EDIT_SALE){
            setResult(Activity.RESULT_OK);
            reloadAndFinish();
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Either value can be null if the extra is missing. A null status is handled by the
        // default in initView.
        cardInfoId = extras.getString(EXTRA_CARD_INFO_ID);
        statusInfo = (SelectStatusInfo) extras.getSerializable(EXTRA_STATUS_INFO);
        // Only startWithCardFollow adds this extra.
        if (extras.containsKey(EXTRA_CARD_INFO)) {
            cardFollow = (CustomerCardFollow) extras.getSerializable(EXTRA_CARD_INFO);
        }
    }

    @Override
    protected void initEvents() {
        // The presenter must exist before any save click or detail callback, since both go through
        // it.
        presenter = new CustomerFollowPresenter(this);
        presenter.attachView(this);
        super.presenter = presenter;
        // The fetch is skipped only when detail was passed in and the status is "0", which is the
        // reactivation path from handleStatusAction.
        if (cardFollow == null || !statusInfo.getCustomerStatus().equals("0")) {   //非初始状态，拉一次详情，以便给下一步操作取字段
            presenter.getCardFollowDetail(cardInfoId, "", "");
        }
    }

    /**
     * Runs from the summary's handle button for statuses "3" and "4". Before the detail has
     * loaded, it does nothing.
     */
    private void handleStatusAction(String customerStatus) {
        if (cardFollow == null) {
            return;
        }
        if (customerStatus.equals("3")) {  //成交走填写销售业绩入口
            UmengEventUtils.logUmengEvent(this,"YiChe_CustomerStatusDeal_SalesPerformance");
            Bundle bundle = new Bundle();
            bundle.putString("phone", cardFollow.getCustomerPhone());
            bundle.putString("CardInfoID", cardFollow.getCardInfoID());
            bundle.putString("customerPhoneCode", cardFollow.getCustomerPhoneCode());
            bundle.putBoolean("isFilter", true);
            openActivityWithExtras(bundle, SalesResultListActivity.class);

        } else if (customerStatus.equals("4")) { //战败走激活 入口
            UmengEventUtils.logUmengEvent(this,"YiChe_CustomerStatusDefeat_Activation");
            // Reactivates a defeated customer. The screen is relaunched in status "0" with the
            // current detail, then this instance finishes, so only the new picker screen stays on
            // the stack.
            SelectStatusInfo info = new SelectStatusInfo();
            info.setCustomerStatus("0");
            startWithCardFollow(this, cardInfoId, info, cardFollow);
            finish();
        }
    }

    /**
     * Changes only the tip and the button label. The actual selection is read from the status view
     * when save is clicked. Example: picking "3" shows the tip and the invoice upload label, and
     * picking any other status restores the plain save label.
     */
    private void updateSaveButton(String customerStatus) {
        if (customerStatus.equals("3")) { //成交罗列需要填写销售成绩
            tvTipStatusDeal.setVisibility(View.VISIBLE);
            tvSave.setText(getString(R.string.btn_upload_invoice));

        } else {
            tvTipStatusDeal.setVisibility(View.GONE);
            tvSave.setText(getString(R.string.btn_save));
        }
    }

    @OnClick({R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:    //保存
                // Null when the user has not picked a status yet.
                SelectStatusInfo selectStatusInfo = customerStatusView.getSelectStatusInfo();
                if (selectStatusInfo == null) {
                    ToastUtils.showFailedToast("请选择客户状态");
                    return;
                }
                UmengEventUtils.logUmengEvent(this,"YiChe_CustomerDetailsStatus");
                // Logs the launch status together with the newly selected status as a pair.
                UmengEventUtils.logAppEvent(UmengEventKeys.customerDetailsStatusEvent(statusInfo.getCustomerStatus(),selectStatusInfo.getCustomerStatus()));
                // A deal is not submitted from here. The sales achievement screen handles it, and
                // its result comes back through onActivityResult.
                if (selectStatusInfo.getCustomerStatus().equals("3")) {
                    jumpToSaleAchievement();    //跳转至销售业绩页进行编辑
                } else {
                    submitStatus(selectStatusInfo); //直接编辑状态
                }

                break;
        }
    }

    /**
     * Matched in onActivityResult to recognise the sales achievement result.
     */
    public static final int REQUEST_CODE_EDIT_SALE = 1;

    private void jumpToSaleAchievement() {
        // The phone fields and card id come from the detail, so nothing opens until the detail is
        // loaded.
        if(cardFollow == null){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("phone", cardFollow.getCustomerPhone());
        bundle.putString("customerPhoneCode", cardFollow.getCustomerPhoneCode());
        bundle.putBoolean("isFilter", true);
        bundle.putInt("sourcePage", 1);
        bundle.putString("CardInfoID",cardFollow.getCardInfoID());
        Intent itnent= new Intent(this,EditSaleAchievementActivity.class);
        itnent.putExtras(bundle);
        startActivityForResult(itnent,REQUEST_CODE_EDIT_SALE);
    }

    @Override
    public void onGetCardFollowDetailSuccess(CustomerCardFollow info) {
        if (info == null) {
            return;
        }
        cardFollow = info; //记录下详情信息
        // This local shadows the field, which keeps the launch-time status.
        SelectStatusInfo statusInfo = new SelectStatusInfo();
        statusInfo.setCustomerStatus(cardFollow.getCustomerStatus());
        // Reason id and text are copied only for invalid ("-100") and defeat ("4"), so the summary
        // can show them. Other statuses carry only the status code.
        if (info.getCustomerStatus().equals("-100")) {
            statusInfo.setReasonID(info.getValidReasonID());
            statusInfo.setReasonText(info.getValidReasonText());
        } else if (info.getCustomerStatus().equals("4")) {  //战败
            statusInfo.setReasonID(info.getDefeatReasonID());
            statusInfo.setReasonText(info.getDefeatOtherReasonText());
        }
        showStatus(statusInfo);
    }

    /**
     * Invalid and defeat statuses need a reason id. If it is empty, a toast is shown and nothing
     * is sent. Example: "4" with an empty reason id gives the defeat-reason toast and no request.
     * Any other status is sent with only the card id and the status.
     */
    private void submitStatus(SelectStatusInfo statusInfo) {
        EditCustomerStatusParam param = new EditCustomerStatusParam();
        param.setCardInfoID(cardInfoId);
        String status = statusInfo.getCustomerStatus();
        switch (status) {
            case "-100": //无效客户
                if (CommonUtils.isEmpty(statusInfo.getReasonID())) {
                    ToastUtils.showFailedToast("请选择无效原因");
                    return;
                }
                param.setValidReasonID(statusInfo.getReasonID());
                param.setValidReasonText(statusInfo.getReasonText());
                break;
            case "4": //战败原因
                if (CommonUtils.isEmpty(statusInfo.getReasonID())) {
                    ToastUtils.showFailedToast("请选择战败原因");
                    return;
                }
                param.setDefeatReasonID(statusInfo.getReasonID());
                param.setDefeatOtherReasonText(statusInfo.getReasonText());
                break;

        }

        // Set for every status that passes the checks above.
        param.setCustomerStatus(status);
        presenter.editCustomerStatus(param);


    }

    /**
     * The contract callbacks below that this screen does not use are left empty.
     */
    @Override
    public void onDoIMCreateCardSuccess(IMBuildCardResponseBean s, String s1) {

    }

    @Override
    public void onDoMergeCardSuccess(String s, String s1) {

    }

    @Override
    public void onEditCardFollowInfoSuccess(String s) {

    }

    @Override
    public void onEditCustomerStatusSuccess(String s) {
        // Shows the message the presenter returns, then refreshes other screens and closes this
        // one.
        ToastUtils.showSuccessToast(s);
        reloadAndFinish();
    }

    @Override
    public void onEditQuickCardFollowInfoSuccess(String s) {

    }



    /**
     * Both success paths end here. The reload event lets screens that listen for it refresh the
     * card detail before this screen closes.
     */
    private void reloadAndFinish() {
        //状态改变，通知界面 刷新
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
        finishActivity();
    }
}
