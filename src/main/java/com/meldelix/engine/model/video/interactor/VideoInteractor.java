/*
 * Declares video operations: fetching a sign and categories, deleting, updating card, privacy and
 * vote state, upDealerShow, a file download, two bind-status checks and an off-shelf action. All
 * but the download return a Disposable, and each reports through a nested callback type extending
 * OnErrorCallBack.
 */
package com.meldelix.engine.model.video.interactor;

import com.mivanix.partner.bean.VideoSignBean;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface VideoInteractor {
    Disposable getVideoSign(GetSignRequestCallBack callBack, HashMap<String, String> body);

    Disposable getVideoCategories(GetVideoCategoriesCallBack callBack);

    Disposable deleteVideo(DeleteVideoRequestCallBack callBack, HashMap<String, String> body);

    /**
     * Takes its arguments in a different order from the rest: a url and an int id come first, with
     * the callback last and no body map.
     */
    Disposable upDealerShow(String url, int id, UpDealerShowCallBack upDealerShowCallBack);

    /**
     * The only method returning int instead of a Disposable. Its callback reports connected task
     * and connection ids, byte progress with a percentage, and completion through success or
     * Failer.
     */
    int downVideo(DownVideoRequestCallBack callBack, String videoId, String saveFile);

    Disposable updateCardVideo(updateCardVideoRequestCallBack callBack, HashMap<String, String> body);

    /**
     * Both bind-status checks share CallBack, which carries one success method per check, each
     * with an int result.
     */
    Disposable getHasBindWeiShi(CallBack callBack);

    Disposable getPushHasBindWeiShi(CallBack callBack);

    Disposable updateIsPrivateVideo(updateIsPrivateVideoRequestCallBack callBack, HashMap<String, String> body);

    Disposable updateVoteState(updateVoteStateRequestCallBack callBack, HashMap<String, String> body);

    Disposable doOffShelfActivity(String videoId, DoOffShelfActivityCallBack callBack);

    interface GetSignRequestCallBack extends OnErrorCallBack {
        void GetSignSuccess(VideoSignBean videoSignBean);
    }

    interface GetVideoCategoriesCallBack extends OnErrorCallBack {
        void getVideoCategoriesSuccess(List<VideoCategory> VideoCategories);
    }

    interface DeleteVideoRequestCallBack extends OnErrorCallBack {
        void delVideoSuccess();
    }

    interface UpDealerShowCallBack extends OnErrorCallBack {
        void upDealerShowSuccess(String body);
    }

    interface DownVideoRequestCallBack extends OnErrorCallBack {
        void success();

        void connected(int taskId, int connectId);

        void progress(int soFarBytes, int totalBytes, int percent);

        void Failer(String message);
    }

    interface updateCardVideoRequestCallBack extends OnErrorCallBack {
        void updateCardVideoSuccess();
    }

    interface CallBack extends OnErrorCallBack {
        void getHasBindWeiShiSuccess(int result);

        void getPushHasBindWeiShiSuccess(int result);
    }

    interface updateIsPrivateVideoRequestCallBack extends OnErrorCallBack {
        void updateIsPrivateVideoSuccess(String result);
    }

    interface updateVoteStateRequestCallBack extends OnErrorCallBack {
        void updateVoteStateSuccess(String result);
    }

    interface DoOffShelfActivityCallBack extends OnErrorCallBack {
        void doOffShelfActivitySuccess(String result);
    }
}
