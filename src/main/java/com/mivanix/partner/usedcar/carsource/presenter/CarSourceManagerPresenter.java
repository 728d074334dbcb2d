/*
 * Backs the used-car source list: filter conditions, paged list results and the dealer-account
 * filter options. The constructor creates the interactor, so initialize has nothing to do. Account
 * options are kept in memory while a fetch timestamp is stored through SpHelper, and
 * getDasAccountList reuses the in-memory list only while it is younger than a configured number of
 * minutes. Fetched accounts are converted into ScreenCondition item beans before reaching the
 * view.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.FilterDasAccountBean;
import com.mivanix.partner.bean.usedcar.UsedCarFilterConditions;
import com.mivanix.partner.bean.usedcar.UsedCarSourceListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceManagerContract;
import com.mivanix.partner.usedcar.carsource.impl.CarSourceManagerImpl;
import com.mivanix.partner.usedcar.carsource.interactor.CarSourceManagerInteractor;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CarSourceManagerPresenter extends BasePresenter2<CarSourceManagerContract.View>
        implements CarSourceManagerContract.Presenter, CarSourceManagerInteractor.GetCarSourceListCallBack
        , CarSourceManagerInteractor.GetFilterConditionsCallBack, CarSourceManagerInteractor.GetFilterDasAccountCallBack {

    private CarSourceManagerInteractor interactor;
    /**
     * Memory-only, so it is lost when the presenter is recreated even though the stored timestamp
     * survives; the empty-list check then forces a new fetch.
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> dasAccountList;

    public CarSourceManagerPresenter() {

        interactor = new CarSourceManagerImpl();
    }

    @Override
    public void getFilterConditions() {

        // Filter conditions load without a loading indicator.
        Disposable disposable = interactor.getFilterConditions(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetFilterConditionsSuccess(UsedCarFilterConditions bean) {
        view.onGetFilterConditionsSuccess(bean);
    }

    @Override
    public void getCarSourceList(String sort, String brandCode, String seriesCode, String priceCode, String dasAccountId, String status, final int pageIndex, boolean isLoading) {
        // With isLoading false no indicator is shown, but onGetCarSourceListSuccess still calls
        // hideLoading.
        if (isLoading) {
            view.onLoading();
        }
        Disposable disposable = interactor.getCarSourceList(sort, brandCode, seriesCode, priceCode, dasAccountId, status, pageIndex, this);
        disposables.add(disposable);
    }


    @Override
    public void onGetCarSourceListSuccess(UsedCarSourceListBean bean) {
        view.hideLoading();
        view.onGetCarSourceListSuccess(bean);
    }

    @Override
    public void getDasAccountList() {
        // A stored value of 0, the default, means accounts have never been fetched, so a request
        // is always made.
        long cacheTime = SpHelper.getInstance().getLong("CACHE_USEDCAR_MANAGER_LIST_FILTER_DASACCOUNT_TIME", 0);
        // Stays -1 when the config value is missing or not a number, because Integer.valueOf
        // throws NumberFormatException for both; a negative value is then treated as a zero-minute
        // window, so the cache is never used.
        int cachTime = -1;
        try {
            cachTime = Integer.valueOf(ConfigManager.getInstance().loadConfigMap().get("YiCheUserCarDasAccountDataRequestTimes"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (cacheTime > 0) {
            long delayTime = System.currentTimeMillis() - cacheTime;
            // Example: a config value of "30" gives a 1,800,000 ms window, so a list fetched 10
            // minutes ago (600,000 ms) that is not empty is returned at once without loading.
            if (delayTime < (cachTime < 0 ? 0 : cachTime) * 60 * 1000 && !CommonUtils.isListEmpty(dasAccountList)) {
                view.onGetDasAccountListSuccess(dasAccountList);
            } else {
                requestDasAccountList();
            }
        } else {
            requestDasAccountList();
        }
    }

    /**
     * Loading shown here is hidden in onGetFilterDasAccountSuccess.
     */
    private void requestDasAccountList() {
        view.onLoading();
        Disposable disposable = interactor.getFilterDasAccount(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetFilterDasAccountSuccess(List<FilterDasAccountBean> list) {
        // A null or empty result yields an empty list that is still delivered and timestamped; the
        // next call fetches again because the empty check fails.
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> dasAccountListBeans = new ArrayList<>();
        ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean;
        if (!CommonUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                FilterDasAccountBean bean = list.get(i);
                itemListBean = new ScreenCondition.ScreenConditionInfo.ItemListBean();
                // The account id fills both value and id, and the account name becomes the
                // description.
                itemListBean.setValue(bean.getDasAccountId());
                itemListBean.setDescription(bean.getDasAccount());
                itemListBean.setId(bean.getDasAccountId());
                dasAccountListBeans.add(itemListBean);
            }
        }
        dasAccountList = dasAccountListBeans;
        view.hideLoading();
        view.onGetDasAccountListSuccess(dasAccountList);
        // The timestamp is written only after a successful fetch, so failed requests leave the
        // cache window unchanged.
        SpHelper.getInstance().putLong("CACHE_USEDCAR_MANAGER_LIST_FILTER_DASACCOUNT_TIME", System.currentTimeMillis());
    }

    /**
     * Empty because the constructor already creates the interactor.
     */
    @Override
    public void initialize() {

    }
}
