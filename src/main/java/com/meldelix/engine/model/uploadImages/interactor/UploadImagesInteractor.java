/*
 * Declares an image upload that takes URL params and a RequestBody and signals success with no
 * value.
 */
package com.meldelix.engine.model.uploadImages.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface UploadImagesInteractor {

    Disposable uploadImages(HashMap<String, String> params,RequestBody requestBody, final postImagesRequestCallBack callback);

    interface postImagesRequestCallBack extends OnErrorCallBack{
        void postImagesSuccess();
    }
}
