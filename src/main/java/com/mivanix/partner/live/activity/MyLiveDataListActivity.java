/*
 * Shows the user's paginated list of lives and videos, with a live-time filter, a live-status
 * filter and an apply-for-live flow. initView wires the views, the filter listeners, the adapter
 * and the empty view, and initEvents attaches the two presenters and sends the first request.
 * Every reload goes through requestMyLiveData, which reads the current filters, pageIndex,
 * nextPageKey and shouldReset and passes them to the presenter. Results come back through
 * onGetMyLiveDataSuccess or onGetMyLiveDataEmpty, which replace or append rows, clear the loading
 * flags and restyle the empty view. Filter options arrive in onGetFilterConditionsSuccess, and
 * until then the time and status pickers stay closed.
 */
package com.mivanix.partner.live.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.live.LiveDataBean;
import com.mivanix.partner.bean.live.LiveFilterCondition;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.FilterPopupwindowV4;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.live.adapter.MyLiveDataListAdapter;
import com.mivanix.partner.live.contract.LivePermissionsVerifyContract;
import com.mivanix.partner.live.contract.MyLiveDataListContract;
import com.mivanix.partner.live.presenter.LivePermissionsVerifyPresenter;
import com.mivanix.partner.live.presenter.MyLiveDataListPresenter;
import com.mivanix.partner.live.widget.FilterLiveTimeView;
import com.mivanix.partner.mine.activity.EditPersonalDataActivity;
import com.umeng.socialize.UMShareAPI;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters: list data and filter options come through
 * MyLiveDataListContract, and the apply-permission result comes through
 * LivePermissionsVerifyContract.
 */
public class MyLiveDataListActivity extends BaseUIActivity
        implements RefreshRecycleLayout.RefreshLayoutListener, LivePermissionsVerifyContract.View,
        MyLiveDataListContract.View {

    /**
     * These arrows are swapped onto the filter labels: the up arrow while a picker is open, the
     * down arrow once it closes.
     */
    private Drawable arrowDownDrawable, arrowUpDrawable;
    private RefreshRecycleLayout refreshLayout;
    private FilterLiveTimeView liveTimeFilterView;
    private View llFilter, liveTimeLayout, liveStatusLayout, layoutBottom;
    private TextView applyLiveButton, emptySubmitButton, tutorialText;
    private TextView liveTimeText, liveStatusText, tvDescription_1, tvDescription_2;
    private MyLiveDataListAdapter liveDataAdapter;
    private ImageView emptyImage;

    private MyLiveDataListPresenter myLiveDataPresenter;
    private LivePermissionsVerifyPresenter livePermissionsPresenter;

    /**
     * Stays null until onGetFilterConditionsSuccess runs, so the click handlers check it before
     * opening either filter.
     */
    private LiveFilterCondition filterCondition;
    /**
     * Null means no status has been picked, and requestMyLiveData then sends defaultStatusValue.
     * An item whose value is "-1" gets the same treatment as no filter in the label and in
     * refreshEmptyView.
     */
    private ScreenCondition.ScreenConditionInfo.ItemListBean selectedStatusItem;
    /**
     * Holds the date chosen in FilterLiveTimeView; empty means no time filter. requestMyLiveData
     * converts it from the yyyy.MM.dd pattern to yyyy-MM-dd before sending it.
     */
    private String selectedLiveTime;

    private View mEmptyView;
    //展示直播教程的view
    private View tutorialView;

    /**
     * 刷新加载控制是否重复加载
     */
    private boolean isRefreshing, isLoadingMore;
    /**
     * This same list is handed to the adapter's constructor and is cleared whenever a first page
     * arrives.
     */
    private List<LiveDataBean.LiveDataItem> mData; // 直播，视频数据集合
    /**
     * onLoadMore increments it. Filter changes, pull-to-refresh and the refresh event reset it.
     * The data callbacks compare it with 1 to decide between replacing and appending rows.
     */
    private int pageIndex = AppConstants.START_PAGE;
    /**
     * Passed unchanged to the presenter with each request. It is true after a filter change or the
     * refresh event, and false for load-more and pull-to-refresh.
     */
    private boolean shouldReset = true;
    private String defaultStatusValue = "-1";
    /**
     * Cursor from the last successful load, sent back with the next request. requestMyLiveData
     * blanks it for a START_PAGE request so the first page starts without a cursor.
     */
    private String nextPageKey = "";
    /**
     * Set from the latest successful load; the row-tap handler uses it to decide where each live
     * status opens.
     */
    private boolean isCurrentUserLive = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyLiveDataListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_live_data_list;
    }

    /**
     * The title depends on the "zhibo" authority, and refreshEmptyView uses the same check to pick
     * the empty-state style.
     */
    @Override
    protected void initView() {
        if (AuthorityManager.getInstance().hasAuthority("zhibo")) {
            setTitleName("我的直播");
        } else {
            setTitleName("店铺直播");
        }

        tutorialView = findViewById(R.id.view_tutorial);
        tutorialText = (TextView) findViewById(R.id.tv_tutorial);
        llFilter = findViewById(R.id.ll_filter);
        liveTimeLayout = findViewById(R.id.ll_live_time);
        liveTimeText = (TextView) findViewById(R.id.tv_live_time);

        liveStatusLayout = findViewById(R.id.ll_live_status);
        liveStatusText = (TextView) findViewById(R.id.tv_live_status);

        refreshLayout = (RefreshRecycleLayout) findViewById(R.id.live_recycleLayout);
        refreshLayout.setRefreshListener(this);
        liveTimeFilterView = (FilterLiveTimeView) findViewById(R.id.filterLiveTimeView);
        applyLiveButton = (TextView) findViewById(R.id.tv_apply_live);

        layoutBottom = findViewById(R.id.layout_bottom);

        llFilter.setOnClickListener(onClickListener);
        liveTimeLayout.setOnClickListener(onClickListener);
        liveStatusLayout.setOnClickListener(onClickListener);
        applyLiveButton.setOnClickListener(onClickListener);
        arrowDownDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_down);
        arrowUpDrawable = CommonUtils.getDrawable(this, R.drawable.icon_customer_arrow_up);

        // The tutorial entry text and its click URL both come from the config map. A missing key
        // leaves the text empty and makes the tap do nothing.
        CharSequence configTutorialText = (CharSequence) ConfigManager.getInstance().loadConfigMap()
                .get("YiCheShortZhiBoExplainEnter");
        tutorialText.setText(configTutorialText);

        tutorialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logUmengEvent(MyLiveDataListActivity.this,
                        "YiCheSmartLiveListEnterInstruction");
                String clickUrl = ConfigManager.getInstance().loadConfigMap()
                        .get("YiCheShortZhiBoExplainEnterClickURL");
                if (!CommonUtils.isEmpty(clickUrl)) {
                    JumpPageUtils.nativeJump(MyLiveDataListActivity.this, clickUrl);
                }
            }
        });

        // Picking a date closes the picker and shows the date on the label, or the default title
        // when the date is empty. It then reloads from page 1 with shouldReset set.
        liveTimeFilterView.setSelectListener(new FilterLiveTimeView.TimeFilterSelectListener() {
            @Override
            public void onSelect(String date) {
                // 日期选中
                selectedLiveTime = date;
                hideLiveTimeFilter();
                if (CommonUtils.isEmpty(selectedLiveTime)) {
                    liveTimeText.setText(getString(R.string.title_filter_live_time));
                } else {
                    liveTimeText.setText(selectedLiveTime);
                }
                pageIndex = 1;
                shouldReset = true;
                requestMyLiveData();
            }

            @Override
            public void onDismiss() {
                hideLiveTimeFilter();
            }
        });
        mData = new ArrayList<>();
        liveDataAdapter = new MyLiveDataListAdapter(this, mData);
        refreshLayout.setAdapter(liveDataAdapter);
        // 关闭item局部刷新的默认动画
        ((SimpleItemAnimator) refreshLayout.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Rows whose VType is 1 ignore every child click, both the open and the share.
        liveDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDataBean.LiveDataItem liveDataItem = liveDataAdapter.getItem(position);
                if (liveDataItem.getVType() == 1) {
                    return;
                }
                // Routing for a row tap depends on isCurrentUserLive. When it is true, status 3
                // opens the replay and any other status opens the details. When it is false, 3
                // opens the replay, 5 jumps to the item's file link, and 1 opens the details. Any
                // other status, such as 2, does nothing.
                switch (view.getId()) {
                    case R.id.root_layout:
                        UmengEventUtils.logUmengEvent(MyLiveDataListActivity.this,"YiCheSmartLiveListCell");
                        if (isCurrentUserLive) {
                            if (liveDataItem.getLiveStauts() == 3) {
                                LiveReplayActivity.callActivity(MyLiveDataListActivity.this, liveDataItem.getLiveID());
                            } else {
                                LiveDetailActivity.callActivity(MyLiveDataListActivity.this, liveDataItem.getLiveID());
                            }
                        } else {
                            if (liveDataItem.getLiveStauts() == 3) {
                                LiveReplayActivity.callActivity(MyLiveDataListActivity.this, liveDataItem.getLiveID());
                            } else if (liveDataItem.getLiveStauts() == 5) {
                                JumpPageUtils.nativeJump(MyLiveDataListActivity.this, liveDataItem
                                        .getFileLink());
                            } else if (liveDataItem.getLiveStauts() == 1){
                                LiveDetailActivity.callActivity(MyLiveDataListActivity.this, liveDataItem.getLiveID());
                            }
                        }
                        break;
                    // Sharing needs a share URL. Without one the user only sees a toast, and the
                    // bean is never built.
                    case R.id.tv_share:
                        UmengEventUtils.logAppEvent(UmengEventKeys.smartLiveListShareEvent(liveDataItem.getLiveID()));
                        if (CommonUtils.isEmpty(liveDataItem.getLiveShareUrl())) {
                            CommonUtils.showToast("获取分享链接失败，请稍后重试");
                        } else {
                            ShareUtils.shareByPlatform(MyLiveDataListActivity.this, buildShareBean(liveDataItem), shareListener, getShareBeforeListener());
                        }

                        break;
                }
            }
        });
        // The empty view is built once, and its apply button calls applyLive. refreshEmptyView
        // later rewrites its image, texts and button visibility through the references looked up
        // below.
        mEmptyView = PlaceholderViews.createEmptyViewWithButton(
                this, "您还没发布过直播", "快去申请吧~", "申请直播", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyLive();
                    }
                }, R.mipmap.ic_no_data_live
        );
        emptyImage = (ImageView)mEmptyView.findViewById(R.id.iv);

        // This button's id comes from the login module's R class rather than this module's.
        emptySubmitButton = (TextView) mEmptyView.findViewById(com.mivanix.login.R.id.tv_submit);

        tvDescription_1 = (TextView) mEmptyView.findViewById(R.id.tv_description_1);
        tvDescription_2 = (TextView) mEmptyView.findViewById(R.id.tv_description_2);
        liveDataAdapter.setEmptyView(mEmptyView);
        // Sets the empty-state style once before any data arrives, so the first screen already
        // matches the current authority and filters.
        refreshEmptyView();

        // The check stops a second registration if initView runs again. Registration lets
        // onEventMainThread receive list-refresh events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Both presenters are attached before requestMyLiveData runs, because it calls
     * myLiveDataPresenter directly. The list presenter is also stored in the base class's
     * presenter field.
     */
    @Override
    protected void initEvents() {
        myLiveDataPresenter = new MyLiveDataListPresenter();
        myLiveDataPresenter.attachView(this);
        presenter = myLiveDataPresenter;
        livePermissionsPresenter = new LivePermissionsVerifyPresenter();
        livePermissionsPresenter.attachView(this);
        requestMyLiveData();
    }

    /**
     * Logs the tap, then asks the permission presenter. The outcome arrives in
     * onGetLivePermissionsVerifySuccess, which picks the dialog to show.
     */
    private void applyLive() {
        UmengEventUtils.logUmengEvent(this,
                "YiCheSmartLiveListApplyButton");
        livePermissionsPresenter.livePermissionsVerify();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the filter bar itself only closes the time picker.
                case R.id.ll_filter:
                    hideLiveTimeFilter();
                    break;
                case R.id.ll_live_time:
                    // The null check matters because showLiveTimeFilter dereferences
                    // filterCondition without checking it.
                    if (filterCondition != null) {
                        showLiveTimeFilter();
                    }
                    break;
                case R.id.ll_live_status:
                    // The time picker is closed first, so only one filter is open at a time.
                    hideLiveTimeFilter();
                    if (filterCondition != null) {
                        showLiveStatusFilter(filterCondition.getLiveStatusDesc());
                    }
                    break;
                case R.id.tv_apply_live:
                    applyLive();
                    break;
            }
        }
    };

    /**
     * Start and end default to "" when the conditions or their time range are missing, and the
     * time view always receives some range.
     */
    @Override
    public void onGetFilterConditionsSuccess(LiveFilterCondition filterCondition) {
        this.filterCondition = filterCondition;
        String liveStartTime = "";
        String liveEndTime = "";
        if (filterCondition != null && filterCondition.getLiveTimeInit() != null) {
            liveStartTime = filterCondition.getLiveTimeInit().getStartTime();
            liveEndTime = filterCondition.getLiveTimeInit().getEndTime();
        }

        liveTimeFilterView.setTimeRange(liveStartTime, liveEndTime);
    }

    /**
     * A null bean is ignored. statusEnum 2 offers a jump to personal-data editing, 3 offers
     * LiveAuthenticationActivity, and 4 offers ApplyLiveActivity for user info. Any other value
     * shows a tip dialog with the bean's title and subtitle, and every cancel button only
     * dismisses its dialog.
     */
    @Override
    public void onGetLivePermissionsVerifySuccess(LivePermiissionsVerifyBean bean) {
        if (bean != null) {
            switch (bean.getStatusEnum()) {
                case 2:
                    CommonDialog.Builder builderMobile = new CommonDialog.Builder(MyLiveDataListActivity.this);
                    builderMobile.setMessage(bean.getTitle(), 15);
                    builderMobile.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EditPersonalDataActivity.startFirstFrom(MyLiveDataListActivity.this);
                        }
                    });
                    builderMobile.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builderMobile.create().show();
                    break;
                case 3:
                    CommonDialog.Builder builderUsedCar = new CommonDialog.Builder(MyLiveDataListActivity.this);
                    builderUsedCar.setMessage(bean.getTitle(), 15);
                    builderUsedCar.setPositiveButton("授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LiveAuthenticationActivity.launch(MyLiveDataListActivity.this);
                        }
                    });
                    builderUsedCar.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builderUsedCar.create().show();
                    break;
                case 4:
                    CommonDialog.Builder builderUserInfo = new CommonDialog.Builder(MyLiveDataListActivity.this);
                    builderUserInfo.setMessage(bean.getTitle(), 15);
                    builderUserInfo.setPositiveButton("授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApplyLiveActivity.launchForUserInfo(MyLiveDataListActivity.this);
                        }
                    });
                    builderUserInfo.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builderUserInfo.create().show();
                    break;
                default:
                    new CommonTipsShowDialog(this, "", bean.getTitle(), bean.getSubTtitle()).show();
                    break;
            }
        }
    }

    /**
     * Callers must ensure filterCondition is non-null. The picker stays closed when there is no
     * time range. Otherwise the current selection is restored before the picker is shown and the
     * label is highlighted.
     */
    public void showLiveTimeFilter() {
        if (filterCondition.getLiveTimeInit() == null) {
            return;
        }
        liveTimeFilterView.setSelectTime(selectedLiveTime);
        liveTimeFilterView.setVisibility(View.VISIBLE);
        liveTimeText.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(liveTimeText, arrowUpDrawable);
    }

    /**
     * Also called when the picker is already closed; it just re-applies the closed look to the
     * label.
     */
    public void hideLiveTimeFilter() {
        liveTimeFilterView.setVisibility(View.GONE);
        liveTimeText.setTextColor(getResources().getColor(R.color.c999EAE));
        CommonUtils.setRightDrawable(liveTimeText, arrowDownDrawable);
    }

    /**
     * A new popup is created on each open and given the current selection, so the previous choice
     * shows as selected.
     */
    public void showLiveStatusFilter(List<ScreenCondition.ScreenConditionInfo.ItemListBean> screenConditionList) {
        liveStatusText.setTextColor(getResources().getColor(R.color.c232324));
        CommonUtils.setRightDrawable(liveStatusText, arrowUpDrawable);
        final FilterPopupwindowV4 filterPopupwindow = new FilterPopupwindowV4(MyLiveDataListActivity.this,
                screenConditionList, selectedStatusItem);
        filterPopupwindow.setPopwindowListener(new FilterPopupwindowV4.PopwindowListener() {
            @Override
            public void onSelect(ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean) {
                selectedStatusItem = itemListBean;
                // Choosing the "-1" item restores the default label. Any other choice shows its
                // description. Either way the list reloads from START_PAGE with shouldReset set.
                if (itemListBean.getValue().equals("-1")) {
                    liveStatusText.setText(getString(R.string.title_filter_live_status));
                } else {
                    liveStatusText.setText(selectedStatusItem.getDescription());
                }
                liveStatusText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(liveStatusText, arrowDownDrawable);

                pageIndex = AppConstants.START_PAGE;
                shouldReset = true;
                requestMyLiveData();
            }

            @Override
            public void onDismiss() {
                liveStatusText.setTextColor(getResources().getColor(R.color.c999EAE));
                CommonUtils.setRightDrawable(liveStatusText, arrowDownDrawable);
            }
        });
        filterPopupwindow.showAsDropDown(llFilter);
    }

    /**
     * Without the "zhibo" authority, the screen always shows the no-results style with the bottom
     * bar hidden. With it, an active filter (a status other than "-1", or a non-empty time) gives
     * the no-results style and shows the bottom bar. No filter gives the no-lives style with its
     * apply button. For example, status "-1", an empty time and 0 rows show the apply button in
     * the empty view and hide the bottom bar.
     */
    private void refreshEmptyView() {
        if (AuthorityManager.getInstance().hasAuthority("zhibo")) {
            if ((selectedStatusItem != null && !selectedStatusItem.getValue().equals("-1")) ||
                    !CommonUtils.isEmpty(selectedLiveTime)) {
                emptyImage.setImageResource(R.drawable.icon_search_no_data);
                tvDescription_1.setText("没有符合条件的搜索结果");
                tvDescription_2.setText("更换筛选条件试试");
                emptySubmitButton.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.VISIBLE);
            } else {
                emptyImage.setImageResource(R.mipmap.ic_no_data_live);
                tvDescription_1.setText("您还没发布过直播");
                tvDescription_2.setText("快去申请吧~");
                emptySubmitButton.setVisibility(View.VISIBLE);
                // The bottom apply bar appears only when rows exist, because the empty view
                // already carries its own apply button.
                if (CommonUtils.isListEmpty(liveDataAdapter.getData()) || liveDataAdapter.getData().size() <= 0) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
            }
        } else{
            emptyImage.setImageResource(R.drawable.icon_search_no_data);
            tvDescription_1.setText("没有符合条件的搜索结果");
            tvDescription_2.setText("更换筛选条件试试");
            emptySubmitButton.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with no status item and no date, it sends status "-1" and the converted empty date.
     * On START_PAGE it sends an empty cursor regardless of the last one stored.
     */
    private void requestMyLiveData() {
        String liveStatus = defaultStatusValue;
        String liveTime = CommonUtils.convertDateFormat(selectedLiveTime, "yyyy.MM.dd", "yyyy-MM-dd");
        if (selectedStatusItem != null) {
            liveStatus = selectedStatusItem.getValue();
        }

        // Without this reset, a refresh or filter change would send the cursor left over from the
        // last page loaded.
        if (pageIndex == AppConstants.START_PAGE) {
            nextPageKey = "";
        }

        myLiveDataPresenter.getMyLiveData(liveStatus, liveTime, pageIndex,
                nextPageKey, shouldReset);
    }

    /**
     * Stores the user flag and the new cursor before updating the list. A request with pageIndex 1
     * clears mData, replaces the rows and scrolls to the top, while any later page appends.
     * Clearing both loading flags lets the next refresh or load-more through, and refreshEmptyView
     * runs last because it reads the adapter's new row count.
     */
    @Override
    public void onGetMyLiveDataSuccess(boolean isCurrentUserLive, List<LiveDataBean.LiveDataItem> itemList, String nextPageKey) {
        this.isCurrentUserLive = isCurrentUserLive;
        this.nextPageKey = nextPageKey;
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        if (pageIndex == 1) {
            mData.clear();
            liveDataAdapter.replaceData(itemList);
            // 下拉刷新时回顶
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } else {
            liveDataAdapter.addData(itemList);
        }
        isLoadingMore = false;
        isRefreshing = false;
        refreshEmptyView();
    }

    /**
     * On page 1 every row is removed so the empty view appears. On a later page the loaded rows
     * stay and only the loading flags are cleared.
     */
    @Override
    public void onGetMyLiveDataEmpty() {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        if (pageIndex == 1) {
            mData.clear();
            liveDataAdapter.replaceData(null);
        }
        isLoadingMore = false;
        isRefreshing = false;
        refreshEmptyView();
    }


    /**
     * Ignored while a refresh or load-more is still pending. For example, pageIndex 2 becomes 3
     * and the request goes out with shouldReset false. The flag is set after the request and
     * cleared by the data callbacks.
     */
    @Override
    public void onLoadMore() {
        if (!isRefreshing && !isLoadingMore) {
            pageIndex = pageIndex + 1;
            shouldReset = false;
            requestMyLiveData();
            isLoadingMore = !isLoadingMore;
        }
    }

    /**
     * Reloads START_PAGE but, unlike a filter change, keeps shouldReset false; it is skipped while
     * another load is pending.
     */
    @Override
    public void onRefreshing() {
        if (!isRefreshing && !isLoadingMore) {
            pageIndex = AppConstants.START_PAGE;
            shouldReset = false;
            requestMyLiveData();
            isRefreshing = !isRefreshing;
        }
    }

    /**
     * Copies the item's share fields, takes the image from a URL, and parses the share source type
     * through safeParseInt. It always offers the same seven platform keys.
     */
    private ShareBean buildShareBean(LiveDataBean.LiveDataItem shareItem) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTargetUrl(shareItem.getLiveShareUrl());
        shareBean.setShareTitle(shareItem.getLiveShareTitle());
        shareBean.setTitle(shareItem.getLiveShareTitle());
        shareBean.setShareContent(shareItem.getLiveShareContent());
        shareBean.setShareImageType("url");
        shareBean.setShareImageUrl(shareItem.getLiveShareImg());
        shareBean.setShareID(shareItem.getLiveShareID());
        shareBean.setType(CommonUtils.safeParseInt(shareItem.getShareSourceType()));
        shareBean.setShareType("web");
        shareBean.setQRCodeIcon(shareItem.getQRCodeIcon());
        shareBean.setPlatform(new String[]{"Wechat", "WechatMoments",
                "WeiBo", "QQ"
                , "QZone", "CreateQRCode", "CopyShareLink"});
        return shareBean;
    }

    @Override
    protected void onDestroy() {
        // The adapter's timer is stopped after the base teardown; otherwise it would keep running
        // after the screen is gone.
        super.onDestroy();
        // 停止列表中的定时器
        liveDataAdapter.stopTimer();
    }

    /**
     * The EventBus calls this on the main thread because of its onEventMainThread naming rule.
     * Only the refresh-list code is handled, and it reloads START_PAGE with shouldReset set. Other
     * codes are ignored.
     */
    public void onEventMainThread(EventCenter event) {
        String code = event.getEventCode();
        switch (code) {
            case "EVENT_FOR_REFRESH_MY_LIVE_LIST":
                /** 刷新列表 **/
                pageIndex = AppConstants.START_PAGE;
                shouldReset = true;
                requestMyLiveData();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The share SDK gets every activity result so it can finish share flows started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

}
