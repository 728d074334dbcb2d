/*
 * Screen that changes a used-car customer's status for one card, opened with a card id and a
 * preselected status. start packs both into the Intent, and handleExtras reads them back before
 * initView seeds the status view with that status and hides its status list. Saving reads the
 * current selection back from the status view, checks that a reason exists for status "-100" or
 * "4", and hands a filled parameter object to the presenter. When the presenter reports success, a
 * reload event is posted on the event bus and the screen closes.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerFollow;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.bean.usedcar.UsedCarSelectStatusInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerFollowPresenter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerFollowContract;
import com.mivanix.partner.usedcar.customer.widget.UsedCarCustomerStatusView;

import io.rong.eventbus.EventBus;

public class UsedCarCustomerDetailMarkStatusActivity extends BaseUIActivity implements UsedCarCustomerFollowContract.View {

    /**
     * Intent extra keys shared by start and handleExtras. If they differ, the screen opens with
     * the default status "0" and a null card id.
     */
    public static final String PARAM_STATUS = "Status";
    public static final String CARD_INFO_ID_KEY = "CardInfoID";
    @BindView(R.id.customer_status_view)
    UsedCarCustomerStatusView customerStatusView;
    @BindView(R.id.image_status)
    ImageView imageStatus;
    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;

    private UsedCarCustomerFollowPresenter presenter;
    private String status;
    private String cardInfoId;

    /**
     * cardInfoId ends up in the edit request, and status decides which icon and caption initView
     * shows.
     */
    public static void start(Context context, String cardInfoId, String status) {
        Intent intent = new Intent(context, UsedCarCustomerDetailMarkStatusActivity.class);
        intent.putExtra(PARAM_STATUS, status);
        intent.putExtra(CARD_INFO_ID_KEY, cardInfoId);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {

        // Falls back to "0" when the key is missing, so status is non-null for the equals checks
        // in initView.
        status = bundle.getString(PARAM_STATUS, "0");
        cardInfoId = bundle.getString(CARD_INFO_ID_KEY);
    }

    @Override
    protected void initEvents() {
        // The same presenter instance is kept locally for submitStatus and also assigned to the
        // base class's presenter field.
        presenter = new UsedCarCustomerFollowPresenter(this);
        presenter.attachView(this);
        super.presenter = presenter;
    }

    @Override
    protected void initView() {
        setLeftButtonBg(R.drawable.icon_close_customer_follow);
        UsedCarSelectStatusInfo usedCarSelectStatusInfo = new UsedCarSelectStatusInfo();
        // The status view starts from a selection that carries only the incoming status.
        usedCarSelectStatusInfo.setCustomerStatus((status));
        customerStatusView.show("", usedCarSelectStatusInfo, true);
        // Only "-100" and "4" change the icon and caption. Any other status keeps what the layout
        // defines.
        if (status.equals("-100")) {
            imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_wuxiao);
            tvStatusDesc.setText("标记为无效");
        }else if (status.equals("4")){
            imageStatus.setBackgroundResource(R.mipmap.ic_customer_status_zhanbai);
            tvStatusDesc.setText("标记为战败");
        }
        customerStatusView.setLayoutStatusListVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_customer_detail_mark_status;
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        // A null selection means nothing was chosen in the status view, so a toast is shown and no
        // request is sent.
        if (view.getId() == R.id.tv_save) {
            UsedCarSelectStatusInfo usedCarSelectStatusInfo = customerStatusView.getSelectStatusInfo();
            if (usedCarSelectStatusInfo==null) {
                ToastUtils.showFailedToast("请选择客户状态");
                return;
            }
            submitStatus(usedCarSelectStatusInfo);
        }
    }

    /**
     * Builds the edit request with the card id and status, plus reason fields only for the two
     * statuses that need them. Example: status "4" with reason id "12" sets DefeatReasonID to "12"
     * and DefeatOtherReasonText to the picked text, while "-100" fills the ValidReason fields
     * instead.
     */
    private void submitStatus(UsedCarSelectStatusInfo usedCarSelectStatusInfo) {
        UsedCarEditCustomerStatusParam param = new UsedCarEditCustomerStatusParam();
        param.setCardInfoID(cardInfoId);
        //客户状态 4：战败 -100：无效，这两种状态需选择原因
        String customerStatus = usedCarSelectStatusInfo.getCustomerStatus();
        switch (customerStatus) {
            case "-100":
                if (CommonUtils.isEmpty(usedCarSelectStatusInfo.getReasonID())) {
                    ToastUtils.showFailedToast("请选择无效原因");
                    return;
                }
                param.setValidReasonID(usedCarSelectStatusInfo.getReasonID());
                param.setValidReasonText(usedCarSelectStatusInfo.getReasonText());
                break;
            case "4":
                if (CommonUtils.isEmpty(usedCarSelectStatusInfo.getReasonID())) {
                    ToastUtils.showFailedToast("请选择战败原因");
                    return;
                }
                param.setDefeatReasonID(usedCarSelectStatusInfo.getReasonID());
                param.setDefeatOtherReasonText(usedCarSelectStatusInfo.getReasonText());
                break;
            // Every other status is sent with no reason fields.
            default:
                break;
        }
        // Set after the switch, so the early returns above leave the presenter uncalled.
        param.setCustomerStatus(customerStatus);
        presenter.editCustomerStatus(param);
    }


    /**
     * Part of the contract; this screen only reacts to the status edit result.
     */
    @Override
    public void onGetCardFollowDetailSuccess(UsedCarCustomerFollow usedCarCustomerFollow) {

    }

    @Override
    public void onEditCustomerStatusSuccess(String msg) {
        ToastUtils.showSuccessToast(msg);
        reloadAndFinish();
    }

    private void reloadAndFinish() {
        // UsedCarCustomerEditNoteActivity posts the same event name after saving a note, so both
        // screens trigger the same reload.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL"));
        finishActivity();
    }

    /**
     * Part of the contract; nothing to do on this screen.
     */
    @Override
    public void onEditQuickCardFollowInfoSuccess(String msg) {

    }
}
