/*
 * Sends the request that updates a user's follow status. The caller supplies the parameter map,
 * which is wrapped with ApiUrls.addFansRelationshipUrl in EncryptedData and sent through
 * CommunityFansApiService via HttpClient.execute, returning the Disposable. On success the
 * callback receives the server description, and a toast also shows that description when the
 * result code equals BaseBean.ERROR_CODE.
 */
package com.meldelix.engine.model.community.impl;

import com.meldelix.engine.apiservice.community.CommunityFansApiService;
import com.meldelix.engine.model.community.interactor.PostFansInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * @Description: 更新关注状态
 */
public class PostFansImpl implements PostFansInteractor {
    private HttpClient netManager = HttpClient.getInstance();
    /**
     * The fans service is created from netManager, which must be declared above it.
     */
    CommunityFansApiService fansApi = netManager.create(CommunityFansApiService.class);

    @Override
    public Disposable AddUserFansStatus(HashMap<String, String> map, AddUserFansStatusCallBack callBack) {
        EncryptedData<HashMap> encryptedData = new EncryptedData<>(ApiUrls.addFansRelationshipUrl, map);

        io.reactivex.Observable result = fansApi.AddUserFansStatus(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                // The callback runs before the result check and runs for every response that
                // reaches onSuccess, including those whose result is BaseBean.ERROR_CODE. It
                // cannot assume the follow change took effect.
                callBack.AddUserFansStatusSuccess(data.getDescription());
                // 返回结果为 -1 时提示服务端描述
                if (data.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(data.getDescription());
                }
            }

        });
    }
}
