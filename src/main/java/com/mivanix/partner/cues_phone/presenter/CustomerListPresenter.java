/*
 * Drives a paged phone-customer list screen. It reads the saved filter conditions to find the
 * checked customer status, builds a CustomerQuery and sends it through the interactor, then pushes
 * results, failures and loading states to the view. Each new list request disposes the previous
 * one, so only the latest answer reaches the view. Row details and the DasAccount filter are
 * separate requests, and their results come back through setExpanlData and setDasAccountList. The
 * DasAccount filter is kept in memory and reused while a stored timestamp is younger than a
 * configured number of minutes.
 */
package com.mivanix.partner.cues_phone.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.meldelix.engine.db.DBModel.BrowsingState;
import com.meldelix.engine.db.browsing.BrowsingStateCache;
import com.meldelix.engine.model.cues_phone.impl.PhoneCustomerRepository;
import com.meldelix.engine.model.cues_phone.interactor.CustomerListInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.PhoneCustomerBean;
import com.mivanix.partner.bean.ScreenCondition.ScreenConditionInfo;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.tools.utils.ClickUtil;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.common.tools.widget.ExpandableLayoutItem;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.cues_phone.adapter.CustomerAdapter;
import com.mivanix.partner.cues_phone.contract.CustomerListContract;
import com.mivanix.partner.market.activity.PosterActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CustomerListPresenter extends BasePresenter2<CustomerListContract.View> implements CustomerListInteractor.PhoneCustomerRequestCallBack, CustomerListContract.Presenter {

    private CustomerListInteractor customerListInteractor;
    /**
     * Page used by loadCustomerList; the default 0 is sent as page 1.
     */
    private int mPageIndex;
    private String searchKeyword;
    /**
     * List request type; null or empty falls back to TYPE_NORMAL in loadCustomerList, and only
     * TYPE_LOAD_MORE keeps the requested page.
     */
    private String mType;
    /**
     * Latest list request; it is disposed before a new one starts, so a slower older response
     * cannot overwrite newer results.
     */
    private Disposable customerListDisposable;
    /**
     * 刷新数据或者第一次进入是否要刷新列表，( true - 刷新，false - 不刷新:需要外部刷新)
     */
    private boolean loadOnInit;
    /**
     * Last DasAccount filter built in setDasAccountList; getDasAccountList hands the view a clone,
     * so edits made in the view do not change this copy.
     */
    private ScreenConditionInfo cachedFilterInfo;

    public CustomerListPresenter(Context context, boolean loadOnInit) {
        super(context);
        this.loadOnInit = loadOnInit;
        customerListInteractor = new PhoneCustomerRepository();

    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setSearchKeyword(String searchString) {
        this.searchKeyword = searchString;
    }

    public void setPageIndex(int page) {
        this.mPageIndex = page;
    }

    @Override
    public void initialize() {
        if (loadOnInit) {
            loadCustomerList();
        }
        // The notify time and the default filter are shown whether or not the list loads here.
        showBigDataNotifyTime2();
        showDefaultFilter();
    }


    private void showBigDataNotifyTime2() {
        view.showBigDataNotifyTime(DateUtils.getLargeDataCycleStartDate());
    }

    /**
     * Collects the default items of every type "4" condition except the "-1" value. If none
     * remain, one synthetic "all" item with value "-1" is shown instead, so the view never gets an
     * empty list. For example, if the only default is the "-1" item, the view gets just the
     * synthetic item.
     */
    private void showDefaultFilter() {
        ScreenConditionLoader loader = new ScreenConditionLoader(context);
        List<ScreenConditionInfo> infoList = loader.getScreenConditionInfos();
        List<ScreenConditionInfo.ItemListBean> defaultCondition = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            ScreenConditionInfo info = infoList.get(i);
            if (TextUtils.equals("4", info.getType())) {
                for (int j = 0; j < info.getItemList().size(); j++) {
                    ScreenConditionInfo.ItemListBean itemInfo = info.getItemList().get(j);
                    if (TextUtils.equals("1", itemInfo.getIsDefaultValue()) && !TextUtils.equals("-1", itemInfo.getValue())) {
                        defaultCondition.add(itemInfo);
                    }
                }
            }
        }


        if (defaultCondition.size() == 0) {
            ScreenConditionInfo.ItemListBean itemInfo = new ScreenConditionInfo.ItemListBean();
            itemInfo.setDescription(context.getString(R.string.filter_condition_all));
            itemInfo.setValue("-1");
            defaultCondition.add(itemInfo);
        }
        view.showDefaultFilterRv(defaultCondition);

    }

    /**
     * Uses the first checked item of the first type "4" condition as the status and returns at
     * once. With nothing checked the status stays empty, and getPhoneCustomerList turns it into
     * "-1". With mType null, mPageIndex 0 and no keyword, the call becomes ("", "", 1, status,
     * "TYPE_NORMAL", null). The DasAccount id is always empty here.
     */
    public void loadCustomerList() {
        String type = !TextUtils.isEmpty(mType) ? mType : "TYPE_NORMAL";
        String keyword = TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword;
        int pageIndex = mPageIndex == 0 ? 1 : mPageIndex;
        ScreenConditionLoader loader = new ScreenConditionLoader(context);
        List<ScreenConditionInfo> infoList = loader.getScreenConditionInfos();
        String customerStatus = "";
        for (int i = 0; i < infoList.size(); i++) {
            ScreenConditionInfo info = infoList.get(i);
            if (TextUtils.equals("4", info.getType())) {
                for (int j = 0; j < info.getItemList().size(); j++) {
                    ScreenConditionInfo.ItemListBean itemInfo = info.getItemList().get(j);
                    if (TextUtils.equals(itemInfo.getIsChecked(), "1")) {
                        customerStatus = itemInfo.getValue();
                        getPhoneCustomerList(keyword, "", pageIndex, customerStatus, type, null);
                        return;
                    }
                }
            }
        }
        getPhoneCustomerList(keyword, "", pageIndex, customerStatus, type, null);


    }

    @Override
    public void getPhoneCustomerList(String keyword, String dasAccountId, int page, String customerStatus, final String type, final List<ScreenConditionInfo.ItemListBean> list) {
        // Empty ids and statuses are sent as "-1", the same value the synthetic "all" filter item
        // carries.
        if (TextUtils.isEmpty(dasAccountId)) {
            dasAccountId = "-1";
        }
        if (TextUtils.isEmpty(customerStatus)) {
            customerStatus = "-1";
        }
        CustomerQuery query = new CustomerQuery();

        query.keyword = keyword;
        query.DasAccountID = dasAccountId;
        query.pageIndex = page;
        query.CustomerStatus = customerStatus;
        // The page argument only survives for TYPE_LOAD_MORE; for example, page 3 with TYPE_NORMAL
        // still requests AppConstants.START_PAGE.
        if (TextUtils.equals("TYPE_LOAD_MORE", type)) {
            query.pageIndex = page;
        } else {
            query.pageIndex = AppConstants.START_PAGE;
        }
        query.pageSize = AppConstants.PAGE_SIZE;

        view.onLoading();
        // Cancels a request still in flight so that its callback can no longer reach the view.
        if (customerListDisposable != null && !customerListDisposable.isDisposed()) {
            customerListDisposable.dispose();
        }
        customerListDisposable = customerListInteractor.getPhoneCustomerList(new CustomerListInteractor.CustomerListCallBack() {
            @Override
            public void setPhoneCusomterList(PhoneCustomerBean bean) {
                view.hideLoading();
                // A null result hides the loading state and ends the pull. The list shown before
                // is left unchanged.
                if (bean == null) {
                    view.showListFailed(type);
                    return;
                }
                // An empty load-more page only adds a toast, and the bean is still passed to the
                // view afterwards.
                if (CommonUtils.isListEmpty(bean.getCustomerInfoList()) && TextUtils.equals("TYPE_LOAD_MORE", type)) {
                    CommonUtils.showToast(context.getString(R.string.tip_no_more_data));
                }


                view.showPhoneCustomerList(bean, type, list);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Base presenter error handling runs first; then the loading state is cleared and
                // the view is told that this type of request failed.
                CustomerListPresenter.super.onError(errorCode, msg);
                view.hideLoading();
                view.showListFailed(type);
            }
        }, query);
        // Also tracked in the base presenter's disposables, alongside the field that is used for
        // the early cancel.
        disposables.add(customerListDisposable);

    }

    /**
     * The interactor gets this presenter as its callback. setExpanlData receives the lead with the
     * same kind of adapter, item and position arguments, hides the loading state and forwards them
     * to the view.
     */
    @Override
    public void getExpanlData(PhoneCustomerBean.CustomerInfoListBean bean, final CustomerAdapter adapter, final ExpandableLayoutItem item, final int position) {
        view.onLoading();
        Disposable disposable = customerListInteractor.getExpanlData(this, bean, adapter, item, position);
        disposables.add(disposable);


    }


    /**
     * Reuses the cached filter only if a timestamp was stored, the in-memory copy exists and fewer
     * than ScreenInterfaceTime minutes have passed; otherwise the list is reloaded.
     */
    @Override
    public void getDasAccountList() {
        long dasListCacheTime = SpHelper.getInstance().getLong("CACHE_FILTER_DASACCOUNT_TIME_CUSTOMERLIST", 0L);
        // Stays -1 when the config value is missing or not a number; a negative value counts as 0
        // minutes, so every call reloads.
        int dasListRetainMinute = -1;
        try {
            dasListRetainMinute = Integer.valueOf(ConfigManager.getInstance().getConfigs().get("ScreenInterfaceTime"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (dasListCacheTime > 0) {
            // With ScreenInterfaceTime "5" the window is 5*60*1000 = 300000 ms. A timestamp from
            // 200000 ms ago reuses the cache, and one from 400000 ms ago reloads. The timestamp is
            // kept in SpHelper but the cache is a field, so a new presenter always reloads.
            if (System.currentTimeMillis() - dasListCacheTime < (dasListRetainMinute < 0 ? 0 : dasListRetainMinute) * 60 * 1000 && cachedFilterInfo != null) {
                ScreenConditionInfo conditionInfo = (ScreenConditionInfo) cachedFilterInfo.clone();
                view.showFilterView(conditionInfo);
            } else {
                loadDasAccounts();
            }

        } else {
            loadDasAccounts();
        }


    }


    /**
     * Only an entry in state 2 is moved to state 1; other states are left alone, and the adapter
     * is refreshed in every case.
     */
    @Override
    public void resetBrowsingState(String id, CustomerAdapter adapter) {
        if (BrowsingStateCache.getInstance().queryBrowsedState(id) == 2) {
            BrowsingState newState = new BrowsingState();
            newState.setStateId(id);
            newState.setBrowsedState(1);
            BrowsingStateCache.getInstance().addState(newState);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * context must be an Activity because it is cast to start PosterActivity. The description view
     * is enabled only with the app_alldata authority. The click handler, set with a one-second
     * disable period, logs two events and then opens the poster screen.
     */
    @Override
    public void toMarketPictureMixUI(View view) {
        final Activity activity = (Activity) context;
        View tvDescription3 = ButterKnife.findById(view, R.id.tv_description_3);
        if (AuthorityManager.getInstance().hasAuthority("app_alldata")) {
            tvDescription3.setEnabled(true);
        } else {
            tvDescription3.setEnabled(false);
        }
        ClickUtil.of(tvDescription3).setDisableSeconds(1).setDisableListener(new ClickUtil.OnDisableContinuousClickListener() {
            @Override
            public void onClick() {
                UmengEventUtils.logUmengEvent(context, "MarketingMaterial");
                UmengEventUtils.logAppEvent("Click-MarketingMaterial");
                Intent intent = new Intent(activity, PosterActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * 获取负责人列表
     */
    private void loadDasAccounts() {
        // The result arrives in setDasAccountList, which hides this loading state.
        view.onLoading();
        Disposable disposable = customerListInteractor.getDasAccountList(this);
        disposables.add(disposable);
    }

    @Override
    public void setExpanlData(CustomerLead bean, PhoneCustomerBean.CustomerInfoListBean customerInfoListBean, CustomerAdapter adapter, ExpandableLayoutItem item, int position) {
        view.hideLoading();
        view.showExpanlView(bean, customerInfoListBean, adapter, item, position);
    }

    @Override
    public void setDasAccountList(List<DasAccountInfo> dasAccountlist) {
        ScreenConditionInfo conditionInfo = new ScreenConditionInfo();
        List<ScreenConditionInfo.ItemListBean> items = new ArrayList<>();
        for (int i = 0; i < dasAccountlist.size(); i++) {
            DasAccountInfo accountInfo = dasAccountlist.get(i);
            ScreenConditionInfo.ItemListBean item = new ScreenConditionInfo.ItemListBean();
            item.setValue(accountInfo.getDasAccountID());
            item.setDescription(accountInfo.getDasAccountName());
            item.setIsChecked(accountInfo.getIsChecked());
            item.setIsDefaultValue(accountInfo.getIsChecked());
            item.setId(accountInfo.getDasAccountID());
            items.add(item);
        }
        conditionInfo.setItemList(items);
        conditionInfo.setName("负责人");
        conditionInfo.setType("8");
        cachedFilterInfo = (ScreenConditionInfo) conditionInfo.clone();
        view.hideLoading();
        view.showFilterView(conditionInfo);
        SpHelper.getInstance().putLong("CACHE_FILTER_DASACCOUNT_TIME_CUSTOMERLIST", System.currentTimeMillis());


    }


    /**
     * Request parameters filled by getPhoneCustomerList; DasAccountID and CustomerStatus hold "-1"
     * when no filter applies.
     */
    public static class CustomerQuery {
        public String keyword;//搜索关键字
        public String DasAccountID;
        public int pageIndex;
        public int pageSize;
        public String CustomerStatus;
    }

}
