/*
 * Wraps the IM customer endpoints and a local lookup chain for customer data. Each request method
 * builds a string parameter map and POSTs it through the BaseNet the caller passes in. It parses
 * the success body with fastjson into one Customer or a list, and passes failure text through
 * unchanged. getCustomerInfo tries the local database, then the Rong user cache, then the server,
 * and reports its answer on an RxBus event. getDasAccountID reads the local database and otherwise
 * falls back to the logged-in user's id.
 */
package com.mivanix.partner.bll;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.http.callback.NetCallBack;
import com.meldelix.engine.db.DBModel.Customer;
import com.meldelix.engine.db.browsing.CustomerDBUtil;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.common.utils.RxBus;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天客户信息
 */
public class IMCustomerBll {

    /**
     * 从服务器获取自己的所有客户信息
     */
    public static void getCustomerList(BaseNet netActivity, String ctime, String size, final BllCallBack<List<Customer>> callBack) {
        // Both paging values are sent as given, without checks. The body is parsed as a JSON array
        // of Customer and handed on with the BaseBean.
        Map<String, String> params = new HashMap<>();
        params.put("UpdateTime", ctime);//最近更新时间
        params.put("PageSize", size);//pagesize
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/AppCustomerInterface/IMCustomer/GetCustomerList/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<Customer> customerList = JSON.parseArray(success, Customer.class);
                callBack.onSuccess(baseBean, customerList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 从服务器获取IMID为IMID的客户信息
     */
    public static void getCustomer(BaseNet netActivity, String IMID, final BllCallBack<Customer> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("IMID", IMID);
        // Only the IMID is posted, and the reply is parsed as a single Customer object rather than
        // an array.
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/AppCustomerInterface/IMCustomer/GetCustomer/", params, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                Customer customerList = JSON.parseObject(success, Customer.class);
                callBack.onSuccess(baseBean, customerList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 从服务器获取客服用户信息
     */
    public static void getServiceCustomer(BaseNet netActivity, final BllCallBack<List<Customer>> callBack) {
        // No parameters are sent, so null is passed instead of a map. The reply is expected to be
        // a JSON array of Customer.
        netActivity.doRequest(HttpRequest.HttpMethod.POST, "https://linkapi.dealer.example/platform/AppCustomerInterface/IMCustomer/GetIMServiceUserInfo/", null, new NetCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, String success) {
                List<Customer> customerList = JSON.parseArray(success, Customer.class);
                callBack.onSuccess(baseBean, customerList);
            }

            @Override
            public void onFailure(String error) {
                callBack.onFailure(error);
            }
        });
    }

    /**
     * 先查本地客户信息和融云缓存，都没有时从服务器拉取，结果通过RxBus发送一个Customer
     */
    public static void getCustomerInfo(final BaseNet netActivity, final int imid) {
        // Both lookups run before any branch, so the Rong cache is read even when the local
        // database already holds the customer. The priority is the local row, then the cached
        // UserInfo, then the server.
        final Customer customer = CustomerDBUtil.getInstance().getCustomerByImId(imid);
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo("" + imid);
        if (customer != null) {//直接返回本地查询结果
            // The two cached branches dispatch before this method returns, while the server branch
            // dispatches later from its callback. Listeners therefore need to be subscribed before
            // the call.
            RxBus.getInstance().dispatch("event_get_im_customer_info", customer);
        } else if (userInfo != null) {//融云缓存
            // Only the IM id, name and portrait are copied from the cached UserInfo; every other
            // field of the new Customer stays at its default.
            Customer newCustomer = new Customer();
            newCustomer.setImid(Integer.parseInt(userInfo.getUserId()));
            newCustomer.setCustomerName(userInfo.getName());
            // A cached user without a portrait gets a null portrait url.
            newCustomer.setCustomerPortraitUrl(userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : null);
            RxBus.getInstance().dispatch("event_get_im_customer_info", newCustomer);
        } else {//本地和融云缓存都没有，直接从服务器获取IM客户信息
            getCustomer(netActivity, imid + "", new BllCallBack<Customer>() {
                @Override
                public void onSuccess(BaseBean baseBean, Customer imCustomer) {
                    RxBus.getInstance().dispatch("event_get_im_customer_info", imCustomer);
                }

                @Override
                public void onFailure(String error) {
                    // Failure is reported on the same event with null, so subscribers must handle
                    // a null Customer as well as a filled one.
                    RxBus.getInstance().dispatch("event_get_im_customer_info", null);
                }
            });
        }
    }

    /**
     * 根据imid获得DasAccountID
     */
    public static String getDasAccountID(int imid) {
        String result;
        // A local customer's DasAccountID is returned as a string. Without a local row, the
        // current user's id is returned instead, so the result depends on who is logged in.
        Customer customer = CustomerDBUtil.getInstance().getCustomerByImId(imid);
        if (customer != null) {
            result = customer.getDasAccountID() + "";
        } else {
            result = UserBll.getUserInfo().getUserid();
        }
        return result;
    }

}
