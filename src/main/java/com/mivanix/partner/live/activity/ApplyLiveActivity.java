/*
 * Drives a live-broadcast application form. The screen loads either an existing application or the
 * user's identity through ApplyLivePresenter, fills the views, and gathers date, time slot, car
 * models, title, cover image, agreement and an optional linked activity into one
 * ApplyLiveDataBean. Other screens report their picks back through EventBus events or
 * onActivityResult, and each change re-evaluates the submit button's look. Submitting runs a fixed
 * order of checks and a confirm dialog, copies the last fields onto the bean, and asks the
 * presenter to send it; on success the result screen opens and this one closes. The presenter must
 * exist before onCreate's load calls, and the bean is created lazily so early callbacks never see
 * null.
 */
package com.mivanix.partner.live.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.imbean.ActivityDiscount;
import com.mivanix.partner.bean.live.ApplyLiveDataBean;
import com.mivanix.partner.bean.live.BaseApplyLiveDataBean;
import com.mivanix.partner.bean.live.LiveUserIdentityBean;
import com.mivanix.partner.bean.usedcar.BrandProvinceBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.dialog.PickerNomalTimeView;
import com.mivanix.partner.cues_conversation.activity.ActivityDiscountListActivity;
import com.mivanix.partner.live.adapter.ApplyLiveSelectCarModelAdapter;
import com.mivanix.partner.live.contract.ApplyLiveContract;
import com.mivanix.partner.live.presenter.ApplyLivePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.eventbus.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the contract's view side: the presenter calls back into the on...Success and
 * on...Error methods, and the form state is exposed through getLiveDataBean.
 */
public class ApplyLiveActivity extends BaseUIActivity implements ApplyLiveContract.View{


    private TextView activityDeadlineView;

    private TextView activityNameView;

    private ImageView activityArrowView;

    private LinearLayout relatedActivityLayout;


    /**
     * Values passed under the sourceId extra. SOURCE_LIVE_ID loads an existing application by
     * liveId, while SOURCE_USER_INFO loads only the user's identity and date rules.
     */
    public static int SOURCE_LIVE_ID = 1;
    public static  int SOURCE_USER_INFO = 2;


    private TextView topPromptView;
    private ImageView userCoverView;

    private TextView userDealerNameView;

    private EditText dealerNameEdit;

    private KVLable liveDateLabel;

    private KVLable liveTimeLabel;


    private KVLable liveModelLabel;


    private RecyclerView recyCarModel;


    private KVLable liveTitleLabel;

    private TextView tvUploadLiveCover;


    private ImageView imgLiveCover;

    private TextView uploadStateView;

    private TextView reuploadButton;

    private TextView submitButton;

    private LinearLayout agreementLayout;

    private ImageView agreementStateView;

    private TextView agreementTextView;

    private TextView coverPromptView;

    private ApplyLivePresenter applyLivePresenter;

    public String liveDateSnapshot;

    /**
     * Last date picked in the date picker, stored as yyyy-MM-dd; it stays null until the user
     * picks one.
     */
    public String selectedLiveDate;

    private ApplyLiveSelectCarModelAdapter carModelAdapter;

    /**
     * Car models shown in the grid; the model label's click handler caps them at five, and
     * isNewCarModel keeps out duplicate ids.
     */
    ArrayList<ApplyLiveDataBean.ApplyLiveSelectCarModel> carModelArrayList;

    /**
     * Form state sent on submit; read it through getLiveDataBean, which creates it on first use.
     */
    private ApplyLiveDataBean liveDataBean;

    private static final String SOURCE_ID = "sourceId";

    /**
     * Request code for the picture selector result; ACTIVITY_REQUEST_CODE is the one used for the
     * activity list.
     */
    private static final int REQUEST_CODE = 188;

    private String liveId;

    /**
     * -1 means no sourceId extra was given, and in that case onCreate loads nothing.
     */
    private int sourceId = -1;

    private boolean isAgree = false;


    /**
     * Activity chosen to link with the live, or null; it is copied onto the bean only at confirm
     * time.
     */
    private  ActivityDiscount currentSelectActivity;
    private static final int ACTIVITY_REQUEST_CODE = 1009;

    public static void launchForUserInfo(Context context) {
        Intent intent = new Intent(context, ApplyLiveActivity.class);
        intent.putExtra(SOURCE_ID, SOURCE_USER_INFO);
        context.startActivity(intent);
    }

    /**
     * Passes sourceId through unchanged, so the caller decides which load path onCreate takes.
     */
    public static void launchForLiveId(Context context, String liveId, int sourceId) {
        Intent intent = new Intent(context, ApplyLiveActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra(SOURCE_ID, sourceId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sourceId == SOURCE_USER_INFO) {
            applyLivePresenter.getLiveUserinfo();
        }
        if (sourceId == SOURCE_LIVE_ID) {
            applyLivePresenter.initLiveData(liveId);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_live;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing extras fall back to -1 and the string "-1"; liveId is only used when sourceId is
        // SOURCE_LIVE_ID.
        sourceId = extras.getInt(SOURCE_ID, -1);
        liveId = extras.getString("liveId", "-1");
    }


    @Override
    public ApplyLiveDataBean getLiveDataBean() {
        if (liveDataBean == null) {
            liveDataBean = new ApplyLiveDataBean();
        }
        return liveDataBean;
    }


    @Override
    protected void initView() {
        setTitleName("申请直播");
        topPromptView = (TextView) findViewById(R.id.tv_top_prompt);
        userCoverView = (ImageView) findViewById(R.id.img_user_cover);
        userDealerNameView = (TextView) findViewById(R.id.tv_user_dealer_name);
        dealerNameEdit = (EditText) findViewById(R.id.et_dealer_name);
        liveDateLabel = (KVLable) findViewById(R.id.kv_live_date);
        liveTimeLabel = (KVLable) findViewById(R.id.kv_live_time);
        liveModelLabel = (KVLable) findViewById(R.id.kv_live_model);
        recyCarModel = (RecyclerView) findViewById(R.id.recy_car_model);
        liveTitleLabel = (KVLable) findViewById(R.id.kv_live_title);
        tvUploadLiveCover = (TextView) findViewById(R.id.tv_upload_live_cover);
        imgLiveCover = (ImageView) findViewById(R.id.img_live_cover);
        uploadStateView = (TextView) findViewById(R.id.tv_upload_state);
        reuploadButton = (TextView) findViewById(R.id.tv_again_upload_live);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        agreementLayout = (LinearLayout) findViewById(R.id.lv_agreement_parent);
        agreementStateView = (ImageView) findViewById(R.id.image_agreement_state);
        agreementTextView = (TextView) findViewById(R.id.tv_live_agreement);
        coverPromptView = (TextView) findViewById(R.id.tv_live_cover_prompt);
        relatedActivityLayout = (LinearLayout) findViewById(R.id.layout_ralated_activity);
        activityDeadlineView = (TextView) findViewById(R.id.tv_activity_deadline);
        activityNameView = (TextView) findViewById(R.id.tv_activity);
        activityArrowView = (ImageView) findViewById(R.id.image_activity_right);

        // Two-column vertical grid of selected car models; the adapter is reset with
        // carModelArrayList whenever that list changes.
        carModelAdapter = new ApplyLiveSelectCarModelAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        carModelArrayList = new ArrayList<>();
        recyCarModel.setLayoutManager(gridLayoutManager);
        recyCarModel.setAdapter(carModelAdapter);
        carModelAdapter.setNewData(carModelArrayList);
        // Both prompt texts come from config keys at runtime rather than from the layout.
        topPromptView.setText(ConfigManager.getInstance().getConfig("YiCheShortZhiBoApplyBroadcastPrompt"));
        coverPromptView.setText(ConfigManager.getInstance().getConfig("YiCheShortZhiBoDrawingRequirements"));
    }


    @Override
    protected void afterInitView() {
        super.afterInitView();
        // Re-upload opens the selector with the same arguments as the first upload, so
        // onActivityResult handles both cases the same way.
        reuploadButton.setOnClickListener(view -> {
            openPictureSelector(REQUEST_CODE, 1, true);
        });
        liveTimeLabel.setOnClickListener(view -> {
            // When the date is fixed (flag 1), the time list opens with an empty date. Otherwise a
            // date must be picked first, and it is passed on to the time list.
            if (getLiveDataBean().getIsLiveDateNormal()==1) {
                LiveTimeListActivity.callActivity(this, "");
            }else if (CommonUtils.isEmpty(liveDateLabel.getValue())) {
                ToastUtils.showToast("请选择直播日期");
            } else {
                LiveTimeListActivity.callActivity(this, liveDateLabel.getValue());
            }
        });

        liveModelLabel.setOnClickListener(view -> {
            // The size is checked before the picker opens: with 4 models the picker opens and a
            // fifth can be added, but with 5 only the toast appears.
            if (carModelArrayList.size() < 5) {
                SelectLiveCarSerialsActivity.start(this);
            } else {
                ToastUtils.showToast("最多选择5个车型");
            }
        });

        liveTitleLabel.setOnClickListener(view -> {
            EditLiveTitleActivity.callActivity(this, liveTitleLabel.getValue());
        });

        tvUploadLiveCover.setOnClickListener(view -> openPictureSelector(REQUEST_CODE, 1, true));

        // Toggles the agreement flag and its icon; the button is restyled because canSubmit
        // requires the flag.
        agreementLayout.setOnClickListener(view -> {
            if (isAgree) {
                isAgree = false;
                agreementStateView.setBackgroundResource(R.mipmap.icon_select_no);
            } else {
                isAgree = true;
                agreementStateView.setBackgroundResource(R.mipmap.icon_user_agreement_select);
            }
            refreshSubmitBtnStatus();
        });

        agreementTextView.setOnClickListener(view -> {
            JumpPageUtils.nativeJump(this, ConfigManager.getInstance().getConfig("YiCheShortZhiBoBroadcastSpecification"));
        });

        carModelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a chip removes that model. The button is then restyled, since an empty model
            // list blocks submission.
            carModelAdapter.remove(position);
            carModelAdapter.notifyItemChanged(position);
            getLiveDataBean().setLiveCsDetail(carModelArrayList);
            refreshSubmitBtnStatus();
        });

        relatedActivityLayout.setOnClickListener((view)->{
            // Opens the activity list with 3 and the activity request code; the pick arrives in
            // onActivityResult.
            ActivityDiscountListActivity.startForResult(activity, 3, ACTIVITY_REQUEST_CODE);
        });
        // The name, arrow and deadline views all toggle: they open the list when nothing is chosen
        // and clear the choice otherwise.
        activityNameView.setOnClickListener((view)-> toggleSelectActivity());

        activityArrowView.setOnClickListener((view)-> toggleSelectActivity());

        activityDeadlineView.setOnClickListener((view)-> toggleSelectActivity());
    }




    @Override
    protected void initEvents() {
        // The presenter must be built and attached here, because onCreate calls it right after the
        // base setup.
        applyLivePresenter = new ApplyLivePresenter(this);
        applyLivePresenter.initialize();
        applyLivePresenter.attachView(this);
    }


    @Override
    public void onInitLiveDataSuccess(ApplyLiveDataBean liveDataBean) {
        fillLiveData(liveDataBean);
    }


    /**
     * Replaces the whole bean with server data, so anything set on the previous bean is lost.
     */
    private void fillLiveData(ApplyLiveDataBean liveDataBean) {
        this.liveDataBean = liveDataBean;
        setupDateLabel(liveDataBean);
        setUserName(liveDataBean.getUserName());
        // Writes the id from the launch intent onto the new bean so the later submission carries
        // it.
        if (sourceId == SOURCE_LIVE_ID) {
            this.liveDataBean.setLiveID(liveId);
        }
        if (!CommonUtils.isEmpty(liveDataBean.getLiveShowDealerName())) {
            dealerNameEdit.setText(liveDataBean.getLiveShowDealerName());
        }
        liveTitleLabel.setValue(liveDataBean.getLiveTitle());
        ImageLoader.loadCenterCropWithPlaceholder(this, liveDataBean.getUserImg(), R.drawable.icon_im_head_default, userCoverView);

        // Clears any time slot from the server data, so submitApplyLive reports a missing time
        // until an EVENT_FOR_LIVE_TIME event supplies a new slot.
        liveDataBean.setLiveTime("");

        if (!CommonUtils.isListEmpty(liveDataBean.getLiveCsDetail())) {
            // Server car models are appended to the list rather than replacing what is already
            // there.
            carModelArrayList.addAll(liveDataBean.getLiveCsDetail());
            carModelAdapter.setNewData(carModelArrayList);
        }


        // With a cover URL, the cover is shown and the re-upload button replaces the upload
        // prompt.
        if (!CommonUtils.isEmpty(liveDataBean.getLiveImg())) {
            tvUploadLiveCover.setVisibility(View.GONE);
            reuploadButton.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholderAndRadius(mContext, liveDataBean.getLiveImg(), R.mipmap.icon_default_send_used_car, imgLiveCover, 8);
        } else {
            tvUploadLiveCover.setVisibility(View.VISIBLE);
            reuploadButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLiveUserinfoSuccess(LiveUserIdentityBean liveUserIdentityBean) {
        // Only identity and date rules arrive here. The date and its normal flag are copied onto
        // the bean because the time label's click handler and the confirm message read them from
        // it.
        ImageLoader.loadCenterCropWithPlaceholder(this, liveUserIdentityBean.getLiveUserPic(), R.drawable.icon_im_head_default, userCoverView);
        setUserName(liveUserIdentityBean.getLiveUserName());
        setupDateLabel(liveUserIdentityBean);
        getLiveDataBean().setLiveDate(liveUserIdentityBean.getLiveDate());
        getLiveDataBean().setIsLiveDateNormal(liveUserIdentityBean.getIsLiveDateNormal());
    }


    @Override
    public void onUpLoadLiveCoverSuccess(String filePath) {
        // filePath is the value the presenter reports after upload, and it becomes the cover sent
        // on submit; the local preview was already drawn in onActivityResult.
        getLiveDataBean().setLiveImg(filePath);
        reuploadButton.setVisibility(View.VISIBLE);
        tvUploadLiveCover.setVisibility(View.GONE);
        uploadStateView.setVisibility(View.GONE);
        refreshSubmitBtnStatus();
    }

    @Override
    public void onUpLoadLiveCoverError() {
        showUploadError("上传失败");
    }

    @Override
    public void onUpLoadLiveCoverInvalid(String errorMgs) {
        // Shows the server's reason in a dialog, then clears the cover through showUploadError.
        showFailureTips("图片不符合规范", errorMgs);
        showUploadError("图片不符合规范");
        refreshSubmitBtnStatus();
    }

    @Override
    public void onSubmitApplyLiveSuccess() {
        // Passes the bean and its date to the result screen, then closes this one so back
        // navigation skips the filled form.
        ApplyForLiveSubmitActivity.start(this, getLiveDataBean(), getLiveDataBean().getLiveDate());
        finish();
    }

    /**
     * 提交数据
     */
    public void submitApplyLive(View view) {
        // The checks run in a fixed order and only the first missing item is reported. For
        // example, with a date chosen but no time slot, the toast asks for the time. The confirm
        // dialog appears only when every check passes. The method takes a View so it can serve as
        // a click handler.
        UmengEventUtils.logUmengEvent(this, "YiCheSmartLiveApplyLiveBroadcastButton");
        if (CommonUtils.isEmpty(liveDateLabel.getValue())) {
            ToastUtils.showToast("请选择直播日期");
        } else if (CommonUtils.isEmpty(getLiveDataBean().getLiveTime())) {
            ToastUtils.showToast("请选择直播时间");
        } else if (CommonUtils.isListEmpty(carModelArrayList)) {
            ToastUtils.showToast("请选择直播车型");
        } else if (CommonUtils.isEmpty(getLiveDataBean().getLiveTitle())) {
            ToastUtils.showToast("请填写直播标题");
        } else if (CommonUtils.isEmpty(getLiveDataBean().getLiveImg())) {
            ToastUtils.showToast("请上传直播封面");
        } else if (!isAgree) {
            ToastUtils.showToast("请阅读并同意《示例应用直播规范》");
        } else {
            showSubmitConfirm();
        }
    }

    /**
     * Decides only the button's look. It reads the time and title from their labels and the cover
     * from the bean, whereas submitApplyLive reads time and title from the bean.
     */
    private Boolean canSubmit() {
        return !(CommonUtils.isEmpty(liveTimeLabel.getValue()) ||
                CommonUtils.isEmpty(liveDateLabel.getValue())
                || CommonUtils.isListEmpty(carModelArrayList)
                || CommonUtils.isEmpty(liveTitleLabel.getValue())
                || CommonUtils.isEmpty(getLiveDataBean().getLiveImg())
                || !isAgree);
    }


    /**
     * When the flag is 1, the server fixes the date and the label is locked. Otherwise the picker
     * is offered only when both begin and end dates are present, and the label stays disabled if
     * either is missing. It accepts the base type so both the application bean and the identity
     * bean can drive it.
     */
    private void setupDateLabel(BaseApplyLiveDataBean liveDataBean) {
        if (liveDataBean == null) {
            return;
        }
        if (liveDataBean.getIsLiveDateNormal() == 1) {
            liveDateLabel.setValue(liveDataBean.getLiveDate());
            liveDateLabel.setEnabled(false);
        } else {
            if (CommonUtils.isEmpty(liveDataBean.getLiveBeginDate()) |
                    CommonUtils.isEmpty(liveDataBean.getLiveEndDate())) {
                liveDateLabel.setEnabled(false);
            } else {
                liveDateLabel.setEnabled(true);
                liveDateLabel.setOnClickListener(view -> showDatePicker(liveDataBean, view));
            }
        }
    }


    private void showDatePicker(BaseApplyLiveDataBean liveDataBean, View view) {
        // Limits the picker to the begin..end range; if parsing fails, the bounds not yet set stay
        // at the current moment.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            startDate.setTime(DateUtils.parseDate("yyyy-MM-dd", liveDataBean.getLiveBeginDate()));
            endDate.setTime(DateUtils.parseDate("yyyy-MM-dd", liveDataBean.getLiveEndDate()));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Only the first three of the six field flags are on, which matches the yyyy-MM-dd value
        // stored on selection.
        PickerNomalTimeView pvTime = new PickerNomalTimeView.Builder(this)
                .setStartDate(startDate)
                .setEndDate(endDate).setSelectTimeListener(date -> onLiveDateSelected(date))
                .buildWithType(new boolean[]{true, true, true, false, false, false});
        // Tries to reopen the picker on the previously picked date; any exception is caught and
        // the picker keeps its default position.
        try {
            Date selectDate = DateUtils.parseDate("yyyy-MM-dd", selectedLiveDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectDate);
            pvTime.setDate(calendar);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        pvTime.show(true);
    }


    private void onLiveDateSelected(Date date) {
        // Writes the same yyyy-MM-dd string to the field, the label and the bean so the later
        // checks and the confirm message agree.
        selectedLiveDate = DateUtils.formatDateWithPattern("yyyy-MM-dd", date);
        liveDateLabel.setValue(selectedLiveDate);
        getLiveDataBean().setLiveDate(selectedLiveDate);

    }

    @Override
    public void refreshSubmitBtnStatus() {
        if (canSubmit()) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            submitButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            submitButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a cancelled pick leaves the previous cover or activity
        // as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Only the first picked image is used. It is previewed at once from its local
                    // path and then uploaded, and the bean's cover is set only when the upload
                    // succeeds.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (CommonUtils.isListEmpty(localMediaList)) {
                        return;
                    }
                    ImageLoader.loadWithPlaceholderAndRadius(mContext, localMediaList.get(0).getPath(), R.mipmap.icon_default_send_used_car, imgLiveCover, 8);
                    applyLivePresenter.upLoadLiveCover(localMediaList.get(0).getPath());
                    break;
                case ACTIVITY_REQUEST_CODE:
                    // Replaces any current activity with the returned one, and the view reflects
                    // it immediately.
                    currentSelectActivity  = (ActivityDiscount) data.getSerializableExtra("selectActivity");
                    refreshActivityView();
                    break;
            }
        }
    }


    /**
     * 直播时间、车型选择、直播标题
     */
    public void onEventMainThread(EventCenter eventCenter) {
        // Handles events from the time list, the title editor and the car-series picker. Every
        // case except a duplicate car series ends by restyling the submit button, including
        // unknown codes.
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_LIVE_TIME":
                ApplyLiveDataBean applyLiveDataBean = (ApplyLiveDataBean) eventCenter.getData();
                liveTimeLabel.setValue(applyLiveDataBean.getLiveTime());
                // The label shows the slot text, while the bean keeps both the slot id and the
                // text read back from the label.
                getLiveDataBean().setLiveTimeId(applyLiveDataBean.getLiveTimeId());
                getLiveDataBean().setLiveTime(liveTimeLabel.getValue());
                break;
            case "EVENT_FOR_LIVE_TITLE":
                String title = (String) eventCenter.getData();
                liveTitleLabel.setValue(title);
                getLiveDataBean().setLiveTitle(title);
                break;
            case "EVENT_FOR_LIVE_SELECT_CAR_SERIALS":
                BrandProvinceBean serials = (BrandProvinceBean) eventCenter.getData();
                // A series already in the list is dropped silently, without a toast and without
                // restyling the button.
                if (!isNewCarModel(serials.getSerialId())) {
                    return;
                }
                ApplyLiveDataBean.ApplyLiveSelectCarModel selectCarModel = new ApplyLiveDataBean.ApplyLiveSelectCarModel();
                selectCarModel.setId(serials.getSerialId());
                selectCarModel.setName(serials.getSerialName());
                carModelArrayList.add(selectCarModel);
                // The bean's car-model list is set from the same list the grid shows.
                getLiveDataBean().setLiveCsDetail(carModelArrayList);
                carModelAdapter.setNewData(carModelArrayList);
                break;
        }
        refreshSubmitBtnStatus();
    }

    private void showUploadError(String msg) {
        // Clearing the cover on the bean makes submitApplyLive and canSubmit treat it as missing;
        // the re-upload button stays visible for another try.
        getLiveDataBean().setLiveImg("");
        reuploadButton.setVisibility(View.VISIBLE);
        uploadStateView.setVisibility(View.VISIBLE);
        tvUploadLiveCover.setVisibility(View.GONE);
        uploadStateView.setText(msg);
        refreshSubmitBtnStatus();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach this screen after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showActivityErrorDialog() {
        CommonTipsShowDialog commonTipsShowDialog = new CommonTipsShowDialog(this,"","直播日期不在活动有效期，请重新选择活动");
        commonTipsShowDialog.setHandleOnclickListener(()->{
            reselectActivity();
        });
        commonTipsShowDialog.setButtonText("重新选择");
        commonTipsShowDialog.show();
    }

    private  void reselectActivity(){
        // Clears the choice and the view before opening the list, so a cancelled pick leaves no
        // activity attached.
        currentSelectActivity = null;
        refreshActivityView();
        ActivityDiscountListActivity.startForResult(activity, 3, ACTIVITY_REQUEST_CODE);
    }


    /**
     * 提交申请
     */
    private void showSubmitConfirm() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        // The message puts the date and time slot on two lines, with the title below at size 15.
        builder.setMessage("您正在申请" + getLiveDataBean().getLiveDate() + "\n" +
                getLiveDataBean().getLiveTime() + "的直播");
        builder.setSubMessage(getLiveDataBean().getLiveTitle(), 15);
        builder.setPositiveButton("确定提交", (dialog, which) -> onConfirmSubmit(dialog, which));
        builder.setNegativeButton("再想想", (dialog, which) -> onCancelSubmit(dialog, which));
        builder.create().show();
    }

    private void onConfirmSubmit(DialogInterface dialog, int which) {
        // The dealer name text is copied onto the bean at this point, together with the activity's
        // id and type and isActivity 1 when an activity is chosen. All of this must happen before
        // the presenter is asked to send, since submitApplyLive takes no arguments.
        getLiveDataBean().setUserDealerName(dealerNameEdit.getText().toString());
        if (currentSelectActivity != null) {
            getLiveDataBean().setIsActivity(1);
            getLiveDataBean().setActivityID(currentSelectActivity.getActivityId());
            getLiveDataBean().setActivityType(currentSelectActivity.getActivityType());
        } else {
            getLiveDataBean().setIsActivity(0);
        }
        applyLivePresenter.submitApplyLive();
    }

    /**
     * Cancelling only dismisses the dialog; the form keeps all its values.
     */
    private static void onCancelSubmit(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Scans the list linearly and returns false on the first matching id, so adding a series
     * already present changes nothing.
     */
    private boolean isNewCarModel(String modelId) {
        for (ApplyLiveDataBean.ApplyLiveSelectCarModel carSet : carModelArrayList) {
            if (carSet.getId().equals(modelId)) {
                return false;
            }
        }
        return true;
    }


    /**
     * A name that CommonUtils.isEmpty treats as empty is shown as "--".
     */
    private void setUserName(String userName) {
        if (!CommonUtils.isEmpty(userName)) {
            userDealerNameView.setText(userName);
        } else {
            userDealerNameView.setText("--");
        }
    }

    /**
     * A chosen activity shows its title in the dark color with a delete icon. Its end time is
     * converted from yyyy-MM-dd HH:mm:ss to yyyy.MM.dd and shown when present. With no activity
     * chosen, the view shows the 请选择 placeholder, the arrow icon and no deadline.
     */
    private void refreshActivityView(){
        if (currentSelectActivity!=null){
          activityNameView.setText(currentSelectActivity.getActivityTitle());
          activityNameView.setTextColor(getResources().getColor(R.color.c232324));
          activityArrowView.setBackgroundResource(R.mipmap.icon_video_publish_delete);
            if (!CommonUtils.isEmpty(currentSelectActivity.getEndTime())){
                String endTime = CommonUtils.convertDateFormat(currentSelectActivity.getEndTime(),"yyyy-MM-dd HH:mm:ss","yyyy.MM.dd");
                activityDeadlineView.setText(endTime+"到期后活动自动下架");
                activityDeadlineView.setVisibility(View.VISIBLE);
            }else {
                activityDeadlineView.setVisibility(View.GONE);
            }

        }else {
            activityNameView.setText("请选择");
            activityNameView.setTextColor(getResources().getColor(R.color.cA5A7AC));
            activityArrowView.setBackgroundResource(R.mipmap.icon_video_publish_arrow);
            activityDeadlineView.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a Umeng event only when opening the list; clearing an existing choice opens nothing.
     */
    private void toggleSelectActivity(){
        if (currentSelectActivity ==null){
            UmengEventUtils.logUmengEvent(this,"YiCheSmartLiveApplyLiveActivityClick");
            ActivityDiscountListActivity.startForResult(activity, 3, ACTIVITY_REQUEST_CODE);
        }else {
            currentSelectActivity = null;
            refreshActivityView();
        }
    }




}
