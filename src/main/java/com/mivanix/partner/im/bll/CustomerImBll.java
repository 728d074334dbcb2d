/*
 * Fetches and resolves customer records for the IM side. Three calls post to customer endpoints
 * through BaseNet and parse replies into Customer objects or lists. loadImCustomerInfo resolves
 * one IM id by trying the local customer table, then the Rong user cache, then the network. It
 * publishes whatever it finds on the RxBus key "event_get_im_customer_info" instead of returning
 * it. getDasAccountId reads only the local table and falls back to the logged-in user's id.
 */
package com.mivanix.partner.im.bll;

import com.alibaba.fastjson.JSON;
import com.meldelix.engine.db.DBModel.Customer;
import com.meldelix.engine.db.browsing.CustomerDBUtil;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.mivanix.partner.common.http.request.HttpRequest.HttpMethod;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.RxBus;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerImBll {
    /**
     * 获取更新用户列表
     */
    public static void getUpdatedCustomers(BaseNet baseNet, String loginTime, String pageSize, final BllCallBack<List<Customer>> callBack) {
        Map<String, String> map = new HashMap<>();
        // loginTime goes out under the key UpdateTime; both values are sent as the given strings.
        map.put("UpdateTime", loginTime);
        map.put("PageSize", pageSize);
        baseNet.doRequest(HttpMethod.POST, ApiUrls.getCustomerListUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                // The reply is a JSON array, and each element becomes one Customer.
                List<Customer> customers = JSON.parseArray(retValue, Customer.class);
                callBack.onSuccess(baseBean, customers);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * 根据imId获取用户信息
     */
    public static void getCustomerByImId(BaseNet baseNet, String imdId, final BllCallBack<Customer> callBack) {
        Map<String, String> map = new HashMap<>();
        // The IM id travels as a string under the key IMID.
        map.put("IMID", imdId);
        baseNet.doRequest(HttpMethod.POST, ApiUrls.getCustomerUrl, map, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                Customer customer = JSON.parseObject(retValue, Customer.class);
                callBack.onSuccess(baseBean, customer);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * 获取所有客户信息
     */
    public static void getAllCustomers(BaseNet baseNet, final BllCallBack<List<Customer>> callBack){
        // No form fields are sent, because the map argument is null.
        baseNet.doRequest(HttpMethod.POST, ApiUrls.appCustomerListUrl, null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String retValue) {
                List<Customer> customers = JSON.parseArray(retValue, Customer.class);
                callBack.onSuccess(baseBean, customers);
            }

            @Override
            public void onFailure(String description) {
                callBack.onFailure(description);
            }
        });
    }

    /**
     * 获取聊天界面用户信息
     */
    public static void loadImCustomerInfo(BaseNet baseNet, int imId) {
        // Both lookups run before any branch, so the Rong cache is read even when the local table
        // already has the customer.
        Customer imCustomerInfo = CustomerDBUtil.getInstance().getCustomerByImId(imId);
        UserInfo userInfo  = RongUserInfoManager.getInstance().getUserInfo(""+imId);
        // The local row wins. A cached Rong user is used only when no row exists, and the network
        // only when both miss. Listeners may therefore get a stored Customer, one built from Rong
        // data, or a network result.
        if (imCustomerInfo != null) {
            RxBus.getInstance().dispatch("event_get_im_customer_info", imCustomerInfo);
        } else if(userInfo != null){
            Customer customer = new Customer();
            // The Rong user was looked up by ""+imId, so for imId 42 its id is "42" and parses
            // back to 42.
            customer.setImid(Integer.parseInt(userInfo.getUserId()));
            customer.setCustomerName(userInfo.getName());
            // A cached user without a portrait gets a null portrait url.
            customer.setCustomerPortraitUrl(userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : null);
            RxBus.getInstance().dispatch("event_get_im_customer_info", customer);
        }else {
            getCustomerByImId(baseNet, "" + imId, new BllCallBack<Customer>() {
                @Override
                public void onSuccess(BaseBean baseBean, Customer customer) {
                    RxBus.getInstance().dispatch("event_get_im_customer_info", customer);
                }

                @Override
                public void onFailure(String description) {
                    // A failure still fires the event, with null, so a listener on this key hears
                    // back once the request ends and must accept null.
                    RxBus.getInstance().dispatch("event_get_im_customer_info", null);
                }
            });
        }
    }

    /**
     * 获取用户AccountId
     */
    public static String getDasAccountId(int imId){
        Customer customer = CustomerDBUtil.getInstance().getCustomerByImId(imId);
        if(customer != null){
            // Appending "" turns the stored account id into a String.
            return customer.getDasAccountID() + "";
        }else{
            //默认返回自己ID
            return UserManager.getUserInfo().getUserid();
        }
    }

}
