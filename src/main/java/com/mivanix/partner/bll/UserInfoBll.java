/*
 * Posts the phone-change and send-code requests as plain maps through the caller's BaseNet and
 * passes each outcome unchanged to a BllCallBack. Neither request adds params_order, and sendCode
 * takes its device and app fields from the caller rather than reading them itself.
 */
package com.mivanix.partner.bll;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class UserInfoBll {

    /**
     * 更换手机号码
     */
    public static void changePhone(BaseNet net, String phonenum, String code, final BllCallBack<String> callBack) {
        // Carries only phonenum and code, without the params_order key that UserBll.changePhone
        // adds.
        Map<String, String> params = new HashMap<>();
        params.put("phonenum", phonenum);
        params.put("code", code);

        net.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.partner.example/platform/plat/Login/ChangePhone/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, success);
            }

            // Failures are passed on to the callback.
            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * All device and app fields come from the caller.
     */
    public static void sendCode(BaseNet net, String phonenum, String type, String mcode, String mappkey, String mverson
            , final BllCallBack<String> callBack) {
        // Every value comes straight from the arguments, so the caller supplies the device code,
        // app key and version, and type is not checked or branched on.
        Map<String, String> params = new HashMap<>();
        params.put("phonenum", phonenum);
        params.put("type", type);
        params.put("mcode", mcode);
        params.put("mappkey", mappkey);
        params.put("mverson", mverson);

        net.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.partner.example/platform/plat/Login/SendCode/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                callBack.onSuccess(baseBean, success);
            }

            // Failures are passed on to the callback here too.
            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

}
