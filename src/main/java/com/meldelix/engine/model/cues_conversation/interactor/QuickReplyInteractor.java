/*
 * Declares quick-reply operations: listing the replies of one group, deleting a reply, and a
 * single call that either inserts or updates. Each returns an RxJava Disposable and reports
 * through its own OnErrorCallBack-based callback.
 */
package com.meldelix.engine.model.cues_conversation.interactor;

import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 快捷回复
 */
public interface QuickReplyInteractor {
    Disposable getQuickReplyList(String dagQuickReplyGroupId, GetQuickReplyListCallBack callBack);

    Disposable deleteQuickReply(String userId, String groupId, DeleteQuickReplyCallBack callBack);

    /**
     * Insert and update share this one call; which one happens is left to the implementation, with
     * name, group id and customId passed together.
     */
    Disposable insertOrUpdateQuickReply(String name, String dagQuickReplyGroupId, String customId, InsertOrUpdateQuickReplyCallBack callBack);

    /**
     * 查询快捷回复列表
     */
    interface GetQuickReplyListCallBack extends OnErrorCallBack {
        void onGetQuickReplyListSuccess(List<QuickReplyBean> result);
    }

    /**
     * 删除快捷回复
     */
    interface DeleteQuickReplyCallBack extends OnErrorCallBack {
        void onDeleteQuickReplySuccess(String msg);
    }

    /**
     * 新增或修改快捷回复
     */
    interface InsertOrUpdateQuickReplyCallBack extends OnErrorCallBack {
        void onInsertOrUpdateQuickReplySuccess(String msg);
    }
}
