/*
 * Keeps the local conversation table in step with the server and the RongCloud conversation list,
 * then tells the view what changed. initialize shows the stored list first and starts the full
 * server sync. That sync pages through conversations, using the table's maximum modify time as its
 * cursor, and ends by fetching notifications, which are converted to conversation rows and stored
 * in the same table. Conversation fetches share one pending-request handle and notification
 * fetches share another, so starting a new fetch cancels a pending one of the same kind. The view
 * and context are inherited fields and are dereferenced without checks, so they must be set before
 * any method runs.
 */
package com.mivanix.partner.cues_conversation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

public class ConversationPresenter extends BasePresenter2<ConversationContract.View>
        implements ConversationContract.Presenter, ConversationInteractor.ConversationRequestCallBack {
    /**
     * This is the cursor for the server fetch. It is re-read from the database before every
     * request, so each page continues from what the previous page stored.
     */
    private String lastModifyTime;
    /**
     * A page shorter than this ends the sync loop. A page of exactly 100 triggers another request.
     */
    private static int PAGE_SIZE = 100;  //一页最多加载数量

    private ConversationImpl model;
    /**
     * The pending server conversation request is shared by getConversationNetList and
     * getAddedConversationNetList, so whichever starts later cancels the other.
     */
    private Disposable conversationDisposable;
    private Disposable notificationDisposable;

    public ConversationPresenter(Context context) {
        super(context);
        model = new ConversationImpl();
    }


    @Override
    public void initialize() {
        //先从本地取出会话列表显示
        view.showConversationList();
        //再从服务器获取会话列表
        getConversationNetList();
    }

    /**
     * 根据两个id,从本地数据库查询会话
     */
    @Deprecated
    public List<IMConversation> queryConversationsByIds(String salesGroupId, String distCompanyId) {
        // The local table holds only the signed-in account's conversations.
        return ConversationDBUtil.getInstance().getConversationList();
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
        // Runs at the start of both server fetches. After a page is inserted, the next recursive
        // call therefore picks up the new maximum.
        lastModifyTime = ConversationDBUtil.getInstance().getMaxModifyTime();
        Logger.d("MaxModifyTime: " + lastModifyTime);
    }

    /**
     * 服务器获取会话列表
     */
    @Override
    public void getConversationNetList() {
        updateLastModifyTime();
        view.onLoading();
        // A still-running fetch is cancelled, so only one chain of page requests stays live.
        if (conversationDisposable != null && !conversationDisposable.isDisposed()) {
            conversationDisposable.dispose();
        }
        Logger.d("LastDate:  " + lastModifyTime);
        conversationDisposable = model.getConversationList(lastModifyTime, PAGE_SIZE, new ConversationInteractor.ConversationRequestCallBack() {
            @Override
            public void getConversationListSuccess(List<IMConversation> conversations) {
                view.hideLoading();
                // A null result ends paging: nothing is stored and the flow goes straight to
                // notifications.
                if (conversations == null) {
                    getNotificationList();
                    return;
                }

                EPLogDBUtil.getInstance().saveLog("通过服务器获取会话数  ： " + conversations.size(), EPLogDBUtil.FLAG_OTHER);

                // The page is stored before the next page is decided, because the next call
                // derives its cursor from the table.
                ConversationDBUtil.getInstance().insertOrUpdateConversations(conversations);

                // With 250 new conversations on the server, this runs pages of 100, 100 and then
                // 50, and the 50 ends the loop. With exactly 200, the third request returns 0,
                // which is also below the limit.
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
                view.hideLoading();
                // An error still moves on to notifications, so the view reaches
                // onGetNotificationFinish after a failed page as well.
                getNotificationList();
            }
        });
        disposables.add(conversationDisposable);
    }

    /**
     * 获取增量会话列表
     */
    public void getAddedConversationNetList() {
        // Fetches one page only. Unlike the full sync, it never requests further pages and never
        // chains into notifications.
        updateLastModifyTime();
        view.onLoading();
        if (conversationDisposable != null && !conversationDisposable.isDisposed()) {
            conversationDisposable.dispose();
        }
        Logger.d("LastDate:  " + lastModifyTime);
        conversationDisposable = model.getConversationList(lastModifyTime, PAGE_SIZE, new ConversationInteractor.ConversationRequestCallBack() {
            @Override
            public void getConversationListSuccess(List<IMConversation> conversationList) {
                view.hideLoading();
                if (conversationList != null) {
                    EPLogDBUtil.getInstance().saveLog("通过服务器获取增量会话数  ： " + conversationList.size(), EPLogDBUtil.FLAG_OTHER);
                }
                // A null or empty result leaves both the table and the view untouched. Only a
                // non-empty list is stored and passed on.
                if (!CommonUtils.isListEmpty(conversationList)) {
                    ConversationDBUtil.getInstance().insertOrUpdateConversations(conversationList);
                    view.onGetAddNetListSuccess(conversationList);
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                view.hideLoading();
            }
        });
        disposables.add(conversationDisposable);
    }

    /**
     * 通知列表
     */
    @Override
    public void getNotificationList() {
        view.onLoading();
        // Shares notificationDisposable with refreshNotifications; starting either cancels
        // whichever is pending.
        if (notificationDisposable != null && !notificationDisposable.isDisposed()) {
            notificationDisposable.dispose();
        }

        notificationDisposable = model.getNotification(new ConversationInteractor.getNotificationRequestCallBack() {
            @Override
            public void getNotificationSuccess(List<IMNoticeMessage> noticeMessageList) {
                view.hideLoading();
                // Notices are turned into conversation rows, so they sit in the same table as
                // chats.
                if (!CommonUtils.isListEmpty(noticeMessageList)) {
                    List<IMConversation> notificationItemList = ConversationConverter.convertNoticeMessages(noticeMessageList);

                    ConversationDBUtil.getInstance().insertOrUpdateConversations(notificationItemList);

                }
                // Called on success whether or not there were notices, and also on error, so the
                // view gets its finish signal at the end of every completed sync.
                view.onGetNotificationFinish();
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                view.hideLoading();
                view.onGetNotificationFinish();
            }
        });
        disposables.add(notificationDisposable);
    }

    /**
     * 刷新通知
     */
    public void refreshNotifications() {
        // Differs from getNotificationList in what reaches the view. The list-taking overload of
        // onGetNotificationFinish is called only when notices arrived, and an error does nothing
        // but hide loading.
        view.onLoading();
        if (notificationDisposable != null && !notificationDisposable.isDisposed()) {
            notificationDisposable.dispose();
        }

        notificationDisposable = model.getNotification(new ConversationInteractor.getNotificationRequestCallBack() {
            @Override
            public void getNotificationSuccess(List<IMNoticeMessage> noticeMessageList) {
                view.hideLoading();
                if (!CommonUtils.isListEmpty(noticeMessageList)) {
                    List<IMConversation> notificationItemList = ConversationConverter.convertNoticeMessages(noticeMessageList);
                    ConversationDBUtil.getInstance().insertOrUpdateConversations(notificationItemList);
                    view.onGetNotificationFinish(ConversationConverter.convertNoticeMessages(noticeMessageList));
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                view.hideLoading();
            }
        });
        disposables.add(notificationDisposable);
    }

    /**
     * 从融云获取最近会话列表
     */

    @Override
    public void getConversationRCList() {
        view.onLoading();
        // This request is not added to disposables, so it is not cancelled when the
        // presenter's disposables are cleared.
        CommonToolsSingleton.getInstance().getRongCloudConversationList(new BllCallBack<List<IMConversation>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<IMConversation> imConversations) {
                onRcConversationsLoaded(baseBean, imConversations);
            }

            public void onRcConversationsLoaded(BaseBean baseBean, List<IMConversation> imConversations) {
                view.hideLoading();
                // A null list skips only the log line. It is still passed to the database helper
                // and to the view.
                if (imConversations != null) {
                    EPLogDBUtil.getInstance().saveLog("通过融云获取会话数  ： " + imConversations.size(), EPLogDBUtil.FLAG_OTHER);
                }
                // The list is written to the database before the view is told, so rows loaded from
                // the table already include it.
                ConversationDBUtil.getInstance().saveRongCloudConversations(imConversations);

                view.getRCConversationListSuccess(imConversations);
            }

            @Override
            public void onFailure(String errMsg) {
                view.hideLoading();
                Logger.d("获取会话列表失败" + errMsg);
            }
        });
    }

    @Override
    public void getConversationListSuccess(List<IMConversation> conversations) {
    }

    /**
     * 预留函数,按输入内容在本地关键字查询会话
     */
    public List<IMConversation> queryConversationsByUser(String name, String dsid, String pos) {
        return ConversationDBUtil.getInstance().searchByKeyword(name);
    }

    /**
     * 按类型从本地查询会话
     */
    public List<IMConversation> queryLocalConversationsByType(String key) {
        // Filters in memory over every stored row and drops rows flagged as deleted.
        // TextUtils.equals makes a null key match rows whose customer type is also null.
        List<IMConversation> list = new ArrayList<>();
        for (IMConversation conversation : ConversationDBUtil.getInstance().loadAll()) {
            if (!conversation.getIsDelete() && TextUtils.equals(key, conversation.getCustomerType())) {
                list.add(conversation);
            }
        }
        return list;
    }

    /**
     * 跳转高效营销活动
     */
    public void toMarketPictureMixUI(View view) {
        // The context must be an Activity, because it is cast here and used to start the poster
        // screen.
        final Activity activity = (Activity) context;
        View textView = ButterKnife.findById(view, R.id.tv_description_3);
        // The entry is enabled only for accounts that hold the app_alldata authority.
        if (AuthorityManager.getInstance().hasAuthority("app_alldata")) {
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);
        }
        // The handler is registered through ClickUtil with a one-second disable setting. It logs
        // two analytics events and then opens PosterActivity_4_7.
        ClickUtil.of(textView).setDisableSeconds(1).setDisableListener(new ClickUtil.OnDisableContinuousClickListener() {
            @Override
            public void onClick() {
                UmengEventUtils.logUmengEvent(context, "MarketingMaterial");
                UmengEventUtils.logAppEvent("Click-MarketingMaterial");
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
        view.onLoading();
        // Deletion keeps its own disposable, so it neither cancels nor is cancelled by a
        // notification fetch.
        Disposable deleteDisposable = model.deleteConversation(conversationId, new ConversationInteractor.deleteConversationRequestCallBack() {
            @Override
            public void deleteConversationSuccess() {
                view.hideLoading();
                // conversationId is final so that this callback can hand the same id back to the
                // view, which removes that row.
                view.deleteConversationSuccess(conversationId);
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                view.hideLoading();
            }
        });
        disposables.add(deleteDisposable);
    }

}
