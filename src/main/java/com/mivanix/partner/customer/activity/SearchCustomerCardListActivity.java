/*
 * Searches customer cards by a typed keyword and shows the results in a pull-to-refresh list that
 * loads page by page. Pressing Enter in the search box stores the URL-encoded keyword and asks the
 * list model for page one. The model answers through showCustomerList, which replaces or appends
 * cards and advances pageIndex. Pulling down restarts at page one, pulling up requests the current
 * pageIndex, and a reload event from the bus repeats the page-one search. Card rows can start a
 * call, open a chat or open the card's details.
 */
package com.mivanix.partner.customer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.ChatLauncher;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.customer.adapter.CustomerCardAdapter;
import com.mivanix.partner.customer.presenter.CustomerCardListModel;
import com.mivanix.partner.customer.contract.CustomerCardListContract;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Description :搜索客户卡片
 * 内部过滤条件固定为-1，仅按输入的关键词搜索
 */

public class SearchCustomerCardListActivity extends BaseUIActivity implements View.OnKeyListener,
        AdapterView.OnItemClickListener, CallOrMsgContract.CallOrMsgView,
        CustomerCardAdapter.OnClickContactTypeListener, CustomerCardListContract.View,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    public static final String TYPE_NORMAL = "TYPE_NORMAL";              //下拉刷新
    public static final String TYPE_LOAD_MORE = "TYPE_LOAD_MORE";        //加载更多

    @BindView(R.id.et_search)
    EditText etSearch;                    //输入关键词框
    @BindView(R.id.tv_cancel)
    TextView tvCancel;                    //取消

    //卡片列表
    @BindView(R.id.lv_customer_card)
    PullToRefreshListView refreshList;

    /**
     * Next page to request; reset to 1 for a fresh search and raised only after a page returns
     * cards.
     */
    private int pageIndex = 1;
    private CustomerCardAdapter cardAdapter;

    //전화걸기
    private CallOrMsgContract.CallOrMsgPresenter callPresenter;
    //리스트 Model
    private CustomerCardListModel customerListModel;
    //검색단어
    private String searchKeyword;

    private View emptyView;           //数据为空时显示的view

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_customer_list;
    }

    @Override
    protected void initView() {
        etSearch.setHint(R.string.card_list_search_title_hint);

        // Built once here and attached to the list only when a result page comes back empty.
        emptyView = PlaceholderViews.createNoPermissionView(activity, R.drawable.ic_cust_null,
                getString(R.string.customer_card_no_data), getString(R.string.change_filter),
                getString(R.string.non_card_data_notice));

        setHeadVisible(false);

        refreshList.setOnRefreshListener(this);
        cardAdapter = new CustomerCardAdapter(activity, "SOURCE_FROM_CUSTOMER_CARD");
        refreshList.setAdapter(cardAdapter);
        cardAdapter.setOnClickContactTypeListener(this);
        refreshList.setOnItemClickListener(this);

        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //监听键盘事件
        etSearch.setOnKeyListener(this);

        // The guard keeps a repeated setup from registering this activity twice; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        // This must run before any search, since loadCustomerList calls customerListModel; the
        // same object is also stored in the base class's presenter field.
        customerListModel = new CustomerCardListModel(activity, false);
        customerListModel.setType("0");
        this.presenter = customerListModel;

        callPresenter = new CallOrMsgPresenterImpl(activity);
        callPresenter.bindView(this);
    }

    @Override
    public void showListFailed(String errorMsg) {
        // Only stops the refresh indicator; the cards and pageIndex stay as they were, so the next
        // pull-up asks for the same page again.
        refreshList.onRefreshComplete();
    }

    @Override
    public void showCustomerList(List<CustomerBean.CardInfo> cardInfos, String type, List<ScreenCondition.ScreenConditionInfo.ItemListBean> list) {
        //刷新方式
        switch (type) {
            case TYPE_NORMAL:
                //正常刷新，替换列表数据
                cardAdapter.setData(cardInfos);
                //刷新后列表滚动到首位
                refreshList.getRefreshableView().smoothScrollToPosition(0);
                break;
            case TYPE_LOAD_MORE:
                if (!CommonUtils.isListEmpty(cardInfos)) {
                    cardAdapter.addAll(cardInfos);
                }
                break;
        }

        // Paging example: a search sets pageIndex to 1, page 1 returns cards so it becomes 2, and
        // a pull-up then asks for page 2; an empty page leaves the index unchanged. The ListView
        // shows its empty view only while the adapter holds no items, so an empty load-more page
        // below existing cards does not hide them.
        if (!CommonUtils.isListEmpty(cardInfos)) {
            pageIndex++;
        } else {
            //当无数据时，显示空view
            refreshList.setEmptyView(emptyView);
        }
        refreshList.onRefreshComplete();
    }

    /**
     * 下拉回到首页
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshFirstPage();
    }

    private void loadCustomerList(final String type) {
        // Every filter argument is fixed at "-1" and only the keyword and page vary; the keyword
        // is null until a search has been submitted.
        customerListModel.getCustomerList("-1", "-1", "-1",
                searchKeyword, "-1",
                pageIndex, type, null);
    }

    private void refreshFirstPage() {
        pageIndex = 1;
        loadCustomerList(TYPE_NORMAL);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadCustomerList(TYPE_LOAD_MORE);
    }

    @Override
    public void onClickCall(String customerName, String phoneNo) {
        UmengEventUtils.logUmengEvent(activity, "Card-CallPhone");
        callPresenter.getCardCallNum(customerName, phoneNo, "2");
    }

    @Override
    public void onClickIM(String cardId, String customerId) {
        UmengEventUtils.logUmengEvent(activity, "Card-IM");

        Bundle bundle = new Bundle();
        bundle.putInt(ChatActivity.IsCreateCard, 1);
        // A null customerId becomes an empty string before the conversation is started.
        ChatLauncher.startConversation(activity, cardId + "", customerId == null ? "" : customerId, bundle);
    }

    /**
     * 卡片列表条目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's positions count the pull-to-refresh header row, so the adapter index is
        // position - 1; tapping the first card gives position 1 and reads item 0.
        Bundle bundle = new Bundle();
        bundle.putString("CUSTOMER_CARD_ID",
                cardAdapter.getItem(position - 1).getCardInfoID());
        openActivityWithExtras(bundle, CustomerCardDetailActivity.class);
    }

    //전화걸기
    @Override
    public void toCall(String phoneNum) {
        CallUtil callUtil = new CallUtil(phoneNum, activity);
        callUtil.start();
    }

    @Override
    public void showDefaultFilterRv(List<ScreenCondition.ScreenConditionInfo.ItemListBean> list) {
    }

    @Override
    public void showCardActiveCount(boolean show, String count) {
    }

    @Override
    public void showFilterView(ScreenCondition.ScreenConditionInfo screenConditionInfo) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callPresenter != null) {
            // The null check covers a destroy that happens before initEvents has created the call
            // presenter.
            callPresenter.destroy();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 监听回车键，进行搜索
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key-down half of Enter triggers a search, so one press runs it once; returning
        // true consumes Enter, even for empty input, so the box does not receive it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            //获取当前输入的内容
            searchKeyword = etSearch.getText().toString();

            //若未输入内容，则提示输入提示
            if (TextUtils.isEmpty(searchKeyword)) {
                CommonUtils.showToast(getString(R.string.card_list_search_tips));
                return true;
            }

            //进行Utf-8预转码
            try {
                // Encoded once here, so the model receives "a b" as "a+b"; if UTF-8 were
                // unavailable the raw text would be kept and still searched.
                searchKeyword = URLEncoder.encode(searchKeyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            refreshFirstPage();
            return true;
        }
        return false;
    }

    public void onEventMainThread(EventCenter event) {
        String code = event.getEventCode();
        switch (code) {
            //收到刷新事件，刷新客户卡片列表
            case "EVENT_FOR_RELOAD_CARD_LIST":
                // Reuses the last submitted keyword and restarts from page one.
                onPullDownToRefresh(refreshList);
                break;
        }
    }
}
