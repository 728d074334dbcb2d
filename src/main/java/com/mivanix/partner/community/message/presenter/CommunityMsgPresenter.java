/*
 * Serves several community message screens from one presenter. Each request method shows loading
 * only for the first page, starts a paged call on CommunityMsgInteractor with a fixed page size
 * and itself as the callback, and registers the Disposable. The callbacks hide loading and forward
 * the data to the matching view method. A separate once-only read receipt goes through
 * PushMessageInteractor, guarded by a flag that initialize and each comment request clear.
 * initialize must run before markMessagesRead, because the push interactor is created there.
 */
package com.mivanix.partner.community.message.presenter;

import com.meldelix.engine.model.cues_conversation.impl.PushMessageImpl;
import com.meldelix.engine.model.cues_conversation.interactor.PushMessageInteractor;
import com.mivanix.partner.bean.community.CommunityMsgTypeBean;
import com.mivanix.partner.bean.community.CountComBean;
import com.mivanix.partner.bean.community.CountFansBean;
import com.mivanix.partner.bean.community.NoticeMsgBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * Drives the community message screens; every request is added to disposables so it is
 * cancelled along with the presenter.
 */
public class CommunityMsgPresenter extends BasePresenter2<CommunityMsgPresenter.View>
        implements CommunityMsgInteractor.ComMsgRequestCallBack {

    /**
     * Sent as PageSize on every paged request.
     */
    public static final int SIZE = 20;  //请求条数数量大小

    private CommunityMsgInteractor communityMsgInteractor =
            new CommunityMsgInteractor(); //评论interactor

    /**
     * True once a read receipt has been sent; markMessagesRead does nothing while it is set.
     */
    private boolean messageReadRequested = false;

    private PushMessageInteractor pushMessageInteractor;

    @Override
    public void initialize() {
        messageReadRequested = false;
        pushMessageInteractor = new PushMessageImpl();
    }


    /**
     * 获取消息列表
     *
     * @param lancher  0 评论，其他 赞
     * @param startKey 起始消息id
     */
    public void loadMessages(int lancher, int startKey) {
        // Only 0 selects comments; any other value, for example 1 or -1, loads praises.
        if (lancher == 0) {
            requestComments(startKey);  //获取评论列表信息
        } else {
            requestPraises(startKey);  //获取点赞列表信息
        }
    }

    /**
     * 获取评论
     *
     * @param startKey 起始消息编号
     */
    private void requestComments(int startKey) {
        // isFirstPage decides whether to show the spinner, so later pages load without calling
        // onLoading.
        if (view.isFirstPage()) {
            view.onLoading();
        }
        messageReadRequested = false; //重置状态，允许再次请求标注消息已读接口
        Disposable disposable = communityMsgInteractor.loadComments(startKey,
                SIZE, this);
        disposables.add(disposable);


    }

    /**
     * 获取点赞消息列表
     *
     * @param startKey 起始消息编号
     */
    private void requestPraises(int startKey) {
        if (view.isFirstPage()) {
            view.onLoading();
        }
        // Unlike requestComments, this does not clear messageReadRequested.
        Disposable disposable = communityMsgInteractor.loadPraises(startKey, SIZE,
                this);
        disposables.add(disposable);
    }


    /**
     * 获取新的粉丝  消息
     * @param startKey 起始消息编号
     */
    public void requestNewFans(int startKey) {
        if (view.isFirstPage()) {
            view.onLoading();
        }
        Disposable disposable = communityMsgInteractor.loadNewFans(startKey, SIZE,
                this);
        disposables.add(disposable);
    }

    public void requestAtmeList(int startKey) {
        if (view.isFirstPage()) {
            view.onLoading();
        }

        Disposable disposable = communityMsgInteractor.loadAtmeList(startKey, SIZE,
                this);
        disposables.add(disposable);
    }

    /**
     * 获取系统通知消息列表
     *
     * @param startKey 起始消息编号
     */
    public void requestNoticeList(int startKey) {
        if (view.isFirstPage()) {
            view.onLoading();
        }

        Disposable disposable = communityMsgInteractor.loadNoticeList(startKey, SIZE,
                this);
        disposables.add(disposable);
    }


    /**
     * 标注消息已读，只请求一次
     */
    public void markMessagesRead() {
        // Example: after initialize, the first call sends the receipt and sets the flag, and a
        // second call returns here; a requestComments call in between lets the next call send
        // again.
        if (messageReadRequested)
            return;

        messageReadRequested = true;
        HashMap<String, String> children = new HashMap<>();

        children.put("maxdataid", "0");
        children.put("msgtypelogic", "4");   //未读消息 消息类型：广场

        Disposable disposable = pushMessageInteractor.messageReaded(children);

        disposables.add(disposable);
    }



    /**
     * 获取消息 message  首页
     */
    public void requestMsgGather() {

        if (view.isFirstPage()) {
            view.onLoading();
        }
        // There is no start key: the summary is fetched whole, though loading still depends on
        // isFirstPage.
        Disposable disposable = communityMsgInteractor.loadMsgGather(this);

        disposables.add(disposable);
    }

    @Override
    public void onGetComments(CountComBean countComBean) {
        view.hideLoading();
        view.onGetComments(countComBean);
    }

    @Override
    public void onGetPraises(CountComBean countComBean) {
        view.hideLoading();
        // Praise pages reuse the view's comment callback, so the view handles both through
        // onGetComments.
        view.onGetComments(countComBean);
    }

    @Override
    public void onGetNewFans(CountFansBean countFansBean) {
        view.hideLoading();
        view.onGetNewFans(countFansBean);
    }

    @Override
    public void onGetAtmeList(CountComBean countComBean) {
        view.hideLoading();
        view.onGetAtmeList(countComBean);

    }

    @Override
    public void onGetNoticeList(List<NoticeMsgBean> noticeMsgBeanList) {
        view.hideLoading();
        // This may not be reached, because loadNoticeList skips this callback when the response
        // has no return value.
        view.onGetNoticeList(noticeMsgBeanList);
    }

    @Override
    public void onGetMsgGather(List<CommunityMsgTypeBean> list) {
        view.hideLoading();
        view.onGetMsgGather(list);
    }


    /**
     * Each screen supplies isFirstPage through RefreshUIView, which controls onLoading; praises
     * have no method of their own and arrive through onGetComments.
     */
    public interface View extends RefreshUIView {

        void onGetComments(CountComBean comBeanList);

        //新的粉丝【关注】 回调
        void onGetNewFans(CountFansBean countFansBean);

        void onGetAtmeList(CountComBean countComBean);

        void onGetNoticeList(List<NoticeMsgBean> noticeMsgBeanList);

        void onGetMsgGather(List<CommunityMsgTypeBean> list);
    }
}
