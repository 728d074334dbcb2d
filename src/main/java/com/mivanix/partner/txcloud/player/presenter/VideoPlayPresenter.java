/*
 * Turns the screen's video actions into VideoInteractor calls and sends each result back to the
 * bound view. Inputs come from the view's getters when an action starts, so the view must hold
 * current values before a method is called. The video download reports progress through an inline
 * callback and records the finished file through DownloadedVideoSaver. Every server request
 * returns a Disposable that is added to the shared disposables, so it ends with the presenter's
 * other requests. Most requests show loading first and hide it on success, and for inline
 * callbacks also on error.
 */
package com.mivanix.partner.txcloud.player.presenter;

import android.content.Context;

import com.meldelix.engine.model.video.impl.VideoInteractorImpl;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.tools.utils.DownloadedVideoSaver;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.txcloud.player.contract.VideoPlayContract;
import com.meldelix.engine.model.video.interactor.VideoInteractor;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Acts as the callback object for delete, dealer-show and card-video requests, so their success
 * methods are defined on this class itself.
 */
public class VideoPlayPresenter extends BasePresenter2<VideoPlayContract.View> implements VideoInteractor.DeleteVideoRequestCallBack, VideoInteractor.UpDealerShowCallBack, VideoInteractor.updateCardVideoRequestCallBack, VideoPlayContract.Presenter {
    private VideoInteractor videoInteractor;
    private Context context;
    /**
     * Holds the download task id returned by the interactor; 0 means no download has been started,
     * which pauseDown checks before pausing.
     */
    private int downloadTaskId = 0;

    public VideoPlayPresenter(Context context) {
        this.context = context;
        videoInteractor = new VideoInteractorImpl();
    }


    @Override
    public void initialize() {
    }

    @Override
    public void downVideo() {
        // The download URL and the local path are read from the view once, when the download
        // starts; later changes on the view do not affect this task.
        downloadTaskId = videoInteractor.downVideo(new VideoInteractor.DownVideoRequestCallBack() {
            @Override
            public void connected(int soFarBytes, int totalBytes) {
                view.connected(soFarBytes, totalBytes);
            }

            @Override
            public void progress(int soFarBytes, int totalBytes, int speed) {
                view.setProgress(soFarBytes, totalBytes, speed);

            }

            @Override
            public void success() {
                view.downSuccess();
                // The path passed as the download target is read again here, so the saved record
                // matches the downloaded file only if getPath still returns the same value.
                DownloadedVideoSaver.insertVideo(context, view.getPath()
                , view.getVideoCoverPath()
                , view.getVideoDuration());
            }

            @Override
            public void Failer(String msg) {
                view.downFail();
            }

            @Override
            public void onError(int code, String msg) {

            }
        }, view.getdownUrl(), view.getPath());
    }

    @Override
    public void pauseDown() {
        // Pausing goes straight to the FileDownloader singleton with the stored id, skipped when
        // no download was ever started.
        if (downloadTaskId != 0) {
            FileDownloader.getImpl().pause(downloadTaskId);
        }
    }

    @Override
    public void deleteVideo() {
        // Loading shown here is hidden in delVideoSuccess, which the interactor calls on this
        // presenter when the delete succeeds.
        view.onLoading();
        HashMap<String, String> deleteVideoRequest = new HashMap<>();
        deleteVideoRequest.put("Videoid", view.getFileID());
        Disposable deleteVideo = videoInteractor.deleteVideo(this, deleteVideoRequest);
        // Added to disposables so this request is disposed together with the presenter's other
        // requests.
        disposables.add(deleteVideo);
    }

    @Override
    public void updateCardVideo() {
        // Unlike the other requests, no loading indicator is shown, and success arrives in
        // updateCardVideoSuccess on this presenter.
        HashMap<String, String> updateCardVideoRequest = new HashMap<>();
        updateCardVideoRequest.put("Videoid", view.getFileID());
        Disposable updateCardVideo = videoInteractor.updateCardVideo(this, updateCardVideoRequest);
        disposables.add(updateCardVideo);
    }

    @Override
    public void updateVideoPrivate() {
        view.onLoading();
        HashMap<String, String> updateVideoPrivateRequest = new HashMap<>();
        updateVideoPrivateRequest.put("Videoid", view.getFileID());
        updateVideoPrivateRequest.put("IsPrivate", view.getIsPrivate());
        // Both outcomes hide loading before reporting, so the indicator is cleared whether the
        // privacy change succeeds or fails.
        Disposable updateCardVideo = videoInteractor.updateIsPrivateVideo(new VideoInteractor.updateIsPrivateVideoRequestCallBack() {
            @Override
            public void updateIsPrivateVideoSuccess(String msg) {
                view.hideLoading();
                view.updateVideoPrivateSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                // The qualified super call is required: inside the anonymous callback a plain
                // super would refer to the callback's own supertype, not to BasePresenter2's error
                // handling.
                VideoPlayPresenter.super.onError(code, msg);
            }
        }, updateVideoPrivateRequest);
        disposables.add(updateCardVideo);
    }

    @Override
    public void updateVote() {
        view.onLoading();
        HashMap<String, String> updateVideoVoteRequest = new HashMap<>();
        updateVideoVoteRequest.put("Videoid", view.getFileID());
        updateVideoVoteRequest.put("UpVoteState", view.getUpVoteState());
        // The page size constant is turned into a string because the request map holds only
        // strings.
        updateVideoVoteRequest.put("PageSize", AppConstants.PAGE_SIZE + "");
        updateVideoVoteRequest.put("LastVideoId", view.getLastVideoId());
        Disposable updateCardVideo = videoInteractor.updateVoteState(new VideoInteractor.updateVoteStateRequestCallBack() {
            @Override
            public void updateVoteStateSuccess(String msg) {
                view.hideLoading();
                view.updateVoteSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                VideoPlayPresenter.super.onError(code, msg);
            }
        }, updateVideoVoteRequest);
        disposables.add(updateCardVideo);
    }

    @Override
    public void delVideoSuccess() {
        view.hideLoading();
        view.delViewdeoSuccess();
    }

    @Override
    public void updateCardVideoSuccess() {
        view.updateCardVideoSuccess();
    }

    @Override
    public void upDealerShow(String videoId, int dealerShow) {
        view.onLoading();
        // Success comes back through upDealerShowSuccess on this presenter, which hides the
        // loading shown just before.
        Disposable upDealerShowDisposable = videoInteractor.upDealerShow(videoId, dealerShow, this);
        disposables.add(upDealerShowDisposable);
    }

    @Override
    public void upDealerShowSuccess(String msg) {
        view.hideLoading();
        view.upDealerShowSuccess(msg);
    }

    @Override
    public void doOffShelfActivity(String activityId) {
        view.onLoading();
        // The same error path as the privacy and vote requests is used here: hide loading, then
        // hand the code and message to the base presenter.
        Disposable upDealerShowDisposable = videoInteractor.doOffShelfActivity(activityId, new VideoInteractor.DoOffShelfActivityCallBack() {
            @Override
            public void doOffShelfActivitySuccess(String message) {
                view.hideLoading();
                view.doOffShelfActivitySuccess(message);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideLoading();
                VideoPlayPresenter.super.onError(code, msg);
            }
        });
        disposables.add(upDealerShowDisposable);
    }
}
