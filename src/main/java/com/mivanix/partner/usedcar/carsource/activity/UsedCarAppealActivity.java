/*
 * Lets the user write an appeal reason for one car source, attach up to three photos, upload them
 * one at a time, and submit the appeal. The photo strip keeps a path-less LocalMedia at its end as
 * an add slot unless three items are present. Tapping that slot asks for storage permissions and
 * opens the picture selector, and the picked list comes back in onActivityResult. Uploads run as a
 * chain: the presenter reports each result to upLoadPhotoSuccess or upLoadImageFail, and
 * updateUploadedPhoto writes it back at currentIndex and starts the next upload. Submitting needs
 * a reason, no running upload, at least one photo in upload state 1, and the InitAppealBean loaded
 * by initAppeal; that bean's html decides between submitting at once and showing a dialog first.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.InitAppealBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.tools.widget.WebViewDialogLayout;
import com.mivanix.partner.common.tools.widget.dialog.WebViewDialog;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.usedcar.carsource.adapter.UsedCarAppealPhotoAdapter;
import com.mivanix.partner.usedcar.carsource.contract.PhotoManagerContract;
import com.mivanix.partner.usedcar.carsource.presenter.PhotoManagerPresenter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车申诉
 */

public class UsedCarAppealActivity extends BaseUIActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, PhotoManagerContract.View {
    private TextView submitButton;
    private RecyclerView imageRecyclerView;
    private EditText contentEditText;
    private TextView limitText;
    private TextView imageSizeText;
    private TextView carFullTitleText;//车辆全称

    /**
     * Index in the adapter data of the photo now uploading; set when a chain starts and advanced
     * by updateUploadedPhoto.
     */
    private int currentIndex = 0;
    /**
     * True while an upload chain runs; deleting, opening the gallery and submitting are all
     * blocked until it turns false.
     */
    private boolean uploading = false;
    private final static String carSourceIdKey = "carSourceId";
    private String carSourceId;//车源id
    private InitAppealBean appealBean;
    /**
     * Starts with only the add slot; openGallery later points it at the adapter's data list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();//存放的适配器数据
    private PhotoManagerPresenter presenter;
    private UsedCarAppealPhotoAdapter photoAdapter;
    private PictureSelector pictureSelector;
    private PictureSelectionModel pictureSelectionModel;
    protected RxPermissions rxPermissions;
    /**
     * Both storage permissions are requested together, and RxPermissions reports them as one
     * combined boolean.
     */
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static void callActivity(Context activity, String carSourceId) {
        Intent intent = new Intent(activity, UsedCarAppealActivity.class);
        intent.putExtra(carSourceIdKey, carSourceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("申诉");
        // Relies on super.onCreate having run the base class hooks that read carSourceId and
        // create presenter. Without a car source id, no appeal data is loaded, and onClick later
        // returns without submitting.
        if (CommonUtils.isEmpty(carSourceId)) {
            return;
        }

        presenter.initAppeal(carSourceId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_appeal;
    }

    @Override
    protected void initView() {
        contentEditText = (EditText) findViewById(R.id.et_text);
        limitText = (TextView) findViewById(R.id.tv_limit);
        imageRecyclerView = (RecyclerView) findViewById(R.id.recy_image);
        imageSizeText = (TextView) findViewById(R.id.tv_image_size);  //已选择图片
        submitButton = (TextView) findViewById(R.id.btn_submit);    //提交按钮
        carFullTitleText = (TextView) findViewById(R.id.tv_car_full_title); //车名
        rxPermissions = new RxPermissions(this);

        //未满3张时，添加一张空图片
        if (selectedMedia.size() != 3) {
            selectedMedia.add(new LocalMedia());
        }
        photoAdapter = new UsedCarAppealPhotoAdapter(selectedMedia);
        //设置横向列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    protected void initData() {
        //提取出车源id
        readCarSourceId();
    }

    @Override
    protected void initEvents() {
        presenter = new PhotoManagerPresenter();
        // initialize is called before attachView; onCreate's initAppeal call needs this presenter
        // to exist by then.
        presenter.initialize();
        presenter.attachView(this);
    }

    @Override
    protected void afterInitView() {
        photoAdapter.setOnItemChildClickListener(this);
        submitButton.setOnClickListener(this);
        // onTextChanged recolors the submit button as text appears or clears, and afterTextChanged
        // shows the current length in the counter.
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refreshSubmitBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                updateLimitText(str.length());
            }
        });
    }

    @Override
    protected void onClickLeft(View v) {
        hideKeyboard();
        super.onClickLeft(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns the whole selection, including earlier photos that
                    // openGallery passed in as already selected. An add slot is appended unless
                    // all three places are filled: two picked photos give [A, B, slot].
                    List<LocalMedia> mlist = PictureSelector.obtainMultipleResult(data);
                    if (mlist.size() != 3) {
                        mlist.add(new LocalMedia());
                    }
                    photoAdapter.setNewData(mlist);
                    //上传图片
                    for (int i = 0; i < mlist.size(); i++) {
                        LocalMedia media = mlist.get(i);
                        if (media.getPath() != null && media.getUoLoadState() == 3) {
                            currentIndex = i;
                            uploading = true;//图片正在上传
                            photoAdapter.notifyDataSetChanged();
                            presenter.upLoadPhoto(media);
                            refreshSubmitBtnStatus();
                            refreshImageSize();
                            return;
                        }
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                // openGallery removed the add slot before launching the picker, so a cancelled
                // pick puts a fresh slot back; request code 189 is handled the same way.
                case PictureConfig.CHOOSE_REQUEST:
                    //在适配器中追加一条数据
                    photoAdapter.addData(new LocalMedia());
                    break;
                case 189:
                    //需要添加一条数据
                    photoAdapter.addData(new LocalMedia());
                    break;
                default:
            }
        }

        refreshSubmitBtnStatus();
        refreshImageSize();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.photo_img_delete:
                // Deletion is ignored during an upload, since the chain writes results by index
                // and a removal would shift the items.
                if (!uploading) {
                    photoAdapter.getData().remove(position);
                    LocalMedia mlocal = new LocalMedia();
                    // After the removal, an add slot is appended only when the new last item holds
                    // a photo. For example, [A, B, C] minus B gives [A, C], whose last item has a
                    // path, so it becomes [A, C, slot]; [A, slot] minus A leaves [slot] and
                    // nothing is added.
                    int lastIndex = photoAdapter.getItemCount() - 1;
                    if (!canSelectPhoto(lastIndex)) {
                        photoAdapter.addData(mlocal);
                    }
                    photoAdapter.notifyDataSetChanged();
                    refreshSubmitBtnStatus();
                    refreshImageSize();
                }
                break;
            case R.id.root_layout:
                // Only the path-less add slot opens the gallery, and only while no upload runs;
                // tapping a photo does nothing.
                if (canSelectPhoto(position)) {
                    requestPermissions();
                }
                break;
            default:

        }
    }

    /**
     * The gallery opens only when the combined result is true; a denial ends without a message.
     */
    private void requestPermissions() {
        rxPermissions
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        onPermissionResult(granted);
                    }
                });
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openGallery();
        }
    }

    //更新输入文字数
    private void updateLimitText(int size) {
        limitText.setText(getString(R.string.input_text_limit, size));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive() && contentEditText != null) {
            imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        }
    }

    private void openGallery() {
        // The trailing add slot is dropped so that only real photos reach the picker as already
        // selected; onActivityResult puts a slot back after a cancel, or after a pick of fewer
        // than three.
        selectedMedia = photoAdapter.getData();
        selectedMedia.remove(selectedMedia.size() - 1);
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
        }
        pictureSelectionModel = pictureSelector
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)//调起压缩
                .synOrAsy(false)//同步or异步压缩
                .previewImage(true)//是否预览图片
                .selectionMedia(selectedMedia);// 传入已选图片
        // At most three images in all, matching the three places in the strip; the result returns
        // to onActivityResult under CHOOSE_REQUEST.
        pictureSelectionModel.maxSelectNum(3)
                .theme(R.style.picture_Sina_style)
                .isCamera(false)//是否显示拍照按钮
                .glideOverride(160, 160)// glide 加载宽高
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //是否可以上传照片
    private boolean canSelectPhoto(int lastIndex) {
        Logger.e("--PhotoManagerActivity--当前posotion为" + lastIndex);
        Logger.e("--PhotoManagerActivity--当前 photoAdapter.getData().sice为" + photoAdapter.getData().size());
        // A negative index means an empty list, so selecting is allowed; otherwise the item must
        // lack a path and no upload may be running.
        if (lastIndex < 0) {
            return true;
        }
        return photoAdapter.getData().get(lastIndex).getPath() == null && !uploading;
    }

    @Override
    public void upLoadPhotoSuccess(LocalMedia media) {
        //更新上传的照片列表
        updateUploadedPhoto(media);
    }

    /**
     * Success and failure share one update, so a failed photo is still written back and the chain
     * moves on to the next one.
     */
    @Override
    public void upLoadImageFail(LocalMedia media) {
        //更新上传的照片列表 失败
        updateUploadedPhoto(media);
    }

    @Override
    public void onValidateQrcodeSucess(BaseBean<InitAppealBean> initAppealBean) {
    }

    @Override
    public void onInitAppealSucess(InitAppealBean initAppealBean) {
        // Stored for onClick, which does not submit until this bean has arrived.
        this.appealBean = initAppealBean;
        if (!CommonUtils.isEmpty(initAppealBean.getCarFullTitle())) {
            carFullTitleText.setText(initAppealBean.getCarFullTitle());
        }
    }

    @Override
    public List<LocalMedia> getApllealImagesPath() {
        // Only photos in upload state 1 that have a path are returned; before initView creates the
        // adapter, the result is null.
        if (photoAdapter != null) {
            return filterUploadedPhotos(photoAdapter.getData());

        }
        return null;
    }

    //更新上传的照片列表
    private void updateUploadedPhoto(LocalMedia media) {

        int position = currentIndex;

        //判断图片数组是否超过size
        if (position >= photoAdapter.getData().size() - 1) {
            uploading = false;
            photoAdapter.setData(position, media);
            Logger.e("--PhotoManageqrActivity-上传结束超过数据总大小" + position);
            refreshSubmitBtnStatus();
            return;
        }

        //上传完成，更新状态，继续上传下一张
        photoAdapter.setData(position, media);
        currentIndex = position + 1;
        LocalMedia nextMedia = photoAdapter.getData().get(currentIndex);
        if (nextMedia.getPath() != null) {
            presenter.upLoadPhoto(nextMedia);
        } else {
            uploading = false;
        }
        refreshSubmitBtnStatus();
    }

    @Override
    public void onClick(View view) {
        // The checks run in order: reason, running upload, at least one uploaded photo, each with
        // its own toast. A missing car source id or appeal bean then returns with no message.
        if (CommonUtils.isEmpty(contentEditText.getText().toString())){
            ToastUtils.showToast("请填写申诉理由");
            return;
        }
        if (uploading) {
            ToastUtils.showToast("图片正在上传中，请稍等");
            return;
        }
        if (countUploadedPhotos(photoAdapter.getData()) < 1) {
            ToastUtils.showToast("请上传证据");
            return;
        }

        //提交申诉
        if (CommonUtils.isEmpty(carSourceId)) {
            return;
        }
        if (appealBean == null) {
            return;
        }
        // An empty html submits at once; otherwise the dialog built from that html takes over.
        if (CommonUtils.isEmpty(appealBean.getHtml())) { //不显示弹框
            presenter.appeal(carSourceId, contentEditText.getText().toString(), appealBean.getConsumeParam());
        

        } else {  //显示弹框
            showDialog();
        }
    }

    /***
     * 显示dialog
     */
    private void showDialog() {
        // With isConfirm, the dialog offers cancel and confirm, and only confirm submits; without
        // it, the dialog only shows the html, and no appeal is sent from this path.
        if (appealBean.isConfirm()) {
            new WebViewDialog(this , appealBean.getHtml(), true, new WebViewDialogLayout.ClickCallBack() {

                @Override
                public void cancelOnClick(WebViewDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void surelOnClick(WebViewDialog dialog) {
                    dialog.dismiss();
                    //确定提交申诉
                    presenter.appeal(carSourceId, contentEditText.getText().toString(), appealBean.getConsumeParam());
                }
            }).show();
        } else {
            new WebViewDialog(this, appealBean.getHtml(), false).show();
        }
    }


    private void refreshSubmitBtnStatus() {
        // Only the button's look changes; it stays clickable, and onClick repeats the checks
        // itself.
        if (canSubmit()) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            submitButton.setTextColor(getResources().getColor(R.color.white));

        } else {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            submitButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }

    private boolean canSubmit() {
        // Mirrors onClick's reason and photo checks but leaves out the upload and appeal-data
        // checks.
        return countUploadedPhotos(photoAdapter.getData()) >= 1 && !CommonUtils.isEmpty(contentEditText.getText().toString());
    }

    private void refreshImageSize() {
        if (photoAdapter == null) {
            return;
        }
        Logger.d("photoAdapter.getData()---" + photoAdapter.getData());
        // Counts every photo with a path, uploaded or not, so the counter moves as soon as photos
        // are picked.
        String resultText = getString(R.string.input_text_limit_3, countPhotosWithPath(photoAdapter.getData()));
        imageSizeText.setText(resultText);

    }


    //获取图片上传完成的数量
    private int countUploadedPhotos(List<LocalMedia> imageList) {
        List<LocalMedia> list = new ArrayList<>();
        for (LocalMedia media : imageList) {
            // Same filter as filterUploadedPhotos; the add slot never counts, since it has no
            // path.
            if (media.getUoLoadState() == 1
                    && media.getPath() != null)
                list.add(media);
        }
        return list.size();
    }

    //取出上传完成的图片列表
    private List<LocalMedia> filterUploadedPhotos(List<LocalMedia> imageList) {
        List<LocalMedia> list = new ArrayList<>();
        for (LocalMedia media : imageList) {
            if (media.getUoLoadState() == 1
                    && media.getPath() != null)
                list.add(media);
        }
        return list;
    }

    //取出有路径的图片数量
    private int countPhotosWithPath(List<LocalMedia> imageList) {
        List<LocalMedia> list = new ArrayList<>();
        for (LocalMedia media : imageList) {
            if (media.getPath() != null) {
                list.add(media);
            }
        }
        return list.size();
    }

    //提取出车源id
    private void readCarSourceId() {
        // Without the extra, carSourceId stays null, which stops both initAppeal and submission.
        if (getIntent().hasExtra(carSourceIdKey)) {
            carSourceId = getIntent().getStringExtra(carSourceIdKey);
        }
    }

}
