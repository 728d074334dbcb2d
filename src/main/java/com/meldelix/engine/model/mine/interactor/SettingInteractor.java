/*
 * Wraps the settings endpoints for reading and changing an AI switch, listing and toggling SMS
 * items, counting accounts and logging out. Each method follows the same order: it puts the
 * request fields in a map, wraps the URL and fields in EncryptedData, and calls the matching
 * SettingApiService method with the encrypted URL and body. It then subscribes through the
 * inherited netHelper and returns the Disposable so the caller can cancel. Replies are either
 * turned into plain values or passed through as BaseBean to the callbacks.
 */
package com.meldelix.engine.model.mine.interactor;

import com.meldelix.engine.apiservice.mine.SettingApiService;
import com.mivanix.partner.bean.SettingSmsItemBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SettingInteractor extends CachedNetBase {
    /**
     * Callback shared by the AI and SMS methods; on success, each method calls only its own
     * callback method.
     */
    public interface SettingRequestCallBack extends OnErrorCallBack{
        void onSearchAiStatus(boolean isEnableAi);

        void onUpdataAiStatus(boolean isEnableAi, String msg);

        void onGetSmsItems(BaseBean<List<SettingSmsItemBean>> baseBean);

        void onSetSmsItem(BaseBean<SettingSmsItemBean> baseBean);
    }

    /**
     * Used only by checkIsMultiUser2, which calls it only when the reply carries a non-empty value
     * that parses as JSON.
     */
    public interface CheckIsMultiUserCallBack extends OnErrorCallBack{
        void checkIsMultiUserSuccess(int accountCount);
    }

    /**
     * 查询ai状态
     */
    public Disposable searchAiStatus2(final SettingRequestCallBack callBack) {
        // The request is keyed by the user's IM id taken from UserManager.
        Map<String, String> parmars = new HashMap<>();
        parmars.put("BIMID", UserManager.getImUserIdString());

        EncryptedData encryptedData = new EncryptedData(ApiUrls.searchAiStatusUrl, parmars);

        Observable<BaseBean<String>> observable = netHelper
                .createService(SettingApiService.class)
                .searchAiStatus(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> aiStatus) {
                onResult(aiStatus);
            }

            public void onResult(BaseBean<String> aiStatus) {
                // The return value is parsed as a JSON object. A missing key or an unparseable
                // value both give false, so the callback always gets a boolean on success; for
                // example, {"IsEnableAi":true} gives true.
                boolean isEnableAi;
                try {
                    JSONObject retValue = new JSONObject(aiStatus.getRetValue());
                    isEnableAi = retValue.optBoolean("IsEnableAi");
                } catch (Exception e) {
                    e.printStackTrace();
                    isEnableAi = false;
                }
                callBack.onSearchAiStatus(isEnableAi);
            }
        });
    }

    /**
     * 更新ai状态
     */
    public Disposable updateAiStatus2(final boolean isEnableAi, final SettingRequestCallBack callBack) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("BIMID", UserManager.getImUserIdString());
        // The requested state is sent as the string "true" or "false" from String.valueOf.
        parmars.put("IsEnableAi", String.valueOf(isEnableAi));

        EncryptedData encryptedData = new EncryptedData(ApiUrls.updateAiStatusUrl, parmars);
        Observable<BaseBean<String>> observable = netHelper
                .createService(SettingApiService.class)
                .updateAiStatus(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> aiStatus) {
                onResult(aiStatus);
            }

            public void onResult(BaseBean<String> aiStatus) {
                // This local hides the isEnableAi parameter, so the callback reports the state
                // read from the server reply, not the requested one; an unparseable reply reports
                // false.
                boolean isEnableAi;
                try {
                    JSONObject retValue = new JSONObject(aiStatus.getRetValue());
                    isEnableAi = retValue.optBoolean("IsEnableAi");
                } catch (Exception e) {
                    e.printStackTrace();
                    isEnableAi = false;
                }
                // The reply's description is passed on alongside the state.
                callBack.onUpdataAiStatus(isEnableAi, aiStatus.getDescription());
            }
        });
    }

    /**
     * Passes the whole reply, list included, to onGetSmsItems without checking it.
     */
    public Disposable getSmsItems(final SettingRequestCallBack callBack) {
        Map<String, String> parmars = new HashMap<>();
        // APPID is sent as the fixed value 2, both here and in setSmsItem.
        parmars.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.allocationSmsConfigUrl, parmars);
        Observable<BaseBean<List<SettingSmsItemBean>>> observable = netHelper
                .createService(SettingApiService.class)
                .getBusinessItems(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<List<SettingSmsItemBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<SettingSmsItemBean>> listBaseBean) {
                onResult(listBaseBean);
            }

            public void onResult(BaseBean<List<SettingSmsItemBean>> listBaseBean) {
                callBack.onGetSmsItems(listBaseBean);
            }
        });
    }

    public Disposable setSmsItem(int smsItemId, boolean isOpen, final SettingRequestCallBack callBack) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("SmsItemID", String.valueOf(smsItemId));
        // IsOpen is sent as "1" for open and "0" for closed.
        parmars.put("IsOpen", isOpen ? "1" : "0");
        parmars.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.saveAllocationSmsConfigUrl, parmars);

        Observable<BaseBean<SettingSmsItemBean>> observable = netHelper
                .createService(SettingApiService.class)
                .setBusinessItems(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<SettingSmsItemBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<SettingSmsItemBean> settingSmsItemBeanBaseBean) {
                onResult(settingSmsItemBeanBaseBean);
            }

            public void onResult(BaseBean<SettingSmsItemBean> settingSmsItemBeanBaseBean) {
                callBack.onSetSmsItem(settingSmsItemBeanBaseBean);
            }
        });
    }


    /**
     * 检查多账号
     */
    public Disposable checkIsMultiUser2(final CheckIsMultiUserCallBack callBack) {
        // There are no request fields, so the EncryptedData constructor without a map is used.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.isMultiUserUrl);
        Observable<BaseBean<String>> observable = netHelper
                .createService(SettingApiService.class)
                .checkIsMultiUser(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> ret) {
                onResult(ret);
            }

            public void onResult(BaseBean<String> ret) {
                JSONObject json = null;
                int count = 0;
                // Parse failures are caught and dropped, so the callback is not called for them.
                try {
                    // A null reply or an empty return value calls no callback at all; a missing
                    // accountCount key gives 0 through optInt.
                    if (ret != null && !CommonUtils.isEmpty(ret.getRetValue())) {
                        json = new JSONObject(ret.getRetValue());
                        count = json.optInt("accountCount");
                        callBack.checkIsMultiUserSuccess(count);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * 退出登录
     */
    public Disposable logout() {
        // The observer is built with a null callback and its onResult does nothing, so the caller
        // only gets the Disposable back.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.logoutUrl);
        Observable<BaseBean<String>> observable = netHelper.createService(SettingApiService.class)
                .doLogout(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<String>>(null) {
            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                onResult(baseBean);
            }

            public void onResult(BaseBean<String> baseBean) {

            }
        });
    }
}
