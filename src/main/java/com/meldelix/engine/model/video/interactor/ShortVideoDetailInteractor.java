/*
 * Declares two detail lookups by video id, one yielding a MarkerVideoBean and one for templates
 * yielding a TemplateVideoDetaiBean. Each returns a Disposable and reports through its own
 * OnErrorCallBack subtype.
 */
package com.meldelix.engine.model.video.interactor;

import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface ShortVideoDetailInteractor {

    /**
     * The success callback also carries a boolean named source beside the bean, matching this
     * parameter.
     */
    Disposable getVideoDetail(GetVideoDetailCallBack callBack, String videoId, boolean source);

    Disposable getTemplateVideoDetail(GetTemplateDetailCallBack callBack, String videoId);

    interface GetVideoDetailCallBack extends OnErrorCallBack {
        void onGetVideoDetailSuccess(MarkerVideoBean videoBean, boolean source);
    }

    interface GetTemplateDetailCallBack extends OnErrorCallBack {
        void onGetTemplateDetailSuccess(TemplateVideoDetaiBean videoBean);
    }
}
