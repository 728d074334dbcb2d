/*
 * Defines the asynchronous data layer behind the used-car business presenter. Each method starts
 * one request and at once returns an RxJava Disposable, which the caller keeps so the request can
 * be cancelled. The result arrives later through the callback that was passed in. Every callback
 * interface extends OnErrorCallBack and adds one success method, so a single object can implement
 * them all and receive every result, as the presenter does.
 */
package com.mivanix.partner.usedcar.cluemanage.interactor;

import com.mivanix.partner.bean.usedcar.BusinessFilterConditions;
import com.mivanix.partner.bean.usedcar.CarSourceIdBean;
import com.mivanix.partner.bean.usedcar.ShopUser;
import com.mivanix.partner.bean.usedcar.UsedCarBusiness;
import com.mivanix.partner.bean.usedcar.UsedCarBusinessListBean;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public interface UsedCarBusinessInteractor {
    Disposable getFilterConditions(GetFilterConditionsCallBack callBack);
    Disposable getShopUsers(GetShopUsersCallBack callBack);
    /**
     * Takes the same string arguments as the presenter's getBusinessList but not the isPullHeader
     * flag, which only affects the loading indicator on the presenter side.
     */
    Disposable getBusinessList(String purchase, String diffDay, String con, String pubs, String pageIndex, GetBusinessListCallBack callBack);
    Disposable getCarSourceId(String carSourceId, GetCarSourceIdCallBack callBack);
    Disposable getRealNumber(String customerId, GetRealNumberCallBack callBack);
    Disposable leadCall(String customerId, LeadCallCallBack callBack);
    Disposable loadValidity(LoadValidityCallBack callBack);
    /**
     * The success callback for this request reports a customer id and a description string, not a
     * saved object.
     */
    Disposable saveValidity(String customerIds, int invalidId, SaveValidityCallBack callBack);
    Disposable getUsedCarOrdersInfo(String customerId, GetUsedCarOrdersInfoCallBack callBack);

    interface GetFilterConditionsCallBack extends OnErrorCallBack {
        void onGetFilterConditionsSuccess(BusinessFilterConditions response);
    }

    interface GetShopUsersCallBack extends OnErrorCallBack {
        void onGetShopUsersSuccess(List<ShopUser> shopUsers);
    }

    interface GetBusinessListCallBack extends OnErrorCallBack {
        void onGetBusinessListSuccess(UsedCarBusinessListBean response);
    }

    interface GetCarSourceIdCallBack extends OnErrorCallBack {
        void onGetCarSourceIdSuccess(CarSourceIdBean carSourceIdBean);
    }

    interface GetRealNumberCallBack extends OnErrorCallBack {
        void onGetRealNumberSuccess(String phone,String customerId);
    }

    interface LeadCallCallBack extends OnErrorCallBack {
        void onLeadCallSuccess(String number,String id);
    }

    interface LoadValidityCallBack extends OnErrorCallBack {
        /**
         * The list is typed as a concrete ArrayList, which lets the presenter append default
         * entries to it in place when it arrives empty.
         */
        void onLoadValiditySuccess(ArrayList<UsedCarValidity> customerInvalidBeanList);
    }

    interface SaveValidityCallBack extends OnErrorCallBack {
        void onSaveValiditySuccess(String customerId,String description);
    }

    interface GetUsedCarOrdersInfoCallBack extends OnErrorCallBack {
        void onGetUsedCarOrdersInfoSuccess(UsedCarBusiness bean);
    }
}
