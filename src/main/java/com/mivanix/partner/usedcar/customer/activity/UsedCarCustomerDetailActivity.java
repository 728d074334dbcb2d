/*
 * Shows one used-car customer card, chosen by the card id passed in the launching intent, with a
 * collapsing header, a two-tab fragment pager and a grid of remark tags. The detail presenter
 * loads the card and answers through showCustomerDetail, which stores it in customerDetail,
 * rebuilds the tags, posts it on EventBus and renders the header and status controls. Nearly every
 * click handler reads that shared field and ignores clicks until it is set. Status edits go
 * through the detail presenter and trigger a reload. Calls and texts go through the call/message
 * presenter, and finishing one arms a flag so the next onResume opens the follow-up screen after a
 * short delay. On destroy the presenters and timer are released, and a list-refresh event is
 * posted if the card changed during the visit.
 */
package com.mivanix.partner.usedcar.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerMarksBean;
import com.mivanix.partner.bean.usedcar.UsedCarEditCustomerStatusParam;
import com.mivanix.partner.bean.usedcar.UsedCarSelectStatusInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.tools.utils.MessageUtil;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.usedcar.UsedCarCustomerDetailsTranslate;
import com.mivanix.partner.usedcar.customer.adapter.CustomerRemarksAdapter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCallOrMsgPresenter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerDetailPresenter;
import com.mivanix.partner.usedcar.customer.presenter.UsedCarCustomerFollowPresenter;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCallOrMsgContract;
import com.mivanix.partner.usedcar.customer.contract.UsedCarCustomerDetailContract;
import com.mivanix.partner.usedcar.customer.fragment.UsedCarCustomerDetailFragment1;
import com.mivanix.partner.usedcar.customer.fragment.UsedCarCustomerDetailFragment2;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@IntentSchemeTag(tagClass = UsedCarCustomerDetailsTranslate.class)
public class UsedCarCustomerDetailActivity extends BaseUIActivity implements AppBarLayout.OnOffsetChangedListener,
        CustomerRemarksAdapter.OnSelectedListener, UsedCarCallOrMsgContract.View, UsedCarCustomerDetailContract.View {

    /**
     * Intent extra key: callActivity stores the card id under it and handleExtras reads it back.
     */
    public static final String CARD_ID_KEY = "USED_CAR_CUSTOMER_CARD_ID";

    //    ================================================      View      ====================================================
    @BindView(R.id.detail_toolbar)
    Toolbar detailToolbar;
    @BindView(R.id.customer_detail_tv_title)
    TextView customerDetailTvTitle;
    @BindView(R.id.layout_head)
    ConstraintLayout layoutHead;
    @BindView(R.id.img_row)
    ImageView imgRow;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.customer_detail_tv_right)
    TextView customerDetailTvRight;
    @BindView(R.id.v_bottom_shadow)
    View vBottomShadow;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_set_status)
    LinearLayout llSetStatus;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_status_des)
    TextView tvStatusDes;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.ll_show_status)
    LinearLayout llShowStatus;
    @BindView(R.id.rv_status)
    RecyclerView remarkRecyclerView;

    /**
     * Set by the call and message completion callbacks and consumed once by onResume, so one
     * finished call or text schedules at most one follow-up launch.
     */
    private boolean refreshOnResume = false;
    /**
     * Becomes true after a status edit succeeds or a reload event arrives; onDestroy posts the
     * list-refresh event only when it is set.
     */
    private boolean dataChanged = false;
    private String[] tabTitles;
    private String cardId;
    /**
     * Backing list for DetailPagerAdapter; its order (info fragment, then follow fragment) must
     * match tabTitles index by index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    //    ===============================================   Fragment  =============================================

    private UsedCarCustomerDetailFragment1 infoFragment;
    private UsedCarCustomerDetailFragment2 followFragment;
    private Bundle bundle;

    //    ================================================  Presenter  ====================================================
    private UsedCarCustomerDetailPresenter detailPresenter;
    private UsedCarCallOrMsgPresenter callMsgPresenter;

    //    =============================================  Adapter  ====================================================
    private CustomerRemarksAdapter remarkAdapter;
    /**
     * Last detail delivered by the presenter; null until the first load, and every handler that
     * needs card data returns early while it is null.
     */
    private UsedCarCustomerDetail customerDetail;
    /**
     * Timer behind the delayed follow-up launch, kept in a field so onDestroy can cancel a run
     * that is still pending.
     */
    private Timer pollTimer;
    private TimerTask pollTask;

    /**
     * Starts this screen for one card; the id travels under CARD_ID_KEY and reaches cardId through
     * handleExtras.
     */
    public static void callActivity(Context context, String cardId) {
        Intent intent = new Intent(context, UsedCarCustomerDetailActivity.class);
        intent.putExtra(CARD_ID_KEY, cardId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_customer_detail;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Read here so that initEvents can build the detail presenter with cardId; cardId stays
        // null when the extra is absent.
        cardId = extras.getString(CARD_ID_KEY);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarView(R.id.homepage_top_view)
                .statusBarColorTransform(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        setupViewPager();
        // Returns early while customerDetail is null; showCustomerDetail calls it again once data
        // arrives.
        setupRemarkTags();
        viewPager.setScanScroll(false);
        // The app bar's collapse progress drives onOffsetChanged, which swaps the full header for
        // the compact title.
        appbar.addOnOffsetChangedListener(this);
    }


    @Override
    protected void initEvents() {
        // The presenter is built with cardId and initialized before this activity is attached as
        // its view.
        detailPresenter = new UsedCarCustomerDetailPresenter(cardId);
        detailPresenter.initialize();
        detailPresenter.attachView(this);
        callMsgPresenter = new UsedCarCallOrMsgPresenter(this);
        callMsgPresenter.attachView(this);
    }

    //    ==============================================  Override  =================================================


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents a second registration; registering is what makes onEventMainThread
        // receive EventCenter events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts the first load, whose result comes back through showCustomerDetail;
        // detailPresenter must already exist here, so initEvents has to run inside super.onCreate.
        detailPresenter.refresh();
    }


    /**
     * Every listed view is routed to this one switch, keyed on the clicked view's id.
     */
    @OnClick({2131296689, 2131296477, 2131296690, 2131296691, 2131296448, 2131299086, 2131299602, 2131299654,
            2131297073, 2131299087, 2131297779, 2131297776, 2131297780, 2131297781, 2131297782, 2131297783, 2131297773,
            2131297123, 2131297693})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_detail_img_back:
                finish();
                break;
            case R.id.customer_detail_img_right:
            case R.id.customer_detail_tv_right:
                // The transfer action needs the loaded card, so clicks before the first load are
                // ignored.
                if (customerDetail == null) return;
                onClickRight();
                break;
            case R.id.ll_status_1:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsClickStatus");

                if (customerDetail == null) return;
                // Opens the mark-status screen preset to "-100", the code that renderDetail labels
                // as invalid and that carries a reason.
                UsedCarCustomerDetailMarkStatusActivity.start(this, "" + customerDetail.getCardInfoID(), "-100");
                break;
            case R.id.ll_status_2:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsClickStatus");
                if (customerDetail == null) return;
                // ll_status_2, ll_status_3 and ll_status_4 submit codes 1, 2 and 3 directly, with
                // no extra screen; buildStatusParam returns null only for a null detail, which is
                // already excluded here.
                UsedCarEditCustomerStatusParam param = buildStatusParam("1");
                if (param != null) {
                    detailPresenter.editCustomerStatus(param);
                }
                break;
            case R.id.ll_status_3:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsClickStatus");
                if (customerDetail == null) return;
                UsedCarEditCustomerStatusParam param2 = buildStatusParam("2");
                if (param2 != null) {
                    detailPresenter.editCustomerStatus(param2);
                }
                break;
            case R.id.ll_status_4:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsClickStatus");
                if (customerDetail == null) return;
                UsedCarEditCustomerStatusParam param3 = buildStatusParam("3");
                if (param3 != null) {
                    detailPresenter.editCustomerStatus(param3);
                }

                break;
            case R.id.ll_status_5:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsClickStatus");
                if (customerDetail == null) return;
                // Code "4" (defeated) also carries a reason, so like "-100" it goes through the
                // mark-status screen.
                UsedCarCustomerDetailMarkStatusActivity.start(this, "" + customerDetail.getCardInfoID(), "4");
                break;
            case R.id.btn_call:
                UmengEventUtils.logEvent(this, "YiCheUsedCarCustomerDetailsTelPhone");
                if (customerDetail == null) return;
                // The presenter works out the number to dial and answers through toCall.
                callMsgPresenter.getCardCallNum("2", customerDetail.getCustomerPhone(), customerDetail.getCardInfoID() + "");
                break;
            case R.id.btn_msg:
                UmengEventUtils.logEvent(this, "YiCheUsedCarCustomerDetailsSendMessage");

                if (customerDetail == null) return;
                // The message content comes back through onGetCustomerMsg, which sends it.
                callMsgPresenter.getCustomerMsg("2", customerDetail.getCardInfoID() + "", customerDetail.getCustomerPhone());
                break;
            case R.id.ll_deal:
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsMarkTheDeal");

                if (customerDetail == null) return;
                // The deal shortcut submits the same code "3" as ll_status_4.
                UsedCarEditCustomerStatusParam param4 = buildStatusParam("3");
                if (param4 != null) {
                    detailPresenter.editCustomerStatus(param4);
                }
                break;
            case R.id.ll_show_status: //标记客户
                UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsClickStatus");
                // Read-only cards (no phone, or isCanEdit false) cannot open the status editor.
                if (!canEditStatus()) return; //不可修改
                if (customerDetail == null) return;
                UsedCarSelectStatusInfo info = new UsedCarSelectStatusInfo();
                String state = customerDetail.getCustomerStatus() + "";
                info.setCustomerStatus(state);
                state = customerDetail.getCustomerStatus() + "";
                // Only invalid (-100) and defeated (4) statuses carry a reason; the editor is
                // pre-filled with the stored reason id and text so it starts from the current
                // choice, and other statuses pass no reason.
                if (state.equals("-100")) { //无效原因
                    info.setReasonID(customerDetail.getValidReasonID() + "");
                    info.setReasonText(customerDetail.getValidReasonText());
                } else if (state.equals("4")) {
                    info.setReasonID(customerDetail.getDefeatReasonID() + "");
                    info.setReasonText(customerDetail.getDefeatOtherReasonText());
                }
                UsedCarCustomerDetailEditStatusActivity.startEditStatus(this, "" + customerDetail.getCardInfoID(), info);
                break;
        }
    }

    protected void onClickRight() {
        UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsClickTransfer");

        if (customerDetail == null) return;
        Bundle bundle = new Bundle();
        // The transfer screen receives the card id as a string under "CARD_INFO_ID".
        bundle.putString("CARD_INFO_ID", customerDetail.getCardInfoID() + "");
        openActivityWithExtras(bundle, UsedCarTransferInfoActivity.class);
    }


    //    ===============================================  private method  ===========================================
    private void setupRemarkTags() {
        if (customerDetail == null) return;
        if (customerDetail.getRemarkTags() == null) return;
        // The adapter is recreated each time a detail arrives, so the grid always shows the newest
        // tag list.
        remarkAdapter = new CustomerRemarksAdapter(customerDetail.getRemarkTags().getItemList());
        remarkAdapter.setOnSelectedListener(this);
        remarkRecyclerView.setAdapter(remarkAdapter);
        // Four tags per row.
        remarkRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Editable cards always show the grid, even with an empty tag list, after leaving delete
        // mode; read-only cards hide it only when the list is empty.
        if (canEditStatus()) {
            remarkAdapter.exitDeleteMode();
            remarkRecyclerView.setVisibility(View.VISIBLE);
        } else {
            if (CommonUtils.isListEmpty(customerDetail.getRemarkTags().getItemList())) {
                remarkRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void setupViewPager() {
        // Two tabs, customer info and follow-up records; the titles must stay aligned with the
        // order of the fragments list.
        tabTitles = new String[2];
        infoFragment = (UsedCarCustomerDetailFragment1) UsedCarCustomerDetailFragment1.instantiate(this, UsedCarCustomerDetailFragment1.class.getName(), bundle);
        followFragment = (UsedCarCustomerDetailFragment2) UsedCarCustomerDetailFragment2.instantiate(this, UsedCarCustomerDetailFragment2.class.getName(), bundle);
        fragments.add(infoFragment);
        fragments.add(followFragment);
        tabTitles[0] = "用户资料";
        tabTitles[1] = "跟进记录";
        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With a limit of 2, both pages stay alive, so switching tabs does not recreate either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // Applies the selected state to tab 0 right away, without waiting for a page-change event.
        tabLayout.onPageSelected(0);
    }

    /**
     * A card is editable only when it is loaded, has a non-empty phone and has isCanEdit set; this
     * single check gates the status editor, the set-status buttons, the bottom bar and the row
     * arrow.
     */
    private boolean canEditStatus() {
        if (customerDetail == null) return false;
        if (CommonUtils.isEmpty(customerDetail.getCustomerPhone())) return false;
        return customerDetail.isCanEdit();
    }

    //    ===================================================  lifecycle  ======================================================
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen; the flag limits the follow-up launch to
        // returns after a call or text.
        if (!refreshOnResume) return;
        if (customerDetail == null) return;
        // Only customers with getIsValid() == 1 get the delayed follow-up screen; the flag is
        // cleared either way, but it stays set if no detail has been loaded yet.
        if (customerDetail.getIsValid() == 1) { //有效客户才延迟打开跟进页
            startPolling();
        }
        refreshOnResume = false;
    }


    //    ===============================================  presenter call  ===========================================
    @Override
    public void showCustomerDetail(UsedCarCustomerDetail customerDetail) {
        // A null result leaves the previous detail and UI untouched.
        if (customerDetail == null) return;
        this.customerDetail = customerDetail;
        setupRemarkTags();
        // Posts the detail object itself on the default EventBus so other subscribers receive the
        // same data.
        EventBus.getDefault().post(customerDetail);
        renderDetail(customerDetail);
    }

    @Override
    public void onEditCustomerStatusSuccess(String text) {
        ToastUtils.showToast(text);
        // Reloads so the header shows the new status, and marks the card so the list is refreshed
        // on exit.
        detailPresenter.refresh();
        dataChanged = true;
    }

    @Override
    public void onGetCustomerMsg(String phone, String msg) {
        MessageUtil messageUtil = new MessageUtil(phone, msg, this);
        // A successful send only arms the flag; the follow-up screen opens later from onResume,
        // once the user comes back.
        messageUtil.setSendListener(() -> onMessageSent());
        messageUtil.start();
    }

    private void onMessageSent() {
        refreshOnResume = true;
    }

    @Override
    public void toCall(String callPhone) {
        CallUtil callUtil = new CallUtil(callPhone, this);
        // A finished call arms the same flag as a sent message.
        callUtil.setIntentionListener(() -> onCallFinished());
        callUtil.start();
    }


    private void onCallFinished() {
        refreshOnResume = true;
    }


    /**
     * EventBus calls this on the main thread for each posted EventCenter; only the reload code is
     * handled, and every other code is ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL":
                detailPresenter.refresh();
                dataChanged = true;
                break;
        }
    }

    private void renderDetail(UsedCarCustomerDetail customerDetail) {
        customerDetailTvRight.setText(customerDetail.getDasAccountName());
        tvCustomerName.setText(customerDetail.getCustomerName());
        // A followStatus of 0 shows the not-followed-up badge; any other value hides it.
        if (customerDetail.getFollowStatus() == 0) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("未跟进");
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        // Joins phone and city with a space, using an empty string for either one that is missing;
        // a phone with no city leaves a trailing space.
        tvCustomerPhone.setText((CommonUtils.isEmpty(customerDetail.getCustomerPhone()) ? "" : customerDetail.getCustomerPhone()) + " "
                + (CommonUtils.isEmpty(customerDetail.getCityName()) ? "" : customerDetail.getCityName()));


        // An editable card with status 0 shows the set-status buttons instead of the status block;
        // every other case shows the current status.
        if (canEditStatus() && customerDetail.getCustomerStatus() == 0) {
            llSetStatus.setVisibility(View.VISIBLE);
            llShowStatus.setVisibility(View.GONE);
        } else {
            llSetStatus.setVisibility(View.GONE);
            llShowStatus.setVisibility(View.VISIBLE);
            // The deal shortcut is shown for every status except 3, which is already a deal and
            // sets it INVISIBLE so its layout space is kept.
            llDeal.setVisibility(View.VISIBLE);
            imgStatus.setVisibility(View.VISIBLE);
            switch (customerDetail.getCustomerStatus()) {
                case -100:
                    imgStatus.setImageResource(R.mipmap.icon_customer_status_1);
                    tvStatusName.setText("无效");
                    // Looks up the reason text by the stored id; it is empty when no entry
                    // matches.
                    tvStatusDes.setText(getValidReasonText(customerDetail.getValidReasonID() + ""));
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
                    llDeal.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    imgStatus.setImageResource(R.mipmap.icon_customer_status_5);
                    tvStatusName.setText("战败");
                    tvStatusDes.setText(getDefeatReasonText(customerDetail.getDefeatReasonID() + ""));
                    break;
                case 0:
                    // Status 0, which reaches here only on a read-only card, hides the status icon
                    // and shows the no-mark text.
                    imgStatus.setVisibility(View.GONE);
                    tvStatusName.setText("");
                    tvStatusDes.setText("暂无标记");
                    break;
                default:
                    tvStatusDes.setText("暂无标记");
                    break;
            }
        }
        // The row arrow, bottom action bar and its shadow all follow editability.
        if (canEditStatus()) {
            imgRow.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            vBottomShadow.setVisibility(View.VISIBLE);
        } else {
            imgRow.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            vBottomShadow.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAdd() {
        UmengEventUtils.logAppEvent("YiCheUsedCarCustomerDetailsClickLabel");
        // Opens the tag screen with the card id and the current remark text.
        UsedCarCustomerTagActivity.start(this, customerDetail.getCardInfoID(), customerDetail.getRemark());
    }

    @Override
    public void onDelete(int position, UsedCarCustomerMarksBean bean) {

    }

    @Override
    public void onSelected(int position, UsedCarCustomerMarksBean bean) {

    }


    /**
     * Scans the type-5 screen items linearly for a value equal to the code; a code missing from
     * the list gives an empty description.
     */
    private String getDefeatReasonText(String defeatCode) {
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> lists = UsedCarCustomerFollowPresenter.getScreenItemsOfType5();
        for (ScreenCondition.ScreenConditionInfo.ItemListBean bean : lists) {
            if (defeatCode.equals(bean.getValue())) return bean.getDescription();
        }
        return "";
    }

    /**
     * Works the same way over the type-7 items, for invalid reasons.
     */
    private String getValidReasonText(String validCode) {
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> lists = UsedCarCustomerFollowPresenter.getScreenItemsOfType7();
        for (ScreenCondition.ScreenConditionInfo.ItemListBean bean : lists) {
            if (validCode.equals(bean.getValue())) return bean.getDescription();
        }
        return "";
    }


    /**
     * Each call cancels the earlier Timer and builds a fresh Timer and task; the task runs once
     * on the timer's background thread and moves to the UI thread before touching the activity.
     */
    private void startPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        pollTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(this::openFollowRecordIfActive);
            }

            private void openFollowRecordIfActive() {
                // Checks again after the delay, because the screen may have finished in the
                // meantime.
                if (isCurrentpageFinish() | customerDetail == null) return;
                openFollowRecord(customerDetail.getCardInfoID() + "", customerDetail.getCustomerStatus() + "");
            }
        };
        // One-shot run after 500 ms; it is not repeated.
        pollTimer.schedule(pollTask, 500);
    }

    private void openFollowRecord(String cardId, String status) {
        UsedCarCustomerFollowActivity.launch(this, cardId, status);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenters, then cancels the timer and task so a pending follow-up launch
        // cannot fire after destroy.
        if (callMsgPresenter != null) {
            callMsgPresenter.destroy();
        }
        if (detailPresenter != null) {
            detailPresenter.destroy();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }

        // Tells listeners which card changed, and only when a status edit or reload happened
        // during this visit.
        if (customerDetail != null && dataChanged) {
            EventBus.getDefault().post(
                    new EventCenter<>("EVENT_FOR_USED_CAR_REFRESH_CUSTOMER_LIST_ITEM",
                            customerDetail.getCardInfoID())
            );
        }
        super.onDestroy();
    }

    private UsedCarEditCustomerStatusParam buildStatusParam(String status) {
        if (customerDetail == null) return null;
        UsedCarEditCustomerStatusParam param = new UsedCarEditCustomerStatusParam();
        param.setCardInfoID(customerDetail.getCardInfoID() + "");
        param.setCustomerName(customerDetail.getCustomerName());
        param.setCustomerStatus(status);
        return param;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is expanded and -totalScrollRange when it is fully
        // collapsed, so -offset/range is the collapse fraction; for example, an offset of -297
        // with a range of 300 gives 0.99, and the compact title replaces the header.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        Logger.e("verticalOffset  :  " + verticalOffset + "  totalScrollRange   :  " + totalScrollRange);
        if ((float) -verticalOffset / totalScrollRange >= 0.99) {
            if (customerDetailTvTitle == null | layoutHead == null) return;
            layoutHead.setVisibility(View.INVISIBLE);
            customerDetailTvTitle.setVisibility(View.VISIBLE);
        } else {
            if (customerDetailTvTitle == null | layoutHead == null) return;
            customerDetailTvTitle.setVisibility(View.GONE);
            layoutHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the fixed fragments list: getItem returns the existing instances instead of creating
     * new ones, and each title comes from tabTitles at the same index.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {
        DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
