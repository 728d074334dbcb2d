/*
 * Shows a paged list of phone customers grouped under date header rows, filtered by sales account,
 * follow status, buy intention and car selection. Filter-bar clicks open popups or other
 * activities, and each new selection updates a field and calls refreshData. refreshData goes back
 * to the first page and getDatas builds the request map for PhoneCustomerBll; the callback hands
 * rows to onGetDataSuccess, which clears or appends the adapter through dealData. Pulling up asks
 * for the next page, using the last loaded row's id and create time as a cursor. A broadcast goes
 * through MyHandler to show a new-clue tip, RxBus events trigger reloads, and onDestroy undoes the
 * registrations.
 */
package com.mivanix.partner.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.activity.ClueCustomDetailActivity;
import com.mivanix.partner.customer.activity.LootOrderActivity;
import com.mivanix.partner.activity.PhoneCustomerSearchActivity;
import com.mivanix.partner.activity.SalesAccountSelectActivity;
import com.mivanix.partner.adapter.PhoneCustomerAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.DasAccount;
import com.mivanix.partner.bean.FilterCarSelect;
import com.mivanix.partner.bean.PhoneCustomer;
import com.mivanix.partner.bean.PhoneCustomerList;
import com.mivanix.partner.bll.PhoneCustomerBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.AuthorityUtil;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.utils.EnumConstants;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.RxBus;
import com.mivanix.partner.widget.FilterPopupwindow;
import com.mivanix.partner.widget.PinnedSectionListView;
import com.mivanix.partner.widget.PinnedSectionRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import com.mivanix.partner.common.base.fragment.oldf.BaseNetFragment;

/**
 * Phone Customer Fragment
 */
public class PhoneCustomerFragment extends BaseNetFragment implements PullToRefreshBase.OnRefreshListener2<PinnedSectionListView> {

    /**
     * Fade-in duration in milliseconds for the gray layer shown behind an open filter popup.
     */
    private static final int GRAY_LAYER_ANIM_TIME = 300;

    /**
     * Message code that mReceiver sends to myHandler; handleMessage only acts on this value.
     */
    private static final int MSG_REFRESH_CLUE_LIST = 1;
    /**
     * Selectors for showFilterSelect, choosing which label and position field a popup choice
     * updates.
     */
    private static final int TYPE_STATUS = 1;
    private static final int TYPE_INTENTION = 2;
    /**
     * Request code for SalesAccountSelectActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_SALES_ACCOUNT_SELECT = 1;

    private View layoutSale, layoutStatus, layoutIntention, layoutCarSeries;
    private TextView tvSale, tvStatus, tvIntention, tvCarSeries, tvNewClueTips;
    private PinnedSectionRefreshListView refreshList;
    private PhoneCustomerAdapter mAdapter;
    private FilterPopupwindow statusPop, intentionPop;
    /**
     * Dates that already have a header row, in list order; dealData only compares against the last
     * entry, so a group that continues onto the next page gets no second header.
     */
    private List<String> mDateTitles;
    /**
     * Index into EnumConstants.statusList; it starts at 1, so the second entry is the default
     * status filter.
     */
    private int mStatusPosition = 1;
    /**
     * Index into EnumConstants.intentionList; position 0 is shown with its plain name in
     * showFilterSelect.
     */
    private int mIntentionPositon = 0;
    /**
     * Paging cursor sent as CustomerInfoID; getDatas resets it to "-1" and only fills it for pages
     * after the first.
     */
    private String mLastID = "-1";
    private String mLastCreateTime;

    /**
     * Account id sent with every request; it stays "-1" until a response or the account picker
     * supplies one.
     */
    private String mDasAccountID = "-1";
    private int mPageIndex = Constants.PAGEBEGIN;
    /**
     * True after onCreateView and whenever the fragment is unhidden; MyHandler shows the new-clue
     * tip only while it is true.
     */
    private boolean isCurFragmentShow = false;
    private View vlineSale;
    private ImageButton imageSearch;

    private ImageView imageLootOrder;
    /**
     * Null means no car filter, and getDatas then sends "-1" for SerialID and CarID.
     */
    private FilterCarSelect mCarSelect;
    private View viewGrayLayer;
    /**
     * Both RxBus observables are kept so onDestroy can unregister them by their event names.
     */
    private Observable<FilterCarSelect> mCarSelectObservable;
    private Observable<Boolean> mRefreshObservable;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleName(getString(R.string.home_tab_customer));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_customer, null);
        // Order matters: initViews creates myHandler, the adapter and the list before refreshData
        // uses them and before the registered receiver can reach the handler.
        initViews(view);
        refreshData();
        initObservable();
        initRefreshReceiver();
        isCurFragmentShow = true;
        return view;
    }


    //==============================================================================================
    //================================Init===Methods================================================
    //==============================================================================================

    private void initViews(View view) {
        // Created here, ahead of initRefreshReceiver, so a broadcast can never find myHandler
        // null.
        myHandler = new MyHandler(this);
        layoutSale = view.findViewById(R.id.layoutSale);
        layoutStatus = view.findViewById(R.id.layoutStatus);
        layoutIntention = view.findViewById(R.id.layoutIntention);
        layoutCarSeries = view.findViewById(R.id.layoutCarSeries);
        tvSale = (TextView) view.findViewById(R.id.tvSale);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvIntention = (TextView) view.findViewById(R.id.tvIntention);
        tvCarSeries = (TextView) view.findViewById(R.id.tvCarSeries);
        viewGrayLayer = view.findViewById(R.id.viewGrayLayer);

        layoutSale.setOnClickListener(onClickListener);
        layoutStatus.setOnClickListener(onClickListener);
        layoutIntention.setOnClickListener(onClickListener);
        layoutCarSeries.setOnClickListener(onClickListener);

        vlineSale = view.findViewById(R.id.vlineSale);

        // Runs after all four filter layouts and vlineSale are found, because it resizes or hides
        // them.
        resetFilterLayout();

        refreshList = (PinnedSectionRefreshListView) view.findViewById(R.id.refreshList);
        refreshList.setOnRefreshListener(this);
        mAdapter = new PhoneCustomerAdapter(getActivity());
        refreshList.setAdapter(mAdapter);
        mDateTitles = new ArrayList<>();
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhoneCustomer item = (PhoneCustomer) parent.getItemAtPosition(position);
                // Only customer rows (view type 1) open the detail screen; date header rows from
                // dealData use view type 0 and ignore clicks.
                if (item.getViewType() == 1) {
                    Intent it = new Intent(getActivity(), ClueCustomDetailActivity.class);
                    it.putExtra("key_custom_id", item.getCustomerInfoID());
                    it.putExtra("key_dasaccount_id", mDasAccountID);
                    startActivity(it);
                }
            }
        });
        tvNewClueTips = (TextView) view.findViewById(R.id.tvNewClueTips);

        //抢单页
        imageLootOrder = (ImageView) view.findViewById(R.id.imageLootOrder);
        imageLootOrder.setOnClickListener(onClickListener);
        // The loot-order button is made visible only with the "publiccues" authority; otherwise it
        // keeps the visibility set in the layout.
        if (AuthorityUtil.getInstance().hasAuthSafely("publiccues")) {
            imageLootOrder.setVisibility(View.VISIBLE);
        }

        imageSearch = (ImageButton) view.findViewById(R.id.imageSearch);
        imageSearch.setOnClickListener(onClickListener);

        // Writes the default status and intention labels from the initial positions before any
        // data arrives.
        showFilterSelect(TYPE_STATUS, mStatusPosition);
        showFilterSelect(TYPE_INTENTION, mIntentionPositon);
    }

    /**
     * 按是否有查看客户权限设置筛选栏各项宽度
     */
    private void resetFilterLayout() {
        // With the "showcustomer" authority the four filters get fixed widths of 110, 110, 130 and
        // 150 dp. Without it the sale filter is hidden and the other three share the screen width.
        // For example, at 1080 px the status and intention filters get 324 px each and car series
        // gets 1080 - 648 - 10 = 422 px.
        boolean isSaleManager = AuthorityUtil.getInstance().hasAuthSafely("showcustomer");
        if (isSaleManager) {
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(AppUtils.dip2px(110), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutSale.setLayoutParams(lp1);
            layoutSale.setVisibility(View.VISIBLE);
            vlineSale.setVisibility(View.VISIBLE);

            layoutStatus.setLayoutParams(lp1);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(AppUtils.dip2px(130), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutIntention.setLayoutParams(lp2);

            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(AppUtils.dip2px(150), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutCarSeries.setLayoutParams(lp3);

        } else {

            DisplayMetrics dm = getResources().getDisplayMetrics();
            int totalWidth = dm.widthPixels;

            layoutSale.setVisibility(View.GONE);
            vlineSale.setVisibility(View.GONE);

            int statusWidth = (int) (totalWidth * 0.3);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(statusWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutStatus.setLayoutParams(lp1);
            layoutIntention.setLayoutParams(lp1);

            int carseriesWidth = totalWidth - statusWidth * 2 - 10;
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(carseriesWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutCarSeries.setLayoutParams(lp2);
        }

    }

    private void initObservable() {
        // Only events of type 0 are handled, which is the from_type this fragment passes to
        // ClueCarSerialsActivity. An empty brand or car id clears the filter, and any handled
        // event reloads the first page.
        mCarSelectObservable = RxBus.getInstance().register("event_clue_car_select", FilterCarSelect.class);
        mCarSelectObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FilterCarSelect>() {
                    @Override
                    public void call(FilterCarSelect event) {
                        if (event.getType() == 0) {
                            Logger.d("receive-------------:" + event);
                            if (AppUtils.strIsNull(event.getBrandId()) || AppUtils.strIsNull(event.getCarID())) {
                                tvCarSeries.setText(getString(R.string.filter_car_series));
                                mCarSelect = null;
                            } else {
                                tvCarSeries.setText(event.getSerialName() + " " + event.getCarName());
                                mCarSelect = event;
                            }
                            refreshData();
                        }
                    }
                });

        // A true event reloads the first page, and false is ignored.
        mRefreshObservable = RxBus.getInstance().register("event_refresh_phone_customer", Boolean.class);
        mRefreshObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean event) {
                        if (event) {
                            refreshData();
                        }
                    }
                });
    }

    /**
     * 监听刷新线索列表
     */
    private void initRefreshReceiver() {
        Log.i("MyCustomerFragment", "-----------------------------receiver register");
        // The receiver is registered on the host activity, so onDestroy must unregister it there.
        IntentFilter filter = new IntentFilter("com.mivanix.partner.receiver.refreshClueList");
        getActivity().registerReceiver(mReceiver, filter);
    }


    //==============================================================================================
    //================================NetRequest====================================================
    //==============================================================================================

    private void refreshData() {
        Logger.d("================================PhoneCustomer refreshData");
        // Every filter change, unhide, pull-down and refresh event comes through here, so the list
        // always restarts from the first page.
        mPageIndex = Constants.PAGEBEGIN;
        getDatas();
    }

    private void getDatas() {
        // The cursor is cleared on each call; on the first page the server gets "-1" and an empty
        // time. On later pages the last adapter item is a customer row, because dealData always
        // adds a row after any header it adds.
        mLastID = "-1";
        mLastCreateTime = "";
        if (mPageIndex > Constants.PAGEBEGIN) {
            getLastIDLastTime(mAdapter.getItems());
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("DasAccountID", mDasAccountID);
        paramMap.put("CustomerInfoID", mLastID);
        paramMap.put("LastLeadCreateTime", mLastCreateTime);

        // Status and intention filters are sent as the ids of the currently selected enum entries;
        // SearchKey is always empty in this screen.
        paramMap.put("DealerFollowStatus", EnumConstants.statusList.get(mStatusPosition).getId() + "");
        paramMap.put("BuyPotential", EnumConstants.intentionList.get(mIntentionPositon).getId() + "");
        paramMap.put("SearchKey", "");
        if (mCarSelect != null) {
            paramMap.put("SerialID", mCarSelect.getSerialID());
            paramMap.put("CarID", mCarSelect.getCarID());
        } else {
            paramMap.put("SerialID", "-1");
            paramMap.put("CarID", "-1");
        }

        PhoneCustomerBll.getCustomerList(this, paramMap, new BllCallBack<PhoneCustomerList>() {
            @Override
            public void onSuccess(BaseBean baseBean, PhoneCustomerList data) {
                // When data is null, only the refresh indicator is ended and the list is left
                // unchanged.
                if (data == null) {
                    refreshList.onRefreshComplete();
                } else {
                    onGetDataSuccess(data.getDataList());
                    // The account in the response replaces mDasAccountID and the sale label, so
                    // later page requests use the account the server returned.
                    DasAccount account = data.getAccount();
                    if (account != null) {
                        tvSale.setText(account.getDasAccountName());
                        mDasAccountID = account.getDasAccountID();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the refresh indicator is stopped and the error text is shown as a
                // toast; the list is left as it was.
                refreshList.onRefreshComplete();
                AppUtils.showToast(error);
            }
        });
    }

    private void onGetDataSuccess(List<PhoneCustomer> dataList) {
        refreshList.onRefreshComplete();
        // A first-page load clears the rows and mDateTitles together so date headers restart, then
        // scrolls back to the top.
        if (mPageIndex == Constants.PAGEBEGIN) {
            mAdapter.clear();
            mDateTitles.clear();
            refreshList.getRefreshableView().smoothScrollToPosition(0);
        }
        // 加一个状态在AdapterData
        mAdapter.setStatus(EnumConstants.statusList.get(mStatusPosition).getId());
        if (!AppUtils.checkListIsNull(dataList)) {
            mAdapter.addAll(dealData(dataList));
        } else {
            // An empty result on a later page means the end was reached; on the first page it
            // simply leads to the empty UI below.
            if (mPageIndex != Constants.PAGEBEGIN) {
                AppUtils.showToast(getString(R.string.tip_no_more_data));
            }
        }
        // The empty state depends on the adapter's total count, not on this response alone, so an
        // empty later page keeps the earlier rows visible.
        if (mAdapter.getCount() > 0) {

            showEmptyUI(false);
        } else {

            showEmptyUI(true);
        }
    }


    /**
     * 当选择完销售账号后，页面会刷新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; the list is reloaded whenever extras exist, even if they hold
        // no account.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case REQUEST_SALES_ACCOUNT_SELECT:// 销售选择回复

                    if (data != null && data.getExtras() != null) {
                        DasAccount account = data.getParcelableExtra("back_data");
                        if (account != null) {
                            tvSale.setText(account.getDasAccountName());
                            mDasAccountID = account.getDasAccountID();
                        }
                        refreshData();
                    }
                    break;
            }
        }
    }


    //==============================================================================================
    //================================Private===Methods=============================================
    //==============================================================================================
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.imageSearch:
                    Intent searchIntent = new Intent(getActivity(), PhoneCustomerSearchActivity.class);
                    // The search screen gets the current account id so it can scope its own
                    // search.
                    searchIntent.putExtra("mDasAccountID", mDasAccountID);
                    startActivity(searchIntent);
                    break;

                case R.id.layoutSale:
                    Intent accountIntent = new Intent(getActivity(), SalesAccountSelectActivity.class);
                    startActivityForResult(accountIntent, REQUEST_SALES_ACCOUNT_SELECT);
                    break;

                case R.id.layoutIntention:
                    // The intention popup is built on the first click and reused. Each time it is
                    // shown it is given the current position, dropped 5 px below the tapped view,
                    // and the gray layer is shown until it is dismissed.
                    if (intentionPop == null) {
                        intentionPop = new FilterPopupwindow(getActivity(), EnumConstants.intentionList);
                        intentionPop.setListener(new FilterPopupwindow.PopwindowListener() {

                            @Override
                            public void onDismiss() {
                                hideGrayLayer();
                            }

                            @Override
                            public void onSelectPosition(int position) {
                                // A choice updates the label and mIntentionPositon first, because
                                // getDatas reads that position when building the request.
                                showFilterSelect(TYPE_INTENTION, position);
                                refreshData();
                            }
                        });
                    }
                    intentionPop.setSelectPostion(mIntentionPositon);
                    intentionPop.showAsDropDown(v, 0, 5);
                    showGrayLayer();
                    break;
                case R.id.layoutStatus:
                    // The status popup works the same way as the intention popup, but against
                    // statusList and mStatusPosition.
                    if (statusPop == null) {
                        statusPop = new FilterPopupwindow(getActivity(), EnumConstants.statusList);
                        statusPop.setListener(new FilterPopupwindow.PopwindowListener() {

                            @Override
                            public void onDismiss() {
                                hideGrayLayer();
                            }

                            @Override
                            public void onSelectPosition(int position) {
                                showFilterSelect(TYPE_STATUS, position);
                                refreshData();
                            }
                        });
                    }
                    statusPop.setSelectPostion(mStatusPosition);
                    statusPop.showAsDropDown(v, 0, 5);
                    showGrayLayer();
                    break;
                case R.id.layoutCarSeries:

                    // The car picker is opened without a result code; its choice comes back
                    // through the "event_clue_car_select" RxBus event, tagged with from_type 0.
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ClueCarSerialsActivity.class);
                    intent.putExtra("from_type", 0);
                    intent.putExtra("select_data", mCarSelect);
                    startActivity(intent);

                    break;

                case R.id.imageLootOrder://抢单

                    Intent lootOrderIntent = new Intent(getActivity(), LootOrderActivity.class);
                    startActivity(lootOrderIntent);
                    break;


            }

        }
    };

    private void showGrayLayer() {
        viewGrayLayer.setVisibility(View.VISIBLE);
        // Animates alpha up to 1 over GRAY_LAYER_ANIM_TIME; hideGrayLayer only sets GONE and does
        // not reset alpha.
        viewGrayLayer.animate().alpha(1).setDuration(GRAY_LAYER_ANIM_TIME).start();
    }

    private void hideGrayLayer() {
        viewGrayLayer.setVisibility(View.GONE);
    }

    /**
     * Stores the chosen position and updates the matching label. Intention positions other than 0
     * are shown through the filter_intention format string.
     */
    private void showFilterSelect(int type, int position) {
        switch (type) {
            case TYPE_STATUS:
                tvStatus.setText(EnumConstants.statusList.get(position).getName());
                mStatusPosition = position;
                break;
            case TYPE_INTENTION:
                if (position == 0) {
                    tvIntention.setText(EnumConstants.intentionList.get(position).getName());
                } else {

                    tvIntention.setText(getString(R.string.filter_intention, EnumConstants.intentionList.get(position).getName()));

                }
                mIntentionPositon = position;

                break;
        }
    }

    /**
     * 设置最后一条数据的 id 与 创建时间
     *
     * @param list
     */
    private void getLastIDLastTime(List<PhoneCustomer> list) {
        // An empty list gives the same "-1" and empty time that a first-page request sends.
        if (list.isEmpty()) {
            mLastID = "-1";
            mLastCreateTime = "";
        } else {
            mLastID = list.get(list.size() - 1).getCustomerInfoID();
            mLastCreateTime = list.get(list.size() - 1).getLastLeadCreateTime();
        }
    }

    /**
     * 整理数据，整合相同日期的年、月、分组
     *
     * @param dataList
     * @return
     */
    private List<PhoneCustomer> dealData(List<PhoneCustomer> dataList) {
        // Inserts a header row before each run of items that share a date. Items dated A, A, B
        // give header A, item, item, header B, item. If mDateTitles already ends with A from the
        // previous page, the leading A items get no new header. A date that comes back after a
        // different one gets a second header.
        String date;
        List<PhoneCustomer> resultList = new ArrayList<>();
        if (!AppUtils.checkListIsNull(dataList)) {
            for (PhoneCustomer item : dataList) {
                date = dealTime(item);

                if (AppUtils.checkListIsNull(mDateTitles) || !mDateTitles.get(mDateTitles.size() - 1).equals(date)) {
                    mDateTitles.add(date);
                    PhoneCustomer headerItem = new PhoneCustomer();
                    // A header row reuses the customer name field for the formatted date label and
                    // is marked with view type 0.
                    headerItem.setCustomerName(AppUtils.getDateTimeMatchToday(date, "yyyy-MM-dd", "yyyy.MM.dd"));
                    headerItem.setViewType(0);
                    resultList.add(headerItem);
                }
                resultList.add(item);
            }
        } else {
            // This toast is reached only when dealData is given an empty list; onGetDataSuccess
            // checks for an empty list before calling it.
            AppUtils.showToast(getString(R.string.tip_no_more_data));
        }
        return resultList;
    }

    /**
     * Returns the part of LastLeadCreateTime before the first space, or "" when the time is null
     * or empty. Rows without a time therefore group under a "" header.
     */
    private String dealTime(PhoneCustomer item) {
        String s;
        if (AppUtils.strIsNull(item.getLastLeadCreateTime())) {
            s = "";
        } else {
            String temp = item.getLastLeadCreateTime().split(" ")[0];
            s = AppUtils.strIsNull(temp) ? "" : temp;
        }
        return s;
    }


    //==============================================================================================
    //================================Override==Methods=============================================
    //==============================================================================================
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        try {
            // The receiver and both RxBus registrations are undone in one try block, and any
            // exception is only printed.
            getActivity().unregisterReceiver(mReceiver);
            RxBus.getInstance().unregister("event_clue_car_select", mCarSelectObservable);
            RxBus.getInstance().unregister("event_refresh_phone_customer", mRefreshObservable);
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The receiver does not touch views; it only posts MSG_REFRESH_CLUE_LIST, and
            // MyHandler decides whether to show the tip.
            myHandler.sendEmptyMessage(MSG_REFRESH_CLUE_LIST);
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("1.===================================PhoneCustomerFragment hidden：" + hidden);

        // Unhiding counts as a refresh, so the list is reloaded each time the fragment comes back
        // into view.
        if (hidden) {
            isCurFragmentShow = false;
        } else {
            isCurFragmentShow = true;
            refreshData();
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        // Pull-down reloads the first page and slides the new-clue tip away.
        refreshData();
        hideNewClueTipsAnim();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        // The page index goes up before getDatas, so the request uses the last loaded row as its
        // cursor.
        mPageIndex++;
        getDatas();
    }

    private void showNewClueTipsAnim() {
        // The slide-in is started only when the tip is not already visible, so repeated broadcasts
        // do not restart it.
        if (tvNewClueTips.getVisibility() != View.VISIBLE) {
            tvNewClueTips.setVisibility(View.VISIBLE);
            Animation inAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_in);
            tvNewClueTips.startAnimation(inAnim);
        }
    }

    private void hideNewClueTipsAnim() {
        // The tip is set to GONE only when the slide-out animation ends, so it stays visible while
        // it animates.
        if (tvNewClueTips.getVisibility() != View.GONE) {
            Animation outAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_out);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvNewClueTips.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tvNewClueTips.startAnimation(outAnim);
        }
    }

    //==============================================================================================
    //================================Objects====================================================
    //==============================================================================================

    static class MyHandler extends Handler {

        WeakReference<PhoneCustomerFragment> mFragment;

        public MyHandler(PhoneCustomerFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PhoneCustomerFragment fragment = mFragment.get();
            switch (msg.what) {
                case MSG_REFRESH_CLUE_LIST:
                    // The new-clue tip is shown only while the fragment is marked as shown;
                    // broadcasts that arrive while it is hidden are dropped.
                    if (fragment.isCurFragmentShow) {
                        fragment.showNewClueTipsAnim();
                    }
                    break;
            }
        }
    }

    /**
     * Assigned in initViews and used by mReceiver through MSG_REFRESH_CLUE_LIST.
     */
    private MyHandler myHandler;
}
