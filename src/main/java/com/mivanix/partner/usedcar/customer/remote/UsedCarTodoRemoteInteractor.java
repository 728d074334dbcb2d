/*
 * Loads the used-car to-do list and saves a change to one to-do entry. Both methods put APPID and
 * their fields into a string map and wrap it with the endpoint URL in an EncryptedData. They send
 * its URL and body through UsedCarTodoApiService, run the Observable via the shared HttpClient,
 * and return the Disposable. On success they report to the callback: the list call passes the
 * payload, and the edit call passes the edited card's id with the response description.
 */
package com.mivanix.partner.usedcar.customer.remote;

import com.meldelix.engine.apiservice.usedcar.UsedCarTodoApiService;
import com.mivanix.partner.bean.usedcar.UsedCarTodoBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarTodoInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedCarTodoRemoteInteractor implements UsedCarTodoInteractor {

    private HttpClient requestManager = HttpClient.getInstance();
    private UsedCarTodoApiService todoApi = requestManager.createService(UsedCarTodoApiService.class);

    @Override
    public Disposable getUsedCarTodoList(final GetUsedCarTodoListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The list request sends no filters, only APPID.
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.usedCarBacklogListUrl, params);
        Observable<BaseBean<List<UsedCarTodoBean>>> observable = todoApi.getUsedCarTodoList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return requestManager.execute(observable, new CallbackObserver<BaseBean<List<UsedCarTodoBean>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<List<UsedCarTodoBean>> bean) {
                handleUsedCarTodoList(bean);
            }

            public void handleUsedCarTodoList(BaseBean<List<UsedCarTodoBean>> bean) {
                callBack.onGetUsedCarTodoListSuccess(bean.getRetValue());
            }
        });

    }

    /**
     * The server answers with a BaseBean<String>, and only its description is used on success.
     * cardInfoId is final so the anonymous observer can capture it.
     */
    @Override
    public Disposable editUsedCarTodo(final String cardInfoId, String carId, String potentialLevelOption, final EditUsedCarTodoCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CardInfoID", cardInfoId);
        params.put("CarID", carId);
        params.put("PotentialLevelOption", potentialLevelOption);
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.editBacklogUrl, params);
        Observable<BaseBean<String>> observable = todoApi.editUsedCarTodo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return requestManager.execute(observable, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> bean) {
                handleEditUsedCarTodo(bean);
            }

            public void handleEditUsedCarTodo(BaseBean<String> bean) {
                // Echoing the captured cardInfoId lets the caller tell which to-do entry the
                // success message belongs to, since the response itself does not carry it.
                callBack.onEditUsedCarTodoSuccess(cardInfoId,bean.getDescription());
            }
        });
    }


}
