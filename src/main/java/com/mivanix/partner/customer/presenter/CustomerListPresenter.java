/*
 * Drives a customer card list screen. It reads filter groups loaded by ScreenConditionLoader,
 * fetches customer lists and single refreshed cards through a CustomerListInteractorV4, and builds
 * an account filter from a fetched account list. Each request shows loading on the view and adds
 * its Disposable to the inherited disposables. The interactor then calls back into this presenter,
 * which hides loading and forwards the result to the view. The account filter is kept in
 * dasAccountFilter and reused while a timestamp stored through SpHelper is younger than a
 * configured number of minutes.
 */
package com.mivanix.partner.customer.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.meldelix.engine.model.customer.impl.CustomerListInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerListInteractorV4;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.customer.contract.CustomerListContractV4;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CustomerListPresenter extends BasePresenter2<CustomerListContractV4.View> implements CustomerListInteractorV4.GetDasAccountListRequestCallBack, CustomerListInteractorV4.GetRefreshCardInfoRequestCallBack
, CustomerListContractV4.Presenter{
    /**
     * Last account filter group that was built. getDasAccountList reuses it while the cache time
     * is valid, and its tag is carried over when the filter is rebuilt.
     */
    private  ScreenCondition.ScreenConditionInfo dasAccountFilter;

    private  CustomerListInteractorV4 interactor = new CustomerListInteractorImpl();

    public CustomerListPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {

    }

    /**
     * Returns a new list holding the items of the first condition group whose type is "8", or an
     * empty list if no group matches. The three methods below do the same for types "10", "16" and
     * "17". Each call creates a new ScreenConditionLoader and reads the groups again.
     */
    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getDasAccountItems(){
        ScreenConditionLoader screenConditionLoader = new ScreenConditionLoader(MyApplication.getApplication());

        List<ScreenCondition.ScreenConditionInfo> conditionInfos = screenConditionLoader.getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> beans =  new ArrayList<>() ;
        for (int i = 0; i < conditionInfos.size();i++) {
            ScreenCondition.ScreenConditionInfo bean = conditionInfos.get(i);
            // TextUtils.equals treats a null type as a non-match without throwing, and break keeps
            // only the first matching group's items.
            if (TextUtils.equals("8",bean.getType())) {
                beans.addAll(bean.getItemList());
                break;
            }
        }
        return beans;
    }
    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getType10Items(){
        ScreenConditionLoader screenConditionLoader = new ScreenConditionLoader(MyApplication.getApplication());

        List<ScreenCondition.ScreenConditionInfo> conditionInfos = screenConditionLoader.getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> beans =  new ArrayList<>() ;
        for (int i = 0; i < conditionInfos.size();i++) {
            ScreenCondition.ScreenConditionInfo bean = conditionInfos.get(i);
            if (TextUtils.equals("10",bean.getType())) {
                beans.addAll(bean.getItemList());
                break;
            }
        }
        return beans;
    }
    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getType16Items(){
        ScreenConditionLoader screenConditionLoader = new ScreenConditionLoader(MyApplication.getApplication());

        List<ScreenCondition.ScreenConditionInfo> conditionInfos = screenConditionLoader.getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> beans =  new ArrayList<>() ;
        for (int i = 0; i < conditionInfos.size();i++) {
            ScreenCondition.ScreenConditionInfo bean = conditionInfos.get(i);
            if (TextUtils.equals("16",bean.getType())) {
                beans.addAll(bean.getItemList());
                break;
            }
        }
        return beans;
    }

    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getType17Items(){
        ScreenConditionLoader screenConditionLoader = new ScreenConditionLoader(MyApplication.getApplication());

        List<ScreenCondition.ScreenConditionInfo> condationInfos = screenConditionLoader.getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> beans =  new ArrayList<>() ;
        for (int i = 0; i < condationInfos.size();i++) {
            ScreenCondition.ScreenConditionInfo bean = condationInfos.get(i);
            if (TextUtils.equals("17",bean.getType())) {
                beans.addAll(bean.getItemList());
                break;
            }
        }
        return beans;
    }

    @Override
    public void getDasAccountList() {
        // A stored value of 0 means no successful load has been recorded, which skips the cache
        // check and forces a load.
        long dasTime = SpHelper.getInstance().getLong("CACHE_FILTER_DASACCOUNT_TIME_CARDLIST",0);
        // Stays -1 if the config value is missing or not a number (Integer.valueOf throws
        // NumberFormatException for both). The cache window then becomes zero minutes and every
        // call reloads.
        int interTime = -1;
        try {
            String cacheTime = ConfigManager.getInstance().getConfigMap().get("ScreenInterfaceTime");
            interTime = Integer.valueOf(cacheTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (dasTime > 0 ) {
            // The interval is in minutes converted to milliseconds. With a config of 5, a
            // timestamp 200000 ms old is under 300000 ms, so the stored filter is shown without a
            // request. The field must also be non-null, because the stored timestamp can exist
            // while this presenter has not yet built a filter.
            if (System.currentTimeMillis() - dasTime < (interTime < 0?0:interTime) * 60 * 1000 && dasAccountFilter != null) {
                view.onShowDasAccountFilter(dasAccountFilter);
                return;
            }
        }
        loadDasAccountList();
    }

    private void loadDasAccountList() {
        // Loading shown here is hidden in onGetDasAccountListSuccess.
        view.onLoading();
        Disposable disposable = interactor.getDasAccountList(this);
        disposables.add(disposable);
    }

    @Override
    public void onGetDasAccountListSuccess(List<DasAccountInfo> infoList) {
        // Maps each account to a filter item. The account ID is used as both value and id, and its
        // checked flag as both the checked and the default state.
        ScreenCondition.ScreenConditionInfo info = new ScreenCondition.ScreenConditionInfo();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemListBeens = new ArrayList<>();
        for (int i = 0; i < infoList.size();i++) {
            DasAccountInfo dasAccountInfo = infoList.get(i);
            ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = new ScreenCondition.ScreenConditionInfo.ItemListBean();
            itemListBean.setValue(dasAccountInfo.getDasAccountID());
            itemListBean.setDescription(dasAccountInfo.getDasAccountName());
            itemListBean.setIsChecked(dasAccountInfo.getIsChecked());
            itemListBean.setIsDefaultValue(dasAccountInfo.getIsChecked());
            itemListBean.setId(dasAccountInfo.getDasAccountID());
            itemListBeens.add(itemListBean);
        }
        info.setItemList(itemListBeens);
        info.setName(context.getString(R.string.filter_dasacount_person));
        // Uses the same type code that getDasAccountItems selects for.
        info.setType("8");
        // Copies the tag from the previous filter so a reload does not drop it.
        if(dasAccountFilter != null){
            info.setTag(dasAccountFilter.getTag());
        }
        dasAccountFilter = info;
        view.hideLoading();
        view.onShowDasAccountFilter(dasAccountFilter);
        // The cache time is written only here, after a successful load.
        SpHelper.getInstance().putLong("CACHE_FILTER_DASACCOUNT_TIME_CARDLIST", System.currentTimeMillis());
    }


    @Override
    public void getCustomerList(String categoryId, String start, String end, String sorts,String isMotor, String newCar, String oldCar, String customerChattime, int page, boolean showLoading) {
        // Callers pass false to fetch without showing loading; onGetCustomerListSuccess calls
        // hideLoading either way.
        if (showLoading) {
            view.onLoading();
        }
        // The presenter itself is the callback, so results arrive in onGetCustomerListSuccess.
        Disposable disposable = interactor.getCustomerList(categoryId, start, end, sorts,isMotor, newCar, oldCar, customerChattime, page,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetCustomerListSuccess(List<CustomerBean.CardInfo> cardInfoList) {
        view.hideLoading();
        view.onGetCustomerListSuccess(cardInfoList);
    }

    @Override
    public void getRefreshCardInfo(String cardInfoId, String categoryId, String start, String end, String sorts, String newCar, String oldCar, String customerChatTime,String cardInfoIds) {
        view.onLoading();
        // The refreshed card comes back through onGetRefreshCardInfoSuccess, which hides the
        // loading shown just above.
        Disposable disposable = interactor.getRefreshCardInfo(cardInfoId,categoryId,start,end,sorts,newCar,oldCar,customerChatTime,cardInfoIds,this);
        disposables.add(disposable);
    }

    @Override
    public void onGetRefreshCardInfoSuccess(CustomerBean.CardInfo cardInfo) {
        view.hideLoading();
        view.onGetRefreshCardInfoSuccess(cardInfo);
    }
}
