/*
 * Declares the screen-to-presenter contract for a video page. The view side supplies the video's
 * ids, flags, URLs and local path, and receives download progress and the outcome of each server
 * action. The presenter side starts each of those actions. Each presenter method reads its inputs
 * back from the view rather than taking parameters, except upDealerShow and doOffShelfActivity.
 */
package com.mivanix.partner.txcloud.player.contract;

import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface VideoPlayContract {
    /**
     * Getters are read by the presenter when a request is built. The callbacks report each result
     * back to the screen.
     */
    interface View extends BaseView {
        String getdownUrl();

        String getVideoCoverPath();

        String getFileID();

        String getLastVideoId();

        String getIsPrivate();

        String getUpVoteState();

        String getPath();

        long getVideoDuration();

        //连接中
        void connected(int soFarBytes, int totalBytes);

        //下载进度
        void setProgress(int soFarBytes, int totalBytes, int speed);

        //下载成功
        void downSuccess();

        void downFail();

        //删除视频
        void delViewdeoSuccess();

        void updateVideoPrivateSuccess(String msg);

        void updateVoteSuccess(String msg);

        void updateCardVideoSuccess();

        void upDealerShowSuccess(String msg);

        void doOffShelfActivitySuccess(String msg);
    }

    /**
     * Each method matches one or more result callbacks on View, which it reaches through the view
     * it is bound to.
     */
    interface Presenter extends BasePresenter<View> {
        void downVideo();

        void pauseDown();

        void deleteVideo();

        void updateCardVideo();

        void upDealerShow(String videoId, int dealerShow);

        void doOffShelfActivity(String activityId);

        void updateVideoPrivate();

        void updateVote();
    }


}
