/*
 * Wraps the community message endpoints. Each load method builds its parameters, seals them with
 * the endpoint URL in an EncryptedData, calls the matching CommMsgApiService method with the
 * encrypted URL and body, and runs the call through netHelper. On success it unwraps the
 * BaseBean's return value and hands it to one method of the shared ComMsgRequestCallBack. The same
 * callback is also given to CallbackObserver, whose constructor takes it as an OnErrorCallBack,
 * because the interface extends that type. Each method returns the request's Disposable and keeps
 * no state, so the caller owns cancellation.
 */
package com.mivanix.partner.community.message.presenter;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.community.CommMsgApiService;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.bean.community.CountComBean;
import com.mivanix.partner.bean.community.CountFansBean;
import com.mivanix.partner.bean.community.CountNoticeBean;
import com.mivanix.partner.bean.community.NoticeMsgBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommunityMsgInteractor extends CachedNetBase {

    /**
     * Requests one page of comment messages; startId is the paging key and pageSize the row count,
     * sent as the JSON fields StartKeyId and PageSize. The return value goes to onGetComments
     * without a null check, unlike loadNoticeList.
     */
    public Disposable loadComments(int startId, int pageSize, final ComMsgRequestCallBack callBack) {

        JSONObject param = new JSONObject();
        param.put("StartKeyId", startId);
        param.put("PageSize", pageSize);

        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.commentMessageListUrl, param);
        Observable<BaseBean<CountComBean>> result = netHelper.create(CommMsgApiService.class)
                .getComments(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.request(result, new CallbackObserver<BaseBean<CountComBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CountComBean> response) {
                handleResult(response);
            }

            // This is not an override; only onSuccess calls it, so a change to what gets forwarded
            // belongs here.
            public void handleResult(BaseBean<CountComBean> response) {
                callBack.onGetComments(response.getRetValue());
            }
        });
    }

    /**
     * Same request shape as loadComments, sent to the like-message URL; the page arrives as a
     * CountComBean through onGetPraises.
     */
    public Disposable loadPraises(int startId, int pageSize, final ComMsgRequestCallBack callBack) {

        JSONObject param = new JSONObject();
        param.put("StartKeyId", startId);
        param.put("PageSize", pageSize);

        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.likeMessageListUrl, param);
        Observable<BaseBean<CountComBean>> result = netHelper.create(CommMsgApiService.class)
                .getPraises(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.request(result, new CallbackObserver<BaseBean<CountComBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CountComBean> response) {
                handleResult(response);
            }

            public void handleResult(BaseBean<CountComBean> response) {
                callBack.onGetPraises(response.getRetValue());
            }
        });
    }

    /**
     * Pages the new-follower messages; the response type is CountFansBean, delivered through
     * onGetNewFans.
     */
    public Disposable loadNewFans(int startId, int pageSize, final ComMsgRequestCallBack callBack) {

        JSONObject param = new JSONObject();
        param.put("StartKeyId", startId);
        param.put("PageSize", pageSize);

        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.fansMessageListUrl, param);
        Observable<BaseBean<CountFansBean>> result = netHelper.create(CommMsgApiService.class)
                .getNewFans(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.request(result, new CallbackObserver<BaseBean<CountFansBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CountFansBean> response) {
                handleResult(response);
            }

            public void handleResult(BaseBean<CountFansBean> response) {
                callBack.onGetNewFans(response.getRetValue());
            }
        });
    }

    /**
     * Pages the list from myMessageListUrl, reusing CountComBean and reporting through
     * onGetAtmeList.
     */
    public Disposable loadAtmeList(int startId, int pageSize, final ComMsgRequestCallBack callBack) {

        JSONObject param = new JSONObject();
        param.put("StartKeyId", startId);
        param.put("PageSize", pageSize);

        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.myMessageListUrl, param);
        Observable<BaseBean<CountComBean>> result = netHelper.create(CommMsgApiService.class)
                .getAtmeList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.request(result, new CallbackObserver<BaseBean<CountComBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CountComBean> response) {
                handleResult(response);
            }

            public void handleResult(BaseBean<CountComBean> response) {
                callBack.onGetAtmeList(response.getRetValue());
            }
        });
    }



    /**
     * Pages all system notices; unlike the other loaders, it forwards only the inner list rather
     * than the whole page bean.
     */
    public Disposable loadNoticeList(int startId, int pageSize, final ComMsgRequestCallBack callBack) {

        JSONObject param = new JSONObject();
        param.put("StartKeyId", startId);
        param.put("PageSize", pageSize);

        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.noticeMessageAllListUrl, param);
        Observable<BaseBean<CountNoticeBean>> result = netHelper.create(CommMsgApiService.class)
                .getNoticeList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.request(result, new CallbackObserver<BaseBean<CountNoticeBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<CountNoticeBean> response) {
                handleResult(response);
            }

            public void handleResult(BaseBean<CountNoticeBean> response) {

                // A response with no return value produces no callback at all, so onGetNoticeList
                // is skipped, and with it the presenter's hideLoading.
                if (response.getRetValue() != null) {
                    callBack.onGetNoticeList(response.getRetValue().getList());
                }
            }
        });
    }


    /**
     * Fetches the message-type summary for the message home screen; it takes no paging, so
     * EncryptedData is built from the URL alone, and the list is forwarded unchecked.
     */
    public Disposable loadMsgGather(final ComMsgRequestCallBack callBack) {
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.messageTypeGatherUrl);
        Observable<BaseBean<List<CommunityMsgTypeBean>>> result = netHelper.create(CommMsgApiService.class)
                .getMsgGather(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netHelper.request(result, new CallbackObserver<BaseBean<List<CommunityMsgTypeBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<CommunityMsgTypeBean>> response) {
                handleResult(response);
            }

            public void handleResult(BaseBean<List<CommunityMsgTypeBean>> response) {
                callBack.onGetMsgGather(response.getRetValue());
            }
        });
    }


    /**
     * Receives every result of this interactor, one method per endpoint, plus inherited error
     * reporting; an implementer must provide all six methods even if it uses only one.
     */
    public interface ComMsgRequestCallBack extends OnErrorCallBack {
        void onGetComments(CountComBean responseBean);

        void onGetPraises(CountComBean responseBean);

        void onGetNewFans(CountFansBean countFansBean);

        void onGetNoticeList(List<NoticeMsgBean> list);

        void onGetMsgGather(List<CommunityMsgTypeBean> data);

        void onGetAtmeList(CountComBean responseBean);
    }


}
