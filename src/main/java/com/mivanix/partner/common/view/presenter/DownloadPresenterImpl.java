/*
 * Downloads an image from a URL through DownloadInteractor: downloadBitmap shows loading and
 * registers the Disposable, and the interactor then calls onSuccess with the Bitmap, which hides
 * loading and passes the image to the view.
 */
package com.mivanix.partner.common.view.presenter;

import android.graphics.Bitmap;

import com.meldelix.engine.model.common.impl.DownloadInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.view.contract.DownloadContract;

import io.reactivex.disposables.Disposable;

public class DownloadPresenterImpl extends BasePresenter2<DownloadContract.DownloadView> implements DownloadContract.DownloadCallBack {
    private DownloadInteractor model;

    public DownloadPresenterImpl() {
        model = new DownloadInteractor();
    }

    @Override
    public void initialize() {

    }

    public void downloadBitmap(String shareUrl) {
        view.onLoading();
        Disposable downloadPictureDis = model.downloadPicture(shareUrl, this);
        disposables.add(downloadPictureDis);
    }

    @Override
    public void onSuccess(Bitmap result) {
        view.hideLoading();
        view.onDownload(result);
    }
}
