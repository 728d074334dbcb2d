/*
 * Loads a to-do list and saves edits to one card entry. Unlike its siblings, it creates the
 * MyTodoApiService from netHelper again on every call instead of keeping it in a field.
 * getMyTodoList sends an empty parameter map. onSaveMyTodo copies selected fields from the commit
 * bean, URL-encodes the customer name, and reports the description text on success. Both methods
 * report through the same MyTodoRequestCallBack type.
 */
package com.meldelix.engine.model.mine.impl;

import com.meldelix.engine.apiservice.mine.MyTodoApiService;
import com.meldelix.engine.model.mine.interactor.MyTodoInteractor;
import com.mivanix.partner.bean.MyTodoBean;
import com.mivanix.partner.bean.MyTodoCommitBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTodoImpl extends CachedNetBase implements MyTodoInteractor {
    @Override
    public Disposable getMyTodoList(final MyTodoRequestCallBack callBack) {

        // Empty map: the list request carries no parameters of its own beyond what EncryptedData
        // adds from the URL.
        Map<String, Object> params = new HashMap<>();

        EncryptedData<Map<String, Object>> encryptedData =
                new EncryptedData<>(ApiUrls.backlogListUrl, params);

        Observable<BaseBean<List<MyTodoBean>>> flowable =
                netHelper.createService(MyTodoApiService.class)
                        .getMyTodoList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<List<MyTodoBean>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<List<MyTodoBean>> object) {
                handleMyTodoList(object);
            }

            public void handleMyTodoList(BaseBean<List<MyTodoBean>> object) {
                // Passes only the List payload to the callback.
                callBack.onGetMyTodoSuccess(object.getRetValue());
            }
        });
    }

    @Override
    public Disposable onSaveMyTodo(MyTodoCommitBean commitBean, final MyTodoInteractor.MyTodoRequestCallBack callBack) {

        // When commitBean is null, no request is made and the method returns null, so callers must
        // null-check the returned Disposable before disposing it.
        if (commitBean != null) {

            final Map<String, Object> params = new HashMap<>();
            params.put("CardInfoID", commitBean.getCardInfoID());
            try {
                // Only the customer name is URL-encoded as UTF-8; the other fields go into the map
                // exactly as the getters return them. UTF-8 is a charset every Java platform must
                // support, so the catch is not expected to run; if it did, CustomerName would be
                // missing from the request.
                params.put("CustomerName", URLEncoder.encode(commitBean.getCustomerName(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("PotentialLevelOption", commitBean.getPotentialLevelOption());
            params.put("PotentialCarID", commitBean.getPotentialCarID());
            params.put("LoanType", commitBean.getLoanType());
            params.put("ReplacementType", commitBean.getReplacementType());
            params.put("LicenseType", commitBean.getLicenseType());

            EncryptedData<Map<String, Object>> encryptedData =
                    new EncryptedData<>(ApiUrls.editCardInfoUrl, params);

            Observable<BaseBean<String>> flowable =
                    netHelper.createService(MyTodoApiService.class)
                            .saveMyTodo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

            return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<String>>(callBack) {
                @Override
                public void onSuccess(BaseBean<String> object) {

                    handleSaveTodo(object);
                }

                public void handleSaveTodo(BaseBean<String> baseBean) {
                    // Reports only the description string on a successful save, not the payload.
                    callBack.onSaveTodoSuccess(baseBean.getDescription());
                }
            });


        }

        return null;
    }
}
