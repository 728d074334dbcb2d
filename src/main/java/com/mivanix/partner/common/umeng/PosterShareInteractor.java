/*
 * Requests a poster image link. posterInter is wrapped with the caller's keys in EncryptedData and
 * posted through getPosterImageUrl, and the RetValue of the response goes to
 * onGetPosterImageUrlSuccess.
 */
package com.mivanix.partner.common.umeng;

import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.bean.umeng.PosterShareUrlBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PosterShareInteractor extends CachedNetBase {

    /**
     * 获取海报图片链接
     */
    public Disposable requestPosterImageUrl(String keys, String posterInter, final GetPosterImageUrlCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("posterInter", posterInter);
        // keys fills the constructor position that the other interactors fill with an endpoint
        // URL; both the encrypted URL and the body come from this object.
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(keys, params);
        Observable<BaseBean<PosterShareUrlBean>> result = netHelper.create(LogApiService.class).getPosterImageUrl(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // Only onSuccess is overridden here; errors go to CallbackObserver's own handling, which
        // receives the callback as an OnErrorCallBack. The returned Disposable lets the caller
        // cancel the request.
        return netHelper.subscribe(result, new CallbackObserver<BaseBean<PosterShareUrlBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PosterShareUrlBean> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<PosterShareUrlBean> bean) {
                callBack.onGetPosterImageUrlSuccess(bean.getRetValue());
            }
        });
    }


    //网络请求回调接口
    public interface GetPosterImageUrlCallBack extends OnErrorCallBack {
        void onGetPosterImageUrlSuccess(PosterShareUrlBean data);
    }


}
