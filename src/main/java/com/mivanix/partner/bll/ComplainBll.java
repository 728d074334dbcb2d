/*
 * Fetches the list of complaint reasons and submits a complaint with attached files through a
 * BaseNetActivity. Reasons are parsed from a JSON array into ComplainBean objects. A submission
 * sends the complainant, target and reason as form fields and the files as an upload, then reports
 * whether the server returned its success code.
 */
package com.mivanix.partner.bll;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.common.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainBll {
    private static final String tempParam = "{\"mName\":\"%s\"}";

    //获取投诉项
    public static void getComplainList(BaseNetActivity activity, final BllCallBack<List<ComplainBean>> callBack) {
        Map<String, String> params = null;
        activity.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/opinterface/Complaint/GetReasonList/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String result) {
                // An empty body produces no callback at all, so callers may not hear back.
                if (!TextUtils.isEmpty(result)) {
                    List<ComplainBean> list = JSON.parseArray(result, ComplainBean.class);
                    callBack.onSuccess(bean, list);
                }
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    //提交投诉
    public static void submit(BaseNetActivity activity, String targetId, String targetName, String userId, String userName, String userPhone, int reasonId, List<String> filePath, final BllCallBack<Boolean> callBack) {
        // Without at least one file path the method returns before any request and never invokes
        // the callback, so callers waiting on it get no reply.
        if (null == filePath || filePath.isEmpty()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("BeComplainUserID", targetId);
        params.put("BeComplainNickName", targetName);
        params.put("ComplaintUserID", userId);
        params.put("ComplaintName", userName);
        params.put("ComplaintPhone", userPhone);
        // reasonId is converted to its decimal string, so 7 becomes "7". Remark is always sent as
        // an empty string.
        params.put("ComplaintReasonID", String.valueOf(reasonId));
        params.put("Remark", "");
        List<File> files = new ArrayList<>();
        for(String path : filePath){
            Logger.d("=======path:" + path);
            // Paths are wrapped as File objects without any check here that they exist or can be
            // read.
            File f = new File(path);
            files.add(f);
        }
        // Unlike the other requests, this one goes through upload with a list of files, and its
        // map carries no params_order key.
        activity.upload("https://api.partner.example/platform/opinterface/Complaint/AddComplaint/", params, files, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean bean, String result) {
                // Every delivered response reaches onSuccess. The Boolean reports whether the
                // result equals SUCCESS_CODE, so callers must check it rather than rely on which
                // callback fired.
                callBack.onSuccess(bean, bean.getResult() == BaseBean.SUCCESS_CODE);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }
}
