/*
 * Uploads two profile images together with a display name and sex in one multipart request, and
 * reports the server's reply through RequestCallBack. uploadHeadImgs first hashes the image files,
 * then builds a nested JSON payload of image hashes and profile fields. It sends that payload both
 * as a form field and through the encrypted URL, then subscribes via the netHelper inherited from
 * CachedNetBase. Files go out only when both paths are given; otherwise only the name, sex and
 * flag fields are sent.
 */
package com.meldelix.engine.model.mine.interactor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.market.PersionalApiService;
import com.mivanix.partner.bean.UpLoadResponse;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.Md5Utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersionalUpdateInteractor extends CachedNetBase {
    /**
     * Success arrives through onUpdateHeadImgs; the onError(code, msg) method inherited from
     * OnErrorCallBack is also called directly below when the name cannot be encoded.
     */
    public interface RequestCallBack extends OnErrorCallBack{
        void onUpdateHeadImgs(BaseBean<UpLoadResponse> baseBean);
    }


    /**
     * Returns the subscription, or null in two cases: when a file cannot be read for hashing, with
     * no callback made, and when the name cannot be encoded, after onError has been called.
     */
    public Disposable uploadHeadImgs(String frontImgPath, String backImgPath,
                                               String DisplayName, String sex,
                                               boolean isUpdateDisplayNameAndSex,
                                               RequestCallBack callBack) {
        File filefrontImgPath = null;
        File filebackImgPath = null;
        String md5frontImgPathl = "";
        String md5backImgPath = "";
        boolean fileSubmit = false;

        //是否需要上传文件
        if (TextUtils.isEmpty(frontImgPath) || TextUtils.isEmpty(backImgPath)) {
            fileSubmit = false;
        } else {
            fileSubmit = true;
        }

        if (fileSubmit) {
            //上传文件
            filefrontImgPath = new File(frontImgPath);
            filebackImgPath = new File(backImgPath);
            // The hashes are taken before the request is built, so a missing file stops the upload
            // before anything is sent.
            try {
                md5frontImgPathl = Md5Utils.md5OfFile(filefrontImgPath);
                md5backImgPath = Md5Utils.md5OfFile(filebackImgPath);
                Logger.d(md5frontImgPathl + "," + md5backImgPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }

        JSONObject imageParameter = new JSONObject();
        JSONObject parrameter = new JSONObject();

        // The front image hash is sent as CardImg and the back image hash as HeadImg; with no
        // files, both are sent as empty strings.
        imageParameter.put("CardImg", md5frontImgPathl);
        imageParameter.put("HeadImg", md5backImgPath);

        // An empty or null name falls back to the display name held by UserManager.
        if (TextUtils.isEmpty(DisplayName)) {
            DisplayName = UserManager.getDisplayusername();
        }
        String name = "";

        // UTF-8 is always supported by Java, so this catch is not expected to run; if it does, the
        // caller hears of it through onError.
        try {
            name = URLEncoder.encode(DisplayName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callBack.onError(4097, "转码异常");
            return null;
        }

        parrameter.put("DasAccountDisplayName", name);
        parrameter.put("DasAccountSex", sex);
        // Both flags are sent as strings: UpLoadFiles is "1" only when both files are attached,
        // and IsNeedCheckFlag mirrors isUpdateDisplayNameAndSex as yes or no.
        parrameter.put("UpLoadFiles", fileSubmit ? "1" : "0");
        parrameter.put("IsNeedCheckFlag", isUpdateDisplayNameAndSex ? "yes" : "no");

        JSONObject json = new JSONObject();
        json.put("Imageparameter", imageParameter);
        json.put("Parameter", parrameter);

        Map<String, String> parmars = new HashMap<>();
        // The same JSON string goes into this map, which only feeds the encrypted URL, and into
        // the multipart body below.
        parmars.put("BitAutoFormDataPostParameter", json.toJSONString());

        MultipartBody.Builder mutipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);

        mutipartBody.addFormDataPart("BitAutoFormDataPostParameter", json.toJSONString());

        // Both files use the same part name, headImgs, with the front file first and the back file
        // second; a null file is not added.
        if (filefrontImgPath != null) {
            mutipartBody.addFormDataPart("headImgs", filefrontImgPath.getName(), RequestBody.create(MediaType.parse("image/jpeg"), filefrontImgPath));
        }
        if (filebackImgPath != null) {
            mutipartBody.addFormDataPart("headImgs", filebackImgPath.getName(), RequestBody.create(MediaType.parse("image/jpeg"), filebackImgPath));
        }

        MultipartBody requestBody = mutipartBody.build();

        // The multipart body built above is what gets posted, not a request body from
        // EncryptedData.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.updateHeadPicUrl, parmars);

        Observable<BaseBean<UpLoadResponse>> observable = netHelper.createService(PersionalApiService.class).updateHeadImgs(encryptedData.getEncrptedUrl(), requestBody);

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<UpLoadResponse>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UpLoadResponse> upLoadResponseBaseBean) {
                onResult(upLoadResponseBaseBean);
            }

            public void onResult(BaseBean<UpLoadResponse> upLoadResponseBaseBean) {
                callBack.onUpdateHeadImgs(upLoadResponseBaseBean);
            }
        });
    }
}
