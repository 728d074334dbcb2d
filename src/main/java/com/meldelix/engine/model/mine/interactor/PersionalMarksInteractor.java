/*
 * Manages the current seller's labels: getListMarks2 loads the label list, saveMarks2 stores the
 * chosen label ids, and addMark2 creates a new label from free text. All three wrap a fixed
 * address in EncryptedData and call PersionalApiService. Each reports through the one
 * RequestCallBack, whose three methods match the three calls and each receive the whole BaseBean.
 */
package com.meldelix.engine.model.mine.interactor;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.market.PersionalApiService;
import com.mivanix.partner.bean.LableMarkBean;
import com.mivanix.partner.bean.PersionalMarksBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PersionalMarksInteractor extends CachedNetBase {
    //获取列表回调
    public interface RequestCallBack extends OnErrorCallBack {
        void onGetListMarks(BaseBean<PersionalMarksBean> bean);

        void onSaveMarks(BaseBean<String> bean);

        void onAddMark(BaseBean<LableMarkBean> bean);
    }

    public Disposable getListMarks2(RequestCallBack callBack) {

        String url = "https://gateway.example/taskboard/appLabel/getLabels/";

        EncryptedData encryptedData = new EncryptedData(url);

        // Only the encrypted URL is sent, because the loading call has no parameters and no
        // request body.
        Observable<BaseBean<PersionalMarksBean>> biz = netHelper.createService(PersionalApiService.class).getListMarks(encryptedData.getEncrptedUrl());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<PersionalMarksBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PersionalMarksBean> bean) {
                onListMarksResponse(bean);
            }

            public void onListMarksResponse(BaseBean<PersionalMarksBean> bean) {
                callBack.onGetListMarks(bean);
            }
        });
    }

    /**
     * labelIds is sent as one string exactly as the caller built it, so any joining of several ids
     * must happen before this call.
     */
    public Disposable saveMarks2(String labelIds, RequestCallBack callBack) {

        JSONObject params = new JSONObject();
        params.put("labelIds", labelIds);

        String url = "https://gateway.example/taskboard/appLabel/editSalerLabel/";

        EncryptedData encryptedData = new EncryptedData(url, params);

        Observable<BaseBean<String>> biz = netHelper.createService(PersionalApiService.class).saveMarks(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                onSaveMarksResponse(bean);
            }

            public void onSaveMarksResponse(BaseBean<String> bean) {
                callBack.onSaveMarks(bean);
            }
        });
    }

    /**
     * Unlike updateSignature2 in PersionalInteractor, an encoding failure here is thrown to the
     * caller rather than turned into a null return. Callers must therefore catch
     * UnsupportedEncodingException.
     */
    public Disposable addMark2(String content, RequestCallBack callBack) throws UnsupportedEncodingException {

        // The label text is URL-encoded as UTF-8 before it goes into the JSON parameters, so a
        // label "a b" is sent as "a+b".
        String encode = URLEncoder.encode(content, "UTF-8");
        JSONObject params = new JSONObject();
        params.put("label", encode);

        String url = "https://gateway.example/taskboard/appLabel/addLabel/";

        EncryptedData encryptedData = new EncryptedData(url, params);

        Observable<BaseBean<LableMarkBean>> biz = netHelper.createService(PersionalApiService.class).addMark(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<LableMarkBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LableMarkBean> bean) {
                onAddMarkResponse(bean);
            }

            public void onAddMarkResponse(BaseBean<LableMarkBean> bean) {
                callBack.onAddMark(bean);
            }

        });
    }
}
