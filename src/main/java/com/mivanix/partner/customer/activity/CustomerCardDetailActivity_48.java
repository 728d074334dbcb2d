/*
 * Shows one customer card: it loads the card's detail through a presenter, fills a collapsing
 * header with name, phone, city, follow state and customer status, and hosts four tab fragments in
 * a pager. The card, phone and IM ids from the launch extras go to CustomerCardDetail48Presenter
 * in initEvents. Its answer arrives in showCustomerDetail48, which stores cardDetail, the shared
 * state that canEditCustomer and nearly every click handler read, so most actions do nothing until
 * it is set. Buttons start a call, an SMS, a status change, deal marking, a transfer, or the
 * xiaoYi smart call, whose flow loops through CallAssistantPresenter callbacks and dialogs. After
 * a call or an SMS, a flag and a short Timer open the follow-up page, and event-bus posts reload
 * the detail and, on exit, ask the card list to refresh.
 */
package com.mivanix.partner.customer.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.assistantxiaoyi.contract.CallBusinessContract;
import com.mivanix.partner.assistantxiaoyi.dialog.CallResultDialog;
import com.mivanix.partner.assistantxiaoyi.presenter.CallAssistantPresenter;
import com.mivanix.partner.bean.CustomerTrialDrive;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.bean.assistantxiaoyi.QueryPhoneRetBean;
import com.mivanix.partner.bean.assistantxiaoyi.SendCallRetBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;
import com.mivanix.partner.bean.customer_bean.EditCustomerStatusParam;
import com.mivanix.partner.bean.customer_bean.SelectStatusInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.widget.SendSMSDialog2;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.presenter.CallOrMsgPresenterImpl;
import com.mivanix.partner.common.view.contract.CallOrMsgContract;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.cues_phone.activity.TransferInfoActivity;
import com.mivanix.partner.customer.adapter.CustomerRemarksAdapter_48;
import com.mivanix.partner.customer.contract.CustomerCardDetailContract;
import com.mivanix.partner.customer.dialog.SetXiaoYiPhoneNumDialog;
import com.mivanix.partner.customer.dialog.XiaoYiCallPhoneDialog;
import com.mivanix.partner.customer.fragment.CustomerDetailFragment1;
import com.mivanix.partner.customer.fragment.CustomerDetailFragment2;
import com.mivanix.partner.customer.fragment.CustomerDetailFragment3;
import com.mivanix.partner.customer.fragment.CustomerDetailFragment4;
import com.mivanix.partner.customer.presenter.CustomerCardDetail48Presenter;
import com.mivanix.partner.customer.presenter.CustomerFollowPresenter;
import com.mivanix.partner.market.activity.EditSaleAchievementActivity;
import com.mivanix.partner.market.activity.SalesResultListActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CustomerCardDetailActivity_48 extends BaseUIActivity implements AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener, CallBusinessContract.View, CallOrMsgContract.CallOrMsgView, CustomerRemarksAdapter_48.OnSelectedListener, CustomerCardDetailContract.GetView48 {

    /**
     * Request code for both sales-result editor launches; onActivityResult reloads the detail only
     * for this code with RESULT_OK.
     */
    public static final int REQUEST_CODE_SALES_RESULT = 1;
    /**
     * Set when a call reports intention or an SMS template is picked, and consumed in onResume to
     * open the follow-up page once the user returns; the call path shares it despite the name.
     */
    private boolean isFollowUpAfterSendSMS = false;

    @BindView(R.id.detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.layout_head)
    ConstraintLayout layoutHead;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.customer_detail_img_back)
    ImageView customerDetailImgBack;
    @BindView(R.id.customer_detail_img_right)
    ImageView customerDetailImgRight;
    @BindView(R.id.customer_detail_tv_right)
    TextView customerDetailTvRight;
    @BindView(R.id.customer_detail_tv_title)
    TextView customerDetailTvTitle;
    @BindView(R.id.btn_call)
    TextView btnCall;
    @BindView(R.id.btn_msg)
    TextView btnMsg;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_test_drive)
    TextView tvDrive;
    @BindView(R.id.img_row)
    ImageView imgRow;

    @BindView(R.id.img_drive)
    ImageView imgDrive;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.iv_deal)
    ImageView ivDeal;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.m_content_view)
    RelativeLayout mContentView;

    @BindView(R.id.ll_smart_call_parent)
    LinearLayout llSmartCallParent;
    @BindView(R.id.v_bottom_shadow)
    View vBottomShadow;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.img_status_1)
    ImageView imgStatus1;
    @BindView(R.id.tv_status_1)
    TextView tvStatus1;
    @BindView(R.id.ll_status_1)
    LinearLayout llStatus1;
    @BindView(R.id.img_status_2)
    ImageView imgStatus2;
    @BindView(R.id.tv_status_2)
    TextView tvStatus2;
    @BindView(R.id.ll_status_2)
    LinearLayout llStatus2;
    @BindView(R.id.img_status_3)
    ImageView imgStatus3;
    @BindView(R.id.tv_status_3)
    TextView tvStatus3;
    @BindView(R.id.ll_status_3)
    LinearLayout llStatus3;
    @BindView(R.id.img_status_4)
    ImageView imgStatus4;
    @BindView(R.id.tv_status_4)
    TextView tvStatus4;
    @BindView(R.id.ll_status_4)
    LinearLayout llStatus4;
    @BindView(R.id.img_status_5)
    ImageView imgStatus5;
    @BindView(R.id.tv_status_5)
    TextView tvStatus5;
    @BindView(R.id.ll_status_5)
    LinearLayout llStatus5;
    @BindView(R.id.ll_set_status)
    LinearLayout llSetStatus;
    @BindView(R.id.rv_status)
    RecyclerView remarkRecyclerView;
    @BindView(R.id.ll_show_status)
    LinearLayout llShowStatus;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_status_des)
    TextView tvStatusDes;


    private ImmersionBar immersionBar;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] pageTitles;
    /**
     * Tab selected when the tabs are built; it stays 0 unless changed from outside before initTabs
     * runs.
     */
    public int tabIndex = 0;
    private CallOrMsgContract.CallOrMsgPresenter callOrMsgPresenter;
    private Bundle bundle;
    private CustomerDetailFragment1 detailFragment1;
    private CustomerDetailFragment2 detailFragment2;
    private CustomerDetailFragment3 detailFragment3;
    private CustomerDetailFragment4 detailFragment4;
    private CallAssistantPresenter xiaoYiPresenter;
    /**
     * Kept with its concrete type for the card-specific calls; initEvents also stores it in the
     * base presenter field.
     */
    private CustomerCardDetail48Presenter detailPresenter;
    /**
     * Latest detail from the presenter; null until showCustomerDetail48 runs, and every guard that
     * checks it makes its action a no-op before the first load.
     */
    private CustomerCardDetail48 cardDetail;
    //电话号码查询返回结果
    private QueryPhoneRetBean queryPhoneRet;
    /**
     * Rebuilt on every refreshRemarks call, so it always reflects the tag list of the current
     * cardDetail.
     */
    private CustomerRemarksAdapter_48 remarkAdapter;

    private SetXiaoYiPhoneNumDialog setXiaoYiPhoneNumDialog;
    private XiaoYiCallPhoneDialog xiaoYiCallPhoneDialog;
    /**
     * Timer and task for the delayed follow-up page; scheduleFollowUp replaces both, and onDestroy
     * cancels them.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Target of the test-drive entry, set by setTrialDrive; while it is empty, the click only logs
     * an event.
     */
    private String driveDetailUrl;

    /**
     * Ids read from the launch extras; a missing extra leaves the field null, and the values are
     * handed unchanged to the presenter.
     */
    private String customerCardId;
    private String customerPhoneId;
    private String customerImId;

    /**
     * Number used to place the call; showDetail updates it only from a non-empty phone, so an
     * empty reply keeps the previous value.
     */
    private String customerPhone;


    /**
     * Opens this page; the three extra keys must match the ones read back in handleExtras.
     */
    public static void start2(Context context, String cardId, String phoneID, String imId) {
        Intent intent = new Intent(context, CustomerCardDetailActivity_48.class);
        intent.putExtra("CUSTOMER_CARD_ID", cardId);
        intent.putExtra("CUSTOMER_PHONE_ID", phoneID);
        intent.putExtra("CUSTOMER_IM_ID", imId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_card_info_48;
    }

    @Override
    protected void initView() {
        // The page draws its own toolbar, so the base header is hidden; swiping the pager is
        // turned off, so pages change only through the tab bar.
        setHeadVisible(false);
        viewPager.addOnPageChangeListener(this);
        viewPager.setScanScroll(false);

        initTabs();
        // cardDetail is still null here, so this call does nothing; the remark grid is filled
        // after the detail arrives.
        refreshRemarks();
        initAppBarListener();
    }

    /**
     * Runs before initEvents needs these ids; absent extras become null and are passed on as they
     * are.
     */
    @Override
    protected void handleExtras(Bundle bundle) {
        // 读取卡片、电话和IM的ID
        customerCardId = bundle.getString("CUSTOMER_CARD_ID");
        customerPhoneId = bundle.getString("CUSTOMER_PHONE_ID");
        customerImId = bundle.getString("CUSTOMER_IM_ID");
    }

    @Override
    protected void initEvents() {
        // detailPresenter exists only from this point, so any method that uses it, onCreate's first
        // load included, depends on this having run first.
        detailPresenter = new CustomerCardDetail48Presenter(this, customerCardId, customerPhoneId, customerImId);
        presenter = detailPresenter;
        callOrMsgPresenter = new CallOrMsgPresenterImpl(activity);
        callOrMsgPresenter.bindView(this);
        xiaoYiPresenter = new CallAssistantPresenter();
        xiaoYiPresenter.attachView(this);
    }


    /**
     * The first detail request is made right after base setup; the event bus registration is
     * guarded so that a second register on the same instance cannot happen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailPresenter.refreshDetail48();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(CustomerCardDetailActivity_48.this)
                .statusBarView(R.id.homepage_top_view)
                .statusBarColorTransform(R.color.white)
                .init();
    }

    private void initAppBarListener() {
        appbar.addOnOffsetChangedListener(this);
    }

    /**
     * Fragments and titles are kept in two parallel lists, and the adapter reads both by the same
     * index, so they must stay aligned: index 2 is the follow-up record page in both.
     */
    private void initTabs() {
        pageTitles = new String[4];

        detailFragment1 = (CustomerDetailFragment1) CustomerDetailFragment1.instantiate(this, CustomerDetailFragment1.class.getName(), bundle);
        detailFragment2 = (CustomerDetailFragment2) CustomerDetailFragment2.instantiate(this, CustomerDetailFragment2.class.getName(), bundle);
        detailFragment3 = (CustomerDetailFragment3) CustomerDetailFragment3.instantiate(this, CustomerDetailFragment3.class.getName(), bundle);
        detailFragment4 = (CustomerDetailFragment4) CustomerDetailFragment4.instantiate(this, CustomerDetailFragment4.class.getName(), bundle);


        fragments.add(detailFragment1);//用户资料
        fragments.add(detailFragment2);//用户画像
        fragments.add(detailFragment3);//跟进记录
        fragments.add(detailFragment4);//客户订单
        pageTitles[0] = "用户资料";
        pageTitles[1] = "用户画像";
        pageTitles[2] = "跟进记录";
        pageTitles[3] = "客户订单";

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers all four pages, so none of the fragments is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(4);

        tabLayout.setTabSpaceEqual(true);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(tabIndex);
        // Marks the first tab as selected on the bar itself, matching tabIndex 0.
        tabLayout.onPageSelected(0);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        UmengEventUtils.logEvent(CustomerCardDetailActivity_48.this, "YiChe_CustomerDetails_UserInformation");
                        break;
                    case 1:
                        UmengEventUtils.logEvent(CustomerCardDetailActivity_48.this, "YiChe_CustomerDetails_UserPortrait");
                        break;
                    case 2:
                        UmengEventUtils.logEvent(CustomerCardDetailActivity_48.this, "YiChe_CustomerDetails_FollowUpRecord");
                        break;
                    case 3:
                        // The orders tab needs the customer phone; it is passed as an argument, or
                        // as an empty string when missing, and only once the detail is loaded.
                        if (cardDetail != null) {
                            Bundle bundle = new Bundle();
                            String phone = CommonUtils.isEmpty(cardDetail.getCustomerPhone()) ? "" : cardDetail.getCustomerPhone();
                            bundle.putString("phone", phone);
                            detailFragment4.setArguments(bundle);
                            UmengEventUtils.logEvent(CustomerCardDetailActivity_48.this, "YiChe_CustomerDetails_CustomerOrder");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }


    /**
     * The method name follows the event bus convention for delivery on the main thread. The only
     * code handled carries an optional new card id as its data, and it triggers a full reload.
     */
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            case "EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL"://重新加载详情
                String memo = (String) event.getData();
                reloadCustomerDetail(memo);
                break;
        }
    }

    /**
     * A non-empty memo replaces the card id the presenter queries; null or "" keeps the current
     * id. In both cases the detail is fetched again and isCardInfoChanged is set, so onDestroy
     * will tell the card list to refresh.
     */
    private void reloadCustomerDetail(String memo) {
        if (!TextUtils.isEmpty(memo)) {
            detailPresenter.setCustomerId(memo);
        }
        detailPresenter.refreshDetail48();
        isCardInfoChanged = true;
    }


    @Override
    public void showCustomerDetail48(CustomerCardDetail48 detail) {
        if (detail == null) return;
        // Later reloads use the id the server returned, not the one from the launch extras.
        detailPresenter.setCustomerId(detail.getCardInfoID() + "");
        this.cardDetail = detail;
        //处理本地数据
        refreshRemarks();
        mContentView.setVisibility(View.VISIBLE);
        // Posts the whole detail object, so any subscriber to this type receives each fresh load.
        EventBus.getDefault().post(detail);
        showDetail(detail);
    }

    /**
     * Builds the remark tag grid with four columns from the loaded tags. Editors always see it,
     * with editing turned on; for others it is hidden only when the tag list is empty, and
     * otherwise it keeps its current visibility.
     */
    private void refreshRemarks() {
        if (cardDetail != null && cardDetail.getRemarkTags() != null) {
            remarkAdapter = new CustomerRemarksAdapter_48(cardDetail.getRemarkTags().getItemList());
            remarkAdapter.setOnSelectedListener(this);
            remarkRecyclerView.setAdapter(remarkAdapter);
            remarkRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            if (canEditCustomer()) {
                remarkAdapter.exitDeleteMode();
                remarkRecyclerView.setVisibility(View.VISIBLE);
            } else if (CommonUtils.isListEmpty(cardDetail.getRemarkTags().getItemList())) {
                remarkRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns null before the detail is loaded; callers must check for null before sending the
     * edit request.
     */
    private EditCustomerStatusParam buildEditStatusParam(String status) {
        if (cardDetail == null) return null;

        EditCustomerStatusParam param = new EditCustomerStatusParam();
        param.setCardInfoID(cardDetail.getCardInfoID() + "");
        param.setCustomerName(cardDetail.getCustomerName());
        param.setCustomerStatus(status);
        return param;
    }


    private void showDetail(CustomerCardDetail48 detail) {
        if (detail == null) return;

        // Announces that the detail was fetched, keyed by the launch card id and not by the id the
        // server returned.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO_GET", customerCardId));


        String name = detail.getDasAccountName();
        customerDetailTvRight.setText(name);
        tvCustomerName.setText(detail.getCustomerName());
        //未跟进
        if (detail.getFollowStatus() == 0) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("未跟进");
        } else {
            tvStatus.setVisibility(View.GONE);
        }


        // Phone and city, joined by a space, with empty parts as "", e.g. phone present and city
        // missing gives the phone followed by a trailing space.
        String phone = new StringBuilder()
                .append(CommonUtils.isEmpty(detail.getCustomerPhone()) ? "" : detail.getCustomerPhone())
                .append(" ")
                .append(CommonUtils.isEmpty(detail.getCityName()) ? "" : detail.getCityName())
                .toString();
        tvCustomerPhone.setText(phone);


        if (!TextUtils.isEmpty(detail.getCustomerPhone())) {
            customerPhone = detail.getCustomerPhone();
        }

        // The integer count is turned into text so that updateDealButton can compare it with "0".
        String dealCount = detail.getDealCount() + "";
        updateDealButton(dealCount);

        // An editor whose customer has status 0 gets the row of five status buttons; everyone else
        // gets a read-only status line. Reaching case 0 below therefore means the user cannot
        // edit.
        if (canEditCustomer() && detail.getCustomerStatus() == 0) {
            llSetStatus.setVisibility(View.VISIBLE);
            llShowStatus.setVisibility(View.GONE);
        } else {
            llSetStatus.setVisibility(View.GONE);
            llShowStatus.setVisibility(View.VISIBLE);

            imgStatus.setVisibility(View.VISIBLE);
            switch (detail.getCustomerStatus()) {
                case -100:
                    imgStatus.setImageResource(R.mipmap.icon_customer_status_1);
                    tvStatusName.setText("无效");
                    // Invalid and defeated statuses look up a reason text by id in the presenter's
                    // cached option lists; an id with no match shows empty text.
                    tvStatusDes.setText(findValidReasonDesc(detail.getValidReasonID() + ""));
                    break;
                case 0:
                    imgStatus.setVisibility(View.GONE);
                    tvStatusName.setText("");
                    tvStatusDes.setText("暂无标记");
                    break;
                case 1:
                    imgStatus.setImageResource(R.mipmap.icon_customer_status_2);
                    tvStatusName.setText("跟进中");
                    tvStatusDes.setText("");
                    break;
                case 2:
                    imgStatus.setImageResource(R.mipmap.icon_customer_status_3);
                    tvStatusName.setText("到店");
                    tvStatusDes.setText("");
                    break;
                case 3:
                    imgStatus.setImageResource(R.mipmap.icon_customer_status_4);
                    tvStatusName.setText("成交");
                    tvStatusDes.setText("");
                    break;
                case 4:
                    imgStatus.setImageResource(R.mipmap.icon_customer_status_5);
                    tvStatusName.setText("战败");
                    tvStatusDes.setText(findDefeatReasonDesc(detail.getDefeatReasonID() + ""));
                    break;
                default://默认为 暂无标记
                    tvStatusDes.setText("暂无标记");
                    break;
            }


        }

        //编辑权限
        if (canEditCustomer()) {
            Logger.e("================true");
            imgRow.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            vBottomShadow.setVisibility(View.VISIBLE);
            if (AuthorityManager.getInstance().hasAuthority("assistantxiaoyi")) {
                llSmartCallParent.setVisibility(View.VISIBLE);
            } else {
                llSmartCallParent.setVisibility(View.GONE);
            }
        } else {
            Logger.e("================false");
            imgRow.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            vBottomShadow.setVisibility(View.GONE);
        }

        //试驾权限
        if (AuthorityManager.getInstance().hasAuthority("trialdrive_lowlevel")
                || AuthorityManager.getInstance().hasAuthority("trialdrive_highlevel")) {
            detailPresenter.loadTrialDrive(detail.getCardInfoID() + "");
        }
    }


    /**
     * Editing needs a loaded detail, a non-empty customer phone and the server's edit flag; a
     * false result hides the bottom actions and blocks the status and tag edits.
     */
    private boolean canEditCustomer() {
        return cardDetail != null && !CommonUtils.isEmpty(cardDetail.getCustomerPhone()) && cardDetail.isCanEdit();
    }

    /**
     * 更新 【标记成交、查看业绩】显示
     */
    private void updateDealButton(String dealCount) {
        // A count of "0" offers mark-deal; any other count, e.g. "2", offers to view sales
        // performance, matching the branch taken in uploadSalesPerformance.
        if (TextUtils.equals(dealCount, "0")) {
            tvDeal.setText("标记成交");
            ivDeal.setImageResource(R.mipmap.ic_customer_deal);
        } else {
            tvDeal.setText(getString(R.string.card_detail_check_sales_performance));
            ivDeal.setImageResource(R.mipmap.ic_customer_look_achi);
        }
    }

    @OnClick({R.id.btn_call, R.id.btn_msg, R.id.ll_deal, R.id.customer_detail_img_back, R.id.customer_detail_img_right, R.id.customer_detail_tv_right,
            R.id.ll_show_status, R.id.ll_smart_call_parent, R.id.ll_status_1, R.id.ll_status_2, R.id.ll_status_3, R.id.ll_status_4, R.id.ll_status_5
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                callCustomer();
                break;
            case R.id.btn_msg:
                sendSms();
                break;
            case R.id.ll_deal:
                uploadSalesPerformance();
                break;
            case R.id.customer_detail_img_back:
                finish();
                break;
            case R.id.customer_detail_img_right:
            case R.id.customer_detail_tv_right:
                UmengEventUtils.logEvent(CustomerCardDetailActivity_48.this, "CustomerDetails_Transfer");
                onClickRight();
                break;
            case R.id.ll_show_status:// 设置状态
                // Opens the status editor for the current status and passes a reason id and text
                // only for invalid (-100) and defeated (4), the two statuses that carry a reason.
                if (!canEditCustomer()) return;
                if (cardDetail == null) return;
                UmengEventUtils.logAppEvent(UmengEventKeys.customerDetailsNoSelectEventAlt(cardDetail.getCustomerStatus() + ""));
                UmengEventUtils.logUmengEvent(this, UmengEventKeys.customerDetailsNoSelectEventAlt(null));
                SelectStatusInfo info = new SelectStatusInfo();
                info.setCustomerStatus(cardDetail.getCustomerStatus() + "");
                switch (cardDetail.getCustomerStatus() + "") {
                    case "-100"://无效
                        info.setReasonID(cardDetail.getValidReasonID() + "");
                        info.setReasonText(cardDetail.getValidReasonText());
                        break;
                    case "4"://战败
                        info.setReasonID(cardDetail.getDefeatReasonID() + "");
                        info.setReasonText(cardDetail.getDefeatOtherReasonText());
                        break;

                }
                CustomerDetailEditStatusActivity.start(this, cardDetail.getCardInfoID() + "", info);
                break;
            case R.id.ll_smart_call_parent://小易智呼
                UmengEventUtils.logEvent(CustomerCardDetailActivity_48.this, "YiCheSmartXiaoYiEnterFromDetails");
                // Starts the smart-call lookup; its result comes back in
                // onQueryCallerPhoneSuccess.
                xiaoYiPresenter.queryCallerPhone(-1, cardDetail.getCustomerPhone(), cardDetail.getSerialID() + "", cardDetail.getCarID() + "");
                break;
            // Invalid and defeated need a reason, so they open a marking page; following and
            // visited are saved directly through the presenter, and deal goes to the sales editor.
            case R.id.ll_status_1:// 无效
                if (cardDetail == null) return;
                String status1 = "-100";
                UmengEventUtils.logAppEvent(UmengEventKeys.customerDetailsNoSelectEvent(status1));
                UmengEventUtils.logUmengEvent(this, UmengEventKeys.customerDetailsNoSelectEvent(null));
                CustomerDetailMarkStatusActivity.start(this, cardDetail.getCardInfoID() + "", status1);
                break;
            case R.id.ll_status_2:// 跟进中
                String status2 = "1";
                UmengEventUtils.logAppEvent(UmengEventKeys.customerDetailsNoSelectEvent(status2));
                UmengEventUtils.logUmengEvent(this, UmengEventKeys.customerDetailsNoSelectEvent(null));
                EditCustomerStatusParam param2 = buildEditStatusParam(status2);
                if (param2 != null) detailPresenter.editCustomerStatus(param2);
                break;
            case R.id.ll_status_3:// 到店
                String status3 = "2";
                UmengEventUtils.logAppEvent(UmengEventKeys.customerDetailsNoSelectEvent(status3));
                UmengEventUtils.logUmengEvent(this, UmengEventKeys.customerDetailsNoSelectEvent(null));
                EditCustomerStatusParam param3 = buildEditStatusParam(status3);
                if (param3 != null) detailPresenter.editCustomerStatus(param3);
                break;
            case R.id.ll_status_4:// 成交
                String status4 = "3";
                UmengEventUtils.logAppEvent(UmengEventKeys.customerDetailsNoSelectEvent(status4));
                UmengEventUtils.logUmengEvent(this, UmengEventKeys.customerDetailsNoSelectEvent(null));
                markDealStatus();
                break;
            case R.id.ll_status_5:// 战败
                if (cardDetail == null) return;
                String status5 = "4";
                UmengEventUtils.logAppEvent(UmengEventKeys.customerDetailsNoSelectEvent(status5));
                UmengEventUtils.logUmengEvent(this, UmengEventKeys.customerDetailsNoSelectEvent(null));
                CustomerDetailMarkStatusActivity.start(this, cardDetail.getCardInfoID() + "", status5);
                break;

        }
    }

    /**
     * Reloading with "" keeps the current card id and marks the card as changed for onDestroy.
     */
    @Override
    public void onEditCustomerStatusSuccess(String msg) {
        reloadCustomerDetail("");

    }

    /**
     * The entry is only ever shown here, never hidden, for state 1; the URL is stored whatever the
     * state is.
     */
    @Override
    public void setTrialDrive(CustomerTrialDrive trialDrive) {
        if (trialDrive == null) return;
        if (trialDrive.getState() == 1) {//有试驾车
            tvDrive.setVisibility(View.VISIBLE);
            imgDrive.setVisibility(View.VISIBLE);
        }
        driveDetailUrl = trialDrive.getDriveDetailUrl();
    }

    /**
     * The presenter resolves which number to dial for this card and replies through toCall.
     */
    private void callCustomer() {
        if (cardDetail == null || CommonUtils.isEmpty(cardDetail.getCustomerPhone())) return;
        UmengEventUtils.logEvent(CustomerCardDetailActivity_48.this, "CustomerDetails_ClickIPhoneCall");
        callOrMsgPresenter.getCardCallNum(customerPhone, cardDetail.getCardInfoID() + "", "1");
    }

    /**
     * Places the call; if the call reports intention, the flag set here makes onResume schedule
     * the follow-up page when the user comes back.
     */
    @Override
    public void toCall(String phone) {
        CallUtil callUtil = new CallUtil(phone, activity);
        callUtil.setIntentionListener(() -> {
            markFollowUpPending();
        });
        callUtil.start();
    }

    private void markFollowUpPending() {
        isFollowUpAfterSendSMS = true;
    }

    private void sendSms() {
        if (cardDetail == null || CommonUtils.isEmpty(cardDetail.getCustomerPhone())) return;
        UmengEventUtils.logEvent(CustomerCardDetailActivity_48.this, "CustomerDetails_ClickSMS");
        // Picking a template defers follow-up to onResume, after the user returns from sending;
        // cancelling schedules it at once, but only for a valid card (getIsValid() == 1).
        callOrMsgPresenter.getSmsTempList(cardDetail.getCustomerPhone(), "", cardDetail.getCardInfoID() + "", "", "1", "TYPE_CARD",
                new SendSMSDialog2.SmsSelectListener() {
                    @Override
                    public void onSmsSelected(SmsItemBean smsItemBean) {
                        isFollowUpAfterSendSMS = true;
                    }

                    @Override
                    public void onCancel() {
                        if (cardDetail.getIsValid() == 1) {
                            scheduleFollowUp();
                        }
                    }
                });
    }

    /**
     * Chooses between recording a first deal and listing existing results by the deal count, e.g.
     * count 0 opens the editor for a result, and count 3 opens the results list. The card order
     * property only chooses which extra event is logged.
     */
    private void uploadSalesPerformance() {
        if (cardDetail == null || CommonUtils.isEmpty(cardDetail.getCustomerPhone())) return;
        String dealCount;
        if (!TextUtils.isEmpty(cardDetail.getDealCount() + "")) {
            dealCount = cardDetail.getDealCount() + "";
        } else {
            dealCount = "0";
        }
        Bundle bundle = new Bundle();
        bundle.putString("phone", cardDetail.getCustomerPhone());
        bundle.putString("customerPhoneCode", cardDetail.getCustomerPhoneCode() + "");
        bundle.putBoolean("isFilter", true);
        if (TextUtils.equals(dealCount, "0")) {
            if (cardDetail.getCardOrderProperty() == 1) {
                UmengEventUtils.logUmengEvent(CustomerCardDetailActivity_48.this, "YiChe_CustomerDetails_ClickMarkIsDeathActivity");
            }
            if (cardDetail.getCardOrderProperty() == 0) {
                UmengEventUtils.logUmengEvent(CustomerCardDetailActivity_48.this, "CustomerDetails_ClickMarkIsDeath");
            }
            UmengEventUtils.logUmengEvent(CustomerCardDetailActivity_48.this, "CustomerDetails_ClickUploadSalesPerformance");
            bundle.putInt("sourcePage", 1);
            Intent intent = new Intent(CustomerCardDetailActivity_48.this, EditSaleAchievementActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_SALES_RESULT);
        } else {
            UmengEventUtils.logUmengEvent(CustomerCardDetailActivity_48.this, "CustomerDetails_ClickUploadSalesPerformance");
            openActivityWithExtras(bundle, SalesResultListActivity.class);
        }
    }

    /**
     * Always opens the sales editor for a result, as a regular order, and passes the phone code
     * the editor needs.
     */
    private void markDealStatus() {
        if (cardDetail == null || CommonUtils.isEmpty(cardDetail.getCustomerPhone())) return;
        Bundle bundle = new Bundle();

        bundle.putString("phone", cardDetail.getCustomerPhone());
        bundle.putBoolean("isFilter", true);
        bundle.putBoolean("isActivityOrder", false);
        bundle.putString("customerPhoneCode", cardDetail.getCustomerPhoneCode() + "");// 标记成交传客户电话的code到成交编辑界面
        bundle.putInt("sourcePage", 1);
        Intent intent = new Intent(CustomerCardDetailActivity_48.this, EditSaleAchievementActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SALES_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed editors change nothing; only a confirmed sales result triggers a
        // reload that keeps the current card id.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_SALES_RESULT:
                reloadCustomerDetail(null);
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only once the detail is loaded, so a resume that comes before the
        // first load keeps it for a later resume.
        if (!isFollowUpAfterSendSMS) return;
        if (cardDetail == null) return;
        if (cardDetail.getIsValid() == 1) {
            scheduleFollowUp();
        }
        isFollowUpAfterSendSMS = false;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels the timer and task so that a pending follow-up cannot fire after the page is
        // gone, then, if anything changed, tells the card list to reload this card.
        viewPager.removeOnPageChangeListener(this);
        if (callOrMsgPresenter != null) {
            callOrMsgPresenter.destroy();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (cardDetail != null && isCardInfoChanged) {
            EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_CARD_LIST", Integer.valueOf(cardDetail.getCardInfoID())));
        }
        super.onDestroy();
    }

    /**
     * Set by every reload; read only in onDestroy to decide whether to post the list refresh.
     */
    private boolean isCardInfoChanged = false;

    /**
     * Timer runs its task on a background thread, so the page is opened through runOnUiThread
     * after 500 ms, and only while the activity is not finishing. Each call replaces the stored
     * timer and task.
     */
    private void scheduleFollowUp() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> {
                    if (activity != null && !activity.isFinishing()) {
                        openFollowActivity();
                    }
                });
            }
        };
        timer.schedule(timerTask, 500L);
    }

    private void openFollowActivity() {
        CustomerFollowActivityV4_7.start(activity, cardDetail.getCardInfoID() + "", cardDetail.getCustomerStatus() + "");
    }

    /**
     * Opens the transfer page with this card's id and a marker telling that page it was opened
     * from the card detail.
     */
    protected void onClickRight() {
        if (cardDetail == null) return;
        UmengEventUtils.logUmengEvent(activity, "CustomerDetails_Transfer");
        Bundle bundle = new Bundle();
        bundle.putString("CARD_INFO_ID", cardDetail.getCardInfoID() + "");
        bundle.putString("INTENT_TYPE", "CUSTOMER_CARD_INFO_ACTIVITY");
        openActivityWithExtras(bundle, TransferInfoActivity.class);
    }


    /**
     * Required by the page listener interface registered in initView; nothing reacts to page
     * changes here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Serves the fixed fragments and titles by position, so the two lists must always be the same
     * length.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    /**
     * Linear search of the cached options for an exact match of value, e.g. code "3" returns the
     * description of the item whose value is "3"; no match returns "".
     */
    private String findValidReasonDesc(String code) {
        for (ScreenCondition.ScreenConditionInfo.ItemListBean info : CustomerFollowPresenter.getType12Items()) {
            if (code.equals(info.getValue())) {
                return info.getDescription();
            }
        }
        return "";
    }

    private String findDefeatReasonDesc(String code) {
        for (ScreenCondition.ScreenConditionInfo.ItemListBean info : CustomerFollowPresenter.getType15Items()) {
            if (code.equals(info.getValue())) {
                return info.getDescription();
            }
        }
        return "";
    }

    @Override
    public void onSelected(int position, MarksBean marks) {
    }

    @Override
    public void onDelete(int position, MarksBean markName) {

    }

    /**
     * Opens the tag editor with the card id and its current remark; it relies on the detail being
     * loaded.
     */
    @Override
    public void onAdd() {
        UmengEventUtils.logUmengEvent(CustomerCardDetailActivity_48.this, "YiChe_CustomerDetails_SelectTags");
        CustomerTagActivity.start(CustomerCardDetailActivity_48.this, cardDetail.getCardInfoID(), 0L, 0, cardDetail.getRemark());
    }

    /**
     * The test-drive click is attached here, not in the annotation list.
     */
    @Override
    public void afterInitView() {
        tvDrive.setOnClickListener(this::onTestDriveClicked);
    }


    private void onTestDriveClicked(View v) {
        UmengEventUtils.logUmengEvent(CustomerCardDetailActivity_48.this, "YiCheCustomerDetails_TestDriveEntrance");
        if (!CommonUtils.isEmpty(driveDetailUrl)) {
            JumpPageUtils.nativeJump(CustomerCardDetailActivity_48.this, driveDetailUrl);
        }
    }


    /**
     * The share of the header collapsed is f = -verticalOffset / range, e.g. offset -297 with
     * range 300 gives 0.99, so the large header is hidden and the compact title shown. A range of
     * 0 with offset 0 gives NaN, which fails the comparison and keeps the header visible.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        Logger.e("verticalOffset  :  " + verticalOffset + "  totalScrollRange   :  " + totalScrollRange);

        float f = (float) (-verticalOffset) / totalScrollRange;

        if (f >= 0.99) {

            // Views may be unbound while callbacks still arrive, so both are checked before use.
            if (customerDetailTvTitle == null || layoutHead == null) {
                return;
            }

            layoutHead.setVisibility(View.INVISIBLE);
            customerDetailTvTitle.setVisibility(View.VISIBLE);
        } else {
            if (customerDetailTvTitle == null || layoutHead == null) {
                return;
            }

            customerDetailTvTitle.setVisibility(View.GONE);
            layoutHead.setVisibility(View.VISIBLE);
        }


    }


    /**
     * 智呼
     */
    @Override
    public void onQueryCallerPhoneSuccess(int funType, QueryPhoneRetBean queryPhoneRet) {
        // A third-party caller (thirdAppId 1) needs an explicit confirmation that places the call
        // through the server; otherwise the local dial dialog flow is used.
        if (queryPhoneRet != null) {

            if (queryPhoneRet.getThirdAppId() == 1) {//第三方
                showCallConfirmDialog(queryPhoneRet);
            } else {
                handleQueryPhoneResult(queryPhoneRet);
            }
        }
    }

    private void handleQueryPhoneResult(QueryPhoneRetBean queryPhoneRet) {
        if (queryPhoneRet == null) return;
        // Stored so that cancelling the set-phone dialog can reopen the call dialog with the same
        // data.
        this.queryPhoneRet = queryPhoneRet;
        if (queryPhoneRet.isSuccess()) {
            showXiaoYiCallDialog(queryPhoneRet.getTitle(), queryPhoneRet.getCallerPhoneShow(), queryPhoneRet.getyPhoneClid());
        } else {
            CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "呼叫失败", queryPhoneRet.getDescription());
            dialog.setButtonText("确认");
            dialog.show();
        }
    }

    /**
     * With no caller number there is nothing to confirm, so only the description is shown;
     * confirming sends the call, and the reply comes back in onSendCallSuccess.
     */
    private void showCallConfirmDialog(QueryPhoneRetBean queryPhoneRet) {
        if (CommonUtils.isEmpty(queryPhoneRet.getCallerPhone())) {
            new CommonTipsShowDialog(this, "", queryPhoneRet.getDescription()).show();
        } else {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setMessage(queryPhoneRet.getDescription(), 15);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cardDetail == null) return;
                    xiaoYiPresenter.sendCall(cardDetail.getCustomerPhone(), cardDetail.getSerialID() + "", cardDetail.getCarID() + "");
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onSendCallSuccess(SendCallRetBean sendCallRet) {
        if (sendCallRet != null) {
            if (sendCallRet.isSuccess()) {
                new CallResultDialog(this, sendCallRet.getDescription()).show();
            } else {
                new CommonTipsShowDialog(this, "呼叫失败", sendCallRet.getDescription()).show();
            }
        }
    }

    /**
     * Confirming saves a new main number, and the presenter replies in
     * onUpdateMianPhoneNumSuccess. Cancelling returns to the call dialog built from the last
     * stored query result.
     */
    private void showSetPhoneDialog() {
        setXiaoYiPhoneNumDialog = new SetXiaoYiPhoneNumDialog(this, null);
        setXiaoYiPhoneNumDialog.show();
        setXiaoYiPhoneNumDialog.setOnSureListener(new SetXiaoYiPhoneNumDialog.OnSureListener() {
            @Override
            public void onSure(Dialog dialog, String phone) {
                xiaoYiPresenter.updateMianPhoneNum(phone, -1);
            }

            @Override
            public void onCancel(Dialog dialog) {
                if (queryPhoneRet != null) {
                    showXiaoYiCallDialog(queryPhoneRet.getTitle(), queryPhoneRet.getCallerPhoneShow(), queryPhoneRet.getyPhoneClid());
                }
            }
        });
    }

    /**
     * The dialog shows phoneNum but dials phoneClid, the number returned by the lookup.
     */
    private void showXiaoYiCallDialog(String title, String phoneNum, final String phoneClid) {
        xiaoYiCallPhoneDialog = new XiaoYiCallPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("phoneNum", phoneNum);
        xiaoYiCallPhoneDialog.setArguments(bundle);
        xiaoYiCallPhoneDialog.setOnDialogCallBack(new XiaoYiCallPhoneDialog.OnDialogCallBack() {
            @Override
            public void onToCall() {
                xiaoYiCallPhoneDialog.dismiss();
                CallUtil callUtil = new CallUtil(phoneClid, activity);
                callUtil.start();
            }

            @Override
            public void upDateMainPhoneNum() {
                xiaoYiCallPhoneDialog.dismiss();
                showSetPhoneDialog();
            }
        });
        xiaoYiCallPhoneDialog.show(getSupportFragmentManager(), "");

    }

    /**
     * After the new number is saved, the lookup runs again, so the next call dialog shows fresh
     * data.
     */
    @Override
    public void onUpdateMianPhoneNumSuccess(String mainPhoneNum, int defaultPhoneType) {
        setXiaoYiPhoneNumDialog.dismiss();
        //重新获取数据
        xiaoYiPresenter.queryCallerPhone(-1, cardDetail.getCustomerPhone(), cardDetail.getSerialID() + "", cardDetail.getCarID() + "");
    }

}
