/*
 * Sends profile edits for the account: uploading head-picture files, changing the Das account name
 * and changing sex. Each call goes through the caller's network base and parses the reply into an
 * UpLoadResponse with fastjson. It then passes that response, or the failure text, to the
 * BllCallBack. The name and sex requests also send a params_order entry that names the field being
 * changed.
 */
package com.mivanix.partner.mine.request;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.UpLoadResponse;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileApi {

    public static void uploadFiles(BaseNetActivity activity, List<File> filePaths, final BllCallBack<UpLoadResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Files go through BaseNetActivity.upload with an empty parameter map; the trailing false
        // is passed to upload as its last argument.
        activity.upload(ApiUrls.updateHeadPicUrl, params, filePaths, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String Response) {
                UpLoadResponse response = JSON.parseObject(Response, UpLoadResponse.class);
                callback.onSuccess(baseBean, response);
            }

            @Override
            public void onFailure(String Response) {
                callback.onFailure(Response);
            }
        },false);
    }

    /**
     * Despite its name, this method sends title as the new Das account name to updateDasNameUrl.
     */
    public static void getDasAccount(BaseNet activity, String title, final BllCallBack<UpLoadResponse> callback) {
        Map<String, String> params = new HashMap<>();
        try {
            // The name is URL-encoded as UTF-8 before it goes into the map, so a space becomes "+"
            // and non-ASCII characters become %XX sequences. Every Java platform supports UTF-8,
            // so the catch branch is not reached in practice.
            params.put("DasAccountName", URLEncoder.encode(title, "UTF-8"));//Das昵称
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("params_order", "DasAccountName");//参数字段顺序
        activity.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.updateAccountNameUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String Response) {
                UpLoadResponse response = JSON.parseObject(Response, UpLoadResponse.class);
                callback.onSuccess(baseBean, response);
            }

            @Override
            public void onFailure(String Response) {
                callback.onFailure(Response);
            }
        });

    }

    public static void updateSex(BaseNet activity, String title, final BllCallBack<UpLoadResponse> callback) {
        Map<String, String> params = new HashMap<>();
        // The value is sent as given, with no URL encoding, unlike the name in getDasAccount.
        params.put("Sex", title);//性别
        params.put("params_order", "Sex");//参数字段顺序
        activity.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.updateAccountSexUrl, params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String Response) {
                UpLoadResponse response = JSON.parseObject(Response, UpLoadResponse.class);
                callback.onSuccess(baseBean, response);
            }

            @Override
            public void onFailure(String Response) {
                callback.onFailure(Response);
            }
        });
    }

}
