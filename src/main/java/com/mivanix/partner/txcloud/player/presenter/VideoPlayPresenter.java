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
 * Presenter for the video play screen. It receives delete, dealer-show and card-video results as
 * its own interactor callbacks. Private, vote and off-shelf requests use inline callbacks instead.
 */
public class VideoPlayPresenter extends BasePresenter2<VideoPlayContract.View> implements VideoInteractor.DeleteVideoRequestCallBack, VideoInteractor.UpDealerShowCallBack, VideoInteractor.updateCardVideoRequestCallBack, VideoPlayContract.Presenter {
    private VideoInteractor videoInteractor;
    private Context context;
    /**
     * Id returned by the interactor for the current download. 0 means none has been started, so
     * pauseDown does nothing.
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
        // The returned id is kept so pauseDown can address this task. Starting another download
        // overwrites it.
        downloadTaskId = videoInteractor.downVideo(new VideoInteractor.DownVideoRequestCallBack() {
            @Override
            public void connected(int soFarBytes, int totalBytes) {
                mView.connected(soFarBytes, totalBytes);
            }

            @Override
            public void progress(int soFarBytes, int totalBytes, int speed) {
                mView.setProgress(soFarBytes, totalBytes, speed);

            }

            @Override
            public void success() {
                mView.downSuccess();
                // The video is recorded only after the view is told of success. Path, cover and
                // duration are read from the view at that moment.
                DownloadedVideoSaver.saveVideo(context, mView.getPath()
                , mView.getVideoCoverPath()
                , mView.getVideoDuration());
            }

            @Override
            public void Failer(String msg) {
                mView.downFail();
            }

            // Left empty, so download failures reach the view only through Failer.
            @Override
            public void onError(int code, String msg) {

            }
        }, mView.getdownUrl(), mView.getPath());
    }

    @Override
    public void pauseDown() {
        // Skips the call when no download id has been stored yet.
        if (downloadTaskId != 0) {
            FileDownloader.getImpl().pause(downloadTaskId);
        }
    }

    @Override
    public void deleteVideo() {
        // Loading is shown before the request and hidden again in delVideoSuccess.
        mView.onLoading();
        HashMap<String, String> deleteVideoRequest = new HashMap<>();
        deleteVideoRequest.put("Videoid", mView.getFileID());
        Disposable deleteVideo = videoInteractor.deleteVideo(this, deleteVideoRequest);
        // Added to mDisposables so this request is disposed together with the presenter's other
        // requests.
        mDisposables.add(deleteVideo);
    }

    @Override
    public void updateCardVideo() {
        // No loading indicator is shown for this request, so updateCardVideoSuccess hides none.
        HashMap<String, String> updateCardVideoRequest = new HashMap<>();
        updateCardVideoRequest.put("Videoid", mView.getFileID());
        Disposable updateCardVideo = videoInteractor.updateCardVideo(this, updateCardVideoRequest);
        mDisposables.add(updateCardVideo);
    }

    @Override
    public void updateVideoPrivate() {
        mView.onLoading();
        HashMap<String, String> updateVideoPrivateRequest = new HashMap<>();
        updateVideoPrivateRequest.put("Videoid", mView.getFileID());
        updateVideoPrivateRequest.put("IsPrivate", mView.getIsPrivate());
        Disposable updateCardVideo = videoInteractor.updateIsPrivateVideo(new VideoInteractor.updateIsPrivateVideoRequestCallBack() {
            @Override
            public void updateIsPrivateVideoSuccess(String msg) {
                mView.hideLoading();
                mView.updateVideoPrivateSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                // The qualified super call goes to the base presenter's error handling, not to
                // this callback's own onError.
                VideoPlayPresenter.super.onError(code, msg);
            }
        }, updateVideoPrivateRequest);
        mDisposables.add(updateCardVideo);
    }

    @Override
    public void updateVote() {
        mView.onLoading();
        HashMap<String, String> updateVideoVoteRequest = new HashMap<>();
        updateVideoVoteRequest.put("Videoid", mView.getFileID());
        updateVideoVoteRequest.put("UpVoteState", mView.getUpVoteState());
        // The page size is sent as text because the request map holds only strings.
        updateVideoVoteRequest.put("PageSize", AppConstants.PAGE_SIZE + "");
        updateVideoVoteRequest.put("LastVideoId", mView.getLastVideoId());
        Disposable updateCardVideo = videoInteractor.updateVoteState(new VideoInteractor.updateVoteStateRequestCallBack() {
            @Override
            public void updateVoteStateSuccess(String msg) {
                mView.hideLoading();
                mView.updateVoteSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                VideoPlayPresenter.super.onError(code, msg);
            }
        }, updateVideoVoteRequest);
        mDisposables.add(updateCardVideo);
    }

    @Override
    public void delVideoSuccess() {
        mView.hideLoading();
        mView.delViewdeoSuccess();
    }

    @Override
    public void updateCardVideoSuccess() {
        mView.updateCardVideoSuccess();
    }

    /**
     * Here the video id comes from the caller, not from the view.
     */
    @Override
    public void upDealerShow(String videoId, int dealerShow) {
        mView.onLoading();
        Disposable upDealerShowDisposable = videoInteractor.upDealerShow(videoId, dealerShow, this);
        mDisposables.add(upDealerShowDisposable);
    }

    @Override
    public void upDealerShowSuccess(String msg) {
        mView.hideLoading();
        mView.upDealerShowSuccess(msg);
    }

    @Override
    public void doOffShelfActivity(String activityId) {
        mView.onLoading();
        Disposable upDealerShowDisposable = videoInteractor.doOffShelfActivity(activityId, new VideoInteractor.DoOffShelfActivityCallBack() {
            @Override
            public void doOffShelfActivitySuccess(String message) {
                mView.hideLoading();
                mView.doOffShelfActivitySuccess(message);
            }

            @Override
            public void onError(int code, String msg) {
                mView.hideLoading();
                VideoPlayPresenter.super.onError(code, msg);
            }
        });
        mDisposables.add(upDealerShowDisposable);
    }
}
