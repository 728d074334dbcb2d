/*
 * Lets the user pick up to a configured number of receipt images, uploads each new pick one at a
 * time through PhotoManagerPresenter, and returns the uploaded ones to the caller as the activity
 * result. The adapter's data list is the single working list: it holds the chosen LocalMedia items
 * and, when not full, a trailing placeholder whose null path marks the "add" cell. Picking opens
 * PictureSelector with the placeholder removed, and the picker result replaces the list. Upload
 * callbacks then move uploadIndex through the list until a placeholder or the end. The uploading
 * flag blocks delete, preview and submit while that chain runs.
 */
package com.mivanix.partner.market.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.TransactionReceiptImgBean;
import com.mivanix.partner.bean.usedcar.InitAppealBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;
import com.mivanix.partner.market.adapter.TransactionReceiptAdapter;
import com.mivanix.partner.usedcar.carsource.activity.PushOrEditCarSourceActivity;
import com.mivanix.partner.usedcar.carsource.contract.PhotoManagerContract;
import com.mivanix.partner.usedcar.carsource.presenter.PhotoManagerPresenter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class TransactionReceiptActivity extends BaseUIActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        PhotoManagerContract.View {

    private PhotoManagerPresenter photoPresenter;
    /**
     * Request code a caller of startForEdit should match in its own onActivityResult to read the
     * "imageList" result that submitResult sets.
     */
    public static final int REQUEST_CODE = 100;
    private RecyclerView photoList;
    private TextView submitButton;
    private TextView tipText;
    private TransactionReceiptAdapter adapter;
    private List<LocalMedia> imageList;
    /**
     * Default cap of 9 images. initView replaces it with the configured count when one is present.
     * The cap sizes the picker and decides whether a placeholder is appended.
     */
    private int maxImageCount = 9;

    protected RxPermissions rxPermissions;

    PictureSelector selector;
    PictureSelectionModel selectionModel;

    /**
     * Index, in the adapter's data, of the item now being uploaded. upLoadPhotoSuccess marks that
     * item as the first photo when the index is 0.
     */
    private int uploadIndex = 0;

    /**
     * Set when onActivityResult starts the first upload, and cleared when updateItemAndNext
     * reaches the end or a placeholder. While it is set, deletes, previews and submits are
     * ignored, and isEmptySlot reports no placeholder.
     */
    private boolean uploading = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TransactionReceiptActivity.class));
    }

    /**
     * Opens the screen filled with earlier results. handleExtras turns each bean into a LocalMedia
     * in the uploaded state, and the result comes back under REQUEST_CODE.
     */
    public static void startForEdit(Activity context, ArrayList<TransactionReceiptImgBean> imageList) {
        Intent intent = new Intent(context, TransactionReceiptActivity.class);
        intent.putParcelableArrayListExtra("imageList", imageList);
        intent.putExtra("isEdite", true);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    protected String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * imageList must exist before handleExtras and initView add to it, so it is created here
     * rather than in initView.
     */
    public TransactionReceiptActivity() {
        imageList = new ArrayList<LocalMedia>();
    }

    @Override
    protected void initView() {
        setTitleName("成交凭证");
        setRightButtonVisible(true);
        setRightButtonText("说明");
        photoList = (RecyclerView) findViewById(R.id.recy_photo);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        tipText = (TextView) findViewById(R.id.tv_top);
        // Optional instruction text from config. When the value is absent or empty, the layout's
        // own text stays.
        String tip = ConfigManager.getInstance().loadConfigMap().get("YiCheUploadPerformanceVoucherManufactureInstructions");
        if (!CommonUtils.isEmpty(tip)) {
            tipText.setText(tip);
        }

        String maxCount = ConfigManager.getInstance().loadConfigMap().get("YiCheUploadPerformanceVoucherImagesCount");

        if (!CommonUtils.isEmpty(maxCount)) {
            // Integer.parseInt throws NumberFormatException unless the config value is a plain
            // integer.
            maxImageCount = Integer.parseInt(maxCount);
        }

        rxPermissions = new RxPermissions(this);

        //末尾添加一个占位图
        if (imageList.size() != maxImageCount) {
            imageList.add(new LocalMedia());
        }

        adapter = new TransactionReceiptAdapter(R.layout.item_select_photo, imageList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        photoList.setLayoutManager(layoutManager);
        photoList.setAdapter(adapter);
        adapter.closeLoadAnimation();
        ((DefaultItemAnimator) photoList.getItemAnimator()).setSupportsChangeAnimations(false);
        photoList.getItemAnimator().setChangeDuration(0);
        photoList.setItemViewCacheSize(5);
    }


    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        ArrayList<TransactionReceiptImgBean> list = extras.getParcelableArrayList("imageList");
        if (CommonUtils.isListEmpty(list)) {
            return;
        }

        for (TransactionReceiptImgBean bean : list) {
            LocalMedia media = new LocalMedia();
            // State 1 is the value filterUploaded and submitResult accept, so prefilled images
            // count as uploaded and are returned again on submit.
            media.setUoLoadState(1);
            media.setUrl(bean.getCarSourceImageUrl());
            // The path falls back to the remote URL so the item has a non-null path. Without one
            // it would neither count as uploaded nor be told apart from a placeholder.
            if(CommonUtils.isEmpty(bean.getPath())){
                media.setPath(bean.getCarSourceImageUrl());
            }else {
                media.setPath(bean.getPath());
            }
            imageList.add(media);
        }
    }

    @Override
    protected void initEvents() {
        photoPresenter = new PhotoManagerPresenter();
        photoPresenter.initialize();
        photoPresenter.attachView(this);
    }

    @Override
    protected void afterInitView() {
        submitButton.setOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                //友盟
                UmengEventUtils.logEvent(getApplicationContext(), "YiCheUsedCarPublishVehicleImageUpload");
                submitResult();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onClickRight(View v) {
        String jumpUrl = ConfigManager.getInstance().getConfig("YiCheUploadPerformanceVoucherImagesPromptURL");
        if (!CommonUtils.isEmpty(jumpUrl)) {
            JSBridgeActivity.callActivity(this, jumpUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code that openGallery passes to forResult.
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker result replaces the whole list, so the placeholder removed before
                    // the gallery opened is added back unless the selection already fills the cap.
                    if (selectList.size() != maxImageCount) {
                        selectList.add(new LocalMedia());
                    }

                    // Only the first item with a path and state 3 starts an upload here, and
                    // updateItemAndNext carries on from that index. Returning early stops the list
                    // from being set a second time below.
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        if (media.getPath() != null && media.getUoLoadState() == 3) {
                            //start upload
                            uploadIndex = i;
                            uploading = true;
                            adapter.setNewData(selectList);
                            adapter.notifyDataSetChanged();
                            photoPresenter.upLoadPhoto(media);
                            return;
                        }
                    }
                    adapter.setNewData(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // 取消选择，补回占位图
            switch (requestCode) {
                // openGallery removed the placeholder before the picker opened, so a cancelled
                // pick puts it back here.
                case 189:
                case 188:
                    adapter.addData(new LocalMedia());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.photo_img_delete:
                try {
                    // Deletion is ignored during an upload because uploadIndex points into this
                    // list, and removing an item would shift the positions the upload chain writes
                    // to.
                    if (!uploading) {
                        this.adapter.getData().remove(position);
                        // After a removal the list may end with a real image. For example, a full
                        // list of 9 has no placeholder; deleting one leaves 8 images, so a
                        // placeholder is appended. An empty list also gets a placeholder, so the
                        // add cell stays.
                        if (this.adapter.getData().isEmpty() || !isEmptySlot(this.adapter.getItemCount() - 1)) {
                            this.adapter.addData(new LocalMedia());
                        }
                        this.adapter.setNewData(this.adapter.getData());
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("删除异常，请稍后再试");
                }
                break;
            case R.id.root_layout:
                try {
                    // During an upload isEmptySlot returns false, so a tap on the placeholder goes
                    // to previewImage2, which returns at once.
                    if (isEmptySlot(position)) {
                        checkPermissionAndPick();
                    } else {
                        previewImage2(position);
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("选择图片异常，请稍后再试");
                }
                break;
        }
    }


    private void checkPermissionAndPick() {
        // RxPermissions emits a single true only when both storage permissions are granted. On
        // denial nothing opens.
        rxPermissions
                .request(permissions)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            openGallery();
        }
    }


    /**
     * 预览图片
     */
    private void previewImage2(int position) {
        if (uploading) {
            return;
        }
        // Only items with state 1 and a path are previewed, and position is used as an index into
        // the adapter's data to find the tapped item.
        List<LocalMedia> uploadeList = filterUploaded(adapter.getData());

        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < uploadeList.size(); i++) {
            LocalMedia localMedia = uploadeList.get(i);
            if (localMedia.getUoLoadState() == 1 && localMedia.getPath() != null) {
                datas.add(localMedia.getUrl());
            }
        }
        LocalMedia curLoc = adapter.getData().get(position);
        int index = 0;

        // Finds the tapped item's URL among the preview URLs. With duplicate URLs the last match
        // wins, and with no match index stays 0.
        for (int i = 0; i < datas.size(); i++) {
            if (curLoc.getUrl().equals(datas.get(i))) {
                index = i;
            }
        }

        ImagesEnlargeScanActivity.startAtWithDownload(this, datas, index, true);
    }

    private void openGallery() {

        imageList = adapter.getData();
        //打开相册之前去掉多出一个的占位图
        imageList.remove(imageList.size() - 1);

        if (selector == null) {
            selector = PictureSelector.create(this);
        }

        // Passing the current images to selectionMedia preselects them in the picker, so the
        // result holds the whole new selection, capped by maxImageCount.
        selectionModel=selector.
                openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .compress(true)// 是否压缩 true or false
                .synOrAsy(false)//同步true或异步false 压缩
                .previewImage(true)// 是否可预览图片 true or false
                .selectionMedia(imageList);

        selectionModel
                .maxSelectNum(maxImageCount)
                .theme(R.style.picture_Sina_style)
                .isCamera(false)
                .glideOverride(160, 160)
                .forResult(188);


    }

    /**
     * 是否是占位图
     */
    private boolean isEmptySlot(int position) {
        // A negative position means the list is empty, and that case counts as an empty slot.
        if (position < 0) {
            return true;
        }
        LocalMedia localMedia = adapter.getData().get(position);
        // A null path marks the placeholder, but never while an upload is running.
        return localMedia.getPath() == null && !uploading;
    }

    @Override
    public void upLoadPhotoSuccess(LocalMedia media) {
        // Only the item at index 0 of the list is flagged as the first photo.
        if (uploadIndex == 0) {
            media.setFirstPhoto(true);
        }
        updateItemAndNext(media);
    }

    /**
     * A failed upload still moves on to the next item, so one failure does not stall the rest. The
     * item is stored as the presenter passed it back.
     */
    @Override
    public void upLoadImageFail(LocalMedia media) {
        //图片上传失败
        updateItemAndNext(media);
    }

    @Override
    public void onValidateQrcodeSucess(BaseBean<InitAppealBean> bean) {

    }

    @Override
    public void onInitAppealSucess(InitAppealBean initAppealBean) {

    }


    @Override
    public List<LocalMedia> getApllealImagesPath() {
        // Gives the presenter only the uploaded items. It returns null if called before initView
        // creates the adapter.
        if (adapter != null) {
            return filterUploaded(adapter.getData());
        }
        return null;
    }

    private void updateItemAndNext(LocalMedia media) {

        // Reaching the last index ends the chain once the result is stored. For example, a full
        // list of 9 stops when index 8 finishes.
        if (uploadIndex >= adapter.getData().size() - 1) {
            uploading = false;
            adapter.setMediaData(uploadIndex, media);
            return;
        }

        //修改已经完成的item
        adapter.setMediaData(uploadIndex, media);

        //好了， 传下一张
        uploadIndex++;

        // The next item is sent whenever it has a path, whatever its state, and the placeholder's
        // null path ends the chain. For example, [A, B, C, placeholder] uploads A, B and C, then
        // stops at index 3.
        LocalMedia localMedia = adapter.getData().get(uploadIndex);
        if (localMedia.getPath() != null) {
            photoPresenter.upLoadPhoto(localMedia);
        } else {
            uploading = false;
        }
    }


    private void submitResult() {

        List<LocalMedia> medias = adapter.getData();
        // Submitting during an upload is refused, so the result never leaves out images still
        // being sent.
        if (uploading) {
            ToastUtils.showToast("图片正在上传中，请稍等");
            return;
        }

        ArrayList<TransactionReceiptImgBean> list = new ArrayList<>();
        for (LocalMedia media : medias) {
            // Uses the same filter as filterUploaded, state 1 and a non-null path, so placeholders
            // and unfinished items are dropped.
            if (media.getUoLoadState() == 1 && media.getPath() != null) {
                TransactionReceiptImgBean bean = new TransactionReceiptImgBean();
                bean.setCarSourceImageUrl(media.getUrl());
                bean.setPath(media.getPath());
                list.add(bean);
            }
        }
        Intent intent = new Intent(this, PushOrEditCarSourceActivity.class);
        intent.putParcelableArrayListExtra("imageList", list);
        // The Intent only carries the result data back to the caller; it is never started.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 已上传图片是否不少于4张
     */
    private boolean hasEnoughUploaded() {
        // Counts with the same rule as filterUploaded, and the threshold of 4 is inclusive.
        int count = countUploaded(adapter.getData());

        return count >= 4;
    }

    private int countUploaded(List<LocalMedia> list) {

        List<LocalMedia> l = new ArrayList<>();

        for (LocalMedia media : list) {
            if (media.getUoLoadState() == 1 && media.getPath() != null) {
                l.add(media);
            }
        }
        return l.size();
    }

    private List<LocalMedia> filterUploaded(List<LocalMedia> list) {
        List<LocalMedia> l = new ArrayList<>();

        for (LocalMedia media : list) {
            if (media.getUoLoadState() == 1 && media.getPath() != null) {
                l.add(media);
            }
        }

        return l;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_receipt;
    }
}
