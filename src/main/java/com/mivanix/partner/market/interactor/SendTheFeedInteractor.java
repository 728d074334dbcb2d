/*
 * Declares three asynchronous feed operations that share one CallBack: fetching a video sign,
 * uploading a photo and pushing the feed. Each returns a Disposable, and the CallBack has a
 * success method per step plus failure methods for uploads and pushes.
 */
package com.mivanix.partner.market.interactor;

import com.mivanix.partner.bean.SendFeedInfoBean;
import com.mivanix.partner.bean.SendTheFeedBean;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

public interface SendTheFeedInteractor {

    Disposable getVideoSign(CallBack callBack);

    Disposable pushFeed(SendFeedInfoBean bean, CallBack callBack);

    /**
     * May throw IOException before any Disposable is returned; both upload callbacks receive a
     * LocalMedia, letting the caller match a result to its item.
     */
    Disposable upLoadPhoto(LocalMedia localMedia, File file, CallBack callBack) throws IOException;

    interface CallBack extends OnErrorCallBack {

        void getSignSuccess(String sign);

        void upLoadImageSuccess(LocalMedia media);

        void upLoadImageFail(LocalMedia media);

        void onPushFeedSuccess(BaseNewNetBean<SendTheFeedBean> bean);

        void onPushFeedFail();
    }

}
