/*
 * Shows the customer list by merging service customers fetched through IMCustomerBll with customer
 * rows read from the local CustomerDBUtil database. Server sync (getServerCustomerData,
 * getRefreshData) requests records newer than the newest local update time, in batches of
 * pagesize, and stores them. It then rebuilds the first page from the database, with a date title
 * marked on the first row of each day by setCellTitle. Pull-up paging reads further rows using
 * minTime, the create time of the last shown row. The intent-level popup and the car-series RxBus
 * event set filter fields and re-query the database. The three RxBus subscriptions made in
 * initObservable are unregistered under the same event names in onDestroy.
 */
package com.mivanix.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.activity.ClueCarSerialsActivity;
import com.mivanix.partner.activity.CustomerSearchActivity;
import com.mivanix.partner.activity.IMCustomDetailActivity;
import com.mivanix.partner.adapter.CustomerAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.FilterCarSelect;
import com.mivanix.partner.bll.IMCustomerBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.db.DBModel.Customer;
import com.mivanix.partner.db.DBUtils.CustomerDBUtil;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.EnumConstants;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.utils.RxBus;
import com.mivanix.partner.utils.TimeUtils;
import com.mivanix.partner.widget.FilterPopupwindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 客户列表界面
 */
public class CustomerListFragment extends BaseNetFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Fallback lower bound for the sync when the database has no max update time, so the first
     * request asks for everything after this instant.
     */
    private static final String date1970 = "1970-01-01 00:00:00.000";
    /**
     * Batch size sent to the server; a reply of 500 or more rows makes getServerCustomerData start
     * another round.
     */
    private static final String pagesize = "500";
    private static final int GRAY_LAYER_ANIM_TIME = 100;
    /**
     * Case key in showFilterSelect for the intention filter.
     */
    private static final int TYPE_INTENTION = 2;

    private TextView tv_intent_levle;
    private TextView tv_car_model;
    private View viewGrayLayer;
    private PullToRefreshListView refresh_list;

    /**
     * Rows being shown; getFirstPageData and getHomePageData rebuild it, while getNextPageData
     * replaces it with just the new page.
     */
    private List<Customer> customerDatas;
    /**
     * Service customers from IMCustomerBll, kept apart so each rebuild can put them first when no
     * filter is active.
     */
    private List<Customer> serviceCustomerDatas;
    private CustomerAdapter customerAdapter;
    private String mDasAccountID = "";
    private String lastUpdateTime;
    /**
     * Day of the last row given a title by setCellTitle; reset to "" before a first-page rebuild
     * and kept across next-page loads.
     */
    private String day = "";

    private String mLastID;
    private String mLastCreateTime;
    /**
     * Create time of the last row handed to the adapter; getNextPageData uses it as the database
     * cursor.
     */
    private String minTime = "";


    /**
     * Holds the popup position chosen in showFilterSelect; equal to CustomerDBUtil.ALL_INTENT
     * means no intent filter.
     */
    private int intentLevel = 0;//客户意向
    /**
     * Serial id and car id from the selected FilterCarSelect; both empty when no car filter is
     * set.
     */
    private String models = "";//所选车系
    private String carmodels = ""; //所选车型

    private FilterPopupwindow intentionPop;

    /**
     * Passed to onGetDataSuccess: true clears the adapter before adding, false appends.
     */
    private boolean home_page_tag = true;    //加载标识  true 重新加载   false 加载下一页


    private FilterCarSelect mCarSelect;// 所选车型筛选条件

    private Observable<FilterCarSelect> mObservable;// 选择车型框回调

    private Observable<Boolean> mFragmentHiddenObservable; //Fragment 显示隐藏回调    true  显示   false  隐藏时发送

    /**
     * Updated in onHiddenChanged; the event_msg_fragment_show handler syncs only while this is
     * true.
     */
    private boolean isFragmentShow = true; //Fragment 显示标识  true 显示  false 隐藏 初始化为显示状态

    private Observable<Boolean> mCustomerModifyObservable; //客户修改回调


    private Customer customer_SJXM;

    private Customer customer_YXP;

    /**
     * Opens the chat detail screen for the tapped row, passing its customer, account and IM ids as
     * strings.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Customer customer = (Customer) parent.getItemAtPosition(position);
            Intent it = new Intent(getActivity(), IMCustomDetailActivity.class);
            it.putExtra("key_custom_id", "" + customer.getCustomerIMID());
            it.putExtra("key_dealeruser_id", "" + customer.getDasAccountID());
            it.putExtra("key_IM_id", "" + customer.getImid());
            startActivity(it);
        }
    };

    @Override
    public void onDestroy() {
        tv_intent_levle = null;
        tv_car_model = null;
        viewGrayLayer = null;
        intentionPop = null;
        mCarSelect = null;

        // The adapter is emptied before the reference is dropped.
        if (customerAdapter != null) {
            customerAdapter.clear();
            customerAdapter = null;
        }
        if (refresh_list != null) {
            refresh_list = null;
        }

        // Event names must match those used in initObservable, or the subscriptions stay
        // registered after the fragment is gone.
        RxBus.getInstance().unregister("event_clue_car_select", mObservable);
        RxBus.getInstance().unregister("event_msg_fragment_show", mFragmentHiddenObservable);
        RxBus.getInstance().unregister("event_customer_info_modify", mCustomerModifyObservable);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Becoming visible again starts a server sync so changes made elsewhere appear.
        isFragmentShow = (!hidden);
        if (isFragmentShow) {
            Logger.d("hxh  onHiddenChanged  show");
            getServerCustomerData();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framgent_customer_list, null);
        // Order matters: initView creates refresh_list and customerAdapter, which initData uses
        // synchronously through getFirstPageData.
        initObservable();
        initView(view);
        initData();
        return view;
    }

    protected void initView(View view) {
        setRightButtonBg(R.drawable.ic_search);
        setRightButtonVisible(true);
        tv_intent_levle = (TextView) view.findViewById(R.id.tv_intent_levle);
        tv_intent_levle.setOnClickListener(onChangeIntent);

        tv_car_model = (TextView) view.findViewById(R.id.tv_car_model);
        tv_car_model.setOnClickListener(onChangeCarModel);

        viewGrayLayer = view.findViewById(R.id.viewGrayLayer);

        refresh_list = (PullToRefreshListView) view.findViewById(R.id.refresh_list);
        refresh_list.setOnRefreshListener(this);
        refresh_list.setOnItemClickListener(itemClickListener);

        customerAdapter = new CustomerAdapter(getActivity());
        refresh_list.setAdapter(customerAdapter);


    }

    protected void initData() {
        // Both lists must exist before the asynchronous callbacks below write to them.
        customerDatas = new ArrayList<>();//列表展示用的全部客户数据
        serviceCustomerDatas = new ArrayList<>();
        // Three loads start here: service customers asynchronously, the cached database page
        // immediately, then a server sync that rebuilds the page when it succeeds.
        initBaseCustomerData();//加载服务客户
        getFirstPageData();//获取第一页数据
        getServerCustomerData();//加载服务器数据
    }

    /**
     * List<Customer> serviceCustomerDatas  为 customerDatas的子集 用于刷新和分页时效率优化和方便；
     */
    private void initBaseCustomerData() {
        IMCustomerBll.getServiceCustomer(this, new BllCallBack<List<Customer>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<Customer> baseCustomerDatas) {
                // The service list is stored for later rebuilds and also placed at the head of the
                // current rows.
                serviceCustomerDatas = baseCustomerDatas;
                customerDatas.addAll(0, serviceCustomerDatas);
                customerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                AppUtils.showToast(error);
            }
        });
    }

    private void getLastUpdateTime() {
        // The newest local update time becomes the server's lower bound, so only changed records
        // are fetched.
        lastUpdateTime = CustomerDBUtil.getInstance().getMaxUpdatetime();
        if (TextUtils.isEmpty(lastUpdateTime)) {
            lastUpdateTime = date1970;
        }
        Logger.d("ok  lastUpdateTime" + lastUpdateTime);
    }

    /**
     * 与服务器之间获取更新时间大于本地更新时间的 last500条数据   保存在本地 供刷新和展示
     */
    private void getServerCustomerData() {
        showLoadingUI(true);

        getLastUpdateTime();
        // Each success stores the batch and re-renders the first page. A full batch of 500 rows
        // starts another request, and because getLastUpdateTime runs again, that request begins
        // after the rows just stored. A reply of 200 rows ends the chain.
        IMCustomerBll.getCustomerList(this, lastUpdateTime, pagesize, new BllCallBack<List<Customer>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<Customer> customerList) {
                showLoadingUI(false);

                // Stored before getFirstPageData runs so the rebuilt page and the next
                // getLastUpdateTime read the new rows.
                CustomerDBUtil.getInstance().insertOrReplace(customerList);
                if (customerList.size() >= 500) {
                    getServerCustomerData();
                }
                refresh_list.onRefreshComplete();
                getFirstPageData();
            }

            @Override
            public void onFailure(String error) {
                showLoadingUI(false);
                AppUtils.showToast(error);
            }
        });
    }

    /**
     * 第一次加载 显示本地缓存数据 客户Title 的生成
     */
    private void getFirstPageData() {
        // Clearing day makes setCellTitle give the first database row a title.
        day = "";
        customerDatas.clear();
        // Service customers lead the list only when no intent level, serial or car filter is set.
        if (intentLevel == CustomerDBUtil.ALL_INTENT && TextUtils.isEmpty(models) && TextUtils.isEmpty(carmodels)) {  //当 展示所有客户是添加服务客户
            customerDatas.addAll(0, serviceCustomerDatas);
        }
        List<Customer> list = CustomerDBUtil.getInstance().getHomePageList(intentLevel, models, carmodels); //根据类型查询 list
        // Titles are marked only on the database rows; service customers are added unchanged.
        customerDatas.addAll(setCellTitle(list));
        refresh_list.onRefreshComplete();

        // With no rows the adapter keeps its previous items, and the empty view then follows the
        // adapter count.
        if (!(AppUtils.checkListIsNull(customerDatas))) {
            customerAdapter.clear();
            customerAdapter.addAll(customerDatas);
            // The create time of the last row becomes the cursor for the next pull-up.
            minTime = customerDatas.get(customerDatas.size() - 1).getCreateTime();//设置最小时间为下一次加载准备
        }
        if (customerAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    /**
     * 刷新数据 获取last 500条数据 并保存本地后然后显示第一页
     */
    private void getRefreshData() {
        showLoadingUI(true);
        getLastUpdateTime();
        // Pull-down does a single request with no follow-up on a full batch, and renders through
        // getHomePageData rather than getFirstPageData.
        IMCustomerBll.getCustomerList(this, lastUpdateTime, pagesize, new BllCallBack<List<Customer>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<Customer> customerList) {
                CustomerDBUtil.getInstance().insertOrReplace(customerList);
                getHomePageData();
            }

            @Override
            public void onFailure(String error) {
                refresh_list.onRefreshComplete();
                AppUtils.showToast(error);
            }
        });
    }


    /**
     * 首页加载数据 客户Title 的生成
     */
    private void getHomePageData() {
        day = "";
        // Marks this as a first-page load, so onGetDataSuccess clears the adapter before adding.
        home_page_tag = true;

        showLoadingUI(true);
        customerDatas.clear();

        // Same rebuild as getFirstPageData, except that the adapter update is deferred through
        // onGetDataSuccess.
        if (intentLevel == CustomerDBUtil.ALL_INTENT && TextUtils.isEmpty(models) && TextUtils.isEmpty(carmodels)) {
            customerDatas.addAll(0, serviceCustomerDatas);
        }

        List<Customer> list = CustomerDBUtil.getInstance().getHomePageList(intentLevel, models, carmodels);
        customerDatas.addAll(setCellTitle(list));


        Logger.d("ok  ======================getHomePageData  size" + list.size() + "    " + list.toString());
        for (Customer customer : list) {
            Logger.d("ok  ======================getHomePageData  customer name: " + customer.getCustomerName() + "    CustomerNickName: " + customer.getCustomerNickName()
                    + "   IMID" +customer.getImid()+ "   "+customer.getSerialID() + "  " + customer.getCarID());
        }


        onGetDataSuccess(customerDatas, home_page_tag);
    }


    /**
     * 获取下一页数据
     */
    private void getNextPageData() {
        // Append mode; day is not reset, so a page that continues the previous page's last day
        // gives its first row no new title.
        home_page_tag = false;
        showLoadingUI(true);

        // Reads the rows after the minTime cursor, filtered by the same intent level and car
        // fields as the first page.
        List<Customer> list = CustomerDBUtil.getInstance().getCustomerListByCreateTime(minTime, intentLevel, models, carmodels);
        customerDatas = setCellTitle(list);
        onGetDataSuccess(customerDatas, home_page_tag);

        // An empty page still goes through onGetDataSuccess so the pull indicator stops, then the
        // no-more-data toast is shown.
        if (AppUtils.checkListIsNull(customerDatas)) {
            AppUtils.showToast(getString(R.string.tip_no_more_data));
        }
    }

    private void onGetDataSuccess(final List<Customer> dataList, final boolean home_page_tag) {

        // The adapter update runs 500 ms later on the list's message queue. It uses the parameter
        // home_page_tag, which hides the field, so the mode at call time applies even if the field
        // changes before the update runs.
        refresh_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoadingUI(false);
                refresh_list.onRefreshComplete();
                // A null list leaves the adapter untouched; an empty list in first-page mode
                // clears it.
                if (dataList != null) {
                    if (home_page_tag) {
                        customerAdapter.clear();
                    }
                    customerAdapter.addAll(dataList);
                }

                // The cursor moves only when the page had rows, so after an empty page the next
                // pull-up asks from the same point.
                if (!(AppUtils.checkListIsNull(dataList))) {
                    minTime = dataList.get(dataList.size() - 1).getCreateTime();//设置最小时间为下一次加载准备
                }

                if (customerAdapter.getCount() > 0) {
                    showEmptyUI(false);
                } else {
                    showEmptyUI(true);
                }
            }
        }, 500);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getRefreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up reads only from the local database and makes no server request.
        getNextPageData();
    }

    View.OnClickListener onChangeIntent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is built once and reused. A selection stores the new intent level and
            // rebuilds the first page, and dismissing the popup hides the gray layer shown below.
            if (intentionPop == null) {
                intentionPop = new FilterPopupwindow(getActivity(), EnumConstants.intentList);
                intentionPop.setListener(new FilterPopupwindow.PopwindowListener() {
                    @Override
                    public void onDismiss() {
                        hideGrayLayer();
                    }

                    @Override
                    public void onSelectPosition(int position) {
                        showFilterSelect(TYPE_INTENTION, position);
                        getHomePageData();
                    }
                });
            }
            // The stored level is also the popup position, so the current choice is pre-selected.
            intentionPop.setSelectPostion(intentLevel);
            intentionPop.showAsDropDown(tv_intent_levle);
            showGrayLayer();
        }
    };


    View.OnClickListener onChangeCarModel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ClueCarSerialsActivity.class);
            // from_type 2 matches the type checked in the event_clue_car_select handler. The
            // result comes back through RxBus rather than an activity result, and the current
            // selection, null when none, is passed along.
            intent.putExtra("from_type", 2);
            intent.putExtra("select_data", mCarSelect);
            startActivity(intent);
        }
    };


    @Override
    public void onClickRight(View view) {
        Intent intent = new Intent(getActivity(), CustomerSearchActivity.class);
        startActivity(intent);
    }

    private void showGrayLayer() {
        viewGrayLayer.setVisibility(View.VISIBLE);
        // Fades the dimming layer in over GRAY_LAYER_ANIM_TIME ms; hideGrayLayer removes it at
        // once without animating.
        viewGrayLayer.animate().alpha(1.0f).setDuration(GRAY_LAYER_ANIM_TIME).start();
    }

    private void hideGrayLayer() {
        viewGrayLayer.setVisibility(View.GONE);
    }

    private void showFilterSelect(int type, int position) {
        switch (type) {
            case TYPE_INTENTION:
                // The same position indexes EnumConstants.intentList for the label and becomes
                // intentLevel for the database query.
                tv_intent_levle.setText(getString(R.string.filter_intention, EnumConstants.intentList.get(position).getName()));
                intentLevel = position;
                break;
        }
    }

    private void initObservable() {
        //注册车系回调
        mObservable = RxBus.getInstance().register("event_clue_car_select", FilterCarSelect.class);
        mObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FilterCarSelect>() {
            @Override
            public void call(FilterCarSelect event) {
                // Only type 2 events, the type this fragment sends as from_type, are handled.
                if (event.getType() == 2) {
                    Logger.d("receive-------------:" + event);
                    // A missing brand id or car id clears the car filter and restores the default
                    // label. Otherwise the serial id and car id become the filter and the label
                    // shows both names.
                    if (AppUtils.strIsNull(event.getBrandId()) || AppUtils.strIsNull(event.getCarID())) {
                        tv_car_model.setText(getString(R.string.filter_car_series));
                        mCarSelect = null;
                        models = "";
                        carmodels = "";

                    } else {
                        tv_car_model.setText(event.getSerialName() + " " + event.getCarName());
                        mCarSelect = event;
                        models = mCarSelect.getSerialID();
                        carmodels = mCarSelect.getCarID();
                    }
                    getHomePageData();
                }
            }
        });


        mFragmentHiddenObservable = RxBus.getInstance().register("event_msg_fragment_show", Boolean.class);
        mFragmentHiddenObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isMesgFragmentShow) {
                // Syncs only when this fragment is visible and the event carries true.
                if (isFragmentShow && isMesgFragmentShow) {
                    getServerCustomerData();
                }
            }
        });

        //客户信息修改之后 重新获取数据
        mCustomerModifyObservable = RxBus.getInstance().register("event_customer_info_modify", Boolean.class);
        mCustomerModifyObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean modifyCustomer) {
                // Any modify event syncs, whatever its value and whether or not the fragment is
                // visible.
                getServerCustomerData();
            }
        });
    }


    /**
     * 设置日期Title
     */
    private List<Customer> setCellTitle(List<Customer> dataList) {

        // Marks rows in place and returns the same list; a null or empty list is returned
        // unchanged. For example, with day "" and create days A, A, B, the types become 3, 0, 3
        // and day ends as B. If the next page then starts on B, its first row gets 0.
        if (!AppUtils.checkListIsNull(dataList)) {

            for (int i = 0; i < dataList.size(); i++) {

                if (day.equals("")) {
                    day = TimeUtils.getDayDate(dataList.get(i).getCreateTime());
                    dataList.get(i).setCustomerType(3);
                } else {

                    String currday = TimeUtils.getDayDate(dataList.get(i).getCreateTime());

                    if (!day.equals(currday)) {
                        day = currday;
                        dataList.get(i).setCustomerType(3);
                    } else
                        dataList.get(i).setCustomerType(0);
                }

            }
        }

        return dataList;
    }
}
