/*
 * Lets the user search used-car customers by keyword and act on the result rows. Pressing Enter,
 * pulling to refresh, loading more, or a list-refresh EventBus event all lead to getData, which
 * asks listPresenter for a page. The answer arrives in onGetCustomerListSuccess, which either
 * replaces or extends listAdapter depending on pageNo. Row buttons open the follow or detail
 * screen, or ask callOrMsgPresenter for a number or a message; the presenter answers through
 * toCall or onGetCustomerMsg. The tapped row is remembered so that onResume can open the follow
 * screen after a call. Item events refresh a single card through a Timer, and onDestroy cancels
 * every timer.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.MessageUtil;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.usedcar.customer.adapter.UsedCarCustomerListAdapter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCallOrMsgContract;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerListContract;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCallOrMsgPresenter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerListPresenter;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 二手车客户查询页
 */

public class UsedCarCustomerSearchActivity extends BaseUIActivity implements View.OnKeyListener, RefreshRecycleLayout.RefreshLayoutListener,
        UsedCarCallOrMsgContract.View, UsedCarCustomerListContract.View {


    /**
     * These fields are filled by UsedCarCustomerSearchActivity_ViewBinding, which also sets them
     * back to null when it unbinds.
     */
    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_search_clear)
    ImageView imgSearchClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private UsedCarCustomerListAdapter listAdapter;

    /**
     * This is the 1-based page number sent with every list request. A new search or refresh resets
     * it to 1, and onLoadMore increments it. When a result arrives, pageNo == 1 decides between
     * replacing the list and appending to it.
     */
    private int pageNo = 1;
    /**
     * isRefreshing and isLoadingMore together block a second request while one is in flight; both
     * are cleared in onGetCustomerListSuccess, or in hideLoading when the request fails.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private UsedCarCallOrMsgPresenter callOrMsgPresenter;
    private UsedCarCustomerListPresenter listPresenter;

    /**
     * Set by the call and message callbacks. onResume reads it together with pendingItemPosition
     * to decide whether to open the follow screen.
     */
    private boolean needRefreshOnResume = false;
    /**
     * -1 means no row is waiting. Any other value is the adapter position of the last row whose
     * call or message button was tapped.
     */
    private int pendingItemPosition = -1;
    private String pendingCardInfoId;
    private View mEmptyView;
    /**
     * Passed through to getCustomerList. It is true for an Enter search and for the list-refresh
     * event, and false for pull refresh and load-more.
     */
    private boolean searchFromStart = true;
    /**
     * Each Timer is paired with the task last scheduled on it; onDestroy cancels both.
     */
    private Timer mTimer;
    private TimerTask delayTask;
    private Timer followTimer;
    private TimerTask followTask;
    private Timer hideKeyboardTimer;
    private TimerTask hideKeyboardTask;


    public static void callActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, UsedCarCustomerSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_customer_search;
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        refreshLayout.setRefreshListener(this);
        listAdapter = new UsedCarCustomerListAdapter();
        // The placeholder is built here but attached only after the first successful result, so it
        // does not show before any search has run.
        mEmptyView = PlaceholderViews.createEmptyView(this, getString(R.string.non_filter_no_data), getString(R.string.non_filter_tips), R.drawable.icon_search_no_data);
        refreshLayout.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is skipped, so a tap on a position with no data does nothing.
                UsedCarCustomerInfo item = listAdapter.getItem(position);

                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.image_edit_car_follow:
                        UmengEventUtils.logUmengEvent(UsedCarCustomerSearchActivity.this, "YiCheUsedCarCustomerSearchFollowButton");
                        // Status "3" only shows a toast that the customer has already closed a
                        // deal; any other status opens the follow screen.
                        if (item.getCustomerStatus().equals("3")) {
                            CommonUtils.showToast("客户已成交");
                        } else {
                            openFollow(item.getCardInfoID(), item.getCustomerStatus());
                        }
                    break;
                    case R.id.root_layout:
                        UsedCarCustomerDetailActivity.callActivity(UsedCarCustomerSearchActivity.this, item.getCardInfoID());
                        break;
                    case R.id.tv_call_phone:
                        UmengEventUtils.logUmengEvent(UsedCarCustomerSearchActivity.this, "YiCheUsedCarCustomerSearchMakeCall");
                        // The presenter answers through toCall. The position and card id are
                        // stored so that onResume, after the user returns from the dialer, can
                        // check that the same row is still at that position.
                        callOrMsgPresenter.getCardCallNum("1", item.getCustomerPhone(), item.getCardInfoID());
                        pendingItemPosition = position;
                        pendingCardInfoId = item.getCardInfoID();
                        break;
                    case R.id.tv_send_msg:
                        UmengEventUtils.logUmengEvent(UsedCarCustomerSearchActivity.this, "YiCheUsedCarCustomerSearchSendMessage");
                        // The presenter answers through onGetCustomerMsg. The same pending row is
                        // recorded as for a call.
                        callOrMsgPresenter.getCustomerMsg("1", item.getCardInfoID(), item.getCustomerPhone());
                        pendingItemPosition = position;
                        pendingCardInfoId = item.getCardInfoID();
                        break;
                    default:
                        break;
                }
            }
        });
        etSearch.setHint(R.string.card_list_search_title_hint);
        // The Enter key is handled in onKey, which starts a page-1 search.
        etSearch.setOnKeyListener(this);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finish so it does not stay up over the previous
                // screen.
                hideSoftKeyboard();
                finish();
            }
        });
        imgSearchClear.setOnClickListener(view -> {
            clearSearchText(view);
        });
        etSearch.requestFocus();
        // The Thread is used only as a Runnable. postDelayed runs it on the UI thread 100 ms after
        // requestFocus, and the thread itself is never started.
        etSearch.postDelayed(new Thread(() -> {
            showSoftKeyboard();
        }), 100);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field has text; clearing the text hides it
                // again through this same callback.
                if (editable.toString().length() > 0) {
                    imgSearchClear.setVisibility(View.VISIBLE);
                } else {
                    imgSearchClear.setVisibility(View.GONE);
                }
            }
        });
        // The isRegistered check keeps a second initView from registering twice. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void clearSearchText(View view) {
        etSearch.setText("");
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, 0);
    }

    @Override
    protected void initEvents() {
        // listPresenter is also assigned to the inherited presenter field; callOrMsgPresenter is
        // attached only to this view.
        listPresenter = new UsedCarCustomerListPresenter(this);
        listPresenter.attachView(this);
        presenter = listPresenter;

        callOrMsgPresenter = new UsedCarCallOrMsgPresenter(this);
        callOrMsgPresenter.attachView(this);
    }

    /**
     * Only the keyword varies from the screen; every other filter is sent as an empty string. The
     * page number and searchFromStart come from the current state.
     */
    private void getData() {
        String callCount = "";
        String msgCount = "";
        String keyWord = etSearch.getText().toString();
        String dateBegin = "";
        String dateEnd = "";
        String isShowPublic = "";
        String isFavorCar = "";
        listPresenter.getCustomerList(callCount, msgCount, keyWord, dateBegin, dateEnd, isShowPublic, isFavorCar, pageNo, searchFromStart);
    }

    @Override
    public void onGetCustomerListSuccess(List<UsedCarCustomerInfo> customerInfoList) {
        // The refresh indicator is ended after every response, whether it came from a pull
        // refresh, a load-more or a typed search.
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        // Page 1 replaces the rows and scrolls to the top, and any later page is appended. For
        // example, after onLoadMore moves pageNo from 1 to 2, the result is added with addData.
        if (pageNo == 1) {
            listAdapter.replaceData(customerInfoList);
            refreshLayout.getRecyclerView().scrollToPosition(0);
        } else {
            listAdapter.addData(customerInfoList);
        }
        isLoadingMore = false;
        isRefreshing = false;
        // The empty view is attached only once, on the first success, and is then shown by the
        // adapter whenever the data is empty.
        if (listAdapter.getEmptyView() == null) {
            listAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // A failed request ends here without onGetCustomerListSuccess, so the pull indicators and
        // the flags are reset here as well; otherwise no later refresh or load-more would run.
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        isLoadingMore = false;
        isRefreshing = false;
    }

    @Override
    public void onGetRefreshCardInfoSuccess(UsedCarCustomerInfo customerInfo) {
        // The updated card is matched by card id rather than by position, so the match still works
        // if rows have shifted since the event was sent.
        List<UsedCarCustomerInfo> data = listAdapter.getData();
        if (CommonUtils.isListEmpty(data)) {
            return;
        }
        // A linear scan that stops at the first match; if no row matches, the list is left
        // unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCardInfoID().equals(customerInfo.getCardInfoID())) {
                // 不再显示的客户从列表移除，否则替换为最新信息
                if (customerInfo.getIsShow() == 0) {
                    listAdapter.remove(i);
                    return;
                }
                // The matching row in the adapter's list is replaced in place, and
                // notifyItemChanged rebinds only that row.
                data.set(i, customerInfo);
                listAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onRefreshing() {
        // Either flag blocks the request, so a pull refresh is ignored while a load-more is in
        // flight and the reverse.
        if (isRefreshing || isLoadingMore) {
            return;
        }
        // A pull refresh restarts at page 1 with searchFromStart false.
        searchFromStart = false;
        pageNo = 1;
        getData();
        // The guard above makes the flag false here, so the toggle always sets it to true once the
        // request has been sent.
        isRefreshing = !isRefreshing;
    }

    @Override
    public void onLoadMore() {
        if (isRefreshing || isLoadingMore) {
            return;
        }
        searchFromStart = false;
        // For example, pageNo 1 becomes 2 and the second page is requested; because pageNo is not
        // 1, the result is appended.
        pageNo++;
        getData();
        isLoadingMore = !isLoadingMore;
    }

    @Override
    public void onShowDasAccountFilter(ScreenCondition.ScreenConditionInfo screenInfo) {

    }

    @Override
    public void toCall(String phone) {
        // If CallUtil fires its intention listener, needRefreshOnResume is set, and onResume then
        // uses it to offer the follow screen for the pending row.
        CallUtil callUtil = new CallUtil(phone, activity);
        callUtil.setIntentionListener(new CallUtil.ShowIntentionLevelListener() {
            @Override
            public void show() {
                needRefreshOnResume = true;
            }
        });
        callUtil.start();
    }

    @Override
    public void onGetCustomerMsg(String Phone, String content) {
        MessageUtil messageUtil = new MessageUtil(Phone, content, activity);
        messageUtil.setSendListener(new MessageUtil.HandleSendMsgListener() {
            @Override
            public void afterSend() {
                // Below Android 11 (API R), sending a message arms the onResume follow check; on R
                // and above it is cleared, so no follow screen opens after a message.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                    needRefreshOnResume = true;
                }else{
                    needRefreshOnResume = false;
                }
            }
        });
        messageUtil.start();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN is handled. The matching ACTION_UP of Enter falls through and returns
        // false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    UmengEventUtils.logUmengEvent(UsedCarCustomerSearchActivity.this, "YiCheUsedCarCustomerSearchClickOK");//点击键盘回车键
                    // An empty keyword shows a tip, consumes the key and sends no request.
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        CommonUtils.showToast(getString(R.string.card_list_search_tips));
                        return true;
                    }
                    // A typed search always starts fresh from page 1 with searchFromStart true.
                    searchFromStart = true;
                    pageNo = 1;
                    getData();
                    return true;
            }
        }

        // Keys that are not consumed reach the EditText, so normal typing is unaffected.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Both each Timer and its last task are cancelled and nulled, so no delayed refresh,
        // follow or keyboard action runs after the screen is destroyed.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != delayTask) {
            delayTask.cancel();
            delayTask = null;
        }
        if (null != followTimer) {
            followTimer.cancel();
            followTimer = null;
        }
        if (null != followTask) {
            followTask.cancel();
            followTask = null;
        }
        if (null != hideKeyboardTimer) {
            hideKeyboardTimer.cancel();
            hideKeyboardTimer = null;
        }
        if (null != hideKeyboardTask) {
            hideKeyboardTask.cancel();
            hideKeyboardTask = null;
        }
    }

    /**
     * EventBus delivers to this method on the main thread based on its name. It switches on the
     * event code string.
     */
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_USED_CAR_REFRESH_CUSTOMER_LIST":
                //刷新第一页
                searchFromStart = true;
                pageNo = 1;
                getData();
                break;
            case "EVENT_FOR_USED_CAR_REFRESH_CUSTOMER_LIST_ITEM":
                // Each item event schedules its task on the one shared mTimer.
                if (null == mTimer) {
                    mTimer = new Timer();
                }
                // The task waits 1 second on mTimer's background thread, then checks whether the
                // page has closed before doing anything.
                delayTask = new TimerTask() {
                    @Override
                    public void run() {
                        //判断当前界面是否关闭
                        if (isCurrentpageFinish()) {
                            return;
                        }
                        // The Timer thread hands the refresh to the UI thread, because the request
                        // reads etSearch.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (event.getData() != null) {
                                    // The event's data is turned into a string and used as the
                                    // card id; an event with no data triggers no refresh.
                                    String cardInfoId = String.valueOf(event.getData());
                                    refreshCardInfo(cardInfoId);
                                }
                            }
                        });
                    }
                };
                mTimer.schedule(delayTask, 1000);
                break;
        }
    }

    /*刷新列表信息*/
    private void refreshCardInfo(String cardInfoID) {
        // Sends the same empty filters and current keyword as getData, plus the target card id and
        // an empty customerID. The answer arrives in onGetRefreshCardInfoSuccess.
        String callCount = "";
        String msgCount = "";
        String keyWord = etSearch.getText().toString();
        String dateBegin = "";
        String dateEnd = "";
        String isShowPublic = "";
        String customerID = "";
        listPresenter.getRefreshCardInfo(callCount, msgCount, keyWord, dateBegin, dateEnd, isShowPublic, cardInfoID, customerID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both a call or message callback and a remembered row are required; a plain return to
        // this screen does nothing.
        if (needRefreshOnResume && pendingItemPosition != -1) {
            scheduleHideKeyboard();
            // The stored position is read again from the adapter and checked against the stored
            // card id, since the list may have changed in between.
            UsedCarCustomerInfo item = listAdapter.getItem(pendingItemPosition);
            // Besides matching the stored id, the row must have isValid equal to 1 before the
            // follow screen opens.
            if(item != null && TextUtils.equals(item.getCardInfoID(), pendingCardInfoId) && item.getIsValid() == 1) {
                followCustomerDelayed(item);
            }
            // Both values are reset even when the follow screen is not opened, so one call leads
            // to at most one follow check.
            needRefreshOnResume = false;
            pendingItemPosition = -1;
        }
    }

    private void followCustomerDelayed(UsedCarCustomerInfo customerInfo) {
        if (null == followTimer) {
            followTimer = new Timer();
        }
        // Waits 500 ms on followTimer, then opens the follow screen on the UI thread unless the
        // activity is finishing.
        followTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null || activity.isFinishing()){
                            return;
                        }
                        openFollow(customerInfo.getCardInfoID(), customerInfo.getCustomerStatus());

                    }
                });
            }
        };
        followTimer.schedule(followTask, 500);
    }

    private void openFollow(String cardID, String customerStatus) {
        // Passes the card id and current status to the follow screen; this is the only route to it
        // from this class.
        com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerFollowActivity.launch(this, cardID, customerStatus);
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
        // The hide call is made only when the input method reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);//隐藏键盘
        }
    }

    /**
     * Schedules hideSoftKeyboard 100 ms ahead on hideKeyboardTimer, which is created on first use
     * and cancelled in onDestroy.
     */
    protected void scheduleHideKeyboard() {
        if (hideKeyboardTimer == null) {
            hideKeyboardTimer = new Timer();
        }
        hideKeyboardTask = new TimerTask() {
            @Override
            public void run() {
                hideSoftKeyboard();
            }
        };
        hideKeyboardTimer.schedule(hideKeyboardTask, 100);
    }
}
