/*
 * Declares an image upload whose String argument is the target URL; success returns a string named
 * urls.
 */
package com.meldelix.engine.model.uploadImages.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public interface UploadLincenseImageInteractor {
    Disposable uploadLincenseImage(String params, RequestBody requestBody, final uploadLincenseImageRequestCallBack callback);

    interface uploadLincenseImageRequestCallBack extends OnErrorCallBack {
        void postImageSuccess(String urls);

    }
}
