/*
 * Marks a customer as invalid ("-100") or defeated ("4") together with a reason. start passes the
 * card id and the target status. handleExtras reads them, and initView presets the status view to
 * that status and picks the matching icon and label. On save, the selection is checked for a
 * reason and sent through the presenter; on success a toast is shown, a reload event is posted and
 * the screen closes. Unlike the edit screen, no card detail is fetched, so every contract callback
 * except the status-edit success is empty.
 */
package com.mivanix.partner.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.mivanix.partner.common.tools.widget.CustomerStatusView;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.customer.presenter.CustomerFollowPresenter;
import com.mivanix.partner.customer.contract.CustomerFollowContractV4;

import io.rong.eventbus.EventBus;

/**
 * 功能描述: 标记战败，无效 页面
 */
public class CustomerDetailMarkStatusActivity extends BaseUIActivity implements CustomerFollowContractV4.View {
    /**
     * These keys must match what start writes and what handleExtras reads.
     */
    public static final String PARAM_STATUS = "Status";
    public static final String EXTRA_CARD_INFO_ID = "CardInfoID";

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.image_status)
    ImageView imageStatus;
    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;
    @BindView(R.id.customer_status_view)
    CustomerStatusView customerStatusView;


    /**
     * The target status. It defaults to "0" when the extra is missing.
     */
    private String status;
    private String cardInfoId;
    private CustomerFollowPresenter presenter;

    public static void start(Context context, String cardInfoId, String status) {
        Intent intent = new Intent(context, CustomerDetailMarkStatusActivity.class);
        intent.putExtra(PARAM_STATUS, status);
        intent.putExtra(EXTRA_CARD_INFO_ID, cardInfoId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail_mark_status;
    }

    @Override
    protected void initView() {
        setLeftButtonBg(R.drawable.icon_close_customer_follow);
        SelectStatusInfo info = new SelectStatusInfo();
        info.setCustomerStatus(status);
        // The view is preset to the launch status, so the user chooses only a reason, not a
        // status.
        customerStatusView.updateStatus("", info, true);
        // Any status other than "-100" or "4" leaves the image and the description as the layout
        // defines them.
        if (status.equals("-100")) {
            imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_wuxiao);
            tvStatusDesc.setText("标记为无效");

        } else if (status.equals("4")) {
            imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_zhanbai);
            tvStatusDesc.setText("标记为战败");
        }
        customerStatusView.setLayoutStatusListVisible(false);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // The "0" default means neither branch in initView matches.
        status = extras.getString(PARAM_STATUS, "0");
        cardInfoId = extras.getString(EXTRA_CARD_INFO_ID);
    }

    @Override
    protected void initEvents() {
        // The presenter is created before any save click, which calls it through submitStatus.
        presenter = new CustomerFollowPresenter(this);
        presenter.attachView(this);
        super.presenter = presenter;

    }

    @OnClick({R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:    //保存
                // Null when the status view has no selection, for example before a reason is
                // picked.
                SelectStatusInfo selectStatusInfo = customerStatusView.getSelectStatusInfo();
                if (selectStatusInfo == null) {
                    ToastUtils.showFailedToast("请选择客户状态");
                    return;
                }
                submitStatus(selectStatusInfo); //直接编辑状态

                break;
        }
    }

    /**
     * Works the same way as the edit screen: an empty reason id for "-100" or "4" shows a toast
     * and sends nothing. Any other status is sent with only the card id and the status.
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

        // Set after the switch for every status that passes the checks.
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
        // On success the message is shown, then the reload event lets the card detail refresh
        // before this screen closes.
        ToastUtils.showSuccessToast(s);
        reloadAndFinish();
    }

    @Override
    public void onEditQuickCardFollowInfoSuccess(String s) {

    }

    @Override
    public void onGetCardFollowDetailSuccess(CustomerCardFollow info) {

    }


    /**
     * Other screens that listen for this event refresh, then this screen finishes.
     */
    private void reloadAndFinish() {
        //状态改变，通知界面 刷新
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"));
        finishActivity();
    }

}
