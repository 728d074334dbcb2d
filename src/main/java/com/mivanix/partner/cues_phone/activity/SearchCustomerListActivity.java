/*
 * Searches phone leads by keyword and shows paged results in a pull-to-refresh list. Pressing
 * Enter trims and URL-encodes the text, then loads page one. Pulling up requests pageIndex, which
 * advances only after a page with rows arrives. CustomerListPresenter drives loading and row
 * expansion and calls back into showPhoneCustomerList, showExpanlView and clickState; separate
 * presenters handle calls, texts and recordings. EventBus events patch matching rows in place
 * after a call or a card build.
 */
package com.mivanix.partner.cues_phone.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerLead;
import com.mivanix.partner.bean.PhoneBuildCardResponseBean;
import com.mivanix.partner.bean.PhoneCustomerBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.tools.widget.AudioPlayerDialog;
import com.mivanix.partner.common.tools.widget.ExpandableLayoutItem;
import com.mivanix.partner.common.tools.widget.SwipeMenuView;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.common.view.contract.PlayAudioContract;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.presenter.PlayAudioPresenterImpl;
import com.mivanix.partner.cues_phone.adapter.CustomerAdapter;
import com.mivanix.partner.cues_phone.contract.CustomerListContract;
import com.mivanix.partner.cues_phone.presenter.CustomerListPresenter;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 电话客资搜索界面
 */
public class SearchCustomerListActivity extends BaseUIActivity implements View.OnKeyListener, CallOrMsgContract.CallOrMsgView, PlayAudioContract.View, CustomerAdapter.OnItemClickListener, CustomerListContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Load modes given to the presenter: TYPE_NORMAL replaces the list and scrolls to the top, and
     * TYPE_LOAD_MORE appends.
     */
    public static final String TYPE_NORMAL = "TYPE_NORMAL";
    public static final String TYPE_LOAD_MORE = "TYPE_LOAD_MORE";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView refreshList;


    /**
     * Placeholder installed once a load returns no rows; initView builds it before initEvents
     * hands it to the presenter.
     */
    private View emptyView;

    /**
     * Holds the URL-encoded keyword of the last accepted search. It is null until a search runs,
     * and later pages reuse it.
     */
    private String searchKeyword;

    private CustomerAdapter adapter;

    /**
     * Next page to request. It starts at 1, loadFirstPage resets it, and each load that returns
     * rows adds one. Example: a search returning rows leaves it at 2, so the first pull-up asks
     * for page 2.
     */
    private int pageIndex = 1;

    private CallOrMsgContract.CallOrMsgPresenter callOrMsgPresenter;

    private PlayAudioContract.Presenter audioPresenter;

    /**
     * Same object as the inherited presenter field, kept with its concrete type for the setter and
     * expansion calls.
     */
    private CustomerListPresenter customerListPresenterImpl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_clue_phone_search;
    }

    @Override
    protected void initView() {
        etSearch.setHint(R.string.phone);
        emptyView = PlaceholderViews.createNoPermissionView(activity, R.drawable.ic_cues_null,
                getString(R.string.clues_no_data), getString(R.string.change_filter), getString(R.string.clues_no_data2));

        setHeadVisible(false);
        etSearch.setHint(R.string.phone);
        adapter = new CustomerAdapter(activity);
        refreshList.setAdapter(adapter);
        refreshList.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etSearch.setOnKeyListener(this);

        // The check prevents registering twice; onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        customerListPresenterImpl = new CustomerListPresenter(activity, false);
        presenter = customerListPresenterImpl;


        callOrMsgPresenter = new CallOrMsgPresenterImpl(activity);
        callOrMsgPresenter.bindView(this);

        audioPresenter = new PlayAudioPresenterImpl(activity);

        audioPresenter.bindView(this);


        customerListPresenterImpl.toMarketPictureMixUI(emptyView);
    }

    /**
     * Closes every swipe menu the adapter tracks. Refresh, load-more and the transfer action call
     * it so no row stays half-swiped.
     */
    private void closeAllSwipeMenus() {
        for (int i = 0; i < adapter.getSwipeMenuViews().size(); i++) {
            adapter.getSwipeMenuViews().get(i).closeMenu();
        }
    }

    /**
     * EventBus的回调方法
     *
     * @param event 接收的事件
     */
    public void onEventMainThread(EventCenter event) {

        String code = event.getEventCode();


        switch (code) {

            //线索项的刷新
            case "EVENT_FOR_REFRESH_PHONE_CLUE_CELL":

                // Build-card event: finds the first row with the same customer id, marks it as
                // carded and no longer allowed to build a card, and copies the card name, creator
                // and time from the event. It then redraws once and stops searching.
                PhoneBuildCardResponseBean phoneBuildCardResponseBean = (PhoneBuildCardResponseBean) event.getData();
                outLoop:
                for (PhoneCustomerBean.CustomerInfoListBean cbean : adapter.getItems()) {
                    if (TextUtils.equals(phoneBuildCardResponseBean.getCustomerInfoId(), cbean.getCustomerInfoId())) {
                        cbean.setIsAllocation("0");
                        cbean.setAllowCreateCard("0");
                        cbean.setIsCreateCard("1");
                        cbean.setCreateTime(phoneBuildCardResponseBean.getCreateTime());
                        cbean.setCustomerCardName(phoneBuildCardResponseBean.getCustomerCardName());
                        cbean.setCreateCardAccountName(phoneBuildCardResponseBean.getCustomerCardDasAccountName());

                        adapter.notifyDataSetChanged();
                        break outLoop;
                    }
                }
                break;

            //客户通话后，修改客户列表项数据
            case "EVENT_FOR_CLUES_CALL_STATE":
                // Call-state event: the data is a customer id. The first matching row gets both
                // call-time fields overwritten with fixed values, and the list redraws.
                String customerInfoId = (String) event.getData();
                outLoop:
                for (PhoneCustomerBean.CustomerInfoListBean bean : adapter.getItems()) {
                    if (TextUtils.equals(customerInfoId, bean.getCustomerInfoId())) {
                        bean.setLastCallTime("2018-01-02 01:01:01.000");
                        bean.setLastMissCallTime("2018-01-01 01:01:01.000");
                        adapter.notifyDataSetChanged();
                        break outLoop;
                    }
                }
                break;


        }

    }


    /**
     * 获取电话客资列表成功回调
     *
     * @param phoneCustomerBean 电话客资列表实体
     */
    @Override
    public void showPhoneCustomerList(PhoneCustomerBean phoneCustomerBean, String type, List<ScreenCondition.ScreenConditionInfo.ItemListBean> localFilter) {

        // TYPE_NORMAL replaces the rows and scrolls to the top. TYPE_LOAD_MORE appends, and an
        // empty page adds nothing.
        switch (type) {

            case TYPE_NORMAL:
                adapter.setData(phoneCustomerBean.getCustomerInfoList());
                refreshList.getRefreshableView().smoothScrollToPosition(0);
                break;

            case TYPE_LOAD_MORE:
                if (!CommonUtils.isListEmpty(phoneCustomerBean.getCustomerInfoList())) {
                    adapter.addAll(phoneCustomerBean.getCustomerInfoList());
                }

                break;

        }
        // Only a non-empty page moves pageIndex on, so pulling up after an empty page requests the
        // same page again. An empty result also installs the placeholder as the list's empty view.
        // Example: pages 1 and 2 had rows, so pageIndex is 3; page 3 comes back empty and
        // pageIndex stays 3.
        if (!CommonUtils.isListEmpty(phoneCustomerBean.getCustomerInfoList())) {
            pageIndex++;
        } else {
            refreshList.setEmptyView(emptyView);
        }

        // Ends the pull-to-refresh state; showListFailed does the same on failure.
        refreshList.onRefreshComplete();

    }


    @Override
    public void showBigDataNotifyTime(String time) {

    }

    @Override
    public void showDefaultFilterRv(List<ScreenCondition.ScreenConditionInfo.ItemListBean> localFilter) {

    }

    @Override
    public void showFilterView(ScreenCondition.ScreenConditionInfo filterBean) {

    }


    /**
     * 显示“客户”~“线索信息”
     *
     * @param clues                   客戶線索實體類
     * @param bean                    客户关联实体类
     * @param adapter                 客户列表的适配器
     * @param mExpandableLayoutButton 展开按钮布局
     */
    @Override
    public void showExpanlView(final CustomerLead clues, final PhoneCustomerBean.CustomerInfoListBean bean, final CustomerAdapter adapter, final ExpandableLayoutItem mExpandableLayoutButton, final int position) {
        // Only the last relation receives the list's isMoreType value; an empty relation list
        // leaves the loop doing nothing.
        for (int i = 0; i < clues.getCustomerLeadRelationList().size(); i++) {
            if (i == clues.getCustomerLeadRelationList().size() - 1) {
                clues.getCustomerLeadRelationList().get(i).setIsMoreType(clues.getIsMoreType());
            }
        }
        // Appends to the row's expansion list; clickState empties this list when it collapses an
        // open row.
        bean.getListForExspan().addAll(clues.getCustomerLeadRelationList());
        bean.setOpen(true);
        mExpandableLayoutButton.show();
        adapter.notifyDataSetChanged();
        // The scroll runs 600 ms later, after the redraw request above. It brings position + 1 to
        // one pixel below the top over 300 ms; for example, a tap on position 4 scrolls to
        // position 5.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList.getRefreshableView().smoothScrollToPositionFromTop(position + 1, 1, 300);
            }
        }, 600);

        customerListPresenterImpl.resetBrowsingState(bean.getCustomerInfoId(), adapter);

    }

    /**
     * 客户数据刷新失败回调
     *
     * @param errorString 错误消息
     */
    @Override
    public void showListFailed(String errorString) {
        refreshList.onRefreshComplete();
    }

    /**
     * 判断展开项的数据是否隐藏或显示
     *
     * @param bean                    客户关联实体类
     * @param mExpandableLayoutButton 展开的线索视图
     * @param adapter                 客户列表适配器
     */
    @Override
    public void clickState(final CustomerAdapter adapter, final PhoneCustomerBean.CustomerInfoListBean bean, final ExpandableLayoutItem mExpandableLayoutButton, final int position) {


        // Every row that is open at click time is collapsed 500 ms later: its expansion list is
        // cleared and its open flag reset. The tapped row is handled below. If it is already open,
        // it closes at once and its layout hides. If it is closed, the presenter fetches its data,
        // which returns through showExpanlView.
        List<PhoneCustomerBean.CustomerInfoListBean> list = adapter.getItems();

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).isOpen()) {

                final PhoneCustomerBean.CustomerInfoListBean b = list.get(i);

                // Each delayed task captures its own row b, so it clears the row that was open
                // when the click happened.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        b.getListForExspan().clear();
                        b.setOpen(false);
                        adapter.notifyDataSetChanged();


                    }
                }, 500);

            }

        }

        if (bean.isOpen()) {
            bean.setOpen(false);
            adapter.notifyDataSetChanged();
            mExpandableLayoutButton.hide();
        } else {
            // The data comes back later through showExpanlView, which sets the row open and shows
            // the layout.
            customerListPresenterImpl.getExpanlData(bean, adapter, mExpandableLayoutButton, position);
        }
    }

    /**
     * 左滑到转移权限
     */
    @Override
    public void clickSwipeButton(String customerInfoId, String phoneNum) {

        // Menus are closed first; the transfer screen gets the customer id and a caller tag in its
        // bundle.
        closeAllSwipeMenus();
        Bundle bundle = new Bundle();
        bundle.putString("CUSTOMER_INFO_ID", customerInfoId);
        bundle.putString("INTENT_TYPE", "CLUES_PHONE_FRAGMENT");
        openActivityWithExtras(bundle, TransferInfoActivity.class);

    }

    /**
     * 客资录音
     */
    @Override
    public void clickAudio(String cusInfoId, String leadId) {

        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-SoundRecording");
        // The recording URL comes back asynchronously through showAudioView.
        audioPresenter.getAudioUrl(cusInfoId, leadId);

    }

    @Override
    public void clickAcitivity(String t) {
        //活动（Activity）：点击跳转到指定的URL
        JSBridgeActivity.callActivity(activity, t);

    }

    /**
     * 点击创建卡片
     *
     * @param result 电话详情里面的基本信息实体
     * @param bean   客户关联实体类
     */
    @Override
    public void clickToBuildCard(BuildCardBean result, PhoneCustomerBean.CustomerInfoListBean bean) {

        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-CreateCard");
        adapter.notifyDataSetChanged();

    }

    /**
     * 点击名字进入客户详情页
     *
     * @param customerPhoneId 客户详情ID
     * @param customerInfoId  客户信息ID
     */
    @Override
    public void clickToDetail(String customerPhoneId, String customerInfoId) {

        //刷新adapter
        adapter.notifyDataSetChanged();

        Bundle bundle = new Bundle();
        bundle.putString("CUSTOMER_PHONE_ID", customerPhoneId);
        openActivityWithExtras(bundle, CustomerCardDetailActivity_48.class);

    }

    /**
     * 点击打电话
     *
     * @param customerInfoId  客户ID
     * @param customerPhoneId 手机号码
     */
    @Override
    public void clickToCall(String customerInfoId, String customerPhoneId) {

        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "Inquiry-CallPhone");
        //刷新adapter
        adapter.notifyDataSetChanged();
        callOrMsgPresenter.getPhoneNum(customerInfoId, customerPhoneId, "1");

    }

    /**
     * 点击发短信
     *
     * @param customerInfoId  客户ID
     * @param customerPhoneId 手机号码
     */
    @Override
    public void clickToMsg(String customerInfoId, String customerPhoneId) {

        callOrMsgPresenter.getSmsTempList(customerInfoId, customerPhoneId, null, null, "1", "TYPE_PHONE", null);

    }

    /**
     * 点击展开按钮，跳转到客户信息流界面
     */
    @Override
    public void clickToClues(CustomerAdapter adapter, String customerInfoId, String lastCustomerLeadRelationId, String customerData) {

        // Resets browsing state for this customer, then opens the history screen with the three
        // extras its handleExtras reads.
        customerListPresenterImpl.resetBrowsingState(customerInfoId, adapter);


        Bundle bundle = new Bundle();
        bundle.putString(PhoneCluesActivity.EXTRA_CUSTOMER_INFO_ID, customerInfoId);
        bundle.putString(PhoneCluesActivity.EXTRA_LAST_CUSTOMER_LEAD_RELATION_ID, lastCustomerLeadRelationId);
        bundle.putString(PhoneCluesActivity.EXTRA_REMARK, customerData);
        openActivityWithExtras(bundle, PhoneCluesActivity.class);

    }


    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        closeAllSwipeMenus();
        loadFirstPage();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        closeAllSwipeMenus();
        // Load-more reuses the last keyword and the current pageIndex without changing it.
        // pageIndex is advanced only in showPhoneCustomerList, once rows arrive.
        customerListPresenterImpl.setSearchKeyword(searchKeyword);
        customerListPresenterImpl.setType(TYPE_LOAD_MORE);
        customerListPresenterImpl.setPageIndex(pageIndex);
        customerListPresenterImpl.loadCustomerList();
    }

    /**
     * 获取第一页数据
     */
    private void loadFirstPage() {
        // Resets to page 1 with TYPE_NORMAL so the result replaces the list. If no search has run,
        // the keyword sent is null.
        pageIndex = 1;
        customerListPresenterImpl.setSearchKeyword(searchKeyword);
        customerListPresenterImpl.setType(TYPE_NORMAL);
        customerListPresenterImpl.setPageIndex(pageIndex);
        customerListPresenterImpl.loadCustomerList();

    }

    @Override
    public void toCall(String phoneNum) {
        CallUtil callUtil = new CallUtil(phoneNum, activity);
        callUtil.start();
    }

    /**
     * 播放录音
     */
    @Override
    public void showAudioView(String audioUrl) {
        AudioPlayerDialog apd = new AudioPlayerDialog(activity, audioUrl);
        apd.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each presenter is null-checked because initEvents may not have created it; unregistering
        // pairs with the register in initView.
        if (callOrMsgPresenter != null) {
            callOrMsgPresenter.destroy();
        }
        if (audioPresenter != null) {
            audioPresenter.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Reacts only to the key-down of Enter. Key-up and all other keys return false and pass
        // through to the text box.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            searchKeyword = etSearch.getText().toString().trim();
            // Input of only spaces trims to empty, so a toast is shown instead of a search, and
            // the key is still consumed.
            if (TextUtils.isEmpty(searchKeyword)) {
                CommonUtils.showToast(getString(R.string.phone_clues_search_tips));
                return true;
            }
            try {
                // The keyword is encoded once and stored encoded, so later pages send the same
                // value; for example, "a b" becomes "a+b". If encoding throws, the raw trimmed
                // text is kept.
                searchKeyword = URLEncoder.encode(searchKeyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //开始加载数据回调
            loadFirstPage();
            return true;
        }

        return false;
    }
}
