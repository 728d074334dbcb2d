/*
 * Presents the customer card list: it turns the locally stored screen conditions into request
 * filters, builds a CustomerListParam and asks CustomerCardListInteractorImpl for a page, then
 * forwards results, counts and the das-account filter to the view. Filter selections read in
 * loadCustomerList are kept in fields and serve as fallbacks when getCustomerList receives empty
 * values. Only one list request is in flight at a time, because starting a new one disposes the
 * previous one. The das-account filter is cached in memory and fetched again from the server when
 * the persisted fetch time is older than the configured interval. Interactor results come back
 * through the callback interfaces this class implements.
 */
package com.mivanix.partner.customer.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meldelix.engine.model.customer.impl.CustomerCardListInteractorImpl;
import com.meldelix.engine.model.customer.interactor.CustomerCardListInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.DasAccountInfo;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.mvp.BasePresenter2;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.customer.contract.CustomerCardListContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as presenter for the view and is also the callback target for the activate-count and
 * das-account requests, so those interactor calls pass this.
 */
public class CustomerCardListModel extends BasePresenter2<CustomerCardListContract.View>
        implements CustomerCardListInteractor.ActivateCountRequestCallBack,
        CustomerCardListInteractor.DasAccountRequestCallBack,
        CustomerCardListContract.Presenter {

    public static final String FLAG_TRUE = "1";
    public static final String FLAG_FALSE = "0";
    /**
     * Created in the constructor and used for every server request made here.
     */
    private CustomerCardListInteractorImpl customerCardModel;
    /**
     * 列表页分页索引值
     */
    private int mPageIndex;
    /**
     * 列表页数据请求类型
     */
    private String mType;

    /**
     * When equal to "1", getCustomerList sends a null potential level whatever was selected; the
     * value is also sent as listModeParam.
     */
    private String listMode;

    /**
     * Kept so that a newer list request can dispose an older one that has not finished, which
     * stops a stale page from reaching the view.
     */
    private Disposable pendingListRequest;
    /**
     * The three option fields hold the value of the first checked item of condition types "1", "2"
     * and "7" as found by loadCustomerList; a field keeps its old value when its condition has
     * nothing checked, and all three are fallbacks for empty getCustomerList arguments.
     */
    private String accountOption;
    private String potentialLevelOption;
    private String customerStatusOption;
    /**
     * Set once in the constructor; decides whether initialize also fetches the first page.
     */
    private boolean loadDefaultFilter;
    /**
     * Last type "8" condition built from the server response; reused while the cache window is
     * open, but it lives only in this instance, so a new presenter fetches again even if the
     * stored time is recent.
     */
    private ScreenCondition.ScreenConditionInfo dasAccountFilter;
    /**
     * Loaded lazily by buildFilterList and never reloaded, unlike the fresh loads done by
     * showDefaultFilter and loadCustomerList.
     */
    private List<ScreenCondition.ScreenConditionInfo> screenConditionCache;

    public CustomerCardListModel(Context context, boolean loadDefaultFilter) {
        super(context);
        this.loadDefaultFilter = loadDefaultFilter;
        customerCardModel = new CustomerCardListInteractorImpl();
    }

    /**
     * Only read by loadCustomerList, where 0 (the unset default) is treated as page 1.
     */
    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    /**
     * An empty or null type makes loadCustomerList request with "TYPE_NORMAL", which restarts at
     * the first page.
     */
    public void setType(String type) {
        mType = type;
    }

    public void setListMode(String mode) {
        listMode = mode;
    }

    @Override
    public void initialize() {
        // When enabled, the list fetch starts before the default chips are shown;
        // showDefaultFilter does not depend on its result.
        if (loadDefaultFilter) {
            loadCustomerList();
        }
        showDefaultFilter();
    }

    private void showDefaultFilter() {
        // Collects the default items of condition types "1", "7" and "2" for display; an item
        // marked default but valued "-1" is left out, and other types are ignored.
        List<ScreenCondition.ScreenConditionInfo> infos = new ScreenConditionLoader(context).getScreenConditionInfos();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            ScreenCondition.ScreenConditionInfo info = infos.get(i);

            for (int j = 0; j < info.getItemList().size(); j++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = info.getItemList().get(j);
                if (TextUtils.equals(itemListBean.getIsDefaultValue(), "1") && !TextUtils.equals(itemListBean.getValue(), "-1")) {
                    switch (info.getType()) {
                        case "1":
                        case "7":
                        case "2":
                            itemList.add(itemListBean);
                            break;
                        default:
                            break;
                    }
                    // 意向级别、客户状态只取第一个默认值
                    switch (info.getType()) {
                        case "7":
                            // Setting j past the end ends the inner loop, while type "1" never
                            // does this and keeps every default; e.g. type "7" with defaults at
                            // indexes 1 and 3 yields only index 1.
                            j = info.getItemList().size() + 1;
                            break;
                        case "2":
                            j = info.getItemList().size() + 1;
                            break;
                    }
                }
            }


        }
        // With no usable default, a single "all" item valued "-1" is shown, so the row is never
        // empty.
        if (itemList.size() == 0) {
            ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = new ScreenCondition.ScreenConditionInfo.ItemListBean();
            itemListBean.setDescription(context.getString(R.string.filter_condition_all));
            itemListBean.setValue("-1");
            itemList.add(itemListBean);
        }
        view.showDefaultFilterRv(itemList);
    }

    @NonNull
    public List<ScreenCondition.ScreenConditionInfo> buildFilterList(ScreenCondition.ScreenConditionInfo dasAccountInfo) {
        // Filled on the first call only; later calls reuse it.
        if (screenConditionCache == null) {
            screenConditionCache = new ScreenConditionLoader(context).getScreenConditionInfos();
        }
        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos = new ArrayList<>();

        // Two passes put every type "1" condition before every type "2" condition, whatever their
        // order in the stored list; other types are dropped.
        for (int i = 0; i < screenConditionCache.size(); i++) {
            ScreenCondition.ScreenConditionInfo screenConditionInfo = screenConditionCache.get(i);
            if (TextUtils.equals("1", screenConditionInfo.getType())) {
                screenConditionInfos.add(screenConditionInfo);
            }
        }
        for (int i = 0; i < screenConditionCache.size(); i++) {
            ScreenCondition.ScreenConditionInfo screenConditionInfo = screenConditionCache.get(i);
            if (TextUtils.equals("2", screenConditionInfo.getType())) {
                screenConditionInfos.add(screenConditionInfo);
            }
        }
        // The das-account condition, when given, always comes last. The returned list is new on
        // each call but holds the same condition objects as the cache.
        if (dasAccountInfo != null) {
            screenConditionInfos.add(dasAccountInfo);
        }
        return screenConditionInfos;
    }

    public void loadCustomerList() {
        // If mType is anything but "TYPE_LOAD_MORE", getCustomerList ignores this index and uses
        // AppConstants.START_PAGE.
        int pageIndex = (mPageIndex == 0) ? 1 : mPageIndex;
        String requestType = TextUtils.isEmpty(mType) ? "TYPE_NORMAL" : mType;

        List<ScreenCondition.ScreenConditionInfo> screenConditionInfos = new ScreenConditionLoader(context).getScreenConditionInfos();
        for (int i = 0; i < screenConditionInfos.size(); i++) {
            ScreenCondition.ScreenConditionInfo info = screenConditionInfos.get(i);
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = info.getItemList();

            for (int j = 0; j < itemList.size(); j++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = itemList.get(j);
                // Takes the first checked item of each condition, because setting j beyond the end
                // leaves the inner loop after the match; conditions of types other than "1", "2"
                // and "7" are skipped.
                if (TextUtils.equals(itemListBean.getIsChecked(), "1")) {
                    // A checked item under a condition with no type ends the method, so no list
                    // request is sent at all.
                    if (TextUtils.isEmpty(info.getType())) {
                        return;
                    }
                    switch (info.getType()) {
                        case "1":
                            accountOption = itemListBean.getValue();
                            j = itemList.size() + 1;
                            break;
                        case "2":
                            customerStatusOption = itemListBean.getValue();
                            j = itemList.size() + 1;
                            break;
                        case "7":
                            potentialLevelOption = itemListBean.getValue();
                            j = itemList.size() + 1;
                            break;
                    }
                }
            }
        }

        // Search text and das account are passed empty (getCustomerList turns the latter into
        // "-1"), and no filter items go back to the view.
        getCustomerList(accountOption
                , potentialLevelOption
                , customerStatusOption
                , ""
                , ""
                , pageIndex
                , requestType, null);
    }

    @Override
    public void getCustomerList(String accountId, String potentialLevelOption, String customerStatus
            , String searchField, String dasAccountId, int pageIndex, String loadType, List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterItems) {
        view.onLoading();
        // Empty arguments fall back to the options captured by loadCustomerList, so a caller can
        // override one filter and keep the others.
        accountId = TextUtils.isEmpty(accountId) ? accountOption : accountId;
        potentialLevelOption = TextUtils.isEmpty(potentialLevelOption) ? this.potentialLevelOption : potentialLevelOption;
        customerStatus = TextUtils.isEmpty(customerStatus) ? customerStatusOption : customerStatus;
        // A missing das account is sent as "-1", the default the parameter expects.
        dasAccountId = TextUtils.isEmpty(dasAccountId) ? "-1" : dasAccountId;
        // This runs after the fallback, so in list mode "1" the potential level is dropped even
        // when one is stored.
        potentialLevelOption = TextUtils.equals(listMode, "1") ? null : potentialLevelOption;

        CustomerListParam param = new CustomerListParam();
        param.ownerAccountId = accountId;
        param.PotentialLevelOption = potentialLevelOption;
        param.CustomerStatus = customerStatus;
        param.searchKeyword = searchField;
        param.DasAccountID = dasAccountId;
        param.listModeParam = listMode;
        // Only a load-more request keeps the given page; any other loadType restarts at
        // AppConstants.START_PAGE, and the page size is always AppConstants.PAGE_SIZE.
        if (TextUtils.equals("TYPE_LOAD_MORE", loadType)) {
            param.pageIndex = pageIndex;
        } else {
            param.pageIndex = AppConstants.START_PAGE;
        }
        param.pageSize = AppConstants.PAGE_SIZE;

        // Disposing the unfinished request first means that only the latest request can call back
        // into the view.
        if (pendingListRequest != null && !pendingListRequest.isDisposed()) {
            pendingListRequest.dispose();
        }
        pendingListRequest = customerCardModel.getCustomerList(new CustomerCardListInteractor.CustomerListRequestCallBack() {
            @Override
            public void setCustomerList(List<CustomerBean.CardInfo> cardInfoList) {
                view.hideLoading();
                // An empty page triggers the no-more-data toast only when loading more; the list,
                // even when empty, is still passed on with its loadType so the view can tell a
                // refresh from an append.
                if (CommonUtils.isListEmpty(cardInfoList) && TextUtils.equals("TYPE_LOAD_MORE", loadType)) {
                    CommonUtils.showToast(context.getString(R.string.tip_no_more_data));
                }
                view.showCustomerList(cardInfoList, loadType, filterItems);
            }

            @Override
            public void setBackActiveNum(String activeNum) {
                // Only views implementing BackActiveView receive the count; a non-numeric or null
                // value is reported as -1.
                if (view instanceof CustomerCardListContract.BackActiveView) {
                    try {
                        ((CustomerCardListContract.BackActiveView) view).showActiveNum(Integer.valueOf(activeNum));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ((CustomerCardListContract.BackActiveView) view).showActiveNum(-1);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Base error handling runs first, then loading is hidden and the view learns which
                // loadType failed.
                CustomerCardListModel.super.onError(errorCode, errorMsg);
                view.hideLoading();
                view.showListFailed(loadType);
            }
        }, param);
        disposables.add(pendingListRequest);
    }

    @Override
    public void getDasAccountList() {
        // Zero means no das-account fetch has been recorded, which forces a request.
        long time = SpHelper.getInstance().getLong("CACHE_FILTER_DASACCOUNT_TIME_CARDLIST", 0);
        int intervalTime = -1;
        Map<String, String> map = ConfigManager.getInstance().loadConfigMap();
        try {
            // The interval is in minutes; a missing or non-numeric value leaves -1, which the
            // check below treats as 0, so any recorded fetch counts as stale.
            intervalTime = Integer.valueOf(map.get("ScreenInterfaceTime"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (time > 0) {
            long timeInterval = System.currentTimeMillis() - time;
            // E.g. an interval of 5 gives 300000 ms; after a fetch 120000 ms ago, with a filter in
            // memory, dasAccountFilter is shown again without a request.
            long minen = (intervalTime < 0 ? 0 : intervalTime) * 60 * 1000;
            if (timeInterval >= minen) {
                requestDasAccountList();
            } else if (dasAccountFilter != null) {
                view.showFilterView(dasAccountFilter);
            } else {
                requestDasAccountList();
            }
        } else {
            requestDasAccountList();
        }
    }

    @Override
    public void getCardActivateCount(String dasAccountId, String type) {
        // The presenter is its own callback, so the result arrives in setCardActivateCount.
        Disposable disposable = customerCardModel.getCardActivateCount(this, dasAccountId, type);
        disposables.add(disposable);
    }

    private void requestDasAccountList() {
        // The loading shown here is hidden in setDasAccountList.
        view.onLoading();
        Disposable disposable = customerCardModel.getDasAccountList(this);
        disposables.add(disposable);
    }

    @Override
    public void setDasAccountList(List<DasAccountInfo> dasAccountInfos) {
        // Each account becomes an item whose value and id are the account id, and its checked flag
        // is copied into both isChecked and isDefaultValue; an empty input yields a condition with
        // no items.
        ScreenCondition.ScreenConditionInfo screenConditionInfo = new ScreenCondition.ScreenConditionInfo();
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> list = new ArrayList<>();
        for (int i = 0; i < dasAccountInfos.size(); i++) {
            DasAccountInfo dasAccountInfo = dasAccountInfos.get(i);
            ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = new ScreenCondition.ScreenConditionInfo.ItemListBean();
            itemListBean.setValue(dasAccountInfo.getDasAccountID());
            itemListBean.setDescription(dasAccountInfo.getDasAccountName());
            itemListBean.setIsChecked(dasAccountInfo.getIsChecked());
            itemListBean.setIsDefaultValue(dasAccountInfo.getIsChecked());
            itemListBean.setId(dasAccountInfo.getDasAccountID());
            list.add(itemListBean);
        }
        screenConditionInfo.setItemList(list);
        screenConditionInfo.setName(context.getString(R.string.filter_dasacount_person));
        // Type "8" sets this condition apart from the stored condition types read elsewhere in
        // this class.
        screenConditionInfo.setType("8");
        // Carries over the previous filter's tag, so a tag set on the view side survives a
        // refresh.
        if (dasAccountFilter != null)
            screenConditionInfo.setTag(dasAccountFilter.getTag());
        dasAccountFilter = screenConditionInfo;
        view.hideLoading();
        view.showFilterView(screenConditionInfo);
        // The fetch time is stored only after a response arrives, which starts a new cache window
        // for getDasAccountList.
        SpHelper.getInstance().putLong("CACHE_FILTER_DASACCOUNT_TIME_CARDLIST", System.currentTimeMillis());
    }

    @Override
    public void setCardActivateCount(String message) {
        try {
            // A count of 0 or less passes true as the first argument, and 100 or more replaces the
            // number with the no_read_message string; e.g. "5" gives (false, "5"), "150" gives
            // (false, that string), and a non-numeric or null message gives (true, "").
            Integer number = Integer.valueOf(message);
            view.showCardActiveCount(number <= 0, number >= 100 ? context.getString(R.string.no_read_message) : message);
        } catch (Exception e) {
            e.printStackTrace();
            view.showCardActiveCount(true, "");
        }
    }

    /**
     * 客户列表请求参数
     */
    public static class CustomerListParam {
        /**
         * 类型选项
         */
        public String ownerAccountId;
        /**
         * 意向级别选项
         */
        public String PotentialLevelOption;
        /**
         * 客户状态
         */
        public String CustomerStatus;
        /**
         * 搜索关键字
         */
        public String searchKeyword;
        /**
         * 当前页索引
         */
        public int pageIndex;
        /**
         * 每次获取数据的条数
         */
        public int pageSize;
        /**
         * dasAccountID ，默认为-1
         */
        public String DasAccountID;

        /**
         * 列表请求模式
         */
        public String listModeParam;
    }

}
