/*
 * Shows a screen where the user attaches two certification images for a car listing, uploads each
 * through the presenter, and, once both have uploaded, hands the resulting paths back over the
 * EventBus and closes. Paths passed to start() prefill the two slots. Tapping a slot opens
 * PictureSelector with request code 1 or 2, onActivityResult previews the pick and asks the
 * presenter to upload it, and the presenter's success or fail callbacks set or clear shopImagePath
 * or dateImagePath and switch that slot's views. Those two fields are the shared state read by
 * both the save check and the button styling, so each change to them is followed by
 * refreshSubmitBtnStatus(). onActivityResult relies on certifyPresenter having been created in
 * initEvents.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.EventCertifyUpload;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceCertifyContract;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourceCertifyPresenter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.eventbus.EventBus;

import java.util.List;

public class CarSourceCertifyActivity extends BaseUIActivity implements CarSourceCertifyContract.View {


    /**
     * Intent extra keys written by start() and read back in handleExtras; both sides must use the
     * same strings.
     */
    private static final String SHOP_IMAGE_KEY = "shopImage";
    private static final String DATE_IMAGE_KEY = "dateImage";


    /**
     * Request codes handed to the picker; onActivityResult matches them as the literals 1 and 2,
     * so a change here must be mirrored there.
     */
    private final int shopRequestCode =1;
    private final int dateRequestCode =2;



    @BindView(R.id.ll_upload_certify_1)
    LinearLayout llUploadCertify_1;
    @BindView(R.id.ll_upload_certify_2)
    LinearLayout llUploadCertify_2;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.img_certify_1)
    ImageView imgCertify_1;
    @BindView(R.id.img_certify_2)
    ImageView imgCertify_2;
    @BindView(R.id.tv_again_upload_1)
    TextView tvAgainUpload_1;
    @BindView(R.id.tv_again_upload_2)
    TextView tvAgainUpload_2;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_upload_fail_1)
    TextView tvUploadFail_1;
    @BindView(R.id.tv_upload_fail_2)
    TextView tvUploadFail_2;


    PictureSelector pictureSelector;

    PictureSelectionModel imageSelectionModel;

    /**
     * Current path for each slot, where empty means not provided. It starts from the Intent
     * extras, is replaced by the value an upload success returns, and is reset to "" when an
     * upload fails.
     */
    private String shopImagePath;
    private String dateImagePath;


    /**
     * Kept with its concrete type because the upload methods are called on it directly; the same
     * object is also stored in the inherited presenter field.
     */
    private CarSourceCertifyPresenter certifyPresenter;

    /**
     * Either path may be null or empty, in which case that slot starts blank.
     */
    public static void start(Context mContext, String shopImagePath,String dateImagePath) {
        Intent intent = new Intent(mContext, CarSourceCertifyActivity.class);
        intent.putExtra(SHOP_IMAGE_KEY, shopImagePath);
        intent.putExtra(DATE_IMAGE_KEY, dateImagePath);
        mContext.startActivity(intent);

    }


    @Override
    protected void handleExtras(Bundle bundle) {
        // A missing extra yields null here.
        shopImagePath= bundle.getString(SHOP_IMAGE_KEY);
        dateImagePath=bundle.getString(DATE_IMAGE_KEY);
    }

    @Override
    protected void initView() {
        setTitleName("车源证明资料");

        // The span range is derived from the string lengths: it starts where the tip text ends and
        // covers the whole label including its surrounding spaces (1 space, 4 characters, 1
        // space), so it spans exactly the last 6 characters.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("请提供真实车源资料用于车源审核，该信息仅用于车源审核，不在前端页面展示"+" 上传示例 ");

        // 提示文字末尾的“上传示例”可点击
        spannableStringBuilder.setSpan(new ContentLinkSpan(),"请提供真实车源资料用于车源审核，该信息仅用于车源审核，不在前端页面展示".length(),
                "请提供真实车源资料用于车源审核，该信息仅用于车源审核，不在前端页面展示".length()+" 上传示例 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan never receives taps; the transparent
        // highlight set below hides the pressed background.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(spannableStringBuilder);

        tvTips.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // A prefilled slot shows its image with corner radius 8, hides the empty upload panel and
        // the failure label, and offers re-upload instead.
        if (!CommonUtils.isEmpty(shopImagePath)){
            ImageLoader.loadWithPlaceholderAndRadius(mContext,shopImagePath,R.mipmap.icon_default_send_used_car,imgCertify_1,8);
            llUploadCertify_1.setVisibility(View.GONE);
            tvUploadFail_1.setVisibility(View.GONE);
            tvAgainUpload_1.setVisibility(View.VISIBLE);
        }

        if (!CommonUtils.isEmpty(dateImagePath)){
            ImageLoader.loadWithPlaceholderAndRadius(mContext,dateImagePath,R.mipmap.icon_default_send_used_car,imgCertify_2,8);
            llUploadCertify_2.setVisibility(View.GONE);
            tvUploadFail_2.setVisibility(View.GONE);
            tvAgainUpload_2.setVisibility(View.VISIBLE);
        }

        // Sets the button's look from the prefilled paths, so it is already active when both were
        // supplied.
        refreshSubmitBtnStatus();
    }

    @Override
    protected void initEvents() {
        certifyPresenter = new CarSourceCertifyPresenter();
        // Attaching this view is what routes the presenter's upload callbacks back to the methods
        // below.
        certifyPresenter.attachView(this);
        presenter = certifyPresenter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_source_certify;
    }

    /**
     * Makes the tip label tappable. Because updateDrawState only sets the color and never calls
     * super, the label is drawn in that color without the default link underline.
     */
    private class ContentLinkSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            String url = ConfigManager.getInstance().getString("YiCheUserdCarVINCodeRepeatUrl");
            // When the config holds no URL for this key, the tap does nothing.
            if (!CommonUtils.isEmpty(url)){
                JumpPageUtils.nativeJump(CarSourceCertifyActivity.this, url);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.c3477FF));
        }
    }


    /**
     * A slot's empty panel and its re-upload link open the same picker; save validates both paths
     * before posting.
     */
    @OnClick({R.id.ll_upload_certify_1, R.id.tv_again_upload_1, R.id.ll_upload_certify_2, R.id.tv_again_upload_2,R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_upload_certify_1:
                openImagePicker(shopRequestCode);
                break;
            case R.id.tv_again_upload_1:
                openImagePicker(shopRequestCode);
                break;
            case R.id.ll_upload_certify_2:
                openImagePicker(dateRequestCode);
                break;
            case R.id.tv_again_upload_2:
                openImagePicker(dateRequestCode);
                break;
            case R.id.tv_save:
                // Slot 1 is checked first, so if both are empty only the first toast is shown.
                if (CommonUtils.isEmpty(shopImagePath)){
                    ToastUtils.showToast("请上传证明1");
                    return;
                }
                if (CommonUtils.isEmpty(dateImagePath)){
                    ToastUtils.showToast("请上传证明2");
                    return;
                }

                // The event carries the paths set by the upload callbacks or the prefilled ones,
                // and is posted under a string key that receivers must match exactly before the
                // screen finishes.
                EventCertifyUpload event = new EventCertifyUpload();
                event.setShopImage(shopImagePath);
                event.setDateImage(dateImagePath);

                EventBus.getDefault().post(new EventCenter<EventCertifyUpload>("EVENT_FOR_USED_CAR_CERTIFY_UPLOAD_SUCCESS", event));
                finishActivity();

                break;
        }
    }


    /**
     * Reuses one PictureSelector across calls. It picks a single compressed image, using MULTIPLE
     * mode capped by maxSelectNum(1), with no camera and 160x160 thumbnails. The pick comes back
     * to onActivityResult under the given request code.
     */
    private void openImagePicker(int requestCode) {
        if (null == pictureSelector) {
            pictureSelector = PictureSelector.create(CarSourceCertifyActivity.this);
        }
        imageSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .synOrAsy(false).previewImage(true).maxSelectNum(1);
        imageSelectionModel.theme(R.style.picture_Sina_style)
                .isCamera(false).glideOverride(160, 160)
                .forResult(requestCode);
    }

    //获取图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used, which is the only one since the selection is
        // capped at 1.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The local file is previewed at once, but the path field is left alone here;
                    // only the presenter callbacks change it, so save stays blocked until the
                    // upload succeeds.
                    if (!CommonUtils.isListEmpty(selectList)) {
                        ImageLoader.loadWithPlaceholderAndRadius(mContext,selectList.get(0).getPath(), R.mipmap.icon_default_send_used_car, imgCertify_1,8);
                        certifyPresenter.upLoadShopImage(selectList.get(0).getPath());
                    }
                    break;
                case 2:
                    if (!CommonUtils.isListEmpty(selectList)) {
                        ImageLoader.loadWithPlaceholderAndRadius(mContext,selectList.get(0).getPath(), R.mipmap.icon_default_send_used_car, imgCertify_2,8);
                        certifyPresenter.upLoadDateImage(selectList.get(0).getPath());
                    }
                    break;
            }

        }

        // Runs after every result, including a cancelled pick.
        refreshSubmitBtnStatus();


    }


    /**
     * Switches between the two looks only; the button is never disabled, so save still relies on
     * the checks in onClick.
     */
    private void refreshSubmitBtnStatus() {
        if (isSubmitEnabled()) {
            tvSave.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            tvSave.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSave.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            tvSave.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }


    /**
     * True only when both paths are non-empty.
     */
    private Boolean isSubmitEnabled() {
        return (!CommonUtils.isEmpty(shopImagePath)) && (!CommonUtils.isEmpty(dateImagePath));
    }


    /**
     * On success the value returned by the presenter replaces the path, and that value is what the
     * save event will later carry.
     */
    @Override
    public void onUpLoadShopImageSuccess(String shopModel) {
        llUploadCertify_1.setVisibility(View.GONE);
        tvUploadFail_1.setVisibility(View.GONE);
        tvAgainUpload_1.setVisibility(View.VISIBLE);

        shopImagePath=shopModel;

        refreshSubmitBtnStatus();
    }

    /**
     * On failure the slot keeps showing the local preview, but clearing the path blocks save; the
     * failure label and the re-upload link are shown.
     */
    @Override
    public void onUpLoadShopImageFail(String shopModel) {

        llUploadCertify_1.setVisibility(View.GONE);
        tvUploadFail_1.setVisibility(View.VISIBLE);
        tvAgainUpload_1.setVisibility(View.VISIBLE);

        shopImagePath="";

        refreshSubmitBtnStatus();

    }

    /**
     * Same as the shop slot, applied to the second slot's views and to dateImagePath.
     */
    @Override
    public void onUpLoadDateImageSuccess(String dateModel) {
        llUploadCertify_2.setVisibility(View.GONE);
        tvUploadFail_2.setVisibility(View.GONE);
        tvAgainUpload_2.setVisibility(View.VISIBLE);

        dateImagePath=dateModel;

        refreshSubmitBtnStatus();
    }

    /**
     * Clears dateImagePath so save is blocked until a re-upload succeeds.
     */
    @Override
    public void onUpLoadDateImageFail(String dateModel) {

        llUploadCertify_2.setVisibility(View.GONE);
        tvUploadFail_2.setVisibility(View.VISIBLE);
        tvAgainUpload_2.setVisibility(View.VISIBLE);

        dateImagePath="";

        refreshSubmitBtnStatus();
    }
}
