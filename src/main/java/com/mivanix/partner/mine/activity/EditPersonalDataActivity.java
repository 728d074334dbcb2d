/*
 * Lets the user fill in or change the profile used for certification, namely an avatar, a real
 * name and a gender, and submit them for review. Initial values come from intent extras read in
 * initData; when opened through startFirstFrom, the screen instead asks PersionalPresenter for the
 * data and redraws in onGetPersionalData. Every change (a name from ChangeNameActivity, an avatar
 * from HeadExplainActivity, a gender from a list dialog, or a server reply) updates the fields and
 * calls refreshStatusViews. That method derives the button, icons and tips from status,
 * isFirstSubmit and photoChanged. A status of "0" means the data is under review and locks the
 * editable rows.
 */
package com.mivanix.partner.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MineItemBean;
import com.mivanix.partner.bean.PersionalBean;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.bean.UpLoadResponse;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.MessageDialog2;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.mine.presenter.PersionalInfoPresenter;
import com.mivanix.partner.mine.presenter.PersionalPresenter;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * 认证-资料
 */

public class EditPersonalDataActivity extends BaseUIActivity implements PersionalInfoPresenter.View, PersionalPresenter.View {


    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.arrow_right_name)
    ImageView ivArrowName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.arrow_right_sex)
    ImageView ivArrowSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;

    @BindView(R.id.tv_photo_tip)
    TextView tvPhotoTip;
    @BindView(R.id.iv_identify_status)
    ImageView ivIdentifyStatus;
    @BindView(R.id.tv_identify_tip)
    TextView tvIdentifyTip;

    @BindView(R.id.ll_identify_status_refuse)
    LinearLayout llIdentifyStatusRefuse;
    @BindView(R.id.iv_status_refuse_close)
    ImageView ivIdentifyRefuseClose;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Sends the submission built in submitInfo; its reply arrives in onUpdateHeadImgs.
     */
    private PersionalInfoPresenter infoPresenter;
    private PersionalPresenter persionalPresenter;

    /**
     * Set only when HeadExplainActivity returns a photo; in both modes it alone is enough to
     * enable the submit button.
     */
    private boolean photoChanged = false;
    /**
     * True for a first certification, false when editing already certified data; it picks the
     * title, button labels, icons and tips throughout.
     */
    private boolean isFirstSubmit = true;
    /**
     * Local file path of the newly chosen avatar returned by HeadExplainActivity, unlike
     * headerUrl, which holds the avatar already on record.
     */
    private String headPortraitUrl;
    private String cardPortraitUrl;

    /**
     * Review status string: "0" is under review, "-1" shows the refusal banner and "-2" shows the
     * photo tip; null or empty leaves the status icon untouched.
     */
    private String status;
    private String headerUrl;
    private String name;
    /**
     * Holds the gender code from UserManager.convertSexToCode, not the display text shown in
     * tvSex.
     */
    private String sex;
    private int fromSource = 0;
    /**
     * Marks a launch through startFirstFrom, which carries no profile extras and so triggers a
     * fresh load in onCreate.
     */
    private static final int FROM_AUTH = 100;

    private final int modeDefault = 0;
    private final int modeAlternate = 1;


    public static void startFirst(Context context, boolean isFirst) {
        startWithInfo(context, isFirst, null, null, null, null);
    }

    public static void startWithInfo(Context context, boolean isFirst, String status, String headerUrl, String name, String sex) {
        Intent intent = new Intent(context, EditPersonalDataActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("status", status);
        intent.putExtra("headerUrl", headerUrl);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        context.startActivity(intent);
    }

    public static void startFirstFrom(Context context) {
        Intent intent = new Intent(context, EditPersonalDataActivity.class);
        intent.putExtra("isFirst", true);
        intent.putExtra("from", FROM_AUTH);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        persionalPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personaldata;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshViews reads the fields set in initData, and the load below needs
        // persionalPresenter from initEvents, so both must already have run during super.onCreate.
        refreshViews();
        if (fromSource == FROM_AUTH) {
            // Without extras the first render shows placeholders; onGetPersionalData fills them in
            // when the data arrives.
            persionalPresenter.loadPersionalInfo();
        }
    }

    @Override
    protected void initData() {
        isFirstSubmit = getIntent().getBooleanExtra("isFirst", true);
        status = getIntent().getStringExtra("status");
        headerUrl = getIntent().getStringExtra("headerUrl");
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        fromSource = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initView() {
        setTip("*上传真实资料进行认证，即有资格成为金牌销售");
    }

    @Override
    protected void initEvents() {
        infoPresenter = new PersionalInfoPresenter();
        // infoPresenter is handed to the base class through its presenter field;
        // persionalPresenter is attached here by hand.
        presenter = infoPresenter;

        persionalPresenter = new PersionalPresenter(this);
        persionalPresenter.attachView(this);
    }

    private void refreshViews() {
        setTitleName(isFirstSubmit ? "资料认证" : "已认证资料");
        refreshHeader(headerUrl);
        setName(name);
        // sex holds a code, so it is converted to display text first; a null result makes setSex
        // show its placeholder.
        setSex(UserManager.convertCodeToSexOrNull(sex));
        refreshStatusViews();
    }

    private void refreshHeader(String headerUrl) {
        if (TextUtils.isEmpty(headerUrl)) {
            ivHeader.setImageResource(R.drawable.ic_personal_header_add);
            tvHeaderTip.setText("上传头像");
            tvHeaderTip.setTextColor(getResources().getColor(R.color.black));
        } else {
            ImageLoader.loadCenterCropWithPlaceholder(this, headerUrl, R.drawable.icon_im_head_default, ivHeader);
            tvHeaderTip.setText("修改头像");
            tvHeaderTip.setTextColor(getResources().getColor(R.color.text_blue));
        }
        // Listeners are reset on every refresh; both the image and its caption lead to
        // onHeaderClick, which itself blocks edits while under review.
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick();
            }
        });
        tvHeaderTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick();
            }
        });
    }

    private void setName(String name) {
        tvName.setText(TextUtils.isEmpty(name) ? "请填写" : name);
        ivArrowName.setVisibility(isReviewing() ? View.GONE : View.VISIBLE);
        // While under review the listener is cleared and the arrow hidden, so taps on the row do
        // nothing; refreshViews reapplies this whenever status changes.
        rlName.setOnClickListener(isReviewing() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChangeName();
            }
        });
    }

    private void setSex(String sex) {
        // Takes display text, not a code: refreshViews converts first, and the picker passes the
        // option name directly.
        tvSex.setText(TextUtils.isEmpty(sex) ? "请选择" : sex);
        ivArrowSex.setVisibility(isReviewing() ? View.GONE : View.VISIBLE);
        rlSex.setOnClickListener(isReviewing() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSexClick();
            }
        });
    }


    private void setTip(String s) {
        SpannableString span = new SpannableString(s);
        // Colours only the first character (range 0 to 1, the leading asterisk) red; the rest
        // keeps the view's own colour.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4362")),
                0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip.setText(span);
    }

    /**
     * 是否在审核中
     */
    private boolean isReviewing() {
        return TextUtils.equals(status, "0");
    }

    /**
     * Explains why submit is unavailable, checking in priority order: review state, new avatar,
     * name, gender. For example, with no review pending, an avatar on record but none newly
     * chosen, it gives "请修改头像". It returns null once all are filled.
     */
    private String getTipMessage() {
        if (isReviewing()) {
            return isFirstSubmit ? "您的认证正在审核，请耐心等待" : "您的修改正在审核，请耐心等待";
        }
        if (TextUtils.isEmpty(headPortraitUrl)) {
            return TextUtils.isEmpty(headerUrl) ? "请上传本人头像" : "请修改头像";
        }
        if (TextUtils.isEmpty(name)) {
            return "请填写真实姓名";
        }
        if (TextUtils.isEmpty(sex)) {
            return "请选择性别";
        }
        return null;
    }

    private boolean isInfoIncomplete() {
        // Checks headPortraitUrl, the newly chosen avatar, so an avatar already on record does not
        // count; since headPortraitUrl is set only together with photoChanged, a first submission
        // stays disabled until a new photo is picked.
        return TextUtils.isEmpty(headPortraitUrl) || TextUtils.isEmpty(name) || TextUtils.isEmpty(sex);
    }

    private void refreshStatusViews() {


        // First submission: enabled once a new photo is chosen or all three items are present.
        // Editing: only a new photo enables submit, so changing just the name or gender leaves it
        // disabled.
        if (isFirstSubmit) {
            if (isReviewing()) {
                tvHeaderTip.setVisibility(View.GONE);
                setSubmitButton("已提交 审核中", false);
            } else {
                tvHeaderTip.setVisibility(View.VISIBLE);
                if (photoChanged) {
                    setSubmitButton("提交认证", true);
                } else {
                    setSubmitButton("提交认证", !isInfoIncomplete());
                }
            }
        } else {
            if (isReviewing()) {
                tvHeaderTip.setVisibility(View.GONE);
                setSubmitButton("修改审核中", false);
            } else {
                tvHeaderTip.setVisibility(View.VISIBLE);
                if (photoChanged) {
                    setSubmitButton("提交修改", true);
                } else {
                    setSubmitButton("提交修改", false);
                }
            }
        }

        // These helpers take status as an argument and read isFirstSubmit, so they must run after
        // both are settled for this refresh.
        updateIdentifyIcon(status);
        updateRefuseBanner(status);
        updateTipVisibility(status);
    }


    private void updateIdentifyIcon(String status) {
        // An empty status leaves whatever icon the view already shows.
        if (TextUtils.isEmpty(status)) {
            return;
        }

        // When editing, any status other than "0" shows the certified icon; when first submitting,
        // it shows the not-certified one.
        if (isFirstSubmit) {
            if (TextUtils.equals(status, "0")) {
                ivIdentifyStatus.setImageResource(R.mipmap.ic_personal_identifying);
            } else {
                ivIdentifyStatus.setImageResource(R.mipmap.ic_personal_identify_no);
            }
        } else {
            if (TextUtils.equals(status, "0")) {
                ivIdentifyStatus.setImageResource(R.mipmap.ic_personal_identifying);
            } else {
                ivIdentifyStatus.setImageResource(R.mipmap.ic_personal_identified);
            }
        }
    }


    private void updateRefuseBanner(String status) {
        // Hidden first so a banner from an earlier "-1" disappears once status changes; closing it
        // only hides it until the next refresh.
        llIdentifyStatusRefuse.setVisibility(View.GONE);

        if (TextUtils.isEmpty(status)) {
            return;
        }
        if (TextUtils.equals(status, "-1")) {
            llIdentifyStatusRefuse.setVisibility(View.VISIBLE);
            ivIdentifyRefuseClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llIdentifyStatusRefuse.setVisibility(View.GONE);
                }
            });
        }
    }

    private void updateTipVisibility(String status) {
        // The photo tip shows for "0" and "-2" and the identity tip only for "0"; tvTip shows only
        // for a first submission that is not under review.
        tvPhotoTip.setVisibility(TextUtils.equals(status, "0") || TextUtils.equals(status, "-2") ? View.VISIBLE : View.GONE);
        tvIdentifyTip.setVisibility(TextUtils.equals(status, "0") ? View.VISIBLE : View.GONE);

        if (isFirstSubmit) {
            if (TextUtils.equals(status, "0")) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);
            }
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    private void setSubmitButton(String text, final boolean enabled) {
        btnSubmit.setText(text);
        btnSubmit.setTextColor(Color.parseColor(enabled ? "#FFFFFF" : "#999EAE"));
        btnSubmit.setBackgroundResource(enabled ? R.drawable.bg_btn_blue_26 : R.drawable.bg_btn_gray_26);
        // A disabled button is styled grey but stays clickable, and a tap shows the reason from
        // getTipMessage instead of submitting.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {

                    submitInfo();
                } else {
                    showMessage(modeDefault, getTipMessage());
                }
            }
        });
    }

    private void onHeaderClick() {
        UmengEventUtils.logUmengEvent(MyApplication.instance, "Personal_DataCertificationUserHeader");
        // 审核中无法再点
        if (isReviewing()) {
            showMessage(modeDefault, getTipMessage());
            return;
        }

        // Request code 1 is handled in onActivityResult, which stores the returned avatar paths.
        startActivityForResult(new Intent(this, HeadExplainActivity.class), 1);
    }

    private void openChangeName() {
        UmengEventUtils.logUmengEvent(MyApplication.instance, "Personal_DataCertificationRealName");
        Intent intent = new Intent(this, ChangeNameActivity.class);
        intent.putExtra("userName", name);
        // Request code 0; the new name comes back under the "user_name" extra, not "userName".
        startActivityForResult(intent, 0);
    }


    private void onSexClick() {
        UmengEventUtils.logUmengEvent(MyApplication.instance, "Personal_DataCertificationUserSix");
        showSexPicker();
    }

    private void submitInfo() {
        UmengEventUtils.logUmengEvent(MyApplication.instance, "Personal_DataCertificationSubmitButton");
        // Sends the avatar and card values returned by HeadExplainActivity together with the
        // current name and gender code.
        infoPresenter.updatePersionalInfo(cardPortraitUrl, headPortraitUrl, name, sex, true);
    }

    private void showSexPicker() {
        BusinessFun.showIdNameListDialog(this,
                ScreenConditionData.genderOptions,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                            long l) {
                        // Stores the code for submission while setSex shows the chosen option's
                        // name; refreshStatusViews then re-evaluates the button.
                        sex = UserManager.convertSexToCode(ScreenConditionData.genderOptions.get(i).getName());
                        setSex(ScreenConditionData.genderOptions.get(i).getName());
                        refreshStatusViews();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, and a missing result intent is also ignored in each
        // case below.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                name = data.getStringExtra("user_name");
                setName(name);
                refreshStatusViews();
                break;
            case 1:
                if (data == null) {
                    return;
                }
                photoChanged = true;
                // Runs before headPortraitUrl is assigned; the button state still comes out
                // enabled because it depends on photoChanged here, and getTipMessage is read only
                // on a later tap.
                refreshStatusViews();
                String img_head_portrait = data.getStringExtra("img_head_portrait");
                String img_card_portrait = data.getStringExtra("img_card_portrait");
                // img_head_portrait is a local file path, loaded straight from disk for the
                // preview.
                ImageLoader.loadFileWithPlaceholder(this, new File(img_head_portrait), R.drawable.user_pic, ivHeader);
                this.cardPortraitUrl = img_card_portrait;
                this.headPortraitUrl = img_head_portrait;
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks required by the presenter view interfaces, left empty on this screen.
     */
    @Override
    public void onGetHomePageListSuccesss(List<MineItemBean> mineItemBeans, String mySalesCount) {

    }

    @Override
    public void onGetUserApplyCountSuccess(int totalSubscribeCount) {

    }

    @Override
    public void onUpdateHeadImgs(UpLoadResponse response, String msg) {
        // Forcing status to "0" switches the screen to the under-review state right after a submit
        // reply; the posted event lets other screens reload personal data.
        status = "0";
        headerUrl = response.getHeadImgUrl();
        refreshViews();
        EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_REFRESH_PERSONAL_DATA"));
    }

    @Override
    public void onGetPersionalData(PersionalBean personalBean) {
        if (personalBean != null) {
            // isFirstSubmit is recomputed from the server data and overrides the intent extra; a
            // null bean leaves the screen as it was.
            isFirstSubmit = !persionalPresenter.isCheckVisible(personalBean);
            status = personalBean.getGoldSaleStatus();
            headerUrl = personalBean.getAppoveUserPicUrl();
            name = personalBean.getAppoveUserName();
            sex = personalBean.getAppoveUserSex();
            refreshViews();
        }
    }

    @Override
    public void onSign(SignRet signRet, String msg) {

    }

    @Override
    public void onAutoLogin(String status) {

    }

    private void showHeaderConfirmDialog() {
        final MessageDialog2 messageDialog = new MessageDialog2(this);
        messageDialog.setMessage("头像符合要求才能审核成功哦\n确定提交吗");
        messageDialog.setButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    submitInfo();
                }
            }
        });
        messageDialog.show();
    }
}
