/*
 * Gathers the personal-center requests: profile data from three endpoints, paged sales results,
 * the sign request, signature update, the home workbench list, active and awaiting-approval
 * orders, and a user application count. Each method builds its parameters, wraps them with the
 * target URL in EncryptedData, and calls the matching PersionalApiService method with the
 * encrypted URL and, in most cases, the request body. It then subscribes through the inherited
 * netHelper with a CallbackObserver that forwards the result. Some callbacks get the whole
 * BaseBean and others only getRetValue, and doSign2 and getHomePageList2 also pass getDescription
 * separately. The returned Disposable cancels the request, except that updateSignature2 can return
 * null instead.
 */
package com.meldelix.engine.model.mine.interactor;

import com.meldelix.engine.apiservice.market.PersionalApiService;
import com.mivanix.partner.bean.MineItemBean;
import com.mivanix.partner.bean.PersionalBean;
import com.mivanix.partner.bean.SalesResultListBean;
import com.mivanix.partner.bean.SignRet;
import com.mivanix.partner.bean.mine.SalesResultActiveOrders;
import com.mivanix.partner.bean.mine.SalesResultApproveOrders;
import com.mivanix.partner.bean.mine.UserAppCountBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @類名: PersionalInteractor
 * @包名: com.meldelix.engine.model.mine.interactor
 * @描述: 接口回调
 */
public class PersionalInteractor extends CachedNetBase {

    /**
     * Receives only the unwrapped UserAppCountBean from getUserApplyCount2.
     */
    public interface OnGetUserApplyCountCallBack extends OnErrorCallBack {
        void onGetUserApplyCountSuccess(UserAppCountBean userAppCountBean);
    }

    //获取个人中心MVC数据
    public interface PersionalRequestCallBack extends OnErrorCallBack {
        /**
         * Shared by getPersionalData2, getPersionalDataAlt and getPersionalDataExtra, so the
         * listener cannot tell from the call which endpoint answered.
         */
        void onGetPersionalData(BaseBean<PersionalBean> bean);
    }

    //待提交/审核中 接口 回调
    public interface SalesResultRequestCallBack extends OnErrorCallBack {
        /**
         * Used by querySaleData and so by both getSalesResultList variants. The whole BaseBean is
         * passed, so the list and the envelope fields arrive together.
         */
        void onGetSaleList(BaseBean<List<SalesResultListBean>> bean);

    }

    //签名回调
    public interface OnDoSignCallBack extends OnErrorCallBack {
        /**
         * In doSign2, message is always bean.getDescription().
         */
        void onSign(BaseBean<SignRet> bean, String message);
    }

    //修改签名
    public interface UpdateSignatureCallBack extends OnErrorCallBack {
        void onUpdateSignature(BaseBean<String> bean);
    }

    public interface OnGetHomePageCallBack extends OnErrorCallBack {
        /**
         * mimelable carries the response description, not a field of the list.
         */
        void onGetHomePageSuccess(List<MineItemBean> mineItemlist, String mimelable);
    }

    public interface OnGetActiveOrdersCallBack extends OnErrorCallBack {
        void onGetActiveOrdersSuccess(SalesResultActiveOrders activeOrders);
    }

    public interface OnGetApproveOrdersCallBack extends OnErrorCallBack {
        void onGetApproveOrdersSuccess(SalesResultApproveOrders approveOrders);
    }

    /**
     * Reads marketingCenterUrl. Only the encrypted URL is sent, with no request body.
     */
    public Disposable getPersionalData2(PersionalRequestCallBack callBack) {
        String url = ApiUrls.marketingCenterUrl;

        EncryptedData encryptedData = new EncryptedData(url);

        Observable<BaseBean<PersionalBean>> biz = netHelper.createService(PersionalApiService.class).getPersionalData(encryptedData.getEncrptedUrl());

        // The anonymous observer's extra response method only forwards to the callback, and every
        // method in this class uses that same pattern.
        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<PersionalBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PersionalBean> bean) {
                onPersionalDataResponse(bean);
            }

            public void onPersionalDataResponse(BaseBean<PersionalBean> bean) {
                callBack.onGetPersionalData(bean);
            }
        });
    }

    /**
     * Same as getPersionalData2 but uses homePageMinDataInfoUrl.
     */
    public Disposable getPersionalDataAlt(PersionalRequestCallBack callBack) {
        String url = ApiUrls.homePageMinDataInfoUrl;

        EncryptedData encryptedData = new EncryptedData(url);

        Observable<BaseBean<PersionalBean>> biz = netHelper.createService(PersionalApiService.class).getPersionalData(encryptedData.getEncrptedUrl());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<PersionalBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PersionalBean> bean) {
                onPersionalDataAltResponse(bean);
            }

            public void onPersionalDataAltResponse(BaseBean<PersionalBean> bean) {
                callBack.onGetPersionalData(bean);
            }
        });
    }

    /**
     * Same as getPersionalData2 but uses userNameCardUrl.
     */
    public Disposable getPersionalDataExtra(PersionalRequestCallBack callBack) {
        String url = ApiUrls.userNameCardUrl;

        EncryptedData encryptedData = new EncryptedData(url);

        Observable<BaseBean<PersionalBean>> biz = netHelper.createService(PersionalApiService.class).getPersionalData(encryptedData.getEncrptedUrl());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<PersionalBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PersionalBean> bean) {
                onPersionalDataExtraResponse(bean);
            }

            public void onPersionalDataExtraResponse(BaseBean<PersionalBean> bean) {
                callBack.onGetPersionalData(bean);
            }
        });
    }

    /**
     * Both list methods delegate to querySaleData and differ only in the endpoint, so a change to
     * the paging parameters applies to both.
     */
    public Disposable getSalesResultList(String lastId, String appID, String checkStatus, SalesResultRequestCallBack back) {
        return querySaleData(ApiUrls.salesResultListUrl, lastId, appID, checkStatus, back);
    }

    public Disposable getSalesResultListAlt(String lastId, String appID, String checkStatus, SalesResultRequestCallBack back) {
        return querySaleData(ApiUrls.customSalesResultListUrl, lastId, appID, checkStatus, back);
    }

    /**
     * Builds one page request. PageSize is fixed by AppConstants, lastId is sent as LastID, and
     * the appID argument is sent under the key "Mobile".
     */
    public Disposable querySaleData(String url, String lastId, String appID, String checkStatus, SalesResultRequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();

        // Appending "" turns the int constant into its decimal string, because the map holds only
        // strings.
        params.put("PageSize", AppConstants.PAGE_SIZE + "");
        // HashMap accepts null values, so a null lastId, appID or checkStatus is passed on to
        // EncryptedData instead of being rejected here.
        params.put("LastID", lastId);
        params.put("Mobile", appID);
        params.put("CheckStatus", checkStatus);

        EncryptedData encryptedData = new EncryptedData(url, params);

        Observable<BaseBean<List<SalesResultListBean>>> biz = netHelper.createService(PersionalApiService.class).getSaleData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<List<SalesResultListBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<SalesResultListBean>> bean) {
                onSaleListResponse(bean);
            }

            public void onSaleListResponse(BaseBean<List<SalesResultListBean>> bean) {
                callBack.onGetSaleList(bean);
            }
        });

    }


    /**
     * Takes no arguments. The seller and dealer ids come from UserManager and the machine id from
     * CommonUtils.getDeviceId2, all read when the method runs, so the request reflects whatever
     * user state is held at that moment.
     */
    public Disposable doSign2(OnDoSignCallBack callBack) {

        Map<String, String> params = new HashMap<>();
        params.put("salesconsultantid", UserManager.getUserid());
        params.put("dealerid", UserManager.getDealerid());
        // platid and source are fixed literals sent on every call.
        params.put("platid", "2");
        params.put("signmachine", CommonUtils.getDeviceId2());
        params.put("source", "5_7");

        EncryptedData encryptedData = new EncryptedData(ApiUrls.signUrl, params);

        Observable<BaseBean<SignRet>> biz = netHelper.createService(PersionalApiService.class).doSign(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<SignRet>>(callBack) {
            @Override
            public void onSuccess(BaseBean<SignRet> bean) {
                onDoSignResponse(bean);
            }

            public void onDoSignResponse(BaseBean<SignRet> bean) {

                // The description comes from the same bean, so the listener gets it twice: inside
                // the bean and as the second argument.
                callBack.onSign(bean, bean.getDescription());

            }
        });

    }


    /**
     * The signature is URL-encoded as UTF-8 before it goes into the parameters, so the server
     * receives the encoded form; for example, a space becomes "+".
     */
    public Disposable updateSignature2(String signature, UpdateSignatureCallBack callBack) {

        Map<String, String> params = new HashMap<>();

        try {
            String encode = URLEncoder.encode(signature, "UTF-8");
            params.put("Signature", encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }


        EncryptedData encryptedData = new EncryptedData(ApiUrls.updateSignatureUrl, params);

        Observable<BaseBean<String>> biz = netHelper.createService(PersionalApiService.class).updateSignature(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                onUpdateSignatureResponse(bean);
            }

            public void onUpdateSignatureResponse(BaseBean<String> bean) {
                callBack.onUpdateSignature(bean);
            }
        });
    }

    //首页个人工作台数据获取
    public Disposable getHomePageList2(OnGetHomePageCallBack callBack) {
        // No parameters are added, yet the request body from EncryptedData is still passed to
        // getHomePageList.
        String url = ApiUrls.homePageListUrl;

        EncryptedData encryptedData = new EncryptedData(url);

        Observable<BaseBean<List<MineItemBean>>> biz = netHelper.createService(PersionalApiService.class).getHomePageList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<List<MineItemBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<MineItemBean>> bean) {
                onHomePageListResponse(bean);
            }

            public void onHomePageListResponse(BaseBean<List<MineItemBean>> bean) {
                // The payload list and the response description are split into two separate
                // arguments.
                callBack.onGetHomePageSuccess(bean.getRetValue(), bean.getDescription());
            }
        });
    }

    /**
     * appID is sent as CustomerPhone, phonecode as CustomerPhoneCode and cerId as CardInfoID.
     * APPID is fixed at "2" here and in getApproveOrders2.
     */
    public Disposable getActiveOrders2(String appID, String phonecode, String cerId, OnGetActiveOrdersCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerPhone", appID);
        params.put("CustomerPhoneCode", phonecode);
        params.put("CardInfoID", cerId);
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.orderListUrl, params);

        Observable<BaseBean<SalesResultActiveOrders>> biz = netHelper.createService(PersionalApiService.class).getActiveOrders(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<SalesResultActiveOrders>>(callBack) {
            @Override
            public void onSuccess(BaseBean<SalesResultActiveOrders> bean) {
                onActiveOrdersResponse(bean);
            }

            public void onActiveOrdersResponse(BaseBean<SalesResultActiveOrders> bean) {
                callBack.onGetActiveOrdersSuccess(bean.getRetValue());
            }
        });
    }


    /**
     * Needs no caller input. Its only parameter is the fixed APPID, and it delivers the unwrapped
     * SalesResultApproveOrders.
     */
    public Disposable getApproveOrders2(OnGetApproveOrdersCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("APPID", "2");
        EncryptedData encryptedData = new EncryptedData(ApiUrls.waitDealerAuditOrderListUrl, params);

        Observable<BaseBean<SalesResultApproveOrders>> biz = netHelper.createService(PersionalApiService.class).getApproveOrders(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<SalesResultApproveOrders>>(callBack) {
            @Override
            public void onSuccess(BaseBean<SalesResultApproveOrders> bean) {
                onApproveOrdersResponse(bean);
            }

            public void onApproveOrdersResponse(BaseBean<SalesResultApproveOrders> bean) {
                callBack.onGetApproveOrdersSuccess(bean.getRetValue());
            }
        });
    }


    /**
     * As in getHomePageList2, no parameters are added but the request body is still sent.
     */
    public Disposable getUserApplyCount2(OnGetUserApplyCountCallBack callBack) {
        String url = ApiUrls.userApplyCountUrl;

        EncryptedData encryptedData = new EncryptedData(url);

        Observable<BaseBean<UserAppCountBean>> biz = netHelper.createService(PersionalApiService.class).getUserApplyCount(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<UserAppCountBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<UserAppCountBean> bean) {
                onUserApplyCountResponse(bean);
            }

            public void onUserApplyCountResponse(BaseBean<UserAppCountBean> bean) {
                callBack.onGetUserApplyCountSuccess(bean.getRetValue());
            }
        });
    }
}
