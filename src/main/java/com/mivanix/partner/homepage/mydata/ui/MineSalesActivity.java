/*
 * Shows one person's sales figures on two tabs, marketing data and activity, for a date range and
 * for one account, with previous and next arrows to step through several accounts. The presenter
 * is asked for sales and activity data on create, on each account step and on each date change,
 * and it reads the account ID and dates back through the getters below. Each result is handed to
 * its fragment, and the market flag in each result adds or removes the marketing tab. mFragments
 * and tabTitles are parallel lists that must change together, followed by a notify of both the
 * pager adapter and the tab layout.
 */
package com.mivanix.partner.homepage.mydata.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.homepage.AccountList;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.community.common.adapter.TitlePagerAdapter;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonLivenessDataBean;
import com.mivanix.partner.homepage.homepage.datastatistics.PersonSalesDataBean;
import com.mivanix.partner.homepage.mydata.contract.MineSalesDataContract;
import com.mivanix.partner.homepage.mydata.listener.StatisticsListener;
import com.mivanix.partner.homepage.mydata.presenter.MineSalesDataPresenter;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.MineSalesTranslate;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

@IntentSchemeTag(tagClass = MineSalesTranslate.class)
public class MineSalesActivity extends BaseUIActivity implements MineSalesDataContract.View, StatisticsListener.ChangeTimeListener, OnTabSelectListener {
    public final static String EXTRA_SHOP_ACCOUNT_LIST = "Extra_shop_Accountlist";
    public final static String EXTRA_TAB_LAYOUT_INDEX = "Extra_TabLayout_index";
    public final static String EXTRA_SHOP_ACCOUNT_LIST_INDEX = "Extra_shop_Accountlist_index";
    public final static String EXTRA_SHOP_ACCOUNT_LIST_START_TIME = "Extra_shop_Accountlist_startTime";
    public final static String EXTRA_SHOP_ACCOUNT_LIST_END_TIME = "Extra_shop_Accountlist_endTime";
    @BindView(R.id.mine_sales_tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.mine_sales_viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.img_mine_sales_last)
    ImageView imgMineSalesLast;
    @BindView(R.id.img_mine_sales_next)
    ImageView imgMineSalesNext;
    @BindView(R.id.ll_change_sales)
    LinearLayout llChangeSales;
    private MineSalesDataPresenter dataPresenter;
    private ArrayList<AccountList> accountList;//所有账号的列表
    private int tabIndex;//选中TabLayout的位置
    private int accountIndex;//选中账号的位置
    /**
     * initView replaces this default in both of its branches, so it is only read if a getter runs
     * before initView.
     */
    private String accountId = "2784";
    private String startTime;
    private String endTime;
    private PersonSalesDataBean salesData;
    private PersonLivenessDataBean livenessData;
    private MarketingDataFragment marketingFragment;
    private LivenessFragment livenessFragment;
    /**
     * Holds two pages while the marketing tab is shown and one after it is removed; onClickRight
     * and updateMarketingTab test that size.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private TitlePagerAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private String titleName = "个人销售数据";
    private boolean hasMarketing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_sales;
    }

    @Override
    protected void initImmersionBar() {

    }

    /**
     * Sends no account list, tab 0, index 0 and empty dates. initView then hides the account
     * switcher and fills in a default date range.
     */
    public static void start(Context context) {
        launch(context, null, 0, 0, "", "");
    }

    public static void launch(Context context, ArrayList<AccountList> accountList, int tabIndex, int currentAccountIndex, String startTime, String endTime) {
        Intent intent = new Intent(context, MineSalesActivity.class);
        intent.putParcelableArrayListExtra(MineSalesActivity.EXTRA_SHOP_ACCOUNT_LIST, accountList);
        intent.putExtra(MineSalesActivity.EXTRA_SHOP_ACCOUNT_LIST_INDEX, currentAccountIndex);
        intent.putExtra(MineSalesActivity.EXTRA_TAB_LAYOUT_INDEX, tabIndex);
        intent.putExtra(MineSalesActivity.EXTRA_SHOP_ACCOUNT_LIST_START_TIME, startTime);
        intent.putExtra(MineSalesActivity.EXTRA_SHOP_ACCOUNT_LIST_END_TIME, endTime);
        context.startActivity(intent);
    }

    @Override
    protected void initEvents() {
        // super.onCreate must have run this before onCreate calls dataPresenter, or those calls
        // fail on a null presenter.
        dataPresenter = new MineSalesDataPresenter();
        presenter = dataPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(titleName);
        setRightButtonVisible(true);
        setRightButtonImg(R.drawable.icon_statistics_detail);
        dataPresenter.getSalesData();
        dataPresenter.getLivenessData();
    }

    @Override
    protected void onClickRight(View view) {
        // Tab 0 opens the marketing report while that page is present. Otherwise the activity
        // report opens.
        if (tabIndex == 0 && mFragments.size() == 2) {
            JSBridgeActivity.callActivity(this, ConfigManager.getInstance().getConfig("YiCheReportMarketingData"));
        } else {
            JSBridgeActivity.callActivity(this, ConfigManager.getInstance().getConfig("YiCheReportActivity"));
        }
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        accountList = bundle.getParcelableArrayList(EXTRA_SHOP_ACCOUNT_LIST);
        tabIndex = bundle.getInt(EXTRA_TAB_LAYOUT_INDEX, 0);
        // Only two tabs exist, so an index above 1 falls back to the first tab.
        if (tabIndex > 1) {
            tabIndex = 0;
        }
        accountIndex = bundle.getInt(EXTRA_SHOP_ACCOUNT_LIST_INDEX, 0);
        startTime = bundle.getString(EXTRA_SHOP_ACCOUNT_LIST_START_TIME);
        endTime = bundle.getString(EXTRA_SHOP_ACCOUNT_LIST_END_TIME);
    }

    @Override
    protected void initView() {
        // With fewer than two accounts there is nothing to step through, so the current user's ID
        // is used and the switcher is hidden. Otherwise accountIndex must be a valid index into
        // the list.
        if (accountList == null || accountList.size() < 2) {
            accountId = UserManager.getUserid();
            llChangeSales.setVisibility(View.GONE);
        } else {
            accountId = accountList.get(accountIndex).getAccountId();
            titleName = accountList.get(accountIndex).getName() + "销售数据";
            llChangeSales.setVisibility(View.VISIBLE);
        }
        updateArrowVisibility();

        // A null or empty start date gives both start and end the date DateUtils returns for 1 day
        // back in yyyy.MM.dd form, so the default range covers one day.
        if (startTime == null || startTime.equals("")) {
            startTime = endTime = DateUtils.getDaysAgoStartWithFormat(1, "yyyy.MM.dd");
        }
        initFragments();
    }

    private void initFragments() {
        marketingFragment = MarketingDataFragment.createWithTimeRange(startTime, endTime);
        marketingFragment.setChangeTimeListener(this);
        marketingFragment.setAccountID(accountId);

        livenessFragment = LivenessFragment.newInstance(startTime, endTime);
        livenessFragment.setChangeTimeListener(this);
        livenessFragment.setAccountID(accountId);

        mFragments.add(marketingFragment);
        mFragments.add(livenessFragment);
        tabTitles.add("营销数据");
        tabTitles.add("活跃度");
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), mFragments, tabTitles);
        // A limit of 2 keeps both pages alive while the other tab is shown.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setViewPager(viewpager);
        viewpager.setScanScroll(false);
        tablayout.setCurrentTab(tabIndex);
        tablayout.setOnTabSelectListener(this);
        // Only the title of the starting tab is made bold.
        tablayout.getTitleView(tabIndex).getPaint().setFakeBoldText(true);
    }

    /**
     * Each arrow is visible only when a further account exists in its direction, so the index
     * stays within the list. accountId is updated before the fetches because the presenter reads
     * it through getDasAccountID.
     */
    @OnClick({R.id.img_mine_sales_last, R.id.img_mine_sales_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_mine_sales_last:
                UmengEventUtils.logUmengEvent(this, "Personal_TabMarketDataClickPrevious");
                accountIndex = accountIndex - 1;
                updateArrowVisibility();
                accountId = accountList.get(accountIndex).getAccountId();
                titleName = accountList.get(accountIndex).getName() + "销售数据";
                setTitleName(titleName);
                marketingFragment.setAccountID(accountId);
                livenessFragment.setAccountID(accountId);
                dataPresenter.getSalesData();
                dataPresenter.getLivenessData();
                break;
            case R.id.img_mine_sales_next:
                UmengEventUtils.logUmengEvent(this, "Personal_TabMarketDataClickNext");
                accountIndex = accountIndex + 1;
                updateArrowVisibility();
                accountId = accountList.get(accountIndex).getAccountId();
                titleName = accountList.get(accountIndex).getName() + "销售数据";
                setTitleName(titleName);
                marketingFragment.setAccountID(accountId);
                livenessFragment.setAccountID(accountId);
                dataPresenter.getSalesData();
                dataPresenter.getLivenessData();
                break;
            default:
                break;
        }
    }

    /**
     * INVISIBLE keeps the arrow's space in the row. For example, with three accounts at index 2
     * the previous arrow shows and the next arrow hides. A null list hides both arrows at index 0.
     */
    public void updateArrowVisibility() {
        if (accountIndex == 0) {
            imgMineSalesLast.setVisibility(View.INVISIBLE);
        } else {
            imgMineSalesLast.setVisibility(View.VISIBLE);
        }
        if (accountList == null || accountIndex == accountList.size() - 1) {
            imgMineSalesNext.setVisibility(View.INVISIBLE);
        } else {
            imgMineSalesNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the marketing page back at position 0 when the flag is on and only one page remains.
     * Removes it when the flag is off and two pages exist. The first tab is selected before
     * removal so the remaining activity page sits at index 0 and tabIndex matches it.
     */
    public void updateMarketingTab() {
        if (hasMarketing) {
            if (mFragments.size() != 2) {
                mFragments.add(0, marketingFragment);
                tabTitles.add(0, "营销数据");
                notifyAdapters();
            }
        } else {
            if (mFragments.size() == 2) {
                tablayout.setCurrentTab(0);
                tabIndex = 0;
                mFragments.remove(marketingFragment);
                tabTitles.remove(0);
                notifyAdapters();
            }
        }
    }

    /**
     * Both are notified so the tab titles stay in step with the pages.
     */
    private void notifyAdapters() {
        pagerAdapter.notifyDataSetChanged();
        tablayout.notifyDataSetChanged();
    }

    @Override
    public int getDasAccountID() {
        // accountId must be numeric; any other text makes parseInt throw NumberFormatException.
        return Integer.parseInt(accountId);
    }

    @Override
    public String getStartDate() {
        return startTime;
    }

    @Override
    public String getEndDate() {
        return endTime;
    }

    @Override
    public void loadSalesData(PersonSalesDataBean dataBean) {
        salesData = dataBean;
        marketingFragment.setSalesData(salesData);
        // A market value of "1" keeps the marketing tab and any other value removes it. Both load
        // methods set this flag, so whichever response arrives last decides.
        hasMarketing = "1".equals(dataBean.getDasMarket());
        updateMarketingTab();
    }

    @Override
    public void loadLivenessData(PersonLivenessDataBean dataBean) {
        livenessData = dataBean;
        // A null activity result leaves the fragment, the flag and the tabs as they are.
        if (livenessData == null) {
            return;
        }
        livenessFragment.setLivenessData(livenessData);
        hasMarketing = "1".equals(dataBean.getDasMarket());
        updateMarketingTab();
    }

    @Override
    public void changeTime(String startTime, String endTime) {
        // The fields are stored before the fetches because the presenter reads them through
        // getStartDate and getEndDate.
        this.startTime = startTime;
        this.endTime = endTime;
        dataPresenter.getSalesData();
        dataPresenter.getLivenessData();
        marketingFragment.setTimeRange(this.startTime, this.endTime);
        livenessFragment.updateTimeRange(this.startTime, this.endTime);
    }

    @Override
    public void onTabSelect(int position) {
        // tabIndex is read by onClickRight to pick which report to open.
        tabIndex = position;
        if (tabIndex == 0) {
            UmengEventUtils.logAppEvent("Personal_TabMarketData");
            UmengEventUtils.logUmengEvent(this, "Personal_TabMarketData");
        } else {
            UmengEventUtils.logAppEvent("Personal_TabActivity");
            UmengEventUtils.logUmengEvent(this, "Personal_TabActivity");
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
}
