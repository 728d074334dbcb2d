/*
 * Shows one sales achievement record loaded by its ID. The user can view its image and vouchers,
 * edit it when it was rejected, or delete it. onCreate binds the annotated views, then initData
 * finds the remaining views, reads the ID and flags from the intent, and finishes on a missing ID.
 * getData then loads the record, and bindData fills every view and keeps the record. Editing opens
 * EditSaleAchievementActivity for a result and reloads on success, while deletion goes through a
 * confirmation dialog before SalesResultApi.checkResult.
 */
package com.mivanix.partner.market.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.SalesResult;
import com.mivanix.partner.bean.TransactionReceiptImgBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.tools.widget.ResizeImageView;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.im.activity.ScanImagesActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.SaleAchiTranslate;
import com.mivanix.partner.market.api.SalesResultApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售业绩详情
 */
@IntentSchemeTag(tagClass = SaleAchiTranslate.class)
public class SaleAchievementDetailActivity extends BaseNetActivity {

    private ResizeImageView achievementImage;
    private String imgUrl;
    /**
     * Request code matched in onActivityResult so the record reloads after an edit.
     */
    private static final int REQUEST_EDIT_ACHIEVEMENT = 0;
    /**
     * Read from the intent and passed unchanged to the edit screen.
     */
    private boolean isFilter = false;
    private String id;
    private TextView vinText;
    private TextView experienceText;
    private TextView submitTimeText;
    private TextView examineStateText;
    private TextView rejectReasonText;
    private TextView tvDelete;
    private LinearLayout editLayout;
    private TextView rejectReasonLeftText;
    private TextView tvEdit;
    /**
     * Last loaded record. It is null until the first load succeeds, which openEditPage checks
     * before opening the editor.
     */
    private SalesResult salesResult;
    /**
     * 订单号 item
     */
    @BindView(R.id.kv_activity_order_num)
    KVLable kv_activity_order_num;
    @BindView(R.id.submit_top_line)
    View submitTopLine;

    /**
     * 凭证 item
     */
    @BindView(R.id.kv_credentials)
    KVLable kv_credentials;
    @BindView(R.id.kv_date)
    KVLable kv_date;
    @BindView(R.id.kv_chassis_num)
    KVLable kv_chassis_num;
    @BindView(R.id.kv_phone)
    KVLable kv_phone;
    @BindView(R.id.kv_model)
    KVLable kv_model;
    @BindView(R.id.kv_submit_time)
    KVLable kv_submit_time;
    @BindView(R.id.line_credentials)
    View line_credentials;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("发票详情");
        addContentView(R.layout.activity_sale_achievement_detail_v475);
        // Must run before initData, which reads views out of the bound KVLable fields.
        unbinder = ButterKnife.bind(this);
        initData();
        getData();
    }

    private TextView tvDate;
    private TextView modelText;
    private TextView tvPhoneNum;

    @Override
    protected void initData() {
        // Views are found first so showCredentials and the enable calls in initView have targets.
        bindViews();
        readIntentExtras();
        initView();
        // An empty ID or "0" cannot identify a record, so the screen shows a toast and closes.
        if (TextUtils.isEmpty(id) || id.equals("0")) {
            showToast("销售业绩id错误");
            finish();
        }
    }

    public void readIntentExtras() {
        isFilter = getIntent().getBooleanExtra("isFilter", false);
        id = getIntent().getStringExtra("achievementId");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the record and forwards RESULT_OK so the screen that opened this one can refresh
        // too.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_ACHIEVEMENT) {
            getData();
            setResult(RESULT_OK);
        }
    }

    private void bindViews() {
        // Each KVLable holds its own value TextView with id tv_value, so the lookup is scoped to
        // that label.
        tvDate = (TextView) kv_date.findViewById(R.id.tv_value);
        modelText = (TextView) kv_model.findViewById(R.id.tv_value);
        tvPhoneNum = (TextView) kv_phone.findViewById(R.id.tv_value);

        vinText = (TextView) kv_chassis_num.findViewById(R.id.tv_value);
        experienceText = findViewById(R.id.tv_experience);
        submitTimeText = (TextView) kv_submit_time.findViewById(R.id.tv_value);
        examineStateText = findViewById(R.id.tv_examine_state);
        achievementImage = (ResizeImageView) findViewById(R.id.iv_achievement);
        rejectReasonText = (TextView) findViewById(R.id.tv_reject_reason);
        rejectReasonLeftText = (TextView) findViewById(R.id.tv_reject_reason_left);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        editLayout = (LinearLayout) findViewById(R.id.ll_edit);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        // When this config entry equals "1", the voucher row is shown and bindData always binds
        // vouchers. Otherwise bindData decides for each record.
        if (ConfigManager.getInstance().getConfigOrDefault("YiCheUploadPerformanceVoucherEntry", "0").equals("1")) {
            showCredentials(true);
            voucherEntryEnabled = true;
        }
    }

    /**
     * True only when the voucher config entry is "1". bindData reads it to choose how vouchers are
     * handled.
     */
    private boolean voucherEntryEnabled = false;

    /**
     * Shows or hides the voucher row together with its separator line.
     */
    private void showCredentials(boolean enabled) {
        if (enabled) {
            line_credentials.setVisibility(View.VISIBLE);
            kv_credentials.setVisibility(View.VISIBLE);
        } else {
            line_credentials.setVisibility(View.GONE);
            kv_credentials.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView() {
        // All value labels are disabled because this screen only displays data; changes go through
        // EditSaleAchievementActivity.
        kv_phone.setEnabled(false);
        kv_date.setEnabled(false);
        kv_model.setEnabled(false);
        kv_chassis_num.setEnabled(false);
        kv_submit_time.setEnabled(false);

    }

    /**
     * 显示商品订单号
     */
    private void showOrderNumber() {
        // Only a GONE row is switched on, together with the line above the submit section.
        if (kv_activity_order_num.getVisibility() == View.GONE) {
            kv_activity_order_num.setVisibility(View.VISIBLE);
            submitTopLine.setVisibility(View.VISIBLE);
        }
    }

    private void openEditPage() {
        if (salesResult == null) {
            showToast("数据错误");
            return;
        }
        Intent intent = new Intent(this, EditSaleAchievementActivity.class);

        intent.putExtra("isFilter", isFilter);
        intent.putExtra("optType", 1);
        // Passes the whole loaded record rather than the ID, so the editor starts from the values
        // shown here.
        intent.putExtra("salesResult", salesResult);
        startActivityForResult(intent, REQUEST_EDIT_ACHIEVEMENT);

    }

    private void deleteAchievement() {
        // Calls checkResult with this record's ID. The server description is toasted either way;
        // true closes the screen with RESULT_OK and false leaves it open.
        SalesResultApi.checkResult(SaleAchievementDetailActivity.this, id, new BllCallBack<Boolean>() {

            @Override
            public void onSuccess(BaseBean baseBean, Boolean data) {
                handleSuccess(baseBean, data);
            }

            public void handleSuccess(BaseBean baseBean, Boolean doSuccess) {
                showToast(baseBean.getDescription());
                if (doSuccess) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                showToast(errMsg);
            }
        });
    }


    private void getData() {
        SalesResultApi.getSalesResult(this, id, new BllCallBack<SalesResult>() {
            @Override
            public void onSuccess(BaseBean baseBean, SalesResult data) {
                handleSuccess(baseBean, data);
            }

            public void handleSuccess(BaseBean baseBean, SalesResult salesResult) {
                bindData(salesResult);
            }

            @Override
            public void onFailure(String errMsg) {
                showToast(errMsg);
            }
        });
    }

    private void bindData(SalesResult salesResult) {
        // The record is stored first so editing works as soon as data is shown.
        this.salesResult = salesResult;
        // 显示商品订单
        if (salesResult.getOrderNumberType() == 1) {
            showOrderNumber();
            kv_activity_order_num.setEnabled(false);
            kv_activity_order_num.setValue(salesResult.getOrderNumber());
        }
        // Without the voucher config, vouchers are shown only for order number type 0, and the row
        // is hidden for every other type. With the config, they are always bound.
        if (!voucherEntryEnabled) { //未开通凭证上传功能
            if (salesResult.getOrderNumberType() == 0) {
                bindEnclosures(salesResult);
            } else {
                showCredentials(false);
            }
        } else { //开通凭证上传功能
            bindEnclosures(salesResult);
        }


        modelText.setText((salesResult.getModelName()));
        tvDate.setText((salesResult.getDealedTime()));
        vinText.setText(salesResult.getVINNumber());
        tvPhoneNum.setText(salesResult.getCustomerMobile());
        experienceText.setText(salesResult.getSaleExperience());
        submitTimeText.setText(salesResult.getCreateTime());
        examineStateText.setText(salesResult.getExamineState());
        // Statuses -1, 0 and any other value each map to their own colour through
        // getCheckStatusColor.
        examineStateText.setTextColor(getCheckStatusColor(salesResult.getCheckStatus()));
        // Status 1 hides the delete action, and every other status keeps it visible.
        if (salesResult.getCheckStatus() == 1) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Status -1 is the only case that shows the edit area and the reject reason. Other
        // statuses hide only the edit area, so the reason views keep the visibility they already
        // had.
        if (salesResult.getCheckStatus() == -1) {
            editLayout.setVisibility(View.VISIBLE);
            rejectReasonLeftText.setVisibility(View.VISIBLE);
            rejectReasonText.setVisibility(View.VISIBLE);
            rejectReasonText.setText(salesResult.getCheckRemark());
        } else {
            editLayout.setVisibility(View.GONE);
        }

        // The thumbnail is loaded only when a URL is given. The full image URL is kept for
        // openImageViewer.
        if (!TextUtils.isEmpty(salesResult.getThumbnailUrl())) {
            ImageLoader.loadRounded(this, salesResult.getThumbnailUrl(), achievementImage);
        }
        imgUrl = salesResult.getImgUrl();
    }

    public void onPictureClick(View view) {
        openImageViewer();

    }

    private void openImageViewer() {
        // Without a full image URL the viewer is not opened and a toast is shown instead.
        if (TextUtils.isEmpty(imgUrl)) {
            showToast("图片错误");
            return;
        }
        Intent intent = new Intent(this, ScanImagesActivity.class);
        intent.putExtra("titleName", "发票");
        intent.putExtra("imgPath", imgUrl);
        intent.putExtra("deleteable", false);
        startActivity(intent);
    }

    /**
     * Only the positive button starts deletion. The negative button does nothing beyond the dialog
     * closing itself.
     */
    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否确认删除")
                .setPositiveButton("确认", (dialog, which) -> onDeleteConfirmed(dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which))
                .create()
                .show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        deleteAchievement();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
    }

    /**
     * The event is logged when the dialog opens, before the user confirms or cancels.
     */
    public void onDeleteClick(View view) {
        confirmDelete();
        UmengEventUtils.logUmengEvent(this, "YiChe_MyPerformanceManagement_ClickInvoiceDetails");
    }

    public void onEditClick(View view) {
        UmengEventUtils.logUmengEvent(this, "YiChe_MyPerformanceManagement_ClickInvoiceModify");
        openEditPage();
    }

    /**
     * Maps a check status to a colour resource: -1, 0 and any other value get three different
     * colours.
     */
    public int getCheckStatusColor(int status) {
        Resources res = getResources();
        switch (status) {
            case -1:
                return res.getColor(R.color.cF94A66);
            case 0:
                return res.getColor(R.color.c232324);
            default:
                return res.getColor(R.color.c50CDF8);
        }
    }

    /**
     * 绑定凭证图片
     *
     * @param salesResult 销售业绩 实体类
     */
    private void bindEnclosures(final SalesResult salesResult) {
        showCredentials(true);
        final List<SalesResult.EnclosureBean> enclosures = salesResult.getEnclosures();
        // With no enclosures the row reads as not uploaded, is disabled, and loses any listener
        // from an earlier bind, since bindData runs again after edits.
        if (CommonUtils.isListEmpty(enclosures)) {
            kv_credentials.setEnabled(false);
            kv_credentials.setValue("未上传");
            kv_credentials.setOnClickListener(null);
        } else {
            kv_credentials.setEnabled(true);
            // With enclosures the row shows their count, e.g. three images give 3. A tap turns
            // each enclosure URL into a TransactionReceiptImgBean for
            // LookTransactionReceiptActivity.
            kv_credentials.setValue("共" + enclosures.size() + "张");
            kv_credentials.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEventUtils.logUmengEvent(SaleAchievementDetailActivity.this, "YiCheUploadSalesDetailsClickDealVoucher");
                    ArrayList<TransactionReceiptImgBean> imgBeans = new ArrayList<>();
                    for (SalesResult.EnclosureBean enclosureBean : enclosures) {
                        TransactionReceiptImgBean imgBean = new TransactionReceiptImgBean();
                        imgBean.setCarSourceImageUrl(enclosureBean.getEnclosureImgUrl());
                        imgBeans.add(imgBean);
                    }
                    LookTransactionReceiptActivity.start(SaleAchievementDetailActivity.this, imgBeans);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // unbinder is set only in onCreate, and unbind releases the annotated views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
