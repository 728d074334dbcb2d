/*
 * Shows one sales-achievement invoice and lets a reviewer approve or reject it. handleExtras
 * stores the order number, then initEvents creates and attaches the presenter and requests the
 * invoice for that number. onInvoiceSuccess fills the read-only labels and keeps the bean and
 * image URL that the approve, reject and preview actions depend on. Approval sends status "3" and
 * rejection sends status "2" through the same presenter call. On success, onCheckSuccess
 * broadcasts a refresh event and closes the screen.
 */
package com.mivanix.partner.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.InvoiceDetailBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.tools.widget.ResizeImageView;
import com.mivanix.partner.common.tools.widget.dialog.DismissReasonDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.im.activity.ScanImagesActivity;
import com.mivanix.partner.market.contract.AuditSaleAchievementContract;
import com.mivanix.partner.market.presenter.AuditSaleAchievementPresenter;

import io.rong.eventbus.EventBus;

public class AuditSaleAchievementDetailActivity extends BaseUIActivity implements DismissReasonDialog.CallBack, AuditSaleAchievementContract.View {

    /**
     * Created in initEvents. The click handlers and the dialog callback call it without a null
     * check, so they rely on initEvents having run.
     */
    private AuditSaleAchievementPresenter auditPresenter;

    /*发票图片*/
    private ResizeImageView achievementImage;

    /**
     * Holds the "orderNumber" extra. callActivity always supplies it and turns a null argument
     * into "".
     */
    private String orderNumber;
    /**
     * Stays null until onInvoiceSuccess. Approve and reject both check it, so taps made before the
     * data arrives send nothing.
     */
    private InvoiceDetailBean invoiceBean;

    //图片路径
    private String billImgUrl;

    /**
     * The binding class does not wire this field or the image view, so initView looks both up by
     * id.
     */
    private EditText frameNumEdit;

    @BindView(R.id.kv_activity_order_num)
    KVLable kv_activity_order_num;//线上单号
    @BindView(R.id.kv_model)
    KVLable kv_model;//购车车型
    @BindView(R.id.kv_phone)
    KVLable kv_phone;//客户手机号
    @BindView(R.id.kv_submit_time)
    KVLable kv_submit_time;//提交申请时间

    /**
     * Kept so onCheckSuccess can close the dialog after a rejection goes through. It stays null if
     * reject was never tapped.
     */
    private DismissReasonDialog dismissDialog;

    @Override
    protected void initView() {

        frameNumEdit = (EditText) findViewById(R.id.et_frame_num);
        achievementImage = (ResizeImageView) findViewById(R.id.iv_achievement);

        // The four labels only display loaded values, so they are disabled.
        kv_phone.setEnabled(false);
        kv_model.setEnabled(false);
        kv_submit_time.setEnabled(false);
        kv_activity_order_num.setEnabled(false);
        setTitleName("发票详情");
    }

    @Override
    protected void initEvents() {
        // The view is attached before the fetch so the invoice callback has a view to deliver to.
        auditPresenter = new AuditSaleAchievementPresenter();
        auditPresenter.attachView(this);
        auditPresenter.getInvoiceData(orderNumber);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        orderNumber = extras.getString("orderNumber");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_sale_achievement_detail;
    }

    @Override
    protected void onResume() {
        // Keeps the soft keyboard hidden on every resume, even though the frame-number field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (auditPresenter != null) {
            auditPresenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * 查看图片
     *
     * @param view
     */
    public void onPictureClick(View view) {
        previewBillImage();
    }

    /**
     * 预览图片
     */
    private void previewBillImage() {
        // A null or empty URL, for example before the invoice loads, shows an error toast instead
        // of opening the viewer.
        if (!TextUtils.isEmpty(billImgUrl)) {
            Intent intent = new Intent(this, ScanImagesActivity.class);
            intent.putExtra("titleName", "发票");
            intent.putExtra("imgPath", billImgUrl);
            intent.putExtra("deleteable", false);
            startActivity(intent);
        } else {
            ToastUtils.showToast("图片错误");
        }
    }

    @OnClick({R.id.tv_reject, R.id.tv_submit_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reject://驳回
                UmengEventUtils.logUmengEvent(this,"YiChe_MyPerformanceManagement_MyExamine_ClickReject");

                dismissDialog = new DismissReasonDialog(this);
                dismissDialog.setCallBack(this);
                dismissDialog.show();
                break;
            case R.id.tv_submit_pass://通过
                UmengEventUtils.logUmengEvent(this,"YiChe_MyPerformanceManagement_MyExamine_ClickAgree");

                String frameNumStr = frameNumEdit.getText().toString();
                // Approval needs a loaded invoice and exactly 17 characters in the frame field.
                // With 16 characters, the same "enter frame number" toast appears as when the
                // field is empty.
                if (invoiceBean != null && !CommonUtils.isEmpty(frameNumStr)&&frameNumStr.length()==17) {
                    // Arguments are: an empty reason, the order id as a string, status "3", the
                    // bill id and the frame number.
                    auditPresenter.auditSaleAchievementContractNet("", invoiceBean.getOrderID() + "", "3", invoiceBean.getBillId(), frameNumStr);
                } else {
                    ToastUtils.showToast("请输入车架号");
                }
                break;
        }
    }

    @Override
    public void rejectedOnclick(String reason) {

        UmengEventUtils.logUmengEvent(this,"YiChe_MyPerformanceManagement_MyExamine_ClickPopReject");

        if (invoiceBean != null) {
            String frameNumStr = frameNumEdit.getText().toString();
            auditPresenter.auditSaleAchievementContractNet(reason, invoiceBean.getOrderID() + "", "2", invoiceBean.getBillId(), frameNumStr);
        }
    }

    /**
     * Static launcher. A null or empty order number is passed on as "".
     */
    public static void callActivity(Activity activity, String orderNumber) {
        Intent mIntent = new Intent(activity, AuditSaleAchievementDetailActivity.class);
        mIntent.putExtra("orderNumber", CommonUtils.isEmpty(orderNumber) ? "" : orderNumber);
        activity.startActivity(mIntent);
    }

    /**
     * 审批成功回调
     *
     * @param message
     */
    @Override
    public void onCheckSuccess(String message) {
        ToastUtils.showToast(message);
        // The dialog exists only if reject was tapped. After an approval this field is null and is
        // skipped.
        if (dismissDialog != null) {
            dismissDialog.dismiss();
        }
        // Posts this key on the EventBus so subscribers to it can reload the approval list before
        // this screen finishes.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_SALES_RESULT_APPROVE_LIST"));
        finish();
    }

    /**
     * 发票数据回调
     *
     * @param invoiceData
     */
    @Override
    public void onInvoiceSuccess(InvoiceDetailBean invoiceData) {

        // Stored first so that approve and reject can read the order id and bill id from it later.
        invoiceBean = invoiceData;
        //图片路径
        billImgUrl = invoiceData.getBillImgUrl();
        //单号
        kv_activity_order_num.setValue(invoiceData.getOrderNumber());
        //车型
        kv_model.setValue(invoiceData.getCarName());
        //客户手机号
        kv_phone.setValue(invoiceData.getUserMobile());
        //申请时间
        kv_submit_time.setValue(DateUtils.normalizeDateTime(invoiceData.getBillCreateTime()));

        ImageLoader.loadRounded(this, billImgUrl, achievementImage);
    }


}
