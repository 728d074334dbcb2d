/*
 * Drives the lead appeal screen: fetching appeal recordings, fetching and saving appeal details,
 * and uploading photos. initialize() must run first because it creates the CluesAppealImpl
 * interactor that every request uses. A photo upload first decodes and compresses the picked image
 * into a temp file on the IO scheduler. Then, on the main thread, it hands the file to the
 * interactor, with this presenter as the callback for upLoadImageSuccess or upLoadImageFail.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivanix.partner.bean.usedcar.ApplealDataBean;
import com.mivanix.partner.bean.usedcar.CluesApplealDetailBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.tools.utils.BitmapUtils;
import com.mivanix.partner.usedcar.carsource.contract.CluesAppealContract;
import com.mivanix.partner.usedcar.carsource.impl.CluesAppealImpl;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 * @description 线索申诉Presenter
 */

public class CluesAppealPresenter extends BasePresenter2<CluesAppealContract.View> implements CluesAppealContract.Presenter, CluesAppealImpl.CallBack {

    private CluesAppealImpl appealInteractor;

    @Override
    public void initialize() {
        appealInteractor = new CluesAppealImpl();
    }

    @Override
    public void getAppealData(String leadsID) {
        view.onLoading();
        appealInteractor.getAppealData(leadsID, this);
    }

    // 压缩图片后上传
    @Override
    public void upLoadPhoto(LocalMedia localMedia) {
        // No loading state is shown for uploads. The map step runs on the IO scheduler so bitmap
        // decoding stays off the UI thread, and the subscribe callbacks run on the Android main
        // thread. An exception from compression, or one thrown from the onNext consumer, is routed
        // by RxJava to the error consumer and ends in upLoadImageFail for that item.
        Flowable.just(localMedia)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(media -> compressPhoto(localMedia, media))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(file -> uploadCompressedImage(localMedia, file),
                        throwable -> upLoadImageFail(localMedia));
    }

    /**
     * Decodes the picked photo and compresses it into a separate temporary file.
     *
     * @param localMediaParam The local photo whose file name is used in the target file name.
     * @param localMedia      The local photo to decode.
     * @return File object representing the compressed file.
     * @throws Exception
     */
    private static File compressPhoto(LocalMedia localMediaParam, LocalMedia localMedia)throws Exception {
        // Size cap handed to BitmapUtils.compressToFile, which interprets it.
        int maxSizeKb = 1024;
        // The compressed output is written to a temporary file, leaving the original file intact.
        File compressedFile = File.createTempFile("compressed_", "_" + new File(localMediaParam.getPath()).getName());
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that value
        // goes straight to compressToFile.
        Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getPath());
        return BitmapUtils.compressToFile(bitmap, compressedFile, maxSizeKb);
    }

    // 将压缩后的图片上传
    private void uploadCompressedImage(LocalMedia localMedia,File file) throws Exception {
        // Passes both the picked item and its compressed file. This presenter is the callback, so
        // the item can be matched to its upload result.
        appealInteractor.uploadPhoto(localMedia,file, this);
    }


    @Override
    public void initCluesAppealData(String id) {
        view.onLoading();
        appealInteractor.getAppealDetails(id, this);
    }

    @Override
    public void saveData(CluesApplealDetailBean cluesApplealDetailBean) {
        view.onLoading();
        appealInteractor.saveAppeal(cluesApplealDetailBean, this);
    }

    @Override
    public void onInitAppealDataSuccess(List<ApplealDataBean.RecordingFileUrlsBean> recordingFileUrlsBeans) {
        view.hideLoading();
        view.onInitAppealDataSuccess(recordingFileUrlsBeans);
    }

    @Override
    public void onInitAppealDetailsSuccess(CluesApplealDetailBean cluesApplealDetailBean) {
        view.hideLoading();
        // Loading is hidden before the null check, so a null detail bean still clears it but
        // updates nothing.
        if (cluesApplealDetailBean == null ) return;
        view.onInitAppealDetailsSuccess(cluesApplealDetailBean);
    }

    @Override
    public void onSaveDataSuccess() {
        view.hideLoading();
        view.onSaveDataSuccess();
    }

    /**
     * A save failure only clears loading, and the view receives no failure call.
     */
    @Override
    public void onSaveDataFails() {
        view.hideLoading();
    }

    @Override
    public void upLoadImageSuccess(LocalMedia localMedia) {
        view.upLoadPhotoSuccess(localMedia);
    }

    @Override
    public void upLoadImageFail(LocalMedia localMedia) {
        view.upLoadImageFail(localMedia);
    }



}
