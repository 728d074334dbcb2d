/*
 * Deprecated static wrappers that POST a phone number, together with either an SMS code or device
 * details, through the caller's BaseNet. Both methods return the raw json string on success
 * without parsing it and without checking the result code. Unlike CustomerImApi, neither adds
 * params_order.
 */
package com.mivanix.partner.im.bll;

import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * verifyPhoneCode and submitDeviceInfo pass request failures on to the caller's onFailure.
 */
@Deprecated
public class DeviceRegisterApi {

    /**
     * 验证短信验证码
     */
    public static void verifyPhoneCode(BaseNet baseNet, String phoneNum, String code, final BllCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Keys are lower case, and arguments go into the map unvalidated, so a null or empty value
        // is sent as given.
        params.put("phonenum", phoneNum);
        params.put("code", code);
        baseNet.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.checkMobileCodeUrl, params, new NetCallBack() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                // The result code is not checked, so a rejected code still arrives here and
                // callers must read baseBean to tell pass from fail.
                callback.onSuccess(baseBean, json);
            }
        });
    }

    /**
     * 提交设备信息
     */
    public static void submitDeviceInfo(BaseNet baseNet, String phoneNum, String type, String mcode, String mappkey, String mverson
            , final BllCallBack<String> callback) {
        // All five device fields are copied into the form unchanged, with nothing checked locally.
        Map<String, String> params = new HashMap<>();
        params.put("phonenum", phoneNum);
        params.put("type", type);
        params.put("mcode", mcode);
        params.put("mappkey", mappkey);
        params.put("mverson", mverson);
        baseNet.doRequest(HttpRequest.HttpMethod.POST, ApiUrls.sendCodeUrl, params, new NetCallBack() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean, String json) {
                callback.onSuccess(baseBean, json);
            }
        });
    }
}
