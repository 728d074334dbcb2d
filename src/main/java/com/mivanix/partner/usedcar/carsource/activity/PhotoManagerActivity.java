/*
 * Manages a grid of up to 15 car photos. It loads existing images from the extras, adds more
 * through PictureSelector and uploads pending ones one at a time through the presenter. It keeps
 * one photo marked as cover and, on submit, either returns the photo list to the caller or saves
 * it through the presenter. The adapter's data list is the shared state: it normally ends with an
 * empty LocalMedia that acts as the add tile. currentUploadPosition and isUploading drive the
 * upload chain that runs between onActivityResult and the presenter callbacks. When the screen is
 * opened from a scan with a transId, the QR code is validated, and that result decides how submit
 * finishes.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.InitAppealBean;
import com.mivanix.partner.bean.usedcar.SendCarInfoBean;
import com.mivanix.partner.bean.usedcar.SendCarInfoBean.CarImgListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.homepage.yichecollege.scheme.translate.usedcar.UsedCarPhotoDataTranslate;
import com.mivanix.partner.usedcar.carsource.adapter.SelectPhotoAdapter;
import com.mivanix.partner.usedcar.carsource.contract.PhotoManagerContract;
import com.mivanix.partner.usedcar.carsource.presenter.PhotoManagerPresenter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

@IntentSchemeTag(tagClass = UsedCarPhotoDataTranslate.class)
public class PhotoManagerActivity extends BaseUIActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, PhotoManagerContract.View {
    private RecyclerView recyclerView;
    private SelectPhotoAdapter photoAdapter;
    public static final int REQUEST_CODE = 1;
    PictureSelectionModel pictureSelectionModel;
    PictureSelector pictureSelector;
    private TextView submitButton;
    private PhotoManagerPresenter presenter;
    /**
     * Index in the adapter's data of the photo whose upload is in flight. onActivityResult sets it
     * to the first pending item, and onPhotoUploaded moves it forward one step per callback.
     */
    private int currentUploadPosition = 0;
    /**
     * True while the upload chain runs. While it is set, delete and submit are blocked, and
     * isPlaceholderAt reports false, so the add tile cannot open the gallery during an upload.
     */
    private boolean isUploading = false;
    private boolean isEdit = false;

    /**
     * Set only by onValidateQrcodeSucess. submit saves through the presenter only when this is
     * true and transId is present.
     */
    private boolean isQrcodeValid = false;


    private String transId;


    private String source;
    public static final String INTENT_SOURCE = "intentSource";
    public static final String INTENT_TRANS_ID = "intentTransId";

    protected RxPermissions rxPermissions;

    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * This list is handed to the adapter at first. openGallery later points it at the adapter's
     * own data, so the picker gets the current photos as its preselection.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_manager;
    }

    @Override
    protected void initView() {
        setTitleName("图片管理");
        recyclerView = (RecyclerView) findViewById(R.id.recy_photo);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        rxPermissions = new RxPermissions(this);
        // Appends the add tile, a LocalMedia with a null path. If 15 items, the same cap given to
        // maxSelectNum, are already in the list, no tile is added.
        if (mediaList.size() != 15) {
            mediaList.add(new LocalMedia());
        }
        photoAdapter = new SelectPhotoAdapter(R.layout.item_select_photo, mediaList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PhotoManagerActivity.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.closeLoadAnimation();
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//禁用默认动画
        recyclerView.getItemAnimator().setChangeDuration(0);//禁用默认动画

        recyclerView.setItemViewCacheSize(5);
        refreshSubmitBtnStatus();

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PhotoManagerActivity.class);
        context.startActivity(intent);
    }


    /**
     * Opens the screen in edit mode and expects a result under REQUEST_CODE. The images travel
     * under "imageList", and submit sends the edited list back under the same key.
     */
    public static void startForEdit(Activity act, ArrayList<CarImgListBean> arrayList) {
        Intent intent = new Intent(act, PhotoManagerActivity.class);
        intent.putParcelableArrayListExtra("imageList", arrayList);
        intent.putExtra("isEdite", true);
        act.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        ArrayList<CarImgListBean> imageList = bundle.getParcelableArrayList("imageList");
        isEdit = bundle.getBoolean("isEdite");
        transId = bundle.getString(INTENT_TRANS_ID);
        source = bundle.getString(INTENT_SOURCE);

        // The flags and ids above are kept even when no images were passed; only the conversion is
        // skipped.
        if (CommonUtils.isListEmpty(imageList)) return;

        LocalMedia localMedia;
        // Each bean becomes a LocalMedia in upload state 1, the state that the count and submit
        // filters require, so preloaded images count toward the minimum of 4 without being
        // uploaded again. The path falls back to the remote URL, because a null path would make
        // the item read as the add tile.
        for (CarImgListBean bean : imageList) {
            localMedia = new LocalMedia();
            localMedia.setUoLoadState(1);
            localMedia.setUrl(bean.getCarSourceImageUrl());
            if (CommonUtils.isEmpty(bean.getPath())) {
                localMedia.setPath(bean.getCarSourceImageUrl());
            } else {
                localMedia.setPath(bean.getPath());
            }
            // isTopImage 1 becomes the cover flag here, and submit maps the flag back to 1 or 0.
            if (bean.getIsTopImage() == 1) {
                localMedia.setFirstPhoto(true);
            }
            mediaList.add(localMedia);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从扫一扫进入 校验凭证
        if (CommonUtils.isEmpty(source) | CommonUtils.isEmpty(transId)) {
            return;
        } else {
            if (source.equals("scan")) {
                presenter.validateQrcode(transId);
            }
        }
    }

    @Override
    protected void initEvents() {
        presenter = new PhotoManagerPresenter();
        presenter.initialize();
        presenter.attachView(this);
    }

    @Override
    protected void afterInitView() {
        submitButton.setOnClickListener(this);
        photoAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                UmengEventUtils.logEvent(getApplicationContext(), "YiCheUsedCarPublishVehicleImageUpload");
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code that openGallery passes to forResult.
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // The returned selection replaces the whole list, so the add tile has to be
                    // appended again unless the 15-photo cap is reached.
                    if (images.size() != 15) {
                        images.add(new LocalMedia());
                    }
                    // The first item with a path and upload state 3 starts the chain, and
                    // onPhotoUploaded walks forward from there. Example: three picked photos plus
                    // the tile give a size of 4. If index 0 is in state 3, uploads run for 0, 1
                    // and 2 and stop at 3, whose path is null. The early return skips
                    // refreshSubmitBtnStatus, which onPhotoUploaded calls instead.
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).getPath() != null && images.get(i).getUoLoadState() == 3) {
                            currentUploadPosition = i;
                            isUploading = true;
                            photoAdapter.setNewData(images);
                            photoAdapter.notifyDataSetChanged();
                            LocalMedia localMedia = images.get(i);
                            presenter.upLoadPhoto(localMedia);
                            return;
                        }
                    }
                    photoAdapter.setNewData(images);
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 188:
                case 189:
                    photoAdapter.addData(new LocalMedia());
                    break;
            }
        }
        refreshSubmitBtnStatus();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.root_layout:
                try {
                    // Only the add tile opens the gallery; tapping a real photo does nothing in
                    // this case.
                    if (isPlaceholderAt(position)) {
                        requestGalleryPermission();
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("选择图片异常，请稍后再试");
                }
                break;
            case R.id.photo_img_delete:
                try {
                    // Deletion is ignored during an upload, because removing an item would shift
                    // the indices that currentUploadPosition walks through.
                    if (!isUploading) {
                        photoAdapter.getData().remove(position);
                        // If the deleted item was the cover, index 0 becomes the cover, provided
                        // it has a path.
                        ensureFirstPhoto();
                        // A tile is added only when the last item is not already one, which is the
                        // case when the list was full at 15 photos.
                        if (!isPlaceholderAt(photoAdapter.getItemCount() -
                                1)) {
                            photoAdapter.addData(new LocalMedia());
                        }
                        photoAdapter.setNewData(photoAdapter.getData());
                        refreshSubmitBtnStatus();
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("删除异常，请稍后再试");
                }
                break;
            case R.id.tv_set_first_photo:
                try {
                    // All cover flags are cleared before the chosen one is set, so exactly one
                    // item ends up flagged.
                    List<LocalMedia> data = photoAdapter.getData();
                    for (LocalMedia localMedia : data) {
                        localMedia.setFirstPhoto(false);
                    }
                    data.get(position).setFirstPhoto(true);
                    refreshSubmitBtnStatus();
                    photoAdapter.setNewData(photoAdapter.getData());
                } catch (Exception e) {
                    ToastUtils.showToast("设置首图异常，请稍后再试");
                }
                break;
            default:
                break;
        }
    }


    private void requestGalleryPermission() {
        // RxPermissions emits one Boolean for all listed permissions together. The gallery opens
        // only when that value is true, and nothing is shown on denial.
        rxPermissions.request(permissions)
                .subscribe(granteds -> onPermissionResult(granteds));
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openGallery();
        }
    }

    private void openGallery() {
        // The adapter's list loses its last element, the add tile, so the picker is given only
        // real photos. A cancelled pick restores the tile in onActivityResult.
        mediaList = photoAdapter.getData();
        mediaList.remove(mediaList.size() - 1);

        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
        }
        // 多选模式
        pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .compress(true).synOrAsy(false).previewImage(true).selectionMedia(mediaList);
        pictureSelectionModel.maxSelectNum(15);
        // The result comes back through onActivityResult under request code 188.
        pictureSelectionModel.theme(R.style.picture_Sina_style).isCamera(false).glideOverride(160, 160).forResult(188);
    }

    /**
     * A negative index counts as a tile, so a caller passing itemCount - 1 on an empty list adds
     * none. Otherwise an item counts as the tile only when its path is null and no upload is
     * running.
     */
    private boolean isPlaceholderAt(int position) {
        if (position < 0) return true;
        if (photoAdapter.getData().get(position).getPath() != null || isUploading == true) return false;
        return true;
    }

    @Override
    public void upLoadPhotoSuccess(LocalMedia localMedia) {//上传图片成功
        Logger.d("--PhotoManagerActivity-upLoadPhotoSuccess-当前currentUploadPosition为" + currentUploadPosition + "----" + localMedia.getUoLoadState());
        // When index 0 finishes uploading it is made the cover, which gives a fresh selection a
        // default cover, unless another photo already holds the cover.
        if (currentUploadPosition == 0) {
            boolean coverTaken = false;
            List<LocalMedia> data = photoAdapter.getData();
            for (int i = 1; i < data.size(); i++) {
                if (data.get(i).getFirstPhoto()) {
                    coverTaken = true;
                }
            }
            if (!coverTaken) {
                localMedia.setFirstPhoto(true);
            }
        }
        onPhotoUploaded(localMedia);
    }

    @Override
    public void upLoadImageFail(LocalMedia localMedia) {
        Logger.d("--PhotoManagerActivity-upLoadImageFail-当前currentUploadPosition为" + currentUploadPosition + "----" + localMedia.getUoLoadState());
        // A failed upload still advances the chain, so one failure does not stop the photos after
        // it.
        onPhotoUploaded(localMedia);
    }

    @Override
    public void onValidateQrcodeSucess(BaseBean<InitAppealBean> baseBean) {
        isQrcodeValid = baseBean.getRetValue() != null && baseBean.getRetValue().isValid();
    }

    @Override
    public void onInitAppealSucess(InitAppealBean appealBean) {
    }


    @Override
    public List<LocalMedia> getApllealImagesPath() {
        if (photoAdapter != null) {
            return filterUploadedMedia(photoAdapter.getData());
        }
        return null;
    }

    private void onPhotoUploaded(LocalMedia localMedia) {
        // If the finished index is the last one, the chain stops here. Example: 15 photos leave no
        // tile, size - 1 is 14, and the chain ends once index 14 reports back. Otherwise the chain
        // ends at the first later item without a path, which is the add tile.
        if (currentUploadPosition >= photoAdapter.getData().size() - 1) {
            isUploading = false;
            photoAdapter.setPhotoData(currentUploadPosition, localMedia);
            Logger.d("--PhotoManagerActivity-上传结束超过数据总大小" + currentUploadPosition);
            refreshSubmitBtnStatus();
            return;
        }
        photoAdapter.setPhotoData(currentUploadPosition, localMedia);
        currentUploadPosition++;
        LocalMedia nextLocalMedia = photoAdapter.getData().get(currentUploadPosition);
        // Every later item with a path is passed on for upload, whatever its upload state.
        if (nextLocalMedia.getPath() != null) {
            presenter.upLoadPhoto(nextLocalMedia);
        } else {
            isUploading = false;
            Logger.d("--PhotoManagerActivity-上传结束" + currentUploadPosition);
        }
        refreshSubmitBtnStatus();
    }

    private void submit() {
        Boolean isSetFirstPhoto = false;
        List<LocalMedia> data = photoAdapter.getData();
        // The checks run in this order: at least 4 photos in state 1, no upload running, then a
        // cover among the photos being sent.
        if (!hasEnoughPhotos()) {
            ToastUtils.showToast("图片不可少于4张");
            return;
        }

        if (isUploading) {
            ToastUtils.showToast("图片正在上传中，请稍等");
            return;
        }

        ArrayList<SendCarInfoBean.CarImgListBean> sendCarInfoBeans = new ArrayList<>();
        //过滤掉没有上传成功的图片 添加进数组
        for (LocalMedia localMedia : data) {
            if (localMedia.getUoLoadState() == 1 && localMedia.getPath() != null) {
                // The cover counts only if it is among the filtered photos; a cover flag on an
                // item not in state 1 fails the check below.
                if (!isSetFirstPhoto) {
                    isSetFirstPhoto = localMedia.getFirstPhoto();
                }
                SendCarInfoBean.CarImgListBean carImgListBean = new SendCarInfoBean.CarImgListBean();
                carImgListBean.setIsTopImage(localMedia.getFirstPhoto() ? 1 : 0);
                carImgListBean.setCarSourceImageUrl(localMedia.getUrl());
                carImgListBean.setPath(localMedia.getPath());
                sendCarInfoBeans.add(carImgListBean);
            }
        }

        if (!isSetFirstPhoto) {
            ToastUtils.showToast("你还未设置首图");
            return;
        }

        //扫一扫的才上传图片，否则只把图片路径返回上个页面
        if (CommonUtils.isEmpty(transId)) {
            // The list returns to the caller under "imageList", the same key that startForEdit and
            // handleExtras use.
            Intent intent = new Intent(PhotoManagerActivity.this, PushOrEditCarSourceActivity.class);
            intent.putParcelableArrayListExtra("imageList", sendCarInfoBeans);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (isQrcodeValid) {//从扫一扫进入且校验过码，则直接保存图片
            // This is the only branch that leaves the activity open; what follows the save is up
            // to the presenter.
            presenter.savePhotoPath(transId);
        } else {
            // A transId whose QR check failed or has not answered yet ends the same way as having
            // no transId.
            Intent intent = new Intent(PhotoManagerActivity.this, PushOrEditCarSourceActivity.class);
            intent.putParcelableArrayListExtra("imageList", sendCarInfoBeans);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }


    }

    private void refreshSubmitBtnStatus() {
        // The button style follows only the photo count; submit re-checks every condition when
        // tapped.
        if (hasEnoughPhotos()) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            submitButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            submitButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }


    private boolean hasEnoughPhotos() {
        return countUploadedPhotos(photoAdapter.getData()) >= 4;
    }

    /**
     * Counts items in state 1 that have a path; the tile and pending photos are left out. Example:
     * 5 photos with 3 in state 1 give 3, below the minimum of 4.
     */
    private int countUploadedPhotos(List<LocalMedia> data) {
        List<LocalMedia> localMedias = new ArrayList<>();
        for (LocalMedia localMedia : data) {
            if (localMedia.getUoLoadState() == 1 && localMedia.getPath() != null) {
                localMedias.add(localMedia);
            }
        }
        return localMedias.size();
    }

    private void ensureFirstPhoto() {
        // Does nothing when the list is empty, when it starts with the tile, or when a state-1
        // photo already holds the cover. Otherwise index 0 is flagged, even if it is not yet in
        // state 1.
        if (photoAdapter == null ||
                CommonUtils.isListEmpty(photoAdapter.getData()) ||
                photoAdapter.getData().get(0).getPath() == null ||
                hasFirstPhoto(photoAdapter.getData())) return;
        photoAdapter.getData().get(0).setFirstPhoto(true);
    }

    private boolean hasFirstPhoto(List<LocalMedia> data) {
        for (LocalMedia localMedia : data) {
            // Cover flags on items outside state 1, or without a path, are ignored.
            if (localMedia.getUoLoadState() == 1 && localMedia.getPath() != null) {
                if (localMedia.getFirstPhoto()) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<LocalMedia> filterUploadedMedia(List<LocalMedia> data) {
        List<LocalMedia> localMedias = new ArrayList<>();
        for (LocalMedia localMedia : data) {
            // Uses the same filter as countUploadedPhotos and submit.
            if (localMedia.getUoLoadState() == 1 && localMedia.getPath() != null) {
                localMedias.add(localMedia);
            }
        }
        return localMedias;
    }

}
