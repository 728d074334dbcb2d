/*
 * Loads the time slots of one live session through a LiveTimeListImpl created in initialize, and
 * passes the list to the view only when it is not empty.
 */
package com.mivanix.partner.live.presenter;

import com.mivanix.partner.bean.live.LiveTimeListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.live.contract.LiveTimeListContract;
import com.mivanix.partner.live.impl.LiveTimeListImpl;

import java.util.List;

public class LiveTimeListPresenter extends BasePresenter2<LiveTimeListContract.View>
        implements LiveTimeListContract.Presenter, LiveTimeListImpl.CallBack{

    private LiveTimeListImpl timeListInteractor;

    @Override
    public void initialize() {
        timeListInteractor = new LiveTimeListImpl();
    }

    @Override
    public void getLiveTimeList(String liveId) {
        view.onLoading();
        // The argument order here is callback first, then liveId.
        timeListInteractor.getLiveTimeList(this, liveId);
    }

    @Override
    public void onLiveTimeListSuccess(BaseBean<List<LiveTimeListBean>> listResponse) {
        view.hideLoading();
        // A null or empty list only hides loading, so the view keeps whatever it showed before.
        if (CommonUtils.isListEmpty(listResponse.getRetValue())) {
            return;
        }
        view.onLiveTimeListSuccess(listResponse.getRetValue());
    }
}
