/*
 * Presenter for the detail screen of one live session. It loads the details, deletes the session
 * and fetches the push address, each through a LiveDetailImpl that is created in initialize and
 * given this presenter as its callback. Every callback hides loading first. A deletion also shows
 * the server's description as a toast, posts a list-refresh event and closes the screen.
 */
package com.mivanix.partner.live.presenter;

import com.mivanix.partner.bean.live.GetLivePushUrlBean;
import com.mivanix.partner.bean.live.LiveDetailsBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.live.contract.LiveDetailContract;
import com.mivanix.partner.live.impl.LiveDetailImpl;

import io.rong.eventbus.EventBus;

public class LiveDetailPresenter extends BasePresenter2<LiveDetailContract.View>
        implements LiveDetailContract.Presenter, LiveDetailImpl.CallBack {

    private LiveDetailImpl liveDetailInteractor;

    @Override
    public void initialize() {
        liveDetailInteractor = new LiveDetailImpl();
    }

    @Override
    public void getLiveDetails(String liveId) {
        view.onLoading();
        liveDetailInteractor.getLiveDetails(liveId, this);
    }

    @Override
    public void delectLive(String liveId) {
        view.onLoading();
        liveDetailInteractor.deleteLive(liveId, this);
    }

    @Override
    public void getLivePushUrl(String liveId) {
        view.onLoading();
        liveDetailInteractor.getLivePushUrl(liveId, this);
    }

    @Override
    public void onLiveDetailsSuccess(BaseBean<LiveDetailsBean> liveDetails) {
        view.hideLoading();
        // Missing details only hide loading, leaving the screen as it was.
        if (liveDetails.getRetValue() == null) {
            return;
        }
        view.onGetLiveDetailsSuccess(liveDetails.getRetValue());
    }

    @Override
    public void onDelectLiveSuccess(BaseBean<String> delectLive) {
        view.hideLoading();
        ToastUtils.showToast(delectLive.getDescription());
        // The refresh event carries the whole delete response to the subscribers of the my-live
        // list.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_MY_LIVE_LIST", delectLive));
        view.finishActivity();
    }

    @Override
    public void onGetLivePushUrlSuccess(BaseBean<GetLivePushUrlBean> livePushUrl) {
        view.hideLoading();
        final GetLivePushUrlBean livePushUrlBean = livePushUrl.getRetValue();
        // A null RetValue only hides loading, and neither push method on the view is called.
        if (livePushUrlBean == null) {
            return;
        }
        // When isIspush is false the push info is ignored and the verify model is passed to the
        // view instead.
        if (livePushUrlBean.isIspush()) {
            view.onLivePushUrlSuccess(livePushUrlBean.getPushinfo());
        } else {
            view.livePushUrlIsEmpty(livePushUrlBean.getVerifyModel());
        }
    }
}
