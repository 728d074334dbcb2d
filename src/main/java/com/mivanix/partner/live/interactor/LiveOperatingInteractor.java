/*
 * Declares requests used around a broadcast: paging comments for a live id, ending a live, and
 * fetching a live activity by code. Each request takes its own single-purpose callback type rather
 * than one shared listener, so a caller implements only the outcome it needs, and each returns a
 * Disposable.
 */
package com.mivanix.partner.live.interactor;

import com.mivanix.partner.bean.live.EndLiveInfo;
import com.mivanix.partner.bean.live.LiveActivity;
import com.mivanix.partner.bean.live.LiveComment;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface LiveOperatingInteractor {

    Disposable getCommentList(String page, String liveId, GetCommentListCallBack callBack);

    Disposable doEndLive(String liveId, DoEndLiveCallBack callBack);

    Disposable getLiveActivity(String code, GetLiveActivityCallBack callBack);


    interface GetCommentListCallBack extends OnErrorCallBack {

        void onGetCommentListSuccess(List<LiveComment> dataSource);

    }

    interface DoEndLiveCallBack extends OnErrorCallBack {

        void onDoEndLiveSuccess(EndLiveInfo dataSource);

    }



    interface GetLiveActivityCallBack extends OnErrorCallBack {
        void onGetLiveActivitySuccess(LiveActivity liveActivity);
    }


}
