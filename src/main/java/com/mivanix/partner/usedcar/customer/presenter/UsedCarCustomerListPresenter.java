/*
 * Drives the used-car customer list: paged list queries, refreshing one card's info, and building
 * a filter of assignable accounts. The account filter is cached in memory, with its fetch time
 * saved through SpHelper. getDasAccountList reuses the filter while it is younger than a
 * configured number of minutes. Otherwise loadDasAccountList fetches the accounts, and
 * onGetDasAccountListSuccess turns them into a type "8" ScreenConditionInfo. The presenter also
 * returns the items of locally loaded screen condition types "1", "2" or "6".
 */
package com.mivanix.partner.usedcar.customer.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.UsedCarAssignAccount;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerInfo;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerListContract;
import com.mivanix.partner.usedcar.customer.remote.UsedCarCustomerListRemoteInteractor;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerListInteractor;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UsedCarCustomerListPresenter extends BasePresenter2<UsedCarCustomerListContract.View>
        implements UsedCarCustomerListContract.Presenter, UsedCarCustomerListInteractor.GetDasAccountListRequestCallBack, UsedCarCustomerListInteractor.GetRefreshCardInfoRequestCallBack {

    private UsedCarCustomerListInteractor interactor;
    /**
     * The last account filter built; null until the first successful fetch. It is kept only in
     * memory, so a new presenter fetches again even when the saved time is still fresh.
     */
    private ScreenCondition.ScreenConditionInfo dasAccountFilter;

    public UsedCarCustomerListPresenter(Context context) {
        super(context);
        interactor = new UsedCarCustomerListRemoteInteractor();
    }

    @Override
    public void initialize() {

    }


    /**
     * Loads the screen conditions anew and copies the item list of the first condition typed "1"
     * into a new list. Returns an empty list when there are no conditions or none match.
     */
    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getScreenItemsOfType1(){
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos
                = new ScreenConditionLoader(MyApplication.instance).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> selectedItems = new ArrayList<>();
        if (!CommonUtils.isListEmpty(screenConditionInfos)) {
            for (int i = 0; i < screenConditionInfos.size(); i++) {
                ScreenCondition.ScreenConditionInfo info = screenConditionInfos.get(i);
                if (TextUtils.equals("1", info.getType())) {
                    selectedItems.addAll(info.getItemList());
                    break;
                }
            }
        }
        return selectedItems;
    }

    /**
     * Same lookup for type "2"; only the first matching condition is used.
     */
    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getScreenItemsOfType2(){
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos
                = new ScreenConditionLoader(MyApplication.instance).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> selectedItems = new ArrayList<>();
        if (!CommonUtils.isListEmpty(screenConditionInfos)) {
            for (int i = 0; i < screenConditionInfos.size(); i++) {
                ScreenCondition.ScreenConditionInfo info = screenConditionInfos.get(i);
                if (TextUtils.equals("2", info.getType())) {
                    selectedItems.addAll(info.getItemList());
                    break;
                }
            }
        }
        return selectedItems;
    }

    /**
     * Same lookup for type "6", returning an empty list when that type is absent.
     */
    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getScreenItemsOfType6(){
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos
                = new ScreenConditionLoader(MyApplication.instance).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> selectedItems = new ArrayList<>();
        if (!CommonUtils.isListEmpty(screenConditionInfos)) {
            for (int i = 0; i < screenConditionInfos.size(); i++) {
                ScreenCondition.ScreenConditionInfo info = screenConditionInfos.get(i);
                if (TextUtils.equals("6", info.getType())) {
                    selectedItems.addAll(info.getItemList());
                    break;
                }
            }
        }
        return selectedItems;
    }


    /**
     * Preference key holding the time, in milliseconds, of the last successful account fetch;
     * onGetDasAccountListSuccess writes it.
     */
    private static final String KEY_CACHE_USEDCAR_CUSTOMER_LIST_FILTER_DASACCOUNT_TIME = "CACHE_USEDCAR_CUSTOMER_LIST_FILTER_DASACCOUNT_TIME";
    @Override
    public void getDasAccountList() {
        long lastTime = SpHelper.getInstance().getLong(KEY_CACHE_USEDCAR_CUSTOMER_LIST_FILTER_DASACCOUNT_TIME,0);
        int interval;
        // A config value that is missing or not an integer makes Integer.valueOf throw
        // NumberFormatException, which sets interval to -1.
        try {
            interval =  Integer.valueOf(ConfigManager.getInstance().getConfigMap().get("ScreenInterfaceTime"));
        }catch(NumberFormatException e){
            e.printStackTrace();
            interval = -1;
        }
        long curTime = System.currentTimeMillis();
        // The cache is reused only when a time was saved, the filter is in memory, and less than
        // interval minutes have passed. A negative interval counts as 0, which always forces a
        // reload. Example: interval 5 gives 5 * 60 * 1000 = 300000 ms, so a fetch made 200000 ms
        // ago is reused and one made 400000 ms ago is reloaded.
        if (lastTime > 0
                && curTime - lastTime < (interval < 0 ? 0 : interval) * 60 * 1000
                && null != dasAccountFilter) {
            //缓存时间未过期
            view.onShowDasAccountFilter(dasAccountFilter);
        } else {
            //缓存时间已过期或未请求过网络数据
            loadDasAccountList();
        }

    }

    /**
     * Reached only from getDasAccountList when the cache cannot be used; the result arrives in
     * onGetDasAccountListSuccess.
     */
    private void loadDasAccountList() {
        view.onLoading();
        Disposable disposable = interactor.getDasAccountList(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetDasAccountListSuccess(List<UsedCarAssignAccount> list) {
        // Each account becomes one item. Its id and value are both the account id, its description
        // is the account name, and its checked and default flags both copy the account's checked
        // state.
        ScreenCondition.ScreenConditionInfo filterInfo = new ScreenCondition.ScreenConditionInfo();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> list2 = new ArrayList<ScreenCondition.ScreenConditionInfo.ItemListBean>();
        ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = null;
        for (int index = 0; index < list.size(); index++) {
            UsedCarAssignAccount bean = list.get(index);
            itemListBean = new ScreenCondition.ScreenConditionInfo.ItemListBean();
            itemListBean.setValue(bean.getDasAccountID());
            itemListBean.setDescription(bean.getDasAccountName());
            itemListBean.setIsChecked(bean.getIsChecked());
            itemListBean.setIsDefaultValue(bean.getIsChecked());
            itemListBean.setId(bean.getDasAccountID());
            list2.add(itemListBean);
        }

        filterInfo.setItemList(list2);
        // The display name is a string resource, read through the presenter's context.
        filterInfo.setName(context.getString(R.string.filter_dasacount_person));
        filterInfo.setType("8");
        // Carries over the tag set on the earlier filter, so a reload keeps it while the item list
        // itself is rebuilt.
        if (null != dasAccountFilter) {
            filterInfo.setTag(dasAccountFilter.getTag());
        }
        dasAccountFilter = filterInfo;

        view.hideLoading();
        view.onShowDasAccountFilter(dasAccountFilter);
        // The time is saved only after the view has the new filter, so the next caching window
        // starts from now.
        SpHelper.getInstance().put(KEY_CACHE_USEDCAR_CUSTOMER_LIST_FILTER_DASACCOUNT_TIME,System.currentTimeMillis());
    }

    @Override
    public void getCustomerList(String keyword, String assignAccount, String potentialLevel, String returnVisit, String pageIndex, String pageSize, String isCity, int dataRangle, boolean needLoading) {
        // needLoading controls only the indicator; the query is sent either way, with every
        // argument passed through unchanged.
        if(needLoading) {
            view.onLoading();
        }
        Disposable disposable = interactor.getCustomerList(keyword, assignAccount, potentialLevel, returnVisit, pageIndex, pageSize, isCity, dataRangle,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetCustomerListSuccess(List<UsedCarCustomerInfo> list) {
        view.hideLoading();
        view.onGetCustomerListSuccess(list);
    }

    @Override
    public void getRefreshCardInfo(String cardInfoId, String dasAccountID, String ensurePrice, String newDasAccountID, String yearCheck, String gearCheck, String carFromID, String carStartTime) {
        view.onLoading();
        Disposable disposable = interactor.getRefreshCardInfo(cardInfoId, dasAccountID, ensurePrice, newDasAccountID, yearCheck, gearCheck, carFromID, carStartTime,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetRefreshCardInfoSuccess(UsedCarCustomerInfo info) {
        view.hideLoading();
        view.onGetRefreshCardInfoSuccess(info);
    }


}
