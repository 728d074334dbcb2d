/*
 * Drives a partner home screen: a vertical RecyclerView of PartnerData cards, with one header view
 * that holds a banner carousel, shortcut entries, a four-column app grid, a scrolling marquee and
 * two entry tiles whose text comes from config. initView creates the list adapter, then the
 * header, then the listeners. The load…Success callbacks later fill those views with fetched data.
 * treasureChestData is the shared state that decides how the top-right scan icon looks and acts,
 * both in the scroll listener and on click. An event-bus subscription re-requests the chest data
 * after editing completes, and onHiddenChanged pauses or resumes the banner and marquee.
 */
package com.mivanix.partner.homepage.homepage.ui;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.bean.homepage.ArouseInfoBean;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.qrpopup.PopupMenuHelper;
import com.mivanix.partner.common.tools.widget.MarqueeView;
import com.mivanix.partner.common.tools.widget.viewPager.banner.views.BannerViewPager;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.homepage.homepage.adapter.AutoApplicationAdapter;
import com.mivanix.partner.homepage.homepage.adapter.PartnerDataAdapter;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;
import com.mivanix.partner.homepage.homepage.contract.HomePageContractV46;
import com.mivanix.partner.homepage.homepage.presenter.HomePageV46Presenter;
import com.mivanix.partner.homepage.homepage.view.ShortcutView;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Each load…Success and onGet… method is a HomePageContractV46.View callback that receives results
 * of requests made through presenter.
 */
public class HomePageFragment_v46 extends BaseUIFragment implements HomePageContractV46.View {

    /**
     * These four fields are assigned directly by HomePageFragment_v46_ViewBinding, so they cannot
     * be private.
     */
    @BindView(R.id.recycler_view_homepage)
    RecyclerView recyclerViewHomepage;
    @BindView(R.id.toolBar_homepager)
    Toolbar toolBarHomepager;
    @BindView(R.id.img_homepage_head_left)
    ImageView imgHeadLeft;
    @BindView(R.id.img_homepage_head_right)
    ImageView imgHeadRight;

    /**
     * Built in initListeners from the host activity; the scroll listener reconfigures and re-inits
     * it on every scroll event.
     */
    private ImmersionBar immersionBar;

    /**
     * Also stored in super.presenter by initPresenter; loadAllData skips every request while it is
     * still null.
     */
    private HomePageV46Presenter presenter;

    private PartnerDataAdapter partnerDataAdapter;
    /**
     * Latest list from getPartnerDataListSuccess; loadAllData requests a refresh for each entry,
     * and indexOfPartner searches it by id.
     */
    private List<PartnerData> partnerDataList;

    // 期刊、学院入口相关
    private TextView journalContent;// 期刊入口内容
    private TextView journalLogo; // 期刊入口标题
    private RelativeLayout journalRoot; // 期刊入口 ROOT

    private TextView collegeContent;// 学院入口内容
    private TextView collegeLogo; // 学院入口标题
    private RelativeLayout collegeRoot; // 学院入口 ROOT

    private RecyclerView smartApplicationRecycler;
    private AutoApplicationAdapter autoApplicationAdapter;
    /**
     * Stays null until the first chest result; getScanListMode, updateHeadRightIcon and
     * onClickView all derive the scan icon's behaviour from its scan list.
     */
    private MarketTreasureChestAllData treasureChestData;// 宝库(快捷入口、智能应用、扫描入口)
    private List<BannerBean> bannerList;// 轮播
    private ShortcutView svShortcutView;// 快捷入口
    private YiCheJournalBean journalBean;

    /**
     * Position of the banner whose color fills bannerRootView; the page-selected callback updates
     * it, and it resets to 0 when a reload has fewer banners.
     */
    private int currentBannerIndex = 0;

    /**
     * Passed to startAutoScroll at first setup and again whenever the fragment becomes visible.
     */
    public static final int defaultBannerInterval = 3;

    private TextView bannerTitle, smartApplicationMore, bannerContent;

    private View bannerRootView;

    private BannerViewPager bannerViewPager;

    /**
     * Set on the first loadBannerListSuccess so the pager is set up and its listeners attached
     * only once; later loads only swap images and indicators.
     */
    private boolean bannerInitialized = false;

    private RelativeLayout smartApplicationLayout;

    /**
     * Points at the animated drawable currently in imgHeadRight; updateHeadRightIcon replaces it
     * when the icon resource is set again.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Row holding the marquee; onGetIntelligenceInfoSuccess hides it when there is nothing to
     * show.
     */
    private View dbLayout;
    private MarqueeView layoutMarquee;

    /**
     * Attaches an empty argument Bundle so that getArguments on the new fragment is not null.
     */
    public HomePageFragment_v46 newInstance() {
        HomePageFragment_v46 homepageFragmentV46 = new HomePageFragment_v46();
        Bundle bundle = new Bundle();
        homepageFragmentV46.setArguments(bundle);
        return homepageFragmentV46;
    }

    @Override
    protected void initPresenter() {
        presenter = new HomePageV46Presenter();
        // The base class works through super.presenter, so it must point at the same presenter this
        // class calls.
        super.presenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_v46;
    }


    @Override
    protected void initView(View mRootView) {

        // Registering only when absent keeps a single subscription even if initView runs again;
        // onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Assumes the layout gives imgHeadRight an AnimationDrawable at first; any other drawable
        // type would make this cast throw.
        animationDrawable = (AnimationDrawable) imgHeadRight.getDrawable();

        // Order matters: the list adapter must exist before the header is added to it, and the
        // listeners are set on views that exist only once the header is inflated.
        initRecyclerView();
        initHeaderView();
        initListeners();


    }

    @Override
    public void initImmersionBar() {
        // Ties the status bar to the homepage_top_view placeholder and lets both it and the
        // toolbar blend toward white as the scroll listener changes barAlpha.
        ImmersionBar.with(this)
                .statusBarView(R.id.homepage_top_view)
                .statusBarColorTransform(R.color.white)
                .addViewSupportTransformColor(toolBarHomepager).init();
    }

    /**
     * Called by the event bus on the main thread; after the edit-complete event the chest list is
     * requested again, and other event codes are ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_MARKET_BOXEX_EDIT_COMPLETE":
                presenter.getTreasureChestList();
                break;

        }

    }


    /**
     * 初始化合作伙伴数据列表
     */
    private void initRecyclerView() {

        partnerDataAdapter = new PartnerDataAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewHomepage.setLayoutManager(linearLayoutManager);
        recyclerViewHomepage.setAdapter(partnerDataAdapter);
    }

    private void initHeaderView() {
        addBannerHeader();
    }

    /**
     * 首页轮播header
     */
    private void addBannerHeader() {
        // Inflated against the list for correct layout params but not attached;
        // bindSmartApplicationViews adds this one view as the adapter's header, so every header
        // section scrolls with the list.
        View bannerHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_banner, recyclerViewHomepage, false);
        bindBannerViews(bannerHeadView);
        svShortcutView = (ShortcutView) bannerHeadView.findViewById(R.id.sv_shortcut_view);
        bindSmartApplicationViews(bannerHeadView);
        bindJournalViews(bannerHeadView);
    }

    /**
     * 绑定轮播View
     */
    private void bindBannerViews(View rootView) {
        bannerTitle = (TextView) rootView.findViewById(R.id.tv_banner_title);
        bannerContent = (TextView) rootView.findViewById(R.id.tv_banner_content);
        bannerViewPager = (BannerViewPager) rootView.findViewById(R.id.bv_banner);
        bannerRootView = rootView.findViewById(R.id.rl_banner_root);
        // Keeps a 335:130 width-to-height ratio on the width left after subtracting 48dp. For
        // example, a 1080px width with dip2px(48) = 144 gives 936 * 130 / 335 = 363px, because
        // integer division drops the fraction.
        int height = (CommonUtils.getActivityWidth(getActivity()) - CommonUtils.dip2px(48.0F)) * 130 / 335;
        ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
        layoutParams.height = height;
        bannerViewPager.setLayoutParams(layoutParams);

        // Placeholder greeting until loadArouseInfoSuccess replaces title and content; the text
        // cached under the ArouseInfo key is shown only when it is non-empty.
        bannerTitle.setText("Hi," + UserManager.getUserInfo().getAccountname());
        String arouseInfo = SpHelper.getInstance().getString("ArouseInfo", "");
        if (!"".equals(arouseInfo))
            bannerContent.setText(arouseInfo);

    }

    /**
     * 绑定智能应用View
     */
    private void bindSmartApplicationViews(View rootView) {
        smartApplicationMore = (TextView) rootView.findViewById(R.id.tv_smart_application_more);
        smartApplicationLayout = (RelativeLayout) rootView.findViewById(R.id.rl_smart_application);
        smartApplicationRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_smart_application);
        // Four apps per row; the section is made visible only by loadTreasureChestListSuccess, and
        // only when the intelligence list is non-empty.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        autoApplicationAdapter = new AutoApplicationAdapter();
        smartApplicationRecycler.setLayoutManager(gridLayoutManager);
        smartApplicationRecycler.setAdapter(autoApplicationAdapter);

        dbLayout = rootView.findViewById(R.id.rl_db);
        layoutMarquee = (MarqueeView) rootView.findViewById(R.id.layout_marquee);
        // This is the only header registration, so partnerDataAdapter must already exist when it
        // runs.
        partnerDataAdapter.addHeaderView(rootView);
    }

    /**
     * 绑定期刊与学院入口View，文案来自配置
     */
    private void bindJournalViews(View rootView) {
        journalRoot = (RelativeLayout) rootView.findViewById(R.id.rl_journal_root);
        journalContent = (TextView) rootView.findViewById(R.id.tv_journal_content);
        journalLogo = (TextView) rootView.findViewById(R.id.tv_journal_logo);

        collegeRoot = (RelativeLayout) rootView.findViewById(R.id.rl_college_root);
        collegeContent = (TextView) rootView.findViewById(R.id.tv_college_content);
        collegeLogo = (TextView) rootView.findViewById(R.id.tv_college_logo);

        // Tile texts come straight from the config map and are read once at setup, while the
        // matching link keys are read at click time.
        journalLogo.setText((CharSequence) ConfigManager.getInstance().loadConfigMap().get("YiCheZhiHomePageEnterTitle"));
        journalContent.setText((CharSequence) ConfigManager.getInstance().loadConfigMap().get("YiCheZhiHomePageEnterContent"));
        collegeLogo.setText((CharSequence) ConfigManager.getInstance().loadConfigMap().get("YiCheCollegeHomePageEnterTitle"));
        collegeContent.setText((CharSequence) ConfigManager.getInstance().loadConfigMap().get("YiCheCollegeHomePageEnterContent"));
    }


    /**
     * 点击事件初始化
     */
    protected void initListeners() {

        journalRoot.setOnClickListener(this::onJournalClick);
        collegeRoot.setOnClickListener(this::onCollegeClick);
        // The scroll listener added below relies on this field, and it is assigned before that
        // listener exists.
        immersionBar = ImmersionBar.with(getActivity());
        partnerDataAdapter.setOnItemChildClickListener(this::onPartnerChildClick);
        smartApplicationMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmartAppListActivity.start(getActivity());
            }
        });

        autoApplicationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so type and url come from the
                // tapped app; two analytics events are logged before the jump to its url.
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(autoApplicationAdapter.getData().get(position).getType()));
                UmengEventUtils.logUmengEvent(getActivity(), "Saas_AppHome_Enter");
                String url = autoApplicationAdapter.getData().get(position).getUrl();
                JumpPageUtils.nativeJump(getActivity(), url);
            }
        });

        recyclerViewHomepage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of -dy since the listener was added; it returns to 0 when the list
            // scrolls back by the same amount.
            private int scrolledDistance = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The total goes negative as the list scrolls down, and only its magnitude matters
                // below. At -30, alpha = -30 / 60 = -0.5 and the bar alpha is 0.5; from 60px away
                // onward, alpha is exactly 1.
                scrolledDistance -= dy;
                // 滚动 60px 内状态栏透明度渐变
                float alpha =
                        Math.abs(scrolledDistance) < 60 ? ((scrolledDistance * 1.0f) / 60) : 1f;


                // Fully scrolled: the left icon appears and the right icon switches to its
                // scrolled form once, on the transition, then the status bar uses dark text.
                if (alpha == 1f) {

                    if (imgHeadLeft.getVisibility() == View.GONE) {
                        imgHeadLeft.setVisibility(View.VISIBLE);
                        updateHeadRightIcon(true);
                    }

                    immersionBar.statusBarDarkFont(true, 0.2f);
                } else if (Math.abs(alpha) < .3f) {

                    // Within 18px of the start (|alpha| < 0.3) the left icon hides, and with
                    // several scan entries the head animation restarts, both only on that
                    // transition.
                    if (imgHeadLeft.getVisibility() == View.VISIBLE) {
                        imgHeadLeft.setVisibility(View.GONE);
                        if (getScanListMode() == 1) {
                            startHeadAnimation();
                        }
                    }
                    // Light status bar text and the unscrolled right icon come back only at
                    // exactly the starting position.
                    if (Math.abs(alpha) == 0f) {
                        immersionBar.statusBarDarkFont(false, 0.2f);
                        updateHeadRightIcon(false);
                    }
                }

                // Runs on every scroll event, including the middle range where neither branch
                // above applies, so bar transparency follows the distance continuously.
                immersionBar.statusBarColorTransform(R.color.white).addViewSupportTransformColor(toolBarHomepager)
                        .barAlpha(Math.abs(alpha))
                        .autoDarkModeEnable(true, 0.2f).init();

            }
        });

    }

    /**
     * 期刊入口点击
     */
    private void onJournalClick(View view) {
        // The click is logged even when no link is configured; navigation happens only for a
        // non-empty link.
        UmengEventUtils.logEvent(getActivity(), "YiCheRecords_EnterClickMoreNew");
        String url = ConfigManager.getInstance().loadConfigMap().get("YiCheZhiHomePageEnterLink");
        Logger.d(url);
        if (!CommonUtils.isEmpty(url)) {
            JumpPageUtils.nativeJump(getActivity(), url);
        }
    }

    /**
     * 学院入口点击
     */
    private void onCollegeClick(View view) {
        // Same pattern as onJournalClick, using the college keys.
        UmengEventUtils.logEvent(getActivity(), "YiCheCollegeHomeTab_EnterClick");
        String url = ConfigManager.getInstance().loadConfigMap().get("YiCheCollegeHomePageEnterLink");
        if (!CommonUtils.isEmpty(url)) {
            JumpPageUtils.nativeJump(getActivity(), url);
        }
    }

    /**
     * 合作伙伴数据点击
     */
    private void onPartnerChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against an empty list, a null item or a non-PartnerData entry before casting.
        if (!CommonUtils.isListEmpty(adapter.getData())) {
            if (adapter.getData().get(position) != null && adapter.getData().get(position) instanceof PartnerData) {
                PartnerData partnerData = (PartnerData) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_expand: // 指南入口，随机跳转一个
                        // With no guide links, the tap does nothing.
                        if (CommonUtils.isListEmpty(partnerData.getGuideUrl())) {
                            return;
                        }
                        // nextInt(size) returns 0..size-1, so with three guide links index 0, 1 or
                        // 2 may be opened; the same index is used for logging and navigation.
                        Random random = new Random();
                        int index = random.nextInt(partnerData.getGuideUrl().size());
                        UmengEventUtils.logUmengEvent(getActivity(), "YiChePartnerSubData");
                        UmengEventUtils.logAppEvent(UmengEventKeys.partnerSubDataEvent(partnerData.getId(), String.valueOf(partnerData.getGuideUrl().get(index))));
                        JumpPageUtils.nativeJump(getActivity(), partnerData.getGuideUrl().get(index));
                        break;
                    case R.id.rl_main_layout: // 主要数据区入口
                        // responseData is a JSON object string, and mainGotoUrl names the key in
                        // it that holds the target: mainGotoUrl "link" with {"link":"x"} opens
                        // "x". A null or empty map ends the handling here.
                        HashMap<String, Object> responseData = com.alibaba.fastjson.JSON.parseObject(partnerData.getResponseData(), HashMap.class);
                        if (responseData == null || responseData.isEmpty())
                            return;

                        // A missing key leaves the tap without effect.
                        if (responseData.containsKey(partnerData.getMainGotoUrl())) {
                            UmengEventUtils.logUmengEvent(getActivity(), "YiChePartnerMainData");
                            UmengEventUtils.logAppEvent(UmengEventKeys.partnerMainDataEvent(partnerData.getId(), String.valueOf(responseData.get(partnerData.getMainGotoUrl()))));
                            JumpPageUtils.nativeJump(getActivity(), String.valueOf(responseData.get(partnerData.getMainGotoUrl())));
                        }
                        break;

                }

            }
        }
    }

    /**
     * 刷新数据
     */
    public void loadAllData() {
        // Requests banners, chest and intelligence data, then one request per partner already in
        // partnerDataList; the partner list itself is not requested here.
        if (presenter != null) {
            presenter.getBannerList();
            presenter.getTreasureChestList();
            presenter.getIntelligenceInfo();
            if (!CommonUtils.isListEmpty(partnerDataList)) {
                for (int i = 0; i < partnerDataList.size(); i++) {
                    presenter.getPartnerData(partnerDataList.get(i));
                }
            }
        }
    }

    /**
     * 轮播数据
     */
    @Override
    public void loadBannerListSuccess(List<BannerBean> list) {
        bannerList = list;
        // A null or empty result becomes one placeholder banner with the default color and an
        // empty jump flag, so the carousel still shows and taps on it do nothing.
        if (bannerList == null || bannerList.size() == 0) {
            bannerList = new ArrayList<>();
            BannerBean bannerBean = new BannerBean();
            bannerBean.setBannerColor(getResources().getString(R.string.c2F1FC0_banner_default));
            bannerBean.setIsClickJumpToWeburl("");
            bannerList.add(bannerBean);
        }
        // Image paths stay index-aligned with bannerList, which onBannerClick and the page
        // callback rely on.
        List<String> bannerImageList = new ArrayList<>();
        for (BannerBean banner : bannerList) {
            bannerImageList.add(banner.getDisplayedImageUrlPath());
        }
        // A reload can shrink the list: with index 4 and a new size of 3, the index falls back to
        // 0 before it is used.
        if (currentBannerIndex > bannerList.size() - 1) {
            currentBannerIndex = 0;
        }
        // parseColor throws on text it cannot read; the exception is printed and the previous
        // background is kept.
        try {
            int color = Color.parseColor(bannerList.get(currentBannerIndex).getBannerColor());
            bannerRootView.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first load builds the pager fully, starts auto-scroll and attaches listeners; both
        // listeners read the bannerList field, so later reloads take effect without re-attaching.
        if (!bannerInitialized) {
            bannerInitialized = true;
            bannerViewPager
                    .initView()
                    .setImageList(bannerImageList)
                    .setPageMargins(24, 24)
                    .initIndicators(bannerList.size())
                    .setIndicatorPadding(10)
                    .startAutoScroll(defaultBannerInterval)
                    .attachView()
                    .setOnScrollBannerListener(new BannerViewPager.OnScrollBannerListener() {
                        @Override
                        public void onBannerScrollSelected(int position) {
                            // Keeps the index in step with the visible page, so the header color
                            // matches the page and a reload can reuse the index.
                            currentBannerIndex = position;
                            try {
                                int color = Color.parseColor(bannerList.get(currentBannerIndex).getBannerColor());
                                bannerRootView.setBackgroundColor(color);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBannerScroll(int position, float positionOffset, int positionOffsetPixels) {

                        }
                    })
                    .setOnClickBannerListener(this::onBannerClick);

        } else {
            // Later loads keep the timer and listeners and only replace the images and the
            // indicator count.
            bannerViewPager.setImageList(bannerImageList).initIndicators(bannerList.size()).attachView();
        }

    }

    private void onBannerClick(int position) {
        // Only banners flagged "1" navigate, so the placeholder's empty flag never does.
        if (TextUtils.equals(bannerList.get(position).getIsClickJumpToWeburl(), "1")) {
            JumpPageUtils.nativeJump(getActivity(), bannerList.get(position).getAdvertisementUrlPath());
            UmengEventUtils.logAppEvent(UmengEventKeys.bannerAdvertisementClickEvent(bannerList.get(position).getID()));
        }
    }

    /**
     * (宝库)快捷入口
     */
    @Override
    public void loadTreasureChestListSuccess(MarketTreasureChestAllData data) {
        treasureChestData = data;
        // Dropping the cached popup items makes the next multi-entry click rebuild the menu from
        // the new scan list.
        popupMenuItems = null;
        if (treasureChestData != null) {
            // Empty lists leave the shortcut and app sections as they were; the app section is
            // never hidden here.
            if (!CommonUtils.isListEmpty(treasureChestData.getListTreasureBox())) {
                svShortcutView.setData(treasureChestData.getListTreasureBox());
            }

            if (!CommonUtils.isListEmpty(treasureChestData.getIntelligenceList())) {
                smartApplicationLayout.setVisibility(View.VISIBLE);
                autoApplicationAdapter.setNewData(treasureChestData.getIntelligenceList());
            }

            // Re-renders the scan icon for the current header state, since the new scan list may
            // change the mode.
            updateHeadRightIcon(imgHeadLeft.getVisibility() == View.VISIBLE);


        }
    }

    @Override
    public void onGetContentMarketingMenuList(List<ContentMarketingMenu> data) {

    }

    /**
     * isScoll true means the fully scrolled look. Mode -1 hides the icon; mode 0 loads the single
     * entry's image, using the second icon URL when scrolled and the first otherwise; mode 1 uses
     * a fixed menu icon. Mode 0 means exactly one scan entry exists, so get(0) is in range.
     */
    private void updateHeadRightIcon(boolean isScoll) {

        // Shows the icon first so a hidden icon can reappear; mode -1 hides it again below.
        if (imgHeadRight.getVisibility() == View.GONE) {
            imgHeadRight.setVisibility(View.VISIBLE);
        }

        if (isScoll) {
            if (getScanListMode() == 1) {
                imgHeadRight.setImageResource(R.drawable.more7);
            } else if (getScanListMode() == 0) {
                ImageLoader.loadImage(getActivity(), treasureChestData.getScanList().get(0).getIconUrl2(), imgHeadRight);
            } else {
                imgHeadRight.setVisibility(View.GONE);
            }

        } else {
            if (getScanListMode() == 1) {
                // Setting a new resource replaces the drawable, so the running state is captured
                // first, the field is re-pointed at the new AnimationDrawable, and the animation
                // resumes only if it was running.
                boolean wasRunning = animationDrawable != null && animationDrawable.isRunning();
                imgHeadRight.setImageResource(R.mipmap.icon_banner_more);
                if (imgHeadRight.getDrawable() instanceof AnimationDrawable) {
                    animationDrawable = (AnimationDrawable) imgHeadRight.getDrawable();
                    if (wasRunning) {
                        animationDrawable.start();
                    }
                }
            } else if (getScanListMode() == 0) {
                ImageLoader.loadImage(getActivity(), treasureChestData.getScanList().get(0).getIconUrl(), imgHeadRight);
            } else {
                imgHeadRight.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Wired through the generated ViewBinding with a debounced listener. Mode 1 opens the popup
     * menu, mode 0 opens the single entry directly, and mode -1 does nothing.
     */
    @OnClick({R.id.img_homepage_head_right})
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_homepage_head_right:
                if (getScanListMode() == 1) {
                    // The popup is built lazily and reused until loadTreasureChestListSuccess
                    // clears popupMenuItems.
                    if (popupMenuItems == null) {
                        popupMenuItems = convertToPopupItems(treasureChestData.getScanList());
                        popupMenu = new PopupMenuHelper(getActivity()).showPopupWithItems(popupMenuItems);
                    }
                    popupMenu.showPopup(view);
                } else if (getScanListMode() == 0) {
                    UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(treasureChestData.getScanList().get(0).getType()));
                    JumpPageUtils.nativeJump(getActivity(), treasureChestData.getScanList().get(0).getUrl());
                }

                break;
        }
    }

    /**
     * Cached popup for the multi-entry scan menu and its items; both are rebuilt together whenever
     * popupMenuItems is null.
     */
    private PopupMenuHelper popupMenu;
    private ArrayList<PopupMenu.PopupMenuItem> popupMenuItems;

    /**
     * Maps each scan entry to a menu item in order, using the second icon URL as the menu icon.
     */
    private ArrayList<PopupMenu.PopupMenuItem> convertToPopupItems(List<MarketTreasureChest> list) {
        ArrayList<PopupMenu.PopupMenuItem> popupMenuItemList = new ArrayList<>();

        for (MarketTreasureChest marketTreasureChest : list) {
            PopupMenu.PopupMenuItem item = new PopupMenu.PopupMenuItem();
            item.setContent(marketTreasureChest.getName());
            item.setIconUrl(marketTreasureChest.getIconUrl2());
            item.setUrl(marketTreasureChest.getUrl());
            item.setType(marketTreasureChest.getType());
            popupMenuItemList.add(item);
        }
        return popupMenuItemList;
    }

    /**
     * 扫描入口模式：-1 无入口，0 单个入口，1 多个入口
     */
    private int getScanListMode() {
        // Two or more scan entries give 1, exactly one gives 0, and a null chest or an empty list
        // gives -1.
        if (treasureChestData == null || CommonUtils.isListEmpty(treasureChestData.getScanList())) {
            return -1;
        } else if (treasureChestData.getScanList().size() == 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public void loadJournalNewSuccess(YiCheJournalBean data) {
    }

    @Override
    public void onGetUsedCarEntriesSuccess(List<UsedCarEntry> data) {

    }

    @Override
    public void loadArouseInfoSuccess(ArouseInfoBean data) {
        // Overrides the placeholder greeting set in bindBannerViews.
        bannerTitle.setText(data.getTitle());
        bannerContent.setText(data.getContent());
    }

    @Override
    public void getPartnerDataListSuccess(List<PartnerData> data) {
        // Replaces the whole list; later per-partner results are slotted in by id.
        partnerDataList = data;
        partnerDataAdapter.setNewData(partnerDataList);
    }

    @Override
    public void getPartnerDataSuccess(PartnerData data) {
        // A partner result replaces only the item with the same id; null results and unknown ids
        // are ignored.
        if (data == null) {
            return;
        }
        int index = indexOfPartner(data);
        if (index >= 0) {
            partnerDataAdapter.setData(index, data);
        }
    }

    @Override
    public void onGetUsedCarSourceListSuccess(List<UsedCarSource> data) {

    }

    /**
     * Linear search comparing getId values with ==; returns the first match, or -1 when the list
     * is null, empty or lacks the id.
     */
    private int indexOfPartner(PartnerData data) {
        if (!CommonUtils.isListEmpty(partnerDataList)) {
            for (int i = 0; i < partnerDataList.size(); i++) {
                if (data.getId() == partnerDataList.get(i).getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Starts the animation captured from imgHeadRight, if any; the scroll listener calls it when
     * the header returns near the top while several scan entries exist.
     */
    private void startHeadAnimation() {
        if (animationDrawable != null)
            animationDrawable.start();
    }

    @Override
    public void onGetIntelligenceInfoSuccess(final List<MarketSpy> data) {
        // A null or empty list hides the whole row and leaves the marquee untouched.
        if (CommonUtils.isListEmpty(data)) {
            dbLayout.setVisibility(View.GONE);
            return;
        } else {
            dbLayout.setVisibility(View.VISIBLE);
        }
        layoutMarquee.setDataAndStart(data);
        // The listener captures this call's data list, so position refers to the items just passed
        // to the marquee.
        layoutMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                MarketSpy spy = data.get(position);
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheEspionageClick");
                UmengEventUtils.logAppEvent(UmengEventKeys.espionageClickEvent(spy.getID()));
                // Every click is logged, but only items flagged 1 with a non-empty URL navigate.
                if (spy.getIsClickJumpToWeburl() == 1 && !CommonUtils.isEmpty(spy.getAdvertisementUrlPath())) {
                    JumpPageUtils.nativeJump(getActivity(), spy.getAdvertisementUrlPath());
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Acts only when the marquee has more than one item; otherwise neither the marquee nor the
        // banner timer is paused or resumed.
        if (layoutMarquee != null && !CommonUtils.isListEmpty(layoutMarquee.getDatas()) && layoutMarquee.getDatas().size() > 1)
            if (hidden) {
                bannerViewPager.stopTimer();
                layoutMarquee.stopFlipping();
            } else {
                bannerViewPager.startAutoScroll(defaultBannerInterval);
                // The in-animation is cleared while flipping restarts and restored right after.
                layoutMarquee.setInAnimation(null);
                layoutMarquee.startFlipping();
                layoutMarquee.resetInAnimation();
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
