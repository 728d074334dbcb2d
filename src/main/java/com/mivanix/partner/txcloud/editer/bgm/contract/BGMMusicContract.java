/*
 * Defines the background-music screen's contract: the presenter fetches the music list and a
 * track's detail by voice id and posts a use log, and the view receives the list, the detail or a
 * detail failure.
 */
package com.mivanix.partner.txcloud.editer.bgm.contract;

import com.mivanix.partner.bean.video.MusicDetail;
import com.mivanix.partner.bean.video.MusicListBean;
import com.mivanix.partner.bean.video.MusicUseLog;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface BGMMusicContract {

    interface View extends BaseView {
        void getMusicListSuccess(List<MusicListBean> musicList);

        void getMusicDetailSuccess(MusicDetail musicDetail);

        void getMusicDetailFail();
    }

    interface Presenter extends BasePresenter<View> {
        void getMusicList();
        void getMusicDetail(String voiceId);
        void postMusicUseLog(MusicUseLog musicUseLog);
    }
}
