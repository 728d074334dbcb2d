/*
 * Loads hot poster groups, PosterSugar items and search labels through the shared HttpClient, each
 * request built with EncryptedData. The hot-poster reply is a list of titled groups. On an io
 * thread it is flattened into one list of title rows and poster rows, then delivered on the
 * Android main thread together with hotPosterSplitIndex, where the second group starts. That index
 * is an instance field: the background build writes it and the main-thread delivery reads it, so
 * hot-poster requests on the same instance share it. The sugar and label getters pass retValue
 * straight to their callbacks.
 */
package com.meldelix.engine.model.market.impl;

import com.meldelix.engine.apiservice.market.PostertApiService;
import com.meldelix.engine.model.market.interactor.PosterInteractor_4_7;
import com.mivanix.partner.bean.posterBean.PosterBean;
import com.mivanix.partner.bean.posterBean.PosterInterfaceBean;
import com.mivanix.partner.bean.posterBean.PosterLabelBean;
import com.mivanix.partner.bean.posterBean.PosterSugarBean;
import com.mivanix.partner.bean.posterBean.PosterWrapBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微海报的网络接口实现类
 */
public class PosterImpl implements PosterInteractor_4_7 {

    public HttpClient netClient;
    private PostertApiService posterApiService;
    /**
     * Written by buildPosterWrapList on an io thread and read by deliverHotPosters after the list
     * is emitted. It is public, so other code can read the last computed value.
     */
    public int hotPosterSplitIndex;

    public PosterImpl() {
        netClient = HttpClient.getInstance();
        posterApiService = netClient.createService(PostertApiService.class);
    }

    /**
     * 热门海报列表
     */
    @Override
    public Disposable getHotPosterList(final GetHotPosterCallBack callBack, HashMap<String, String> params) {
        EncryptedData<Object> encryptedData
                = new EncryptedData<>(ApiUrls.newAndHotPosterUrl, params);
        // Hot posters use the service method getPosterList with the encrypted newAndHotPosterUrl
        // request.
        Observable getObservable = posterApiService.getPosterList(encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());
        return netClient.request(getObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleHotPosterList((BaseBean<List<PosterInterfaceBean>>) data);
            }

            public void handleHotPosterList(final BaseBean<List<PosterInterfaceBean>> data) {
                // build the wrapped list off the main thread, deliver it on the main thread
                Flowable.create(new FlowableOnSubscribe<List<PosterWrapBean>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<PosterWrapBean>> e) throws Exception {
                        // The Flowable subscription is not part of the Disposable this method
                        // returns, so disposing that Disposable does not stop the build or its
                        // delivery once the reply has arrived.
                        buildPosterWrapList(data, e);
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<PosterWrapBean>>() {
                            @Override
                            public void accept(List<PosterWrapBean> posterWrapList) throws Exception {
                                deliverHotPosters(callBack, posterWrapList);
                            }
                        });
                // This check runs right after the build is scheduled, so on ERROR_CODE the toast
                // can appear before the flattened list is delivered.
                if (data.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(data.getDescription());
                }
            }

            private void buildPosterWrapList(BaseBean<List<PosterInterfaceBean>> data,
                                             FlowableEmitter<List<PosterWrapBean>> e) throws Exception {
                List<PosterInterfaceBean> hotPosterList = data.getRetValue();
                List<PosterWrapBean> posterWrapBeanList = new ArrayList<>();
                // The split index is the position of the second group's title row in the flat
                // list. Example: if group 1 has a title and 3 posters, the index becomes 4. With
                // fewer than two groups it stays 0.
                hotPosterSplitIndex = 0;
                int groupCount = 0;
                for (PosterInterfaceBean posterInterfaceBean : hotPosterList) {
                    groupCount++;
                    if (groupCount == 2) {
                        // Only the second group sets it; later groups leave it unchanged.
                        hotPosterSplitIndex = posterWrapBeanList.size();
                    }
                    // Each group adds one title row, built with the true flag, the group title and
                    // the group type ID, followed by one content row per poster.
                    PosterWrapBean title = new PosterWrapBean(true, posterInterfaceBean.getPosterTitle(),
                            posterInterfaceBean.getPosterTypeID());
                    posterWrapBeanList.add(title);
                    for (PosterBean posterBean : posterInterfaceBean.getPosterList()) {
                        // Copies the group's type ID onto each poster so every content row carries
                        // the type of its group.
                        posterBean.setPosterTypeID(posterInterfaceBean.getPosterTypeID());
                        PosterWrapBean content = new PosterWrapBean(posterBean);
                        posterWrapBeanList.add(content);
                    }
                }
                // A single list is emitted; the Consumer acts on that one item to deliver it.
                e.onNext(posterWrapBeanList);
            }

            private void deliverHotPosters(GetHotPosterCallBack callBack, List<PosterWrapBean> posterWrapList) throws Exception {
                // The field is read at delivery time, so it holds whatever value the most recent
                // build wrote.
                callBack.loadHotPosterListSUccess(posterWrapList, hotPosterSplitIndex);
            }

        });
    }

    /**
     * 获取 PosterSugar 列表信息
     */
    @Override
    public Disposable getPosterSugarList(final GetPosterSugarCallBack callBack, HashMap<String, String> params) {
        EncryptedData<Object> encryptedData = new EncryptedData<>(ApiUrls.posterSugarBeanUrl, params);
        Observable getObservable = posterApiService.getPosterSugarList(encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());
        return netClient.request(getObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleSugarList((BaseBean<List<PosterSugarBean>>) data);
            }

            public void handleSugarList(BaseBean<List<PosterSugarBean>> data) {
                // The sugar list goes to the callback method named loadHotPosterListSUccess on
                // GetPosterSugarCallBack, with no flattening and no error toast.
                callBack.loadHotPosterListSUccess(data.getRetValue());
            }
        });
    }

    /**
     * 获取搜索标签
     */
    @Override
    public Disposable searchLabel(final SearchLabelCallBack callBack) {
        // This request carries no parameters, so EncryptedData is built from the URL alone.
        EncryptedData<Object> encryptedData = new EncryptedData<>(ApiUrls.searchLabelUrl);
        Observable<BaseBean<PosterLabelBean>> getObservable = posterApiService.searchLabel(encryptedData.getEncrptedUrl(),
                encryptedData.getRequestBody());
        return netClient.request(getObservable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object data) {
                handleSearchLabel((BaseBean<PosterLabelBean>) data);
            }

            public void handleSearchLabel(BaseBean<PosterLabelBean> data) {
                // The label bean is forwarded as returned, with no null check and no error toast.
                callBack.onSearchLabelSuccess(data.getRetValue());
            }
        });
    }

}
