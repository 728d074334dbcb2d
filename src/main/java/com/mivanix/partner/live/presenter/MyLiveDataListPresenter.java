/*
 * Loads filter conditions and the user's live data records, then flattens the date-grouped records
 * into one list for the view. initialize requests the filter conditions right away. getMyLiveData
 * takes a date carried over from the previous load and adds each subscription to disposables. The
 * success callback inserts a date header item whenever the date changes, and hands back the last
 * date seen so the next call can continue without repeating a header.
 */
package com.mivanix.partner.live.presenter;

import com.mivanix.partner.bean.live.LiveDataBean;
import com.mivanix.partner.bean.live.LiveDataBean.LiveDataItem;
import com.mivanix.partner.bean.live.LiveDataListBean;
import com.mivanix.partner.bean.live.LiveFilterCondition;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.live.contract.MyLiveDataListContract;
import com.mivanix.partner.live.impl.MyLiveDataListImpl;
import com.mivanix.partner.live.interactor.MyLiveDataListInteractor;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyLiveDataListPresenter extends BasePresenter2<MyLiveDataListContract.View>
        implements MyLiveDataListContract.Presenter, MyLiveDataListInteractor.GetFilterConditionsCallBack,
        MyLiveDataListInteractor.GetMyLiveDataCallBack {

    private MyLiveDataListInteractor myLiveDataInteractor = new MyLiveDataListImpl();

    @Override
    public void initialize() {
        getFilterConditions();
    }

    @Override
    public void getFilterConditions() {
        Disposable filterConditions = myLiveDataInteractor.getFilterConditions(this);
        disposables.add(filterConditions);
    }

    @Override
    public void onGetFilterConditionsSuccess(LiveFilterCondition result) {
        view.onGetFilterConditionsSuccess(result);
    }

    @Override
    public void getMyLiveData(String timeType, String liveName, int timeId, String date, boolean isLoading) {
        // When isLoading is false the indicator is not shown, but the success callback still calls
        // hideLoading.
        if (isLoading){
            view.onLoading();
        }
        Disposable myLiveData = myLiveDataInteractor.getMyLiveData(timeType, liveName, timeId, date, this);
        disposables.add(myLiveData);
    }

    @Override
    public void onGetMyLiveDataSuccess(LiveDataListBean result, String date) {
        view.hideLoading();
        if (result != null) {
            boolean isPermission = false;
            List<LiveDataItem> liveDataItemList = new ArrayList<>();
            if (!CommonUtils.isListEmpty(result.getLiveData())) {
                for (LiveDataBean liveDataBean : result.getLiveData()){
                    if (!CommonUtils.isListEmpty(liveDataBean.getLiveData())){
                        final List<LiveDataItem> liveData = liveDataBean.getLiveData();
                        final String itemDate = liveDataBean.getDate();

                        // 日期变化时插入日期标签项
                        if (CommonUtils.isEmpty(date) || !itemDate.equals(date)){
                            // A header is added when no earlier date exists or this group's date
                            // differs. For example, if the previous load ended on day A and this
                            // result holds groups for A and then B, the A group gets no header, B
                            // gets one, and date ends as B.
                            final LiveDataItem item = new LiveDataItem();
                            // vType 1 marks this item as a date header rather than a data row.
                            item.setVType(1);
                            item.setLivedate(liveDataBean.getDate());
                            liveDataItemList.add(item);

                            // Updating date here stops later groups with the same date from
                            // getting another header.
                            date = liveDataBean.getDate();
                        }

                        for (LiveDataItem liveDataItem : liveData){
                            liveDataItemList.add(liveDataItem);
                        }
                    }
                }
            }

            // Only the value 1 counts as permission; any other value leaves it false.
            if (result.getIsPermission() == 1) {
                isPermission = true;
            }
            // The date handed back is the last non-empty group's date, or the one passed in if no
            // group had items.
            view.onGetMyLiveDataSuccess(isPermission, liveDataItemList, date);
        } else {
            // Only a null result takes the empty path; a result with no items still goes to the
            // success method with an empty list.
            view.onGetMyLiveDataEmpty();
        }
    }
}
