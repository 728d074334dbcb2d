/*
 * Declares the requests behind the car source list screen: filter conditions, DAS account choices
 * for filtering, and the list itself. The list request takes brand, serial and car source ids,
 * sort type and order, a DAS id and an int page number, so the caller drives the paging. Each
 * request has its own callback and returns a Disposable.
 */
package com.mivanix.partner.usedcar.carsource.interactor;

import com.mivanix.partner.bean.usedcar.FilterDasAccountBean;
import com.mivanix.partner.bean.usedcar.UsedCarFilterConditions;
import com.mivanix.partner.bean.usedcar.UsedCarSourceListBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 车源列表 interactor逻辑接口
 */

public interface CarSourceManagerInteractor {

    //获取 车源列表筛选条件
    Disposable getFilterConditions(GetFilterConditionsCallBack callBack);

    //获取 车源列表DAS帐号
    Disposable getFilterDasAccount(GetFilterDasAccountCallBack callBack);

    //车源列表
    Disposable getCarSourceList(String carSourceBrandId, String carSourceSerialId, String carSourceID,
                                String sortType, String sort, String dasID, int pageNum, GetCarSourceListCallBack callBack);

    /**
     * Delivers the DAS accounts as a list of FilterDasAccountBean.
     */
    interface GetFilterDasAccountCallBack extends OnErrorCallBack {
        void onGetFilterDasAccountSuccess(List<FilterDasAccountBean> result);
    }

    interface GetFilterConditionsCallBack extends OnErrorCallBack {
        void onGetFilterConditionsSuccess(UsedCarFilterConditions result);
    }

    /**
     * Receives one page of results as a UsedCarSourceListBean.
     */
    interface GetCarSourceListCallBack extends OnErrorCallBack {
        void onGetCarSourceListSuccess(UsedCarSourceListBean result);
    }

}
