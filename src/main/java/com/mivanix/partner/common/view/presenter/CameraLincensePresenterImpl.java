/*
 * Uploads a license photo as a multipart form: uploadImage reads the text fields, the image file
 * and the target URL from the view, posts them through UploadLincenseImageInteractorImpl, and
 * reports the server's string or the error back to the view. The Disposable joins the inherited
 * disposables set.
 */
package com.mivanix.partner.common.view.presenter;

import com.meldelix.engine.model.uploadImages.impl.UploadLincenseImageInteractorImpl;
import com.meldelix.engine.model.uploadImages.interactor.UploadLincenseImageInteractor;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.view.contract.CameraLincenseContract;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CameraLincensePresenterImpl extends BasePresenter2<CameraLincenseContract.View> implements CameraLincenseContract.presenter {
    private UploadLincenseImageInteractor uploadInteractor;

    public CameraLincensePresenterImpl() {
        uploadInteractor= new UploadLincenseImageInteractorImpl();
    }

    @Override
    public void uploadImage() {
        view.onLoading();
        // FORM makes this a multipart/form-data body; each map entry below becomes a plain text
        // part.
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String,String> params = view.getMapParams();
        for (String key : params.keySet()) {
            String value = params.get(key);
            requestBody.addFormDataPart(key,value);
        }
        // The image is attached under the part name file0 with its own file name, and it is
        // declared as image/jpeg whatever its extension is.
        requestBody.addFormDataPart("file0", view.getLincenseFile().getName(), RequestBody.create(MediaType.parse("image/jpeg"),view.getLincenseFile()));
        Disposable disposable = uploadInteractor.uploadLincenseImage(view.getInterfaceUrl(), requestBody.build(), new UploadLincenseImageInteractor.uploadLincenseImageRequestCallBack() {
            @Override
            public void postImageSuccess(String bean) {
                view.hideLoading();
                view.uploadImageSuccess(bean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The view gets the message first, and then the base presenter's onError handles
                // the code.
                view.uploadImageFailer(errorMsg);
                CameraLincensePresenterImpl.super.onError(errorCode, errorMsg);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void initialize() {

    }
}
