package com.mivanix.partner.cues_conversation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.db.browsing.ConversationDBUtil;
import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.meldelix.engine.model.cues_conversation.impl.ConversationImpl;
import com.meldelix.engine.model.cues_conversation.interactor.ConversationInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.imbean.IMNoticeMessage;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.tools.utils.ClickUtil;
import com.mivanix.partner.common.tools.utils.CommonToolsSingleton;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.cues_conversation.contract.ConversationContract;
import com.mivanix.partner.cues_conversation.util.ConversationConverter;
import com.mivanix.partner.market.poster.activity.PosterActivity_4_7;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ConversationPresenter extends BasePresenter2<ConversationContract.View>
        implements ConversationContract.Presenter, ConversationInteractor.ConversationRequestCallBack {
    private String lastModifyTime;
    /**
     * Page size for each server fetch. A reply of exactly this many rows is read as "more pages
     * remain", so changing it changes how many round trips a full sync takes.
     */
    private static int PAGE_SIZE = 100;  //一页最多加载数量

    private ConversationImpl model;
    private Disposable conversationDisposable;
    private Disposable notificationDisposable;

    public ConversationPresenter(Context context) {
        super(context);
        model = new ConversationImpl();
    }


    @Override
    public void initialize() {
        //先从本地取出会话列表显示
        mvpView.showConversationList();
        //再从服务器获取会话列表
        getConversationNetList();
    }

    /**
     * 根据两个id,从本地数据库查询会话
     */
    @Deprecated
    public List<IMConversation> queryConversationsByIds(String salesGroupId, String distCompanyId) {
        return ConversationDBUtil.getInstance().queryConversations(salesGroupId, distCompanyId);
    }

    /**
     * 从本地数据库读取会话列表
     */
    public List<IMConversation> loadLocalConversations() {
        return ConversationDBUtil.getInstance().getConversationList();
    }

    /**
     * 更新最后一次消息的时间
     */
    private void updateLastModifyTime() {
        // The query cursor is the newest modify time already stored locally, so each fetch only
        // asks for rows changed after what the database holds.
        lastModifyTime = ConversationDBUtil.getInstance().getMaxModifyTime();
        Logger.d("MaxModifyTime: " + lastModifyTime);
    }

    /**
     * 服务器获取会话列表
     */
    @Override
    public void getConversationNetList() {
        // The cursor must be refreshed before every request; the recursive next-page call relies
        // on the rows just inserted to move it forward.
        updateLastModifyTime();
        mvpView.onLoading();
        // Only one conversation request runs at a time. A new call cancels the one in flight, so
        // its callback never fires and never hides the loading state.
        if (conversationDisposable != null && !conversationDisposable.isDisposed()) {
            conversationDisposable.dispose();
        }
        Logger.d("LastDate:  " + lastModifyTime);
        // The sync chain is: conversation pages until a short page, then notifications, then
        // onGetNotificationFinish.
        conversationDisposable = model.getConversationList(lastModifyTime, PAGE_SIZE, new ConversationInteractor.ConversationRequestCallBack() {
            @Override
            public void getConversationListSuccess(List<IMConversation> conversations) {
                mvpView.hideLoading();
                // A null reply is treated like the end of the sync: nothing is stored, but the
                // notification fetch still runs.
                if (conversations == null) {
                    getNotificationList();
                    return;
                }

                EPLogDBUtil.getInstance().insertLog("通过服务器获取会话数  ： " + conversations.size());

                // Rows must be written before the size check, because the next page's cursor is
                // read back from the database.
                ConversationDBUtil.getInstance().insertOrUpdateConversations(conversations);

                // With a page size of 100, a reply of 37 ends the loop, while a reply of exactly
                // 100 requests again from the new max time. If the server keeps returning full
                // pages with the same time, this repeats without end.
                if (conversations.size() < PAGE_SIZE) {
                    //已经加载完成
                    getNotificationList();
                } else {
                    //若数量正好等于一页上限，则没有加载完成，继续加载下一页
                    getConversationNetList();
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                mvpView.hideLoading();
                // Errors still move on to notifications, so the view always gets
                // onGetNotificationFinish after a conversation sync.
                getNotificationList();
            }
        });
        compositeDisposable.add(conversationDisposable);
    }

    /**
     * 获取增量会话列表
     */
    public void getAddedConversationNetList() {
        updateLastModifyTime();
        mvpView.onLoading();
        if (conversationDisposable != null && !conversationDisposable.isDisposed()) {
            conversationDisposable.dispose();
        }
        Logger.d("LastDate:  " + lastModifyTime);
        conversationDisposable = model.getConversationList(lastModifyTime, PAGE_SIZE, new ConversationInteractor.ConversationRequestCallBack() {
            @Override
            public void getConversationListSuccess(List<IMConversation> conversationList) {
                mvpView.hideLoading();
                if (conversationList != null) {
                    EPLogDBUtil.getInstance().insertLog("通过服务器获取增量会话数  ： " + conversationList.size());
                }
                // Empty or null results are not reported to the view. Only a non-empty batch is
                // stored and passed to onGetAddNetListSuccess.
                if (!CommonUtils.isListEmpty(conversationList)) {
                    ConversationDBUtil.getInstance().insertOrUpdateConversations(conversationList);
                    mvpView.onGetAddNetListSuccess(conversationList);
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                mvpView.hideLoading();
            }
        });
        compositeDisposable.add(conversationDisposable);
    }

    /**
     * 通知列表
     */
    @Override
    public void getNotificationList() {
        mvpView.onLoading();
        // Shares notificationDisposable with refreshNotifications and deleteConversation; starting
        // any of them cancels whichever is pending.
        if (notificationDisposable != null && !notificationDisposable.isDisposed()) {
            notificationDisposable.dispose();
        }

        notificationDisposable = model.getNotification(new ConversationInteractor.getNotificationRequestCallBack() {
            @Override
            public void getNotificationSuccess(List<IMNoticeMessage> noticeMessageList) {
                mvpView.hideLoading();
                if (!CommonUtils.isListEmpty(noticeMessageList)) {
                    List<IMConversation> notificationItemList = ConversationConverter.convertNoticeMessages(noticeMessageList);

                    ConversationDBUtil.getInstance().insertOrUpdateConversations(notificationItemList);

                }
                // Called on success whether or not the list was empty, and also on error, so the
                // view can always end its loading flow.
                mvpView.onGetNotificationFinish();
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                mvpView.hideLoading();
                mvpView.onGetNotificationFinish();
            }
        });
        compositeDisposable.add(notificationDisposable);
    }

    /**
     * 刷新通知
     */
    public void refreshNotifications() {
        mvpView.onLoading();
        if (notificationDisposable != null && !notificationDisposable.isDisposed()) {
            notificationDisposable.dispose();
        }

        notificationDisposable = model.getNotification(new ConversationInteractor.getNotificationRequestCallBack() {
            @Override
            public void getNotificationSuccess(List<IMNoticeMessage> noticeMessageList) {
                mvpView.hideLoading();
                if (!CommonUtils.isListEmpty(noticeMessageList)) {
                    List<IMConversation> notificationItemList = ConversationConverter.convertNoticeMessages(noticeMessageList);
                    ConversationDBUtil.getInstance().insertOrUpdateConversations(notificationItemList);
                    // Unlike getNotificationList, the finish callback here gets the converted
                    // items and is skipped for an empty list or on error. The list is converted a
                    // second time, so the view gets different objects from those stored.
                    mvpView.onGetNotificationFinish(ConversationConverter.convertNoticeMessages(noticeMessageList));
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                mvpView.hideLoading();
            }
        });
        compositeDisposable.add(notificationDisposable);
    }

    /**
     * 从融云获取最近会话列表
     */

    @Override
    public void getConversationRCList() {
        mvpView.onLoading();
        // This request is not added to compositeDisposable, so it is not cancelled when the
        // presenter's disposables are cleared.
        CommonToolsSingleton.getInstance().getRongCloudConversationList(new BllCallBack<List<IMConversation>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<IMConversation> imConversations) {
                onRcConversationsLoaded(baseBean, imConversations);
            }

            public void onRcConversationsLoaded(BaseBean baseBean, List<IMConversation> imConversations) {
                mvpView.hideLoading();
                if (imConversations != null) {
                    EPLogDBUtil.getInstance().insertLog("通过融云获取会话数  ： " + imConversations.size());
                }
                // Called even when imConversations is null, so saveRongCloudConversations must
                // accept null.
                ConversationDBUtil.getInstance().saveRongCloudConversations(imConversations);

                mvpView.getRCConversationListSuccess(imConversations);
            }

            @Override
            public void onFailure(String errMsg) {
                mvpView.hideLoading();
                Logger.d("获取会话列表失败" + errMsg);
            }
        });
    }

    /**
     * Empty because each request passes its own anonymous callback rather than this presenter.
     */
    @Override
    public void getConversationListSuccess(List<IMConversation> conversations) {
    }

    /**
     * 预留函数,按输入内容在本地关键字查询会话
     */
    public List<IMConversation> queryConversationsByUser(String name, String dsid, String pos) {
        return ConversationDBUtil.getInstance().searchConversations(name, dsid, pos);
    }

    /**
     * 按类型从本地查询会话
     */
    public List<IMConversation> queryLocalConversationsByType(String key) {
        return ConversationDBUtil.getInstance().queryConversationsByType(key);
    }

    /**
     * 跳转高效营销活动
     */
    public void toMarketPictureMixUI(View view) {
        // Requires the presenter to be built with an Activity context; any other Context throws
        // ClassCastException here.
        final Activity activity = (Activity) context;
        View textView = ButterKnife.findById(view, R.id.tv_description_3);
        // Without the "app_alldata" authority the entry is disabled, though the listener is still
        // attached.
        if (AuthorityManager.getInstance().hasAuthority("app_alldata")) {
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);
        }
        // The click listener's interval of 1 throttles repeated taps so that rapid clicks do not
        // open several poster screens.
        ClickUtil.from(textView).setInterval(1).setListener(new ClickUtil.OnDisableContinuousClickListener() {
            @Override
            public void onClick() {
                UmengEventUtils.onEvent(context, "MarketingMaterial");
                UmengEventUtils.trackEvent("Click-MarketingMaterial");
                Intent intent = new Intent(activity, PosterActivity_4_7.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 删除对话
     */
    @Override
    public void deleteConversation(final int conversationId) {
        mvpView.onLoading();
        // Deletion reuses notificationDisposable, so it cancels a pending notification fetch, and
        // a later notification fetch cancels a pending delete.
        if (notificationDisposable != null && !notificationDisposable.isDisposed()) {
            notificationDisposable.dispose();
        }

        notificationDisposable = model.deleteConversation(conversationId, new ConversationInteractor.deleteConversationRequestCallBack() {
            @Override
            public void deleteConversationSuccess() {
                mvpView.hideLoading();
                // The id is captured from the call, so the view removes the same conversation it
                // asked to delete.
                mvpView.deleteConversationSuccess(conversationId);
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                mvpView.hideLoading();
            }
        });
        compositeDisposable.add(notificationDisposable);
    }

}
