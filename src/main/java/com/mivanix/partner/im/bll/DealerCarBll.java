/*
 * Loads a dealer's priced car series and the cars under one series, and reads or sets the IM
 * smart-reply switch. Every method posts a string map through BaseNet and hands the parsed reply
 * to a BllCallBack. The two list calls page with a lastpagekey cursor. The two switch calls
 * identify the current IM user under BIMID, using UserManager's id string.
 */
package com.mivanix.partner.im.bll;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.DealerCar;
import com.mivanix.partner.bean.DealerCarBrand;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DealerCarBll {

    /**
     * 获取经销商品牌
     */
    public static void getDealerCarBrands(BaseNet baseNet, String lastPageKey, final BllCallBack<List<DealerCarBrand>> callBack) {
        Map<String, String> map = new HashMap<>();
        // The series list always asks with pagesize "0", while the car list below uses
        // AppConstants.PAGE_SIZE.
        map.put("pagesize", "0");
        // lastPageKey is passed through unchanged as the paging cursor.
        map.put("lastpagekey", lastPageKey);
        map.put("params_order", "lastpagekey + pagesize");
        baseNet.doRequest(HttpMethod.POST, ApiUrls.vendorPricedCarSerialListUrl, map, new NetCallBack() {

            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                // Each element of the JSON array in retValue becomes one DealerCarBrand.
                List<DealerCarBrand> dealerCarBrandList = JSON.parseArray(retValue, DealerCarBrand.class);
                callBack.onSuccess(baseBean, dealerCarBrandList);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * 获取经销商品牌下的车型
     */
    public static void getDealerCars(BaseNet baseNet, String csId, String lastPageKey, final BllCallBack<List<DealerCar>> callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("csid", csId);
        int pageSize = AppConstants.PAGE_SIZE;
        // The int page size becomes a string, for example 20 becomes "20", since every form value
        // is a String.
        param.put("pagesize", "" + pageSize);
        param.put("lastpagekey", lastPageKey);
        param.put("params_order", "csid + lastpagekey + pagesize");
        baseNet.doRequest(HttpMethod.POST, ApiUrls.vendorPricedCarListUrl, param, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                // Each element of the JSON array becomes one DealerCar.
                List<DealerCar> dealerCarBrandList = JSON.parseArray(retValue, DealerCar.class);
                callBack.onSuccess(baseBean, dealerCarBrandList);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * 获取智能回复的开关状态
     */
    public static void getAiEnabled(BaseNet baseNet, final BllCallBack<Boolean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("BIMID", UserManager.getImUserIdString());
        baseNet.doRequest(HttpMethod.POST, ApiUrls.searchAiStatusUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                // Starts false, so a reply that fails to parse is still reported as a success
                // carrying false.
                Boolean aiEnabled = false;
                try {
                    JSONObject jo = new JSONObject(retValue);
                    // optBoolean gives false when IsEnableAi is absent or cannot be read as a
                    // boolean, so a reply of {"x":1} also yields false.
                    aiEnabled = jo.optBoolean("IsEnableAi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.onSuccess(baseBean, aiEnabled);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });

    }

    /**
     * 设置智能回复的开关状态
     */
    public static void setAiEnabled(BaseNet baseNet, final boolean isAiEnabled, final BllCallBack<Boolean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("BIMID", UserManager.getImUserIdString());
        // String.valueOf turns the flag into "true" or "false".
        map.put("IsEnableAi", String.valueOf(isAiEnabled));
        baseNet.doRequest(HttpMethod.POST, ApiUrls.updateAiStatusUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                Boolean aiEnabled = false;
                try {
                    JSONObject jo = new JSONObject(retValue);
                    // The value reported back is what the server's reply says, read the same way
                    // as in getAiEnabled, not the isAiEnabled that was requested. If the reply
                    // lacks the key, the caller receives false.
                    aiEnabled = jo.optBoolean("IsEnableAi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.onSuccess(baseBean, aiEnabled);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description) ;
            }
        });
    }


}
