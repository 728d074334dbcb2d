/*
 * Requests one page of a user's fans or of the accounts that user follows. Each method builds JSON
 * parameters and wraps them with the endpoint URL in EncryptedData. It calls the same getFansList
 * service method with the URL and body that wrapper produces, and subscribes through the netHelper
 * inherited from CachedNetBase. On success the response's list goes to the matching
 * FansListRequestCallBack method; the callback is also passed to CallbackObserver's constructor.
 * The returned Disposable lets the caller cancel the request.
 */
package com.mivanix.partner.community.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.community.CommMsgApiService;
import com.mivanix.partner.bean.FansBean;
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

import java.util.List;

public class FansListInteractor extends CachedNetBase {
    /**
     * Id of the signed-in user, taken once at construction. It stays -1 when there is no user
     * info, and it replaces a caller's -1 account id.
     */
    private int userId = -1;

    /**
     * 构造方法
     */
    public FansListInteractor() {
        if (UserManager.getUserInfo() != null) {
            // The user id is held as text, so it is parsed to an int here.
            userId = CommonUtils.parseInt(UserManager.getUserInfo().getUserid());
        }
    }

    /**
     * 获取我的粉丝
     *
     * @param dasAccountId 用户id，-1 表示当前用户
     * @param startKeyId   起始id
     * @param pageSize     每页条数
     * @param callBack     当前回调
     */
    public Disposable getMineFans(int dasAccountId, int startKeyId, int pageSize, final FansListRequestCallBack callBack) {
        JSONObject params = new JSONObject();
        params.put("StartKeyId", startKeyId);
        params.put("PageSize", pageSize);
        // -1 stands for the signed-in user: with dasAccountId -1 and a signed-in id of 512 the
        // request sends 512, while any other id, such as 77, is sent as it is.
        params.put("DasAccountID", dasAccountId == -1 ? userId : dasAccountId);

        // Wraps the URL and parameters; the request is sent with the URL and body this object
        // derives, not with the raw JSON.
        EncryptedData mEncryptedData = new EncryptedData<>(ApiUrls.fansListUrl, params);

        // Fans and following share this service method and response type; only the URL differs.
        Observable<BaseBean<List<FansBean>>> observable = netHelper.createService(CommMsgApiService.class).getFansList(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<List<FansBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<FansBean>> allCityBeanBaseData) {
                handleFans(allCityBeanBaseData);
            }

            public void handleFans(BaseBean<List<FansBean>> result) {
                // getRetValue supplies the list from the response wrapper.
                callBack.onGetMineFans(result.getRetValue());
            }
        });
    }

    /**
     * 获取我的关注
     *
     * @param dasAccountId 用户id，-1 表示当前用户
     * @param startKeyId   起始id
     * @param pageSize     每页条数
     * @param callBack     当前回调
     */
    public Disposable getAttentions(int dasAccountId, int startKeyId, int pageSize, final FansListRequestCallBack callBack) {
        JSONObject params = new JSONObject();
        params.put("StartKeyId", startKeyId);
        params.put("PageSize", pageSize);
        // Uses the same -1 substitution as getMineFans.
        params.put("DasAccountID", dasAccountId == -1 ? userId : dasAccountId);

        EncryptedData mEncryptedData = new EncryptedData<>(ApiUrls.followingListUrl, params);

        Observable<BaseBean<List<FansBean>>> observable = netHelper.createService(CommMsgApiService.class).getFansList(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());
        return netHelper.subscribe(observable, new CallbackObserver<BaseBean<List<FansBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<FansBean>> allCityBeanBaseData) {
                handleFans(allCityBeanBaseData);
            }

            public void handleFans(BaseBean<List<FansBean>> result) {
                // Sends the following list to onGetAttentions, so one callback object can serve
                // both requests.
                callBack.onGetAttentions(result.getRetValue());
            }
        });
    }


    /**
     * @Description 当前回调
     */
    public interface FansListRequestCallBack extends OnErrorCallBack {

        /**
         * 获取我的粉丝成功后
         */
        void onGetMineFans(List<FansBean> datas);

        /**
         * 获取我的关注成功后
         */
        void onGetAttentions(List<FansBean> datas);
    }
}
