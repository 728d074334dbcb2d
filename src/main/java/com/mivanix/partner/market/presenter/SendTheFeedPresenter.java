/*
 * Handles photo upload, feed posting and video-sign requests. A picked photo is compressed on the
 * io scheduler and then, on the main thread, handed to the interactor for upload. pushFeeds reads
 * the post data from the view, shows loading, and hides it on both success and failure. The
 * interactor is created in initialize, so initialize must run before any request method.
 */
package com.mivanix.partner.market.presenter;

import android.graphics.BitmapFactory;

import com.mivanix.partner.bean.SendTheFeedBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.tools.utils.BitmapUtils;
import com.mivanix.partner.market.contract.SendTheFeedContract;
import com.mivanix.partner.market.impl.SendTheFeedImpl;
import com.mivanix.partner.market.interactor.SendTheFeedInteractor;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class SendTheFeedPresenter
        extends BasePresenter2<SendTheFeedContract.View>
        implements SendTheFeedContract.Presenter, SendTheFeedInteractor.CallBack {

    private SendTheFeedInteractor interactor;

    @Override
    public void initialize() {
        interactor = new SendTheFeedImpl();
    }

    /**
     * Any error while decoding or compressing ends the stream and calls upLoadImageFail with the
     * original photo. The upload itself starts on the main thread only after compression succeeds.
     */
    @Override
    public void upLoadPhoto(LocalMedia photo) {
        // compress in the background, then upload the compressed file
        Disposable disposable = Flowable.just(photo).observeOn(io.reactivex.schedulers.Schedulers.io()).map((media) -> compressPhoto(photo, media)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(compressFile -> uploadPhoto(photo, compressFile), throwable -> upLoadImageFail(photo));
        disposables.add(disposable);
    }

    /**
     * Decodes the picked image and writes a compressed copy, with the limit 1024 passed to
     * BitmapUtils, to a File in the temporary directory named after the original file.
     */
    private static File compressPhoto(LocalMedia originPhoto, LocalMedia photo) throws Exception {
        // Two photos with the same file name map to the same temporary path, so the later
        // compression overwrites the earlier file.
        File compressFile = new File(System.getProperty("java.io.tmpdir"),
                new File(originPhoto.getPath()).getName());
        return BitmapUtils.compressToFile(BitmapFactory.decodeFile(photo.getPath()), compressFile,
                1024);
    }

    /**
     * Passes both the original media and the compressed file to the interactor, with this
     * presenter as the callback.
     */
    private void uploadPhoto(LocalMedia photo, File file) throws Exception {
        interactor.upLoadPhoto(photo, file, this);
    }

    @Override
    public void pushFeeds() {
        view.onLoading();
        Disposable subscribe = interactor.pushFeed(view.getPushFeedData(), this);
        disposables.add(subscribe);
    }

    @Override
    public void getVideoSign() {
        Disposable disposable = interactor.getVideoSign(this);
        disposables.add(disposable);
    }

    @Override
    public void upLoadImageSuccess(LocalMedia newPhoto) {
        view.upLoadPhotoSuccess(newPhoto);
    }

    @Override
    public void upLoadImageFail(LocalMedia photo) {
        view.upLoadImageFail(photo);
    }

    @Override
    public void onPushFeedSuccess(BaseNewNetBean<SendTheFeedBean> baseDataBean) {
        view.hideLoading();
        view.onPushFeedSuccess(baseDataBean);
    }

    /**
     * Failure only clears loading; nothing is passed to the view.
     */
    @Override
    public void onPushFeedFail() {
        view.hideLoading();
    }

    @Override
    public void getSignSuccess(String sign) {
        view.getSignSuccess(sign);
    }
}
