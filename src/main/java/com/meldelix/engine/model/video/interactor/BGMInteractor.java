/*
 * Declares three background music requests (a music list, a music detail and a use log), each
 * taking a HashMap body and a callback, and returning a Disposable the caller can keep to dispose
 * the request. Results come back through the nested callback types, each of which extends
 * OnErrorCallBack.
 */
package com.meldelix.engine.model.video.interactor;

import com.mivanix.partner.bean.video.MusicDetail;
import com.mivanix.partner.bean.video.MusicListBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface BGMInteractor {

    Disposable getMusicList(GetMusicListRequestCallBack callBack, HashMap<String, String> body);

    Disposable getMusicDetail(GetMusicDetailRequestCallBack callBack, HashMap<String, String> body);

    Disposable postMusicUseLog(PostMusicUseLogRequestCallBack callBack, HashMap<String, String> body);

    interface GetMusicListRequestCallBack extends OnErrorCallBack {
        void getMusicListSuccess(List<MusicListBean> List);
    }

    interface GetMusicDetailRequestCallBack extends OnErrorCallBack {
        void getMusicDetailSuccess(MusicDetail musicDetail);
    }

    interface PostMusicUseLogRequestCallBack extends OnErrorCallBack {
        void postMusicUseLogSuccess(String result);
    }
}
