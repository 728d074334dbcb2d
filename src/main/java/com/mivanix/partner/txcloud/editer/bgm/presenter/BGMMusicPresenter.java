/*
 * Turns the background-music screen's requests into BGMInteractor calls and sends the results back
 * to the view. Each request method builds a string map of parameters and passes it, with a
 * callback, to the interactor. It then adds the returned Disposable to the inherited disposables
 * collection. List results come back through this class's own callback methods. Detail results go
 * through an anonymous callback, so success and failure reach separate view methods.
 */
package com.mivanix.partner.txcloud.editer.bgm.presenter;

import com.meldelix.engine.model.video.impl.BGMInteractorImpl;
import com.meldelix.engine.model.video.interactor.BGMInteractor;
import com.mivanix.partner.bean.video.MusicDetail;
import com.mivanix.partner.bean.video.MusicListBean;
import com.mivanix.partner.bean.video.MusicUseLog;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.txcloud.editer.bgm.contract.BGMMusicContract;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class BGMMusicPresenter extends BasePresenter2<BGMMusicContract.View> implements BGMInteractor.GetMusicListRequestCallBack, BGMInteractor.PostMusicUseLogRequestCallBack, BGMMusicContract.Presenter{


    private BGMInteractor musicInteractor = new BGMInteractorImpl();


    @Override
    public void initialize() {

    }

    @Override
    public void getMusicList() {
        // The list request sends an empty parameter map.
        HashMap<String, String> requestDic = new HashMap<>();
        Disposable disposable = musicInteractor.getMusicList(this, requestDic);
        disposables.add(disposable);
    }

    @Override
    public void getMusicDetail(String voiceId) {
        HashMap<String, String> requestDic = new HashMap<>();
        requestDic.put("VoiceId", voiceId);
        // Every error reaches the view only as getMusicDetailFail, whatever its code and message.
        Disposable disposable = musicInteractor.getMusicDetail(new BGMInteractor.GetMusicDetailRequestCallBack() {
            @Override
            public void getMusicDetailSuccess(MusicDetail musicDetail) {
                view.getMusicDetailSuccess(musicDetail);
            }

            @Override
            public void onError(int code, String msg) {
                view.getMusicDetailFail();
            }
        },requestDic);
        disposables.add(disposable);
    }

    @Override
    public void postMusicUseLog(MusicUseLog musicUseLog) {
        HashMap<String, String> requestDic = new HashMap<>();
        requestDic.put("VoiceId", musicUseLog.getVoiceId());
        // Device id, model and app version code come from CommonUtils, and numbers are sent as
        // decimal strings.
        requestDic.put("DeviceNumber", CommonUtils.getDeviceId2());
        requestDic.put("DeviceModel", CommonUtils.getDeviceModel());
        requestDic.put("SystemVersion", CommonUtils.getVersionCode()+"");
        // Rate and PlayTime come from the MusicUseLog. When MusicBeanUtils.toUseLog builds the
        // log, PlayTime is the track length in whole seconds.
        requestDic.put("Rate", ""+musicUseLog.getRate());
        requestDic.put("PlayTime", ""+musicUseLog.getPlayTime());
        // PlayType, Country and Province are the same fixed values in every log sent.
        requestDic.put("PlayType", "5");
        requestDic.put("Country", "CN");
        requestDic.put("Province", "beijing");
        Disposable disposable = musicInteractor.postMusicUseLog(this, requestDic);
        disposables.add(disposable);
    }

    @Override
    public void getMusicListSuccess(List<MusicListBean> musicList) {
        view.getMusicListSuccess(musicList);
    }

    @Override
    public void postMusicUseLogSuccess(String result) {

    }
}
