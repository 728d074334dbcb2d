/*
 * Shows one used-car listing's details: an image pager with a position counter, three fixed tabs,
 * a promotion banner, and a bottom action bar whose buttons depend on the listing's state code.
 * The listing ID comes in as an intent extra. onCreate asks the details presenter for the listing
 * and its share data, and carSourceDataSuccess stores the result and rebuilds the banner, images
 * and action bar. Button taps and "more" menu picks go to the operating or outland presenter,
 * whose success callbacks usually reload the details and post a list-refresh event on
 * EventBusCommon. The activity also listens on that bus for follower choices and detail-refresh
 * requests.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.CarSourceDetailsBean;
import com.mivanix.partner.bean.usedcar.EventDasAccountSelect;
import com.mivanix.partner.bean.usedcar.ExtensionInfo;
import com.mivanix.partner.bean.usedcar.ShowCarsourceInitBean;
import com.mivanix.partner.bean.usedcar.StateRecordsBean;
import com.mivanix.partner.bean.usedcar.UsedCarDetailShareBean;
import com.mivanix.partner.bean.usedcar.UsedCarRefuseRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.widget.WebViewDialogLayout;
import com.mivanix.partner.common.tools.widget.dialog.WebViewDialog;
import com.mivanix.partner.common.umeng.utils.ShareUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;
import com.mivanix.partner.common.widget.ListDialogHelper;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.dialog.CommonTipsShowDialog;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.UsedCarDetailsTranslate;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourceDetailsPresenter;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourceOperatingPresenter;
import com.mivanix.partner.usedcar.carsource.presenter.OutlandShowJudgePresenter;
import com.mivanix.partner.usedcar.carsource.adapter.CarSourceDtailsPagerAdapter;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceDetailsContract;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceOperatingContract;
import com.mivanix.partner.usedcar.carsource.contract.OutlandShowJudgeContract;
import com.mivanix.partner.usedcar.carsource.fragment.CarSourceFragmen2;
import com.mivanix.partner.usedcar.carsource.fragment.CarSourceFragmen3;
import com.mivanix.partner.usedcar.carsource.fragment.CarSourceFragment1;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceOrderDialog;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceSaleDialog;
import com.mivanix.partner.usedcar.carsource.widget.CarSourceTakeOffDialog;
import com.mivanix.partner.usedcar.carsource.widget.ExtensionInfoDialog;
import com.mivanix.partner.usedcar.carsource.widget.RejectReasonDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源详情
 */
@IntentSchemeTag(tagClass = UsedCarDetailsTranslate.class)
public class CarSourceDetailsActivity extends BaseUIActivity
        implements AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener,
        CarSourceDetailsContract.View, CarSourceOperatingContract.View, OutlandShowJudgeContract.View {

    /**
     * Intent extra key written by callActivity and read by readCarSourceIdExtra; any other
     * launcher must use the same key, or carSourceId stays null.
     */
    public static final String EXTRA_CAR_SOURCE_ID = "carSourceId";
    /**
     * Request code checked in onActivityResult; only a RESULT_OK result with this code and
     * non-empty extras sends a cancel-reservation request.
     */
    private static final int REQUEST_CANCEL_REASON = 0x01;

    /**
     * Loads the listing and its share data; it is created in initEvents, so it is null until that
     * has run.
     */
    private CarSourceDetailsPresenter detailPresenter;
    /**
     * Sends the listing actions (sell, book, take off, delete, assign, show, draft, publish) and
     * reports back through the CarSourceOperatingContract.View callbacks further down.
     */
    private CarSourceOperatingPresenter operatingPresenter;
    /**
     * Used only by the "set outland show" menu item; its success opens
     * OutlandShowSetHandleActivity.
     */
    private OutlandShowJudgePresenter outlandPresenter;//外地展示判断

    /**
     * Hidden until share data arrives with its can-share flag equal to 1.
     */
    private Button shareButton;
    private TextView topStateText;
    /**
     * Image counter in "current/total" form; reset to page 1 on each reload and updated on every
     * page change.
     */
    private TextView bannerStateText;

    /**
     * Starts this screen for one listing; the ID is the only extra, and everything else is fetched
     * after launch.
     */
    public static void callActivity(Context context, String carSourceId) {
        Intent intent = new Intent(context, CarSourceDetailsActivity.class);
        intent.putExtra(EXTRA_CAR_SOURCE_ID, carSourceId);
        context.startActivity(intent);
    }

    private TextView titleText;
    /**
     * Banner caption, chosen from the top and refresh flags in refreshCarSourceView.
     */
    private TextView leftText;
    /**
     * Promote link; hidden whenever a top or refresh state is shown in the banner.
     */
    private TextView promoteText;

    /**
     * State label over the images; its text comes from the bean, and its background is picked per
     * state code.
     */
    private TextView bannerLabelText;
    private ImageView arrowImage;
    /**
     * Separator before topStateText; visible only when the top flag and the refresh flag are both
     * "1".
     */
    private View dividerLine;

    /**
     * Holds the three tab fragments; swiping is turned off in initView, so tabs change only
     * through tabLayout.
     */
    private NoScrollViewPager noScrollPager;
    /**
     * Also kept apart from the fragment list because carSourceDataSuccess hands it the loaded
     * listing ID.
     */
    private CarSourceFragmen3 detailFragment;

    private AppBarLayout appbar;
    /**
     * Header that onOffsetChanged hides once the app bar is almost fully collapsed.
     */
    private LinearLayout headLayout2;
    /**
     * Container for the state-specific action bar; it is emptied and refilled on each refresh.
     */
    private LinearLayout bottomLayout;
    private RelativeLayout topParentLayout;
    /**
     * Replaced by each inflate...Layout call and then attached to bottomLayout. For a state code
     * with no layout of its own, the previously inflated bar is attached again.
     */
    private LinearLayout actionLayout;//车源操作状态的布局

    /**
     * Adapter for the image pager; its image views are rebuilt from the bean on every successful
     * load.
     */
    private CarSourceDtailsPagerAdapter carListAdapter;
    private SlidingTabLayout tabLayout;
    private ViewPager carListPager;
    /**
     * Titles for the three tabs, indexed the same way as fragments, so getPageTitle and getItem
     * line up.
     */
    private String[] tabTitles;

    /**
     * Last loaded listing. It is null until the first carSourceDataSuccess, and many handlers
     * either return early on null or need it to be set.
     */
    private CarSourceDetailsBean carSourceDetail;
    /**
     * Share data from the presenter; getShareBean returns null while this is null.
     */
    private UsedCarDetailShareBean shareDetail;

    /**
     * Tab fragments in display order: basic info, sales info, state records.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Listing ID from the intent. It is used for reloads, take-off, drafts and assignment, while
     * most other actions read the ID from the loaded bean.
     */
    private String carSourceId;


    @Override
    protected void initData() {
        // Sets carSourceId, which onCreate passes to both presenter requests; if the extra is
        // missing it stays null.
        readCarSourceIdExtra();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_source_details;
    }

    @Override
    protected void initView() {
        // The base header is turned off, and this layout's own views are used, such as the share
        // button and the title.
        setHeadVisible(false);
        shareButton = (Button) findViewById(R.id.btn_share);
        topStateText = (TextView) findViewById(R.id.tv_top_state);
        bannerLabelText = (TextView) findViewById(R.id.tv_banner_label);
        dividerLine = findViewById(R.id.line);
        arrowImage = (ImageView) findViewById(R.id.im_arrow);
        leftText = (TextView) findViewById(R.id.tv_left);
        promoteText = (TextView) findViewById(R.id.tv_promote);
        headLayout2 = (LinearLayout) findViewById(R.id.layout_head);
        topParentLayout = (RelativeLayout) findViewById(R.id.top_parent);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        // The title view is looked up with an ID from the io.rong imkit resources, not this app's
        // R.
        titleText = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        bannerStateText = (TextView) findViewById(R.id.tv_banner_state);
        carListPager = (ViewPager) findViewById(R.id.vp_car_list);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slid_tabLayout);
        noScrollPager = (NoScrollViewPager) findViewById(R.id.vp_view);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        // The activity itself listens to the image pager, so onPageSelected can update the
        // counter.
        carListPager.addOnPageChangeListener(this);
        // Swiping is disabled on the tab pager, so tab taps are the only way to change tabs.
        noScrollPager.setScanScroll(false);
        // Runs after every view is bound, because it uses carListPager, noScrollPager, tabLayout
        // and appbar.
        initFragmentsAndTabs();
        addOffsetListener();
    }

    private void initFragmentsAndTabs() {
        // The image adapter starts empty and gets views only after the listing loads.
        carListAdapter = new CarSourceDtailsPagerAdapter();
        carListPager.setAdapter(carListAdapter);
        // Fixed at three entries; this must match the number of fragments added below.
        tabTitles = new String[3];
        // Fragment.instantiate builds each fragment from its class name, with no arguments.
        CarSourceFragment1 f1 = (CarSourceFragment1) CarSourceFragment1.instantiate(this, CarSourceFragment1.class.getName());
        CarSourceFragmen2 f2 = (CarSourceFragmen2) CarSourceFragmen2.instantiate(this, CarSourceFragmen2.class.getName());
        // The third fragment is also kept in detailFragment, so the listing ID can be passed to it
        // later.
        detailFragment = (CarSourceFragmen3) CarSourceFragmen3.instantiate(this, CarSourceFragmen3.class.getName());
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(detailFragment);
        tabTitles[0] = "基本信息";
        tabTitles[1] = "销售信息";
        tabTitles[2] = "状态记录";
        // A FragmentPagerAdapter over the list above, using the support fragment manager.
        DetailsPagerAdapter adapter = new DetailsPagerAdapter(getSupportFragmentManager());
        noScrollPager.setAdapter(adapter);
        // A limit of 3 keeps all three tabs alive off screen, so switching tabs does not recreate
        // them.
        noScrollPager.setOffscreenPageLimit(3);
        // Bound only after setAdapter, because the tab strip reads its page count and titles from
        // the pager's adapter.
        tabLayout.setViewPager(noScrollPager);
        tabLayout.setCurrentTab(0);
        // onPageSelected(0) is called directly, so the first tab is drawn as selected before any
        // page change fires.
        tabLayout.onPageSelected(0);
        // A tab tap only logs an analytics event for that tab; reselecting a tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        UmengEventUtils.logUmengEvent(getApplicationContext(), "YiCheUsedCarDetailsTabBaseInformation");
                        break;
                    case 1:
                        UmengEventUtils.logUmengEvent(getApplicationContext(), "YiCheUsedCarDetailsCertificates");
                        break;
                    case 2:
                        UmengEventUtils.logUmengEvent(getApplicationContext(), "YiCheUsedCarDetailsStatusRecord");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The guard stops a second registration; onEventMainThread is the method that receives
        // events from this bus.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    private void addOffsetListener() {
        // The app bar reports its scroll offset to onOffsetChanged, which drives the header
        // visibility.
        appbar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void initEvents() {
        // Presenters are created and attached here. onCreate calls detailPresenter right after
        // super.onCreate, so this must already have run by then.
        detailPresenter = new CarSourceDetailsPresenter();
        detailPresenter.attachView(this);
        // Only the details presenter gets initialize().
        detailPresenter.initialize();
        outlandPresenter = new OutlandShowJudgePresenter();
        outlandPresenter.attachView(this);
        operatingPresenter = new CarSourceOperatingPresenter();
        operatingPresenter.attachView(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both calls below need detailPresenter and carSourceId, so they come after
        // super.onCreate, which must have run initData and initEvents.
        super.onCreate(savedInstanceState);
        // Loads the listing; the result arrives in carSourceDataSuccess.
        detailPresenter.getCarSourceDataSuccess(carSourceId);
        // Requested separately; the share button stays hidden until
        // onGetShareCarSourceDetailSuccess.
        detailPresenter.getShareCarSourceDetail(carSourceId);
    }

    /**
     * Makes one new ImageView per image in the bean, in list order, each loaded with a placeholder
     * and corner radius 10. A click on any image opens the enlarge viewer on the shared URL list
     * at that image's index. carSourceDetail must be non-null.
     */
    private List<ImageView> buildCarImageViews() {
        List<ImageView> imageViews = new ArrayList<>();
        List<CarSourceDetailsBean.CarSouceImgListBean> images = carSourceDetail.getCarSouceImgList();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            CarSourceDetailsBean.CarSouceImgListBean carSourceImages = images.get(i);
            ImageView imageView = new ImageView(this);
            ImageLoader.loadWithPlaceholderAndRadius(mContext, carSourceImages.getCarSourceImageUrl(),
                    R.mipmap.icon_default_send_used_car, imageView, 10);
            imageViews.add(imageView);
            // The index is copied into a final local, so each listener keeps its own value; the
            // third image gets pos 2.
            final int pos = i;
            // All listeners share this URL list, and it is complete once the loop ends, so any
            // later click sees every image.
            list.add(carSourceImages.getCarSourceImageUrl());
            imageView.setOnClickListener(v -> openImageEnlarge(list, pos, v));
        }
        return imageViews;
    }

    /**
     * The view argument is ignored; the viewer opens at index on the given list, with true as its
     * last flag.
     */
    private void openImageEnlarge(ArrayList list, int index, View view) {
        ImagesEnlargeScanActivity.startAtWithDownload(this, list, index, true);
    }


    /**
     * Called by the image pager with a zero-based position, so page 0 of 5 images shows "1/5".
     */
    @Override
    public void onPageSelected(int position) {
        // Skipped before the first load, because buildCarImageViews reads the bean.
        if (carSourceDetail == null) {
            return;
        }
        // The total is the size of a freshly built image-view list, which equals the bean's image
        // count.
        bannerStateText.setText(position + 1 + "/" + buildCarImageViews().size());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is expanded and falls to minus the total scroll range
        // when fully collapsed.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        Logger.e("verticalOffset  :  " + verticalOffset + "  totalScrollRange   :  " + totalScrollRange);
        // Collapse ratio: with a range of 300, offset -297 gives 0.99 and hides the header, while
        // offset -290 gives about 0.967 and shows it again.
        if ((float) -verticalOffset / totalScrollRange >= 0.99) {
            headLayout2.setVisibility(View.INVISIBLE);
        } else {
            headLayout2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Success callback for the details request. The bean is stored first, because
     * refreshCarSourceView, the posted event and buildCarImageViews all read it.
     */
    @Override
    public void carSourceDataSuccess(CarSourceDetailsBean detailsBean) {
        this.carSourceDetail = detailsBean;
        refreshCarSourceView();
        // Posts the bean on the io.rong EventBus, not on EventBusCommon; subscribers to
        // CarSourceDetailsBean on that bus get the new data.
        EventBus.getDefault().post(carSourceDetail);
        // Image views are rebuilt and handed to the adapter on every load, replacing the old ones.
        carListAdapter.setList(buildCarImageViews());
        carListAdapter.notifyDataSetChanged();
        // Uses the ID from the loaded bean, not the intent extra.
        detailFragment.setCarSourceId(detailsBean.getCarSourceId());
    }


    /**
     * Receives EventCenter posts from EventBusCommon on the main thread and branches on the event
     * code string.
     */
    public void onEventMainThread(EventCenter center) {
        switch (center.getEventCode()) {
            // The same code that the assign buttons pass to DasAccountListActivity.
            case "EVENT_FOR_DASTCCOUNT_FROM_CAR_DATAILS":
                EventDasAccountSelect dasAccountSelect = (EventDasAccountSelect) center.getData();
                // A null payload ends handling without assigning anyone.
                if (dasAccountSelect != null) {
                    String chooseOne = dasAccountSelect.getDasAccountId();
                    // Every request from this screen passes -1 as the position; on success,
                    // onDoAssignFollowerSuccess closes the activity.
                    operatingPresenter.doAssignFollower(-1, carSourceId, chooseOne);
                    // The list refresh is posted at once, before the assign result is known.
                    EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
                }
                break;
            case "EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH":
                // With no ID there is nothing to reload; the return leaves the method just as
                // break would here.
                if (CommonUtils.isEmpty(carSourceId)) {
                    return;
                }
                detailPresenter.getCarSourceDataSuccess(carSourceId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold; a missing Intent or empty extras skips the cancel
        // request.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CANCEL_REASON && data != null && data.getExtras() != null) {
            // The cancel needs the bean's listing ID, so it is skipped if no listing has loaded
            // yet.
            if (carSourceDetail == null) {
                return;
            }
            // Read under the "Reason" key; it is null if that key is absent.
            String reason = data.getStringExtra("Reason");
            // The outcome comes back in onDoCancelBookCarSuccess or onDoCancelBookCarFail.
            operatingPresenter.doCancelBookCar(-1, carSourceDetail.getCarSourceId(), reason);
        }
    }

    /**
     * Serves the shared fragments list to the tab pager. Count and titles come from the outer
     * activity's fields, so fragments and tabTitles must be the same length.
     */
    private class DetailsPagerAdapter extends FragmentPagerAdapter {

        DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException if fragments ever holds more entries than the
            // three titles.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instances instead of creating new ones.
            return fragments.get(position);
        }


    }

    /**
     * Leaves carSourceId null when the extra is absent, and the empty checks elsewhere then return
     * early.
     */
    private void readCarSourceIdExtra() {
        if (getIntent().hasExtra(EXTRA_CAR_SOURCE_ID)) {
            carSourceId = getIntent().getStringExtra(EXTRA_CAR_SOURCE_ID);
        }
    }

    /**
     * Redraws everything that depends on the listing: the image counter, the promotion banner, the
     * state label and the action bar. Each call clears bottomLayout, inflates a new bar for the
     * current state code, and attaches it unless the state is 6.
     */
    private void refreshCarSourceView() {

        if (carSourceDetail == null) {
            return;
        }

        // Counter reset to the first image, for example "1/8" for eight images.
        bannerStateText.setText("1/" + buildCarImageViews().size());

        // The banner shows only for state codes 1, 9 and 10 on a listing that is not from an
        // intermediary; every other case hides it.
        if ((carSourceDetail.getCarSourceState() == 1 && (!carSourceDetail.getIsInterMediary())) |
                (carSourceDetail.getCarSourceState() == 9 && (!carSourceDetail.getIsInterMediary())) |
                (carSourceDetail.getCarSourceState() == 10 && (!carSourceDetail.getIsInterMediary()))) {
            // Starts from the plain look (no second state, no arrow, promote link shown), which
            // the flag checks below may then override.
            dividerLine.setVisibility(View.GONE);
            topStateText.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
            promoteText.setVisibility(View.VISIBLE);
            topParentLayout.setVisibility(View.VISIBLE);
            // The checks run in order, and later ones overwrite earlier captions. With both flags
            // "0" the promotion offer is shown.
            if (carSourceDetail.getIsTop().equals("0") && carSourceDetail.getRefreshState().equals("0")) {
                leftText.setText("添加推广计划，助力成交");
                promoteText.setText("马上推广");
            }
            if (carSourceDetail.getIsTop().equals("1")) {
                leftText.setText("置顶中");
                arrowImage.setVisibility(View.VISIBLE);
                promoteText.setVisibility(View.GONE);
            }
            // With both flags "1", this replaces the "top" caption set just above; the combined
            // check below then sets both captions.
            if (carSourceDetail.getRefreshState().equals("1")) {
                leftText.setText("预约刷新中");
                arrowImage.setVisibility(View.VISIBLE);
                promoteText.setVisibility(View.GONE);
            }
            // Runs last, so with both flags "1" it shows top on the left and refresh on the right,
            // with the divider between them.
            if (carSourceDetail.getIsTop().equals("1") && carSourceDetail.getRefreshState().equals("1")) {
                leftText.setText("置顶中");
                topStateText.setText("预约刷新中");
                dividerLine.setVisibility(View.VISIBLE);
                arrowImage.setVisibility(View.VISIBLE);
                topStateText.setVisibility(View.VISIBLE);
                promoteText.setVisibility(View.GONE);
            }
            // Tapping anywhere on the banner opens the promotion screen.
            topParentLayout.setOnClickListener(this::onExtensionStateClick);
        } else {
            topParentLayout.setVisibility(View.GONE);
        }

        // The label text comes from the bean; only its background is chosen here.
        bannerLabelText.setText(carSourceDetail.getCarSourceStateText());
        // Clears the previous action bar, so repeated loads do not stack bars.
        if (bottomLayout != null && bottomLayout.getChildCount() > 0) {
            bottomLayout.removeAllViews();
        }
        // Each state sets the label background and inflates its action bar into actionLayout.
        // State 6 inflates nothing, and an unlisted code such as 8 leaves actionLayout as it was.
        switch (carSourceDetail.getCarSourceState()) {
            case 1://展示中
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_sale_show_4dp);
                inflateShowLayout();
                break;
            case 2://未上架
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_color_gray_4dp);
                inflateNotOnShowLayout();
                break;
            case 3://被驳回
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_color_gray_4dp);
                inflateRefuseLayout();
                break;
            case 4://待审核
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_pending_check_4dp);
                inflatePendingLayout();
                break;
            case 5://预定中
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_reserved_4dp);
                inflatePredeterminedLayout();
                break;
            case 6://已出售
                // Sold listings get no action bar; the attach step below also skips state 6.
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_sale_out_4dp);

                break;
            case 7://已下架
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_color_gray_4dp);
                inflateTakeOffLayout();
                break;
            // Codes 9 and 10 reuse the showing bar; their "more" menu differs through
            // buildOutlandMenuItems.
            case 9:
            case 10:
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_reserved_4dp);
                inflateShowLayout();
                break;
            // Codes 11 and 12 share one layout; only the label background differs, gray for 12.
            case 11:
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_reserved_4dp);
                inflateOutlandHiddenLayout();
                break;
            case 12:
                bannerLabelText.setBackgroundResource(R.drawable.bg_used_car_state_color_gray_4dp);
                inflateOutlandHiddenLayout();
                break;
            default:
                break;

        }
        // actionLayout is null until the first inflate; it is attached at full width with
        // wrap-content height.
        if (actionLayout != null && carSourceDetail.getCarSourceState() != 6) {
            actionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            bottomLayout.addView(actionLayout);
        }
    }

    /**
     * 车源推广
     */
    private void onExtensionStateClick(View view) {
        // Logs the banner tap, and openPromoteActivity then logs its own event as well.
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsExtensionState");
        openPromoteActivity();
    }

    /**
     * -----------------------------------------已下架------------------------------------------------
     */
    private void inflateTakeOffLayout() {
        // Inflated with no parent; refreshCarSourceView attaches it later.
        actionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_used_car_datail_take_off, null);
        LinearLayout delectLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_delect);
        LinearLayout distributionLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_distribution);
        TextView resetText = (TextView) actionLayout.findViewById(R.id.tv_reset_send);
        delectLayout.setOnClickListener(this::onTakeOffDeleteClick);
        resetText.setOnClickListener(this::onTakeOffEditClick);

        // The assign button appears only with the taoche_highlevel authority.
        setupHighLevelButton(distributionLayout);
    }

    /**
     * 已下架中点击删除按钮
     */
    private void onTakeOffDeleteClick(View view) {
        showDeleteDialog();
    }

    /**
     * 已下架中点击编辑按钮
     */
    private void onTakeOffEditClick(View view) {
        // Unlike the other edit buttons, this one uses the intent ID and returns if it is empty.
        if (CommonUtils.isEmpty(carSourceId)) {
            return;
        }
        PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, carSourceId);
    }


    /**
     * 设置主管分配按钮
     */
    private void setupHighLevelButton(LinearLayout distributionLayout) {
        // Without the authority the button is GONE, so it takes no space in the bar.
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
            distributionLayout.setVisibility(View.VISIBLE);
            distributionLayout.setOnClickListener(this::onAssignFollowerClick);
        } else {
            distributionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 分配车源跟进人
     */
    private void onAssignFollowerClick(View view) {
        // Passes the event code that onEventMainThread handles for a chosen follower.
        DasAccountListActivity.callActivity(this, "EVENT_FOR_DASTCCOUNT_FROM_CAR_DATAILS");
    }

    /**
     * --------------------------------------------预定中----------------------------------------------
     */
    private void inflatePredeterminedLayout() {
        actionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_used_car_datail_predetermine, null);
        LinearLayout delectLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_delect);
        LinearLayout distributionLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_distribution);
        TextView sendText = (TextView) actionLayout.findViewById(R.id.tv_set_sell);
        TextView cancelText = (TextView) actionLayout.findViewById(R.id.tv_cancel);
        delectLayout.setOnClickListener(this::onPredetermineDeleteClick);
        sendText.setOnClickListener(this::onPredetermineSellClick);
        cancelText.setOnClickListener(this::onPredetermineCancelClick);

        // Same authority rule as the take-off bar.
        setupHighLevelButton(distributionLayout);
    }

    /**
     * 预定中点击删除按钮
     */
    private void onPredetermineDeleteClick(View view) {
        showDeleteDialog();
    }

    /**
     * 预定中点击出售按钮
     */
    private void onPredetermineSellClick(View view) {
        showSaleDialog();
    }

    /**
     * 预定中点击取消按钮
     */
    private void onPredetermineCancelClick(View view) {
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickCancelReservation");
        // Cancelling a reservation offers two choices, save as draft or republish, through
        // showDraftDialog.
        showDraftDialog();
    }

    /**
     * -------------------------------------------待审核-----------------------------------------------
     */
    private void inflatePendingLayout() {
        actionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_used_car_datail_pending, null);
        LinearLayout delectLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_delect);
        TextView distributionBtn = (TextView) actionLayout.findViewById(R.id.btn_distribution);
        delectLayout.setOnClickListener(this::onPendingDeleteClick);
        // The button here becomes INVISIBLE, not GONE, so it still holds its place in the layout.
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
            distributionBtn.setVisibility(View.VISIBLE);
            distributionBtn.setOnClickListener(this::onPendingAssignClick);
        } else {
            distributionBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 待审核点击删除按钮
     */
    private void onPendingDeleteClick(View view) {
        showDeleteDialog();
    }

    /**
     * 待审核点击分配按钮
     */
    private void onPendingAssignClick(View view) {
        DasAccountListActivity.callActivity(this, "EVENT_FOR_DASTCCOUNT_FROM_CAR_DATAILS");
    }

    /**
     * -----------------------------------------被驳回-------------------------------------------------
     */
    private void inflateRefuseLayout() {
        actionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_used_car_datail_refuse, null);
        LinearLayout delectLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_delect);
        LinearLayout distributionLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_distribution_parent);
        LinearLayout rejectLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_reject); //驳回原因
        TextView editText = (TextView) actionLayout.findViewById(R.id.tv_edit);
        TextView appealText = (TextView) actionLayout.findViewById(R.id.tv_appeal);
        delectLayout.setOnClickListener(this::onRefuseDeleteClick);
        // The refused bar looks up its assign button in a different container ID from the other
        // bars.
        setupHighLevelButton(distributionLayout);
        rejectLayout.setOnClickListener(this::onRejectReasonClick);
        editText.setOnClickListener(this::onRefuseEditClick);
        appealText.setOnClickListener(this::onAppealClick);
    }

    /**
     * 被驳回点击删除按钮
     */
    private void onRefuseDeleteClick(View view) {
        showDeleteDialog();
    }

    /**
     * 被驳回点击查看驳回原因
     */
    private void onRejectReasonClick(View view) {
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickReasonRejection");
        // Reads the bean directly; this bar exists only after a load, so the bean is set by then.
        // The reason comes back in onGetRefuseReasonSuccess.
        operatingPresenter.getRefuseReason(carSourceDetail.getCarSourceId());
    }

    /**
     * 被驳回点击编辑按钮
     */
    private void onRefuseEditClick(View view) {
        PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, carSourceDetail.getCarSourceId());
    }

    /**
     * 被驳回点击申诉按钮
     */
    private void onAppealClick(View view) {
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickAppeal");
        // The analytics event is logged even when no listing has loaded.
        if (carSourceDetail == null) {
            return;
        }
        // An isAppeal value of 1 means an appeal already exists, so a tip dialog is shown instead
        // of the appeal screen.
        if (carSourceDetail.getIsAppeal() == 1) {
            CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "提示", "该车源已经申诉过不可二次申诉");
            dialog.show();
            return;
        }
        UsedCarAppealActivity.callActivity(this, carSourceDetail.getCarSourceId());
    }

    /**
     * --------------------------------------未上架-----------------------------------------------------
     */
    private void inflateNotOnShowLayout() {
        // The state 2 bar offers more, edit and set-to-show.
        actionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_used_car_datail_no_show, null);
        LinearLayout moreLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_show_more_parent);
        TextView editText = (TextView) actionLayout.findViewById(R.id.tv_edit);
        TextView displayText = (TextView) actionLayout.findViewById(R.id.tv_set_show);
        moreLayout.setOnClickListener(this::onNoShowMoreClick);
        editText.setOnClickListener(this::onNoShowEditClick);
        displayText.setOnClickListener(this::onNoShowSetClick);
    }

    /**
     * 未上架点击全部按钮
     */
    private void onNoShowMoreClick(View view) {
        showMoreMenu(-1);
    }

    /**
     * 未上架点击编辑按钮
     */
    private void onNoShowEditClick(View view) {
        PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, carSourceDetail.getCarSourceId());
    }

    /**
     * 未上架点击设为展示按钮
     */
    private void onNoShowSetClick(View view) {
        // Starts the show flow; the presenter answers with onShowCarsourceInitSuccess, which opens
        // a dialog before setShowCar is sent.
        operatingPresenter.showCarsourceInit(-1, carSourceDetail.getCarSourceId());
    }

    /**
     * ------------------------------------外地隐藏-------------------------------------------------
     */
    private void inflateOutlandHiddenLayout() {
        // Uses the same layout and button IDs as the not-shown bar, with its own handlers.
        actionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_used_car_datail_no_show, null);
        LinearLayout moreLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_show_more_parent);
        TextView editText = (TextView) actionLayout.findViewById(R.id.tv_edit);
        TextView displayText = (TextView) actionLayout.findViewById(R.id.tv_set_show);
        moreLayout.setOnClickListener(this::onHiddenMoreClick);
        editText.setOnClickListener(this::onHiddenEditClick);
        displayText.setOnClickListener(this::onHiddenSetClick);
    }

    /**
     * 外地隐藏点击全部按钮
     */
    private void onHiddenMoreClick(View view) {
        showMoreMenu(-1);
    }

    /**
     * 外地隐藏点击编辑按钮
     */
    private void onHiddenEditClick(View view) {
        PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, carSourceDetail.getCarSourceId());
    }

    /**
     * 外地隐藏点击设为展示按钮
     */
    private void onHiddenSetClick(View view) {
        operatingPresenter.showCarsourceInit(-1, carSourceDetail.getCarSourceId());
    }

    /**
     * -------------------------------------在展示中、预定刷新中、预定置顶、预约刷新置顶中------------------------------
     */
    private void inflateShowLayout() {
        actionLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_used_car_datail_show, null);
        if (actionLayout == null) {
            return;
        }
        LinearLayout moreLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_show_more_parent);
        TextView editText = (TextView) actionLayout.findViewById(R.id.tv_show_edit);
        TextView promotionText = (TextView) actionLayout.findViewById(R.id.tv_show_promotion);
        moreLayout.setOnClickListener(this::onShowMoreClick);
        editText.setOnClickListener(this::onShowEditClick);
        // Intermediary listings never get the promotion button; all others always do.
        if (carSourceDetail.getIsInterMediary()) {
            promotionText.setVisibility(View.GONE);
        } else {
            promotionText.setVisibility(View.VISIBLE);
        }
        promotionText.setOnClickListener(this::onShowPromoteClick);
    }

    /**
     * 在展示中、预定刷新中、预定置顶、预约刷新置顶中点击全部按钮
     */
    private void onShowMoreClick(View view) {
        showMoreMenu(-1);
    }

    /**
     * 在展示中、预定刷新中、预定置顶、预约刷新置顶中点击编辑按钮
     */
    private void onShowEditClick(View view) {
        PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, carSourceDetail.getCarSourceId());
    }

    /**
     * 在展示中、预定刷新中、预定置顶、预约刷新置顶中点击车源推广按钮
     */
    private void onShowPromoteClick(View view) {
        openPromoteActivity();
    }

    //----------------------------------------以上方法针对导航按钮各状态不同的显示布局---------------------------------------


    /**
     * 售卖车源后回调
     */
    @Override
    public void onDoSaleCarSuccess(int position, ExtensionInfo extensionInfo, String text) {
        // When the extension info is flagged 1, the reload waits until the dialog's button is
        // clicked; otherwise a toast shows and the listing reloads at once.
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(this, extensionInfo);
            dialog.setOnClickListener(this::reloadAfterSale);
            dialog.show();
        } else {
            ToastUtils.showToast(text);
            detailPresenter.getCarSourceDataSuccess(carSourceId);
        }
        // The list refresh is posted in both branches.
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
    }

    /**
     * Dialog click handler; reloads with the intent ID.
     */
    private void reloadAfterSale(View v) {
        detailPresenter.getCarSourceDataSuccess(carSourceId);
    }

    @Override
    public void onDoBookCarSuccess(int position, ExtensionInfo extensionInfo, String text) {
        // Same dialog-or-reload choice as after a sale, here for a booking.
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(this, extensionInfo);
            dialog.setOnClickListener(this::reloadAfterBook);
            dialog.show();
        } else {
            ToastUtils.showToast(text);
            detailPresenter.getCarSourceDataSuccess(carSourceId);
        }
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
    }

    private void reloadAfterBook(View v) {
        detailPresenter.getCarSourceDataSuccess(carSourceId);
    }

    @Override
    public void onDoTakeOffCarSuccess(int position, ExtensionInfo extensionInfo, String text) {
        // Same dialog-or-reload choice as after a sale.
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(this, extensionInfo);
            dialog.setOnClickListener(this::reloadAfterTakeOff);
            dialog.show();
        } else {
            ToastUtils.showToast(text);
            detailPresenter.getCarSourceDataSuccess(carSourceId);
        }
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
    }

    private void reloadAfterTakeOff(View v) {
        detailPresenter.getCarSourceDataSuccess(carSourceId);
    }

    @Override
    public void onDoDeleteCarSuccess(int position, ExtensionInfo extensionInfo, String text) {
        // After a delete the screen closes, either at once or when the extension dialog is
        // clicked.
        ToastUtils.showToast(text);
        if (extensionInfo != null && extensionInfo.getIsExtension() == 1) {
            ExtensionInfoDialog dialog = new ExtensionInfoDialog(this, extensionInfo);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
    }


    @Override
    public void onShowCarsourceInitSuccess(int position, ShowCarsourceInitBean initBean) {
        // Hands the init result on; showSetDisplayDialog decides whether a confirm step is needed.
        showSetDisplayDialog(initBean);
    }

    @Override
    public void onSetShowCarSuccess(int position, String text) {
        ToastUtils.showToast(text);
        detailPresenter.getCarSourceDataSuccess(carSourceId);
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
    }

    @Override
    public void onSetShowCarFail(String text) {
        // Failure is shown in a dialog, and the list is still told to refresh.
        CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "展示失败", text);
        dialog.show();
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
    }

    @Override
    public void onGetRefuseReasonSuccess(UsedCarRefuseRetBean retBean) {
        // Shows the rejection reason and also posts a list refresh.
        RejectReasonDialog dialog = new RejectReasonDialog(this, retBean);
        dialog.show();
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
    }

    @Override
    public void onDoCancelBookCarSuccess(int position, String text) {
        ToastUtils.showToast(text);
        // A cancelled reservation reloads the listing, so the bar switches to the new state.
        detailPresenter.getCarSourceDataSuccess(carSourceId);
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
    }

    @Override
    public void onDoCancelBookCarFail(String text) {
        ToastUtils.showToast(text);
        CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "取消预订失败", text);
        dialog.show();
    }

    @Override
    public void onDoPublishCarSuccess(int position, String text) {
        ToastUtils.showToast(text);
        detailPresenter.getCarSourceDataSuccess(carSourceId);
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
    }

    @Override
    public void onDoPublishCarFail(String text) {
        ToastUtils.showToast(text);
        CommonTipsShowDialog dialog = new CommonTipsShowDialog(this, "发布失败", text);
        dialog.show();
    }

    @Override
    public void onDoAssignFollowerSuccess(int position, String text) {
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
        ToastUtils.showToast(text);
        // After assignment the activity closes instead of reloading.
        finish();
    }

    @Override
    public void onDoDraftCarSuccess(int position, String text) {
        EventBusCommon.getDefault().post(new EventCenter("EVENT_FOR_USEDCAR_LIST_REFRESH"));
        ToastUtils.showToast(text);
        // Saving as draft also closes the screen.
        finish();
    }

    @Override
    public void onJudgeOutlandShowSuccess(String carsourceId) {
        // Opens the outland setup screen for the ID the presenter returns.
        OutlandShowSetHandleActivity.callActivity(this, carsourceId);
    }

    /**
     * -----------------------------------------点击更多弹出dialog---------------------------------
     */
    private void showMoreMenu(int position) {
        // Builds the "more" list for the current state and shows it. position is passed on to the
        // item handlers, and every caller here passes -1.
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickMore");
        if (carSourceDetail == null) {
            return;
        }
        List<IdNameBean> menuItemBeans = new ArrayList<>();
        // Codes 9 to 12 get the outland menu; all others, including 1 and 2, get the normal menu.
        switch (carSourceDetail.getCarSourceState()) {
            case 9:
            case 10:
            case 11:
            case 12:
                menuItemBeans.addAll(buildOutlandMenuItems());
                break;
            default:
                menuItemBeans.addAll(buildNormalMenuItems());
                break;
        }
        // position1 is only the clicked row, used to find the bean; the outer position goes on to
        // the presenter calls.
        ListDialogHelper.showListDialog(this, menuItemBeans, (parent, view, position1, id) ->
                onMoreItemSelected(position, parent, view, position1, id));
    }

    private void onMoreItemSelected(int position, AdapterView<?> parent, View view, int position1, long id) {
        // Branches on the item's string ID, not its row, because the menus list items in different
        // orders and some items are left out by state or permission.
        switch (((IdNameBean) parent.getItemAtPosition(position1)).getId()) {
            case "8"://删除
                showDeleteDialog();
                break;
            case "7"://下架
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickLowerShelf");
                CarSourceTakeOffDialog carSourceTakeOffDialog = new CarSourceTakeOffDialog(this);
                carSourceTakeOffDialog.setOnTakeOffListener((content) -> takeOffCar(position, content));
                carSourceTakeOffDialog.show();
                break;
            case "6"://分配 要对该车源进行分配
                // This path passes position and the bean ID to DasAccountListActivity, while the
                // assign buttons pass only the event code.
                DasAccountListActivity.callActivityWithPosition(this, position, carSourceDetail.getCarSourceId(),
                        "EVENT_FOR_DASTCCOUNT_FROM_CAR_DATAILS");
                break;
            case "5"://预订 点击更多 进行预订
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickReserve");
                CarSourceOrderDialog orderDialog = new CarSourceOrderDialog(this, carSourceDetail.getDasAccountId(), carSourceDetail.getDasAccount());
                // Deposit and remark come from the dialog, and onBookCarConfirm sends them on.
                orderDialog.setOnSetDepositListener((deposit, remark) -> onBookCarConfirm(position, deposit, remark));
                orderDialog.show();
                break;
            case "4"://出售
                showSaleDialog();
                break;
            case "3"://编辑
                UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickEdit");
                if (carSourceDetail == null && CommonUtils.isEmpty(carSourceDetail.getCarSourceId())) {
                    return;
                }
                PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, carSourceDetail.getCarSourceId());
                break;
            case "2"://车源推广
                openPromoteActivity();
                break;
            case "1"://设为展示
                // IDs "1" and "11" both start the same show-init flow.
                operatingPresenter.showCarsourceInit(-1, carSourceDetail.getCarSourceId());
                break;
            case "9"://查看外地展示
                UmengEventUtils.logUmengEvent(this, "YiCheUserCarSourceDetailViewVehicle");
                OutlandShowDetailActivity.callActivity(this, carSourceDetail.getCarSourceId());
                break;
            case "10"://设置外地展示
                UmengEventUtils.logUmengEvent(this, "YiCheUserCarSourceDetailSetVehicle");
                // The presenter decides; on success onJudgeOutlandShowSuccess opens the setup
                // screen.
                outlandPresenter.judgeOutlandShow(carSourceDetail.getCarSourceId());
                break;
            case "11"://设置本地展示
                operatingPresenter.showCarsourceInit(-1, carSourceDetail.getCarSourceId());
                break;
            default:
                break;
        }
    }


    /**
     * 预定车源回调
     */
    private void onBookCarConfirm(int form, float deposit, String content) {
        // The deposit is sent as text; 1500.0f becomes "1500.0".
        operatingPresenter.doBookCar(form, carSourceDetail.getCarSourceId(), content, "" + deposit);
    }

    /**
     * 下架车源回调
     */
    private void takeOffCar(int from, String content) {
        // Uses the intent ID, while booking uses the bean ID.
        operatingPresenter.doTakeOffCar(from, carSourceId, content);
    }

    /**
     * -------------------------------------点击更多列表数据-------------------------------------
     */
    //正常车源列表选项
    private List<IdNameBean> buildNormalMenuItems() {
        // Order shown: delete, take off, assign (with authority only), book, sell, edit, then one
        // extra item by state: promote for a non-intermediary state 1, or set-to-show for state 2.
        List<IdNameBean> menuItemBeans = new ArrayList<>();
        IdNameBean delectItem = new IdNameBean("8", "删除");
        IdNameBean takeDownItem = new IdNameBean("7", "下架");
        IdNameBean assignItem = new IdNameBean("6", "分配");
        IdNameBean reservationItem = new IdNameBean("5", "预订");
        IdNameBean saleItem = new IdNameBean("4", "出售");
        IdNameBean editItem = new IdNameBean("3", "编辑");
        IdNameBean displayItem = new IdNameBean("1", "设为展示");
        IdNameBean promoteItem = new IdNameBean("2", "车源推广");

        menuItemBeans.add(delectItem);//删除
        menuItemBeans.add(takeDownItem);//下架
        if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
            menuItemBeans.add(assignItem);//分配
        }
        menuItemBeans.add(reservationItem);//预定
        menuItemBeans.add(saleItem);//出售
        menuItemBeans.add(editItem);//编辑
        // Only codes 1 and 2 add an item here; any other code ends with six or seven entries.
        switch (carSourceDetail.getCarSourceState()) {
            case 1:
                if (!carSourceDetail.getIsInterMediary()) {
                    menuItemBeans.add(promoteItem);//车源推广
                }
                break;
            case 2:
                menuItemBeans.add(displayItem);//设为展示 2未上架显示
                break;
            default:
                break;
        }
        return menuItemBeans;
    }

    //外地车源菜单
    private List<IdNameBean> buildOutlandMenuItems() {
        // State 9 offers view-outland and state 10 offers set-outland, with promotion for
        // non-intermediary listings. State 11 offers set-local plus view-outland, and state 12
        // offers set-local plus set-outland. Delete always comes last.
        List<IdNameBean> menuItemBeans = new ArrayList<>();
        IdNameBean setLocalItem = new IdNameBean("11", "设置本地展示");
        IdNameBean setOutlandItem = new IdNameBean("10", "设置外地展示");
        IdNameBean checkOutlandItem = new IdNameBean("9", "查看外地展示");
        IdNameBean delectItem = new IdNameBean("8", "删除");
        IdNameBean takeDownItem = new IdNameBean("7", "下架");
        IdNameBean assignItem = new IdNameBean("6", "分配");
        IdNameBean reservationItem = new IdNameBean("5", "预订");
        IdNameBean saleItem = new IdNameBean("4", "出售");
        IdNameBean editItem = new IdNameBean("3", "编辑");
        IdNameBean displayItem = new IdNameBean("1", "设为展示");
        IdNameBean promoteItem = new IdNameBean("2", "车源推广");
        switch (carSourceDetail.getCarSourceState()) {
            case 9:
                if (!carSourceDetail.getIsInterMediary()) {
                    menuItemBeans.add(promoteItem);//车源推广
                }
                menuItemBeans.add(editItem);//编辑
                menuItemBeans.add(checkOutlandItem);//查看外地展示
                menuItemBeans.add(reservationItem);//预订
                menuItemBeans.add(saleItem);//出售
                // The same authority rule applies in every branch.
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    menuItemBeans.add(assignItem);//分配
                }
                menuItemBeans.add(takeDownItem);//下架
                menuItemBeans.add(delectItem);//删除
                break;
            case 10:
                if (!carSourceDetail.getIsInterMediary()) {
                    menuItemBeans.add(promoteItem);//车源推广
                }
                menuItemBeans.add(editItem);//编辑
                menuItemBeans.add(setOutlandItem);//设置外地展示
                menuItemBeans.add(reservationItem);//预订
                menuItemBeans.add(saleItem);//出售
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    menuItemBeans.add(assignItem);//分配
                }
                menuItemBeans.add(takeDownItem);//下架
                menuItemBeans.add(delectItem);//删除
                break;
            case 11:
                menuItemBeans.add(editItem);//编辑
                menuItemBeans.add(setLocalItem);//设置本地展示
                menuItemBeans.add(checkOutlandItem);//查看外地展示
                menuItemBeans.add(reservationItem);//预订
                menuItemBeans.add(saleItem);//出售
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    menuItemBeans.add(assignItem);//分配
                }
                menuItemBeans.add(takeDownItem);//下架
                menuItemBeans.add(delectItem);//删除
                break;
            case 12:
                menuItemBeans.add(editItem);//编辑
                menuItemBeans.add(setLocalItem);//设置本地展示
                menuItemBeans.add(setOutlandItem);//设置外地展示
                menuItemBeans.add(reservationItem);//预订
                menuItemBeans.add(saleItem);//出售
                if (AuthorityManager.getInstance().hasAuthority("taoche_highlevel")) {
                    menuItemBeans.add(assignItem);//分配
                }
                menuItemBeans.add(takeDownItem);//下架
                menuItemBeans.add(delectItem);//删除
                break;
            // Any other code gives an empty list; showMoreMenu only calls this for codes 9 to 12.
            default:
                break;
        }

        return menuItemBeans;
    }


    /**
     * 打开车源推广界面
     */
    private void openPromoteActivity() {
        // The analytics event is logged before the null check.
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickVehicleSource");
        if (carSourceDetail == null) {
            return;
        }
        // Copies the display fields from the detail bean into a UsedCarSource for the promotion
        // screen.
        UsedCarSource usedCarSource = new UsedCarSource();
        usedCarSource.setCarFullTitle(carSourceDetail.getCarFullTitle());
        usedCarSource.setMileageText(carSourceDetail.getMileageText());
        usedCarSource.setSalePriceText(carSourceDetail.getSalePriceText());
        usedCarSource.setLocation(carSourceDetail.getLocation());
        usedCarSource.setCoverImage(carSourceDetail.getCoverImage());
        usedCarSource.setCarSourceId(carSourceDetail.getCarSourceId());
        // Licence date field: with isLicensePlate 0 it gets the bean's licence text, with 1 it
        // gets the year, and any other value leaves it unset.
        if (carSourceDetail.getIsLicensePlate() == 0) {
            usedCarSource.setFirstLicensePlateDate(carSourceDetail.getIsLicensePlateText());
        }
        //上牌时间显示.字段判断  字符串显示
        if (carSourceDetail.getIsLicensePlate() == 1) {
            usedCarSource.setFirstLicensePlateDate(carSourceDetail.getFirstLicensePlateDateYear());
        }
        CarSourcePromoteActivity.start(this, carSourceDetail.getCarSourceId(), usedCarSource);
    }

    /**
     * -------------------------------------删除弹出dialog---------------------------------------
     */
    private void showDeleteDialog() {
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickDelete");
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        // The "\r\n" splits the message into two lines; 16 and 15 are passed with the title and
        // the message.
        builder.setTitle("删除车源", 16).setMessage("确认删除车源信息吗？\r\n删除后车源信息不可恢复", 15);
        // Confirm calls doDeleteCar, and onDoDeleteCarSuccess then closes the screen.
        builder.setPositiveButton("确认删除", this::confirmDelete);
        builder.setNegativeButton("取消", CarSourceDetailsActivity::dismissDeleteDialog);
        builder.create().show();
    }

    private void confirmDelete(DialogInterface dialog, int which) {
        // With no loaded bean, confirming does nothing.
        if (carSourceDetail == null) {
            return;
        }
        operatingPresenter.doDeleteCar(-1, carSourceDetail.getCarSourceId());
    }

    private static void dismissDeleteDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * -------------------------------------重新发布dialog-----------------------------------------------
     */
    private void showRepublishDialog() {
        // Confirm sends doPublishCar; the result returns in onDoPublishCarSuccess or
        // onDoPublishCarFail.
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickReRelease");
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle("重新发布", 16).setMessage("重新发布需要消耗车币或免费发车次数", 15);
        builder.setPositiveButton("确认", this::confirmRepublish);
        builder.setNegativeButton("取消", CarSourceDetailsActivity::dismissPublishDialog);
        builder.create().show();
    }

    private void confirmRepublish(DialogInterface dialog, int arg) {
        operatingPresenter.doPublishCar(-1, carSourceDetail.getCarSourceId());
    }

    private static void dismissPublishDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * ------------------------------------出售弹出得dialog-----------------------------------------------
     */
    private void showSaleDialog() {
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickSell");
        // The dialog is seeded with the bean's account ID and account, so the bean must be loaded.
        CarSourceSaleDialog saleDialog = new CarSourceSaleDialog(this, carSourceDetail.getDasAccountId(), carSourceDetail.getDasAccount());
        saleDialog.setOnSetSalePriceListener((price, remark) -> saleCarConfirm(price, remark));
        saleDialog.show();
    }

    /**
     * 确认出售车源方法
     */
    private void saleCarConfirm(float price, String remark) {
        // The price is sent as text; 88000.0f becomes "88000.0".
        operatingPresenter.doSaleCar(-1, carSourceDetail.getCarSourceId(), remark, "" + price);
    }

    /**
     * ---------------------------------设为展示二次弹出webviewDialog----------------------------------------
     */
    private void showSetDisplayDialog(ShowCarsourceInitBean initBean) {
        UmengEventUtils.logUmengEvent(this, "YiCheUsedCarDetailsClickSetDisplay");
        // A null init result shows nothing; the analytics event is logged before this check.
        if (initBean == null) {
            return;
        }

        // When isConfirm is false, the HTML opens with false as its flag and no callback, so
        // closing it sends nothing.
        if (!initBean.isConfirm()) {
            new WebViewDialog(this, initBean.getHtml(), false).show();
            return;
        }
        new WebViewDialog(this, initBean.getHtml(), true, new WebViewDialogLayout.ClickCallBack() {
            @Override
            public void cancelOnClick(WebViewDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void surelOnClick(WebViewDialog dialog) {
                dialog.dismiss();
                // Dismisses first, then sends the consume parameter from the init result along
                // with the bean ID.
                operatingPresenter.setShowCar(-1, carSourceDetail.getCarSourceId(), initBean.getConsumeParam());
            }
        }).show();
    }

    /**
     * -----------------------------草稿dialog 主要针对预订状态-------------------------------
     */
    private void showDraftDialog() {
        // Needs the intent ID, because both choices use it.
        if (CommonUtils.isEmpty(carSourceId)) {
            return;
        }
        List<IdNameBean> menuItemBeans = new ArrayList<>();
        IdNameBean draftItem = new IdNameBean("1", "存草稿");
        IdNameBean reSendItem = new IdNameBean("2", "重新发布");
        menuItemBeans.add(draftItem);
        menuItemBeans.add(reSendItem);
        // Row IDs "1" and "2" are handled in onDraftMenuSelect.
        ListDialogHelper.showListDialog(this, menuItemBeans, this::onDraftMenuSelect);
    }

    private void onDraftMenuSelect(AdapterView<?> parent, View view, int position, long id) {
        switch (((IdNameBean) parent.getItemAtPosition(position)).getId()) {
            case "1"://存草稿
                // Here the list row is passed as the position, unlike the -1 used elsewhere.
                operatingPresenter.doDraftCar(position, carSourceId);
                break;
            case "2"://重新发布
                // Republish opens the edit screen instead of calling doPublishCar.
                PushOrEditCarSourceActivity.startEdit(this, PushOrEditCarSourceActivity.EDIT_TYPE, carSourceId);
                break;
            default:
                break;
        }
    }


    /**
     * 点击返回所执行的事情
     */
    public void onFinish(View view) {
        finish();
    }


    /**
     * Maps the stored share data into a ShareBean for ShareUtils; returns null before share data
     * arrives.
     */
    private ShareBean getShareBean() {
        if (shareDetail == null) {
            return null;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setTargetUrl(shareDetail.getShareUrl());
        shareBean.setShareTitle(shareDetail.getTitle());
        shareBean.setTitle(shareDetail.getShareRecordTitle());
        shareBean.setShareContent(shareDetail.getShareDesc());
        shareBean.setShareImageUrl(shareDetail.getShareImageUrl());
        shareBean.setShareID(shareDetail.getShareid());
        // The type defaults to 44 and is then replaced by the parsed share source type. A value
        // that does not parse, or a null one, keeps 44: "abc" keeps 44, while "12" sets 12.
        shareBean.setType(44);
        try {
            shareBean.setType(Integer.valueOf(shareDetail.getShareSourceType()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        shareBean.setPlatform(shareDetail.getPlatform());
        shareBean.setShareType(shareDetail.getSharetype());
        // The image type and mini-app flag are fixed strings; everything else comes from the share
        // data.
        shareBean.setShareImageType("url");
        shareBean.setIsMiniApp("1");
        shareBean.setMiniAppUrl(shareDetail.getMiniAppUrl());
        shareBean.setMiniAppNewI(shareDetail.getMiniAppNewI());
        shareBean.setMiniAppOldI(shareDetail.getMiniAppOldI());
        shareBean.setMiniAppID(shareDetail.getMiniID());

        return shareBean;

    }


    /**
     * Required by ViewPager.OnPageChangeListener; neither scroll callback needs handling here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 车源详情翻页中分享数据获取成功后得到的回调
     *
     * @param shareDetailBean 分享回调过来得数据
     */
    @Override
    public void onGetShareCarSourceDetailSuccess(UsedCarDetailShareBean shareDetailBean) {
        // Stored even when null, so a later getShareBean returns null.
        shareDetail = shareDetailBean;
        // Only a can-share value of 1 shows the button; any other value, or null data, hides it.
        if (shareDetail != null && shareDetail.getIsCanShare() == 1) {

            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //友盟分享埋点
                    UmengEventUtils.logUmengEvent(CarSourceDetailsActivity.this, "YiCheUserCarListCarDetailsShare");
                    // The share data is read at click time, so the latest stored value is used;
                    // shareListener and getShareBeforeListener are inherited members.
                    ShareUtils.shareByPlatform(CarSourceDetailsActivity.this, getShareBean(),
                            shareListener, getShareBeforeListener());
                }
            });

        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStateRecordsSuccess(List<StateRecordsBean> retList) {

    }
}
