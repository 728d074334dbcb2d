/*
 * Declares the view and presenter pair for the used-car business screen. Each Presenter method
 * starts one request, and the View has a matching on...Success method that receives its result.
 * For example, getRealNumber(customerId) pairs with onGetRealNumberSuccess(phone, customerId).
 */
package com.mivanix.partner.usedcar.cluemanage.contract;

import com.mivanix.partner.bean.usedcar.BusinessFilterConditions;
import com.mivanix.partner.bean.usedcar.CarSourceIdBean;
import com.mivanix.partner.bean.usedcar.ShopUser;
import com.mivanix.partner.bean.usedcar.UsedCarBusiness;
import com.mivanix.partner.bean.usedcar.UsedCarBusinessListBean;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface UsedCarBusinessContract {

    interface View extends BaseView {
        void onGetFilterConditionsSuccess(BusinessFilterConditions response);
        void onGetShopUsersSuccess(List<ShopUser> shopUsers);
        void onGetBusinessListSuccess(UsedCarBusinessListBean response);
        void onGetCarSourceIdSuccess(CarSourceIdBean carSourceIdBean);
        void onGetRealNumberSuccess(String phone,String customerId);
        void onLeadCallSuccess(String number,String id);
        void onLoadValiditySuccess(ArrayList<UsedCarValidity> customerInvalidBeans);
        void onSaveValiditySuccess(String number,String description);
        void onGetUsedCarOrdersInfoSuccess(UsedCarBusiness bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getFilterConditions();
        void getShopUsers();
        /**
         * The paging and filter arguments are all strings, passed through unchanged to the
         * interactor. isPullHeader only decides whether the presenter shows the loading indicator.
         */
        void getBusinessList(String purchase, String diffDay, String con, String pubs, String pageIndex,boolean isPullHeader);
        void getCarSourceId(String carSourceId);
        void getRealNumber(String customerId);
        void leadCall(String customerId);
        void loadValidity();
        void saveValidity(String customerIds,int invalidId);
        void getUsedCarOrdersInfo(String customerId);
    }
}
