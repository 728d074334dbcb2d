/*
 * Presents the used-car business screen. Each request method (in most cases) shows the loading
 * indicator, asks UsedCarBusinessInteractor for data and adds the returned Disposable to the
 * inherited disposables collection so it can be cancelled with the others. The presenter is also
 * the callback for every request, so each on...Success method hides the indicator and hands the
 * result to the view. Shop users are cached: the list is kept in memory and its fetch time is
 * stored through SpHelper. Validity options fall back to bundled defaults when the server sends
 * none.
 */
package com.mivanix.partner.usedcar.cluemanage.presenter;

import android.content.Context;

import com.mivanix.partner.bean.usedcar.BusinessFilterConditions;
import com.mivanix.partner.bean.usedcar.CarSourceIdBean;
import com.mivanix.partner.bean.usedcar.ShopUser;
import com.mivanix.partner.bean.usedcar.UsedCarBusiness;
import com.mivanix.partner.bean.usedcar.UsedCarBusinessListBean;
import com.mivanix.partner.bean.usedcar.UsedCarValidity;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.usedcar.cluemanage.contract.UsedCarBusinessContract;
import com.mivanix.partner.usedcar.cluemanage.impl.UsedCarBusinessInteractorImpl;
import com.mivanix.partner.usedcar.cluemanage.interactor.UsedCarBusinessInteractor;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UsedCarBusinessPresenter extends BasePresenter2<UsedCarBusinessContract.View>
        implements UsedCarBusinessContract.Presenter, UsedCarBusinessInteractor.GetFilterConditionsCallBack,
        UsedCarBusinessInteractor.GetShopUsersCallBack, UsedCarBusinessInteractor.GetBusinessListCallBack,
        UsedCarBusinessInteractor.GetCarSourceIdCallBack, UsedCarBusinessInteractor.GetRealNumberCallBack,
        UsedCarBusinessInteractor.LeadCallCallBack, UsedCarBusinessInteractor.LoadValidityCallBack,
        UsedCarBusinessInteractor.SaveValidityCallBack, UsedCarBusinessInteractor.GetUsedCarOrdersInfoCallBack {

    /**
     * Every presenter instance creates its own interactor.
     */
    private UsedCarBusinessInteractor interactor = new UsedCarBusinessInteractorImpl();
    /**
     * In-memory copy of the last fetched shop user list. It starts null and lives only as long as
     * this presenter, while the fetch time stored through SpHelper outlives it.
     */
    private List<ShopUser> shopUsers;

    public UsedCarBusinessPresenter(Context context) {
        super(context);
    }

    @Override
    public void getFilterConditions() {
        view.onLoading();
        Disposable disposable = interactor.getFilterConditions(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetFilterConditionsSuccess(BusinessFilterConditions response) {
        view.hideLoading();
        view.onGetFilterConditionsSuccess(response);
    }

    @Override
    public void getShopUsers() {
        // A stored time of 0, the default, means no successful fetch has been recorded, which
        // forces a load.
        long time = SpHelper.getInstance().getLong("CACHE_USEDCAR_FILTER_DASACCOUNT_TIME", 0L);
        int shopUsersCacheTime = -1;
        try {
            // The config value is a count of minutes. A missing or non-numeric value makes
            // Integer.valueOf throw NumberFormatException, which leaves -1.
            shopUsersCacheTime = Integer.valueOf(ConfigManager.getInstance().getConfigMap().get("ScreenInterfaceTime"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // reuse the cached shop users while the configured cache time (in minutes) has not run out
        if (time > 0) {
            // Negative cache times count as 0, so the window is empty and the list reloads.
            // Example: with ScreenInterfaceTime "5" and a fetch 3 minutes ago, 180000 < 300000, so
            // the cached list is reused.
            if (System.currentTimeMillis() - time < (shopUsersCacheTime < 0 ? 0 : shopUsersCacheTime) * 60 * 1000) {
                // The stored timestamp can be fresh while the memory copy is still null, for
                // example in a newly created presenter, so an empty copy still triggers a load.
                if (!CommonUtils.isListEmpty(shopUsers)) {
                    view.onGetShopUsersSuccess(shopUsers);
                }else
                loadShopUsers();
            }else
            loadShopUsers();
        } else {
            loadShopUsers();
        }
    }

    /**
     * Shared by every reload branch of getShopUsers. The result comes back through
     * onGetShopUsersSuccess, which refills the cache.
     */
    private void loadShopUsers(){
        view.onLoading();
        Disposable disposable = interactor.getShopUsers(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetShopUsersSuccess(List<ShopUser> shopUsers) {
        this.shopUsers = shopUsers;
        view.hideLoading();
        view.onGetShopUsersSuccess(this.shopUsers);
        // The timestamp is written after the view gets the list, even when the list is empty. The
        // isListEmpty check in getShopUsers then forces the next call to load again.
        SpHelper.getInstance().putLong("CACHE_USEDCAR_FILTER_DASACCOUNT_TIME",System.currentTimeMillis());
    }

    @Override
    public void getBusinessList(String purchase, String diffDay, String con, String pubs,
                                String pageIndex,boolean isPullHeader) {
        // Only a header pull shows the loading indicator, while the success callback calls
        // hideLoading in either case.
        if(isPullHeader)view.onLoading();
        Disposable disposable = interactor.getBusinessList(purchase, diffDay, con, pubs, pageIndex, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetBusinessListSuccess(UsedCarBusinessListBean response) {
        view.hideLoading();
        view.onGetBusinessListSuccess(response);
    }

    @Override
    public void getCarSourceId(String carSourceId) {
        view.onLoading();
        Disposable disposable = interactor.getCarSourceId(carSourceId, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetCarSourceIdSuccess(CarSourceIdBean carSourceIdBean) {
        view.hideLoading();
        view.onGetCarSourceIdSuccess(carSourceIdBean);
    }

    @Override
    public void getRealNumber(String customerId) {
        view.onLoading();
        Disposable disposable = interactor.getRealNumber(customerId, this);
        disposables.add(disposable);
    }

    @Override
    public void onGetRealNumberSuccess(String phone, String customerId) {
        view.hideLoading();
        view.onGetRealNumberSuccess(phone,customerId);
    }

    @Override
    public void leadCall(String customerId) {
        view.onLoading();
        Disposable disposable = interactor.leadCall(customerId, this);
        disposables.add(disposable);
    }

    @Override
    public void onLeadCallSuccess(String number, String id) {
        view.hideLoading();
        view.onLeadCallSuccess(number,id);
    }

    @Override
    public void loadValidity() {
        // No loading indicator is shown for this request, and onLoadValiditySuccess hides none.
        Disposable disposable= interactor.loadValidity(this);
        disposables.add(disposable);
    }

    @Override
    public void onLoadValiditySuccess(ArrayList<UsedCarValidity> customerInvalidBeanList) {
        // When the server sends no validity options, defaults are parsed with fastjson from the
        // bundled asset UsedcarBusinessValidityDefaultData.txt. They are appended to the same list
        // before it reaches the view.
        if (CommonUtils.isListEmpty(customerInvalidBeanList)){
            customerInvalidBeanList.addAll(com.alibaba.fastjson.JSON.parseArray(
                    CommonUtils.readAssetText("UsedcarBusinessValidityDefaultData.txt"),
                    UsedCarValidity.class));
        }
        view.onLoadValiditySuccess(customerInvalidBeanList);
    }

    @Override
    public void saveValidity(String customerIds, int invalidId) {
        view.onLoading();
        Disposable disposable= interactor.saveValidity(customerIds,invalidId,this);
        disposables.add(disposable);
    }

    @Override
    public void onSaveValiditySuccess(String customerId, String description) {
        view.hideLoading();
        view.onSaveValiditySuccess(customerId,description);
    }

    /**
     * Nothing is set up here; all work starts from the view's request calls.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void getUsedCarOrdersInfo(String customerId) {
        view.onLoading();
        Disposable disposable=interactor.getUsedCarOrdersInfo(customerId,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetUsedCarOrdersInfoSuccess(UsedCarBusiness bean) {
        view.hideLoading();
        view.onGetUsedCarOrdersInfoSuccess(bean);
    }
}
