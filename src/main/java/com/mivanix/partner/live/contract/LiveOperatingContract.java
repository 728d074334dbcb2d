/*
 * Declares the View and Presenter interfaces for fetching a live session's comments, with the
 * Presenter bound to this View via BasePresenter<View>. Success returns the whole list, and
 * failure returns an error string.
 */
package com.mivanix.partner.live.contract;

import com.mivanix.partner.bean.live.LiveComment;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface LiveOperatingContract {
    interface View extends BaseView {
        //获取评论列表
        void onGetCommentListSuccess(List<LiveComment> listComment);

        //获取评论列表失败
        void onGetCommentListFail(String strError);
    }

    interface Presenter extends BasePresenter<View> {
        //获取评论列表
        void getCommentList(String liveId, String maxId);
    }
}
