/*
 * Searches in-store vehicles by keyword and lists them with paging, pull-to-refresh, detail
 * navigation, phone lookup and reception-status changes. A keyboard search or a refresh calls
 * searchPage with -1, which clears the list and asks the presenter for the first page; load-more
 * passes lastItemId instead. Results arrive in onGetAutoRecordList, which merges them into the
 * adapter and advances the cursor. Changing a reception status reloads the first page with the
 * current keyword. The constructor creates the adapter and presenter so both exist before onCreate
 * and initView use them.
 */
package com.mivanix.partner.insurance.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.AutoInsuConditionBean;
import com.mivanix.partner.bean.insurance.AutoInsuranceItemBean;
import com.mivanix.partner.bean.insurance.InstoreCarListBean;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.insurance.base.InsuBaseActivity;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;
import com.mivanix.partner.insurance.common.PhoneListUtil;
import com.mivanix.partner.insurance.main.adapter.InstoreCarAdapter;
import com.mivanix.partner.insurance.main.adapter.InsuranceItemDecoration;
import com.mivanix.partner.insurance.main.presenter.AutoInsuranceListPresenter;
import com.mivanix.partner.insurance.vehicleDetail.bean.ExMsgBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 在店车辆关键字搜索页面
 */
public class AutoInsuSearchActivity extends InsuBaseActivity implements RefreshRecycleLayout.RefreshLayoutListener,
        PhoneListUtil.OnGetDataListener, InstoreCarAdapter.OnItemClickListener,
        AutoInsuranceListPresenter.View {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;

    private int lastItemId = -1; // 上一页最后一项的itemID,作为翻页标记
    private String keyword; // 关键字搜索
    private AutoInsuConditionBean conditionBean; // 筛选条件

    private InstoreCarAdapter adapter;
    private AutoInsuranceListPresenter presenter;
    private PhoneListUtil phoneListUtil;
    /**
     * Schedules the delayed keyboard request made in showKeyboard and is cancelled in onDestroy.
     */
    private Timer searchTimer;

    public AutoInsuSearchActivity() {
        adapter = new InstoreCarAdapter();
        presenter = new AutoInsuranceListPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AutoInsuSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autoinsu_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showKeyboard();
        UmengEventUtils.logAppEvent("Saas_Insurance_PV_CarSearch");
        // The reception-status options arrive later through onInitCondition, and onReceiveClick
        // depends on them.
        presenter.initCondition();
        presenter.setInStoreOnly(true);
        phoneListUtil = new PhoneListUtil(this);
        phoneListUtil.setDataListener(this);
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and the listener always returns false, so the
                // IME's default handling still runs. Blank input shows a toast and does not
                // search. Non-blank input is passed on untrimmed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().toString().trim().equals("")) {
                        CommonUtils.showToast("请输入车牌号");
                        return false;
                    }
                    UmengEventUtils.logUmengEvent(AutoInsuSearchActivity.this, "Saas_Insurance_Search_Search");
                    hideKeyboard();
                    searchPage(-1, v.getText().toString());
                }
                return false;
            }
        });

        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.addItemDecoration(new InsuranceItemDecoration(this));
        adapter.setOnItemClickListener(this);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setRefreshListener(this);
    }

    private void searchPage(int iItemID, String keyword) {
        // A first-page request empties the adapter's backing list at once, before any response
        // arrives.
        if (iItemID == -1 && !CommonUtils.isListEmpty(adapter.getData())) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        this.lastItemId = iItemID;
        this.keyword = keyword;
        presenter.loadList(lastItemId, -1, -1, -1, keyword);
    }

    @Override
    protected void initEvents() {
        super.presenter = presenter;
    }

    @OnClick(R.id.tv_cancel)
    public void onBackClick() {
        UmengEventUtils.logUmengEvent(this, "YiCheIntelligentVehicle_ClickCancellResearchButton");
        finish();
    }

    @Override
    public void onGetAutoRecordList(List<InstoreCarListBean> list) {
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();

        if (!CommonUtils.isListEmpty(list)) {
            // Clears again on a first-page response, so a refresh shows only the new results even
            // if data was added after searchPage cleared it.
            if (lastItemId == -1) {
                adapter.getData().clear();
            }
            List<InstoreCarListBean> data = adapter.getData();
            // Only the list that mergeDuplicateDate returns from the current data and the new page
            // is appended.
            List<InstoreCarListBean> filteredList = InsuranceCarHelper.mergeDuplicateDate(data, list);
            adapter.addData(filteredList);
            // The cursor comes from the last item of the raw response, not of the merged list. For
            // example, a page ending with item id 57 makes the next load-more request 57. An empty
            // response leaves the cursor unchanged.
            lastItemId = list.get(list.size() - 1).getItemBean().getId();
        }

        // Any response that leaves the adapter empty, including an empty first page, installs the
        // placeholder view.
        if (CommonUtils.isListEmpty(adapter.getData()))
            setEmptyView();
    }

    @Override
    public void onInitCondition(AutoInsuConditionBean conditionBean) {
        this.conditionBean = conditionBean;
    }

    @Override
    public void onSetReceiveStatus(String msg) {
        // Reloads from the first page so the changed status shows. keyword is still null here if
        // no search has run yet.
        showMessage(0, msg);
        searchPage(-1, keyword);
    }

    // 输入框获取焦点并弹出软键盘
    private void showKeyboard() {
        // Requests the keyboard immediately with SHOW_FORCED, and again 500 ms later from the
        // Timer's background thread with no flags.
        etSearch.requestFocus();
        searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMM = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMM.showSoftInput(etSearch, 0);
            }
        }, 500L);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
    }

    // 收起软键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the search field's window token, and only when the input method
        // reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void onLoadMore() {
        searchPage(lastItemId, keyword);
    }

    @Override
    public void onRefreshing() {
        searchPage(-1, keyword);
    }

    @Override
    public void onGetCameraAnomaly(List<ExMsgBean> list) {

    }

    public void setEmptyView() {
        // The placeholder is attached only when the RecyclerView's adapter is a BaseQuickAdapter;
        // any other adapter type is left without one.
        RecyclerView.Adapter adapter = refreshLayout.getRecyclerView().getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            View view = PlaceholderViews.createEmptyView(this,
                    getString(R.string.non_filter_no_data),
                    getString(R.string.non_filter_tips),
                    R.drawable.icon_customer_card_no_data);
            ((BaseQuickAdapter) adapter).setEmptyView(view);
        }
    }

    @Override
    public void onItemClick(boolean isRecentSearch, AutoInsuranceItemBean itemBean) {
        UmengEventUtils.logUmengEvent(this, "YiCheIntelligentVehicle_ListOpenVehicleDetailes");
        InsuranceCarHelper.openVehicleDetail(this, false, itemBean.getVehicleId());
    }

    @Override
    public void onReceiveClick(AutoInsuranceItemBean item) {
        // Without loaded status options, the tap only requests them again and returns, so the user
        // must tap once more after they arrive.
        if (conditionBean == null || CommonUtils.isListEmpty(conditionBean.getReceptionResultStatus())) {
            presenter.initCondition();
            return;
        }
        UmengEventUtils.logUmengEvent(this, "YiCheIntelligentVehicle_ListReceptionSettingButton");
        // Builds the dialog options from the item's current status and the loaded status list. The
        // chosen option's id is parsed to int and sent with the item id.
        final List<IdNameBean> idNames = AutoInsuranceListPresenter.toIdNames(item.getReceptionStatus(), conditionBean.getReceptionResultStatus());
        BusinessFun.showIdNameListDialog(this, idNames, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IdNameBean selectedBean = idNames.get(position);
                presenter.setReceiveStatus(item.getId(), CommonUtils.parseInt(selectedBean.getId()));
            }
        });
    }

    @Override
    public void onPhoneClick(AutoInsuranceItemBean itemBean) {
        // Each tap replaces the phone list before showing it.
        phoneListUtil.setPhoneList(itemBean.getCustomerPhoneList());
        phoneListUtil.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // phoneListUtil is non-null here because onCreate always creates it. Cancelling the timer
        // discards the pending keyboard task if it has not run yet.
        phoneListUtil.destroy();
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }
}
