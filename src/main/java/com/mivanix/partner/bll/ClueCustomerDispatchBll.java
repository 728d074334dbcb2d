/*
 * Lists the accounts a customer record can be assigned to, and reassigns a record between
 * accounts. Both requests are POSTs on the given BaseNet whose outcomes go to a BllCallBack. The
 * two methods share no state.
 */
package com.mivanix.partner.bll;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.DasAccount;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClueCustomerDispatchBll {

    public static void getDealers(final BaseNet net, final BllCallBack<List<DasAccount>> callBack) {
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/GetDasAccountAllocationList/", null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                // The body is read as a JSON array of DasAccount, and the result code is not
                // inspected, so a non-success envelope still reaches onSuccess.
                List<DasAccount> datas = JSON.parseArray(result, DasAccount.class);
                callBack.onSuccess(baseBean, datas);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    public static void disPatch(final BaseNet net, String customerInfoID, String dasAccountID, String dasAccountIDInitial, final BllCallBack<Boolean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerInfoID", customerInfoID);
        params.put("DasAccountID", dasAccountID);
        // dasAccountIDInitial is sent as given, alongside the target dasAccountID, so the caller
        // must supply both.
        params.put("DasAccountIDInitial", dasAccountIDInitial);
        params.put("params_order", "CustomerInfoID + DasAccountID + DasAccountIDInitial");
        net.doRequest(HttpRequest.HttpMethod.POST, "https://api.partner.example/platform/AppCustomerInterface/Customer/SetDasAccountID/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String result) {
                // The body is discarded and null is delivered, so success is signalled only by
                // onSuccess being called.
                callBack.onSuccess(baseBean, null);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }
}
