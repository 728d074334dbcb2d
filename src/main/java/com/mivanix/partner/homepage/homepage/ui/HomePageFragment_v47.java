/*
 * Builds the partner home page as a vertical list of module views and fills each module when the
 * presenter reports its data. Which modules are added and which requests are sent depend on the
 * same authority checks. Modules that start hidden become visible only when their callback brings
 * a non-empty list. Scrolling fades in the white toolbar and status bar and swaps the header
 * icons. The right header icon and its click action depend on how many scan entries the last
 * treasure chest load returned. EventBus registration made in initView is undone in onDestroy.
 */
package com.mivanix.partner.homepage.homepage.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.bean.homepage.ArouseInfoBean;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.bean.homepage.HomePageViewItem;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.qrpopup.PopupMenuHelper;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.homepage.homepage.adapter.HomePageAdapterV47;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;
import com.mivanix.partner.homepage.homepage.contract.HomePageContractV46;
import com.mivanix.partner.homepage.homepage.presenter.HomePageV46Presenter;
import com.mivanix.partner.homepage.homepage.view.ShortcutView;
import com.mivanix.partner.homepage.widget.BannerView;
import com.mivanix.partner.homepage.widget.DieBaoMarqueeView;
import com.mivanix.partner.homepage.widget.PartnerDataView;
import com.mivanix.partner.homepage.widget.SmartAppView;
import com.mivanix.partner.homepage.widget.UsedCarEntryView;
import com.mivanix.partner.homepage.widget.UsedCarGuidView;
import com.mivanix.partner.homepage.widget.UsedCarSourceView;
import com.mivanix.partner.homepage.widget.YicheJournalCollegeView;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment_v47 extends BaseUIFragment implements HomePageContractV46.View {
    private HomePageAdapterV47 homePageAdapter;
    private HomePageV46Presenter presenter;
    private Toolbar toolBarHomepager;
    private ImageView imgHeadLeft;
    private ImageView imgHeadRight;
    private RecyclerView recyclerViewHomepage;
    private ImmersionBar immersionBar;
    private AnimationDrawable animationDrawable;
    /**
     * Cached scan popup and its items; both are rebuilt lazily on the first click after scanItems
     * is cleared by a new treasure chest load.
     */
    private PopupMenuHelper scanPopup;
    private ArrayList<PopupMenu.PopupMenuItem> scanItems;
    /**
     * Last treasure chest response; null until the first load, which getScanListMode reports as -1
     * (no right icon).
     */
    private MarketTreasureChestAllData treasureChestAllData;

    private BannerView bannerView;
    private ShortcutView shortcutView;
    private SmartAppView smartAppView;
    private DieBaoMarqueeView marqueeView;
    private YicheJournalCollegeView journalCollegeView;
    private PartnerDataView partnerDataView;
    private UsedCarEntryView usedCarEntryView;
    private UsedCarSourceView usedCarSourceView;
    private UsedCarGuidView usedCarGuidView;

    /**
     * Partner data list from getPartnerDataListSuccess; refreshData requests each of these items
     * again, and does nothing for partner data while it is null or empty.
     */
    private List<PartnerData> partnerDataList;

    /**
     * Interval handed to bannerView.startTimer when the fragment is shown again.
     */
    public static final int BANNER_INTERVAL = 3;

    /**
     * Returns a new fragment with an empty argument Bundle; the instance it is called on is not
     * changed.
     */
    public HomePageFragment_v47 newInstance() {
        HomePageFragment_v47 fragment = new HomePageFragment_v47();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_v47;
    }

    @Override
    protected void initView(View rootView) {
        // The isRegistered check keeps a repeated initView from registering this fragment twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolBarHomepager = rootView.findViewById(R.id.toolBar_homepager);
        recyclerViewHomepage = rootView.findViewById(R.id.recycler_view_homepage);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewHomepage.setLayoutManager(linearLayoutManager);

        immersionBar = ImmersionBar.with(getActivity());

        imgHeadLeft = rootView.findViewById(R.id.img_homepage_head_left);
        imgHeadRight = rootView.findViewById(R.id.img_homepage_head_right);
        // The cast requires the layout to give the right header image an AnimationDrawable;
        // startAnimation plays it when the left icon hides in multi-scan mode.
        animationDrawable = (AnimationDrawable) imgHeadRight.getDrawable();

        // Both calls need the views found above: initModules puts the adapter on the RecyclerView,
        // and initListeners uses the toolbar and both header images.
        initModules();
        initListeners();
    }

    @Override
    protected void initPresenter() {
        presenter = new HomePageV46Presenter();
        // The view is attached before any request below, so results are delivered to this
        // fragment.
        presenter.attachView(this);
        // super.presenter is assigned here, so the base fragment binds it and destroys it with
        // the view.
        super.presenter = presenter;

        // Arouse info, banner and treasure chest are requested for every user. The treasure chest
        // result also supplies the scan entries and the smart app list.
        presenter.getArouseInfo();
        presenter.getBannerList();
        presenter.getTreasureChestList();
        // Each request below uses the same authority as the module that shows its data in
        // initModules, so no request is sent for a module that was not added.
        if (AuthorityManager.getInstance().hasAuthority("app_partnerdataentrance")) {
            presenter.getPartnerDataList();
        }
        if (AuthorityManager.getInstance().hasAuthority("app_espionageentrance")) {
            /** 获取竞品数据情报 */
            presenter.getIntelligenceInfo();
        }
        if (AuthorityManager.getInstance().hasAuthority("taoche_app_entrance")) {
            /** 淘车权限，获取淘车相关入口 */
            presenter.getUsedCarEntries();
        }

        if (AuthorityManager.getInstance().hasAuthority("taoche_app_onsalesource") && !AuthorityManager.getInstance().hasAuthority("app_newcar")) {
            /** 淘车， 在售源片 ,并且没有新车权限，所以可以看到只有二手车 */
            presenter.getUsedCarSourceList();
        }
    }

    /**
     * The views are created first and wrapped in named items. Items are then added in a fixed
     * order and only when the user has the matching authority. That list becomes the adapter's
     * data.
     */
    private void initModules() {
        bannerView = new BannerView(getActivity());
        shortcutView = new ShortcutView(getActivity());
        smartAppView = new SmartAppView(getActivity());
        marqueeView = new DieBaoMarqueeView(getActivity());
        journalCollegeView = new YicheJournalCollegeView(getActivity());
        partnerDataView = new PartnerDataView(getActivity());
        usedCarEntryView = new UsedCarEntryView(getActivity());
        usedCarSourceView = new UsedCarSourceView(getActivity());
        usedCarGuidView = new UsedCarGuidView(getActivity());

        HomePageViewItem bannerPage = new HomePageViewItem("banner", bannerView);
        HomePageViewItem treasureChesPage = new HomePageViewItem("treasureChest", shortcutView);
        HomePageViewItem usedCarEnterPage = new HomePageViewItem("usedCar", usedCarEntryView);
        HomePageViewItem smartAppPage = new HomePageViewItem("smartApp", smartAppView);
        HomePageViewItem dbMarqueePage = new HomePageViewItem("dbMarquee", marqueeView);
        HomePageViewItem academyPage = new HomePageViewItem("journalCollege", journalCollegeView);
        HomePageViewItem partnerDataPage = new HomePageViewItem("partnerData", partnerDataView);
        HomePageViewItem usedCarSourcePage = new HomePageViewItem("usedCarSource", usedCarSourceView);
        HomePageViewItem usedCarGuidePage = new HomePageViewItem("usedCarGuid", usedCarGuidView);

        // These four modules start hidden and are made visible only by their success callbacks
        // when data is non-empty. The banner, shortcut, journal, partner data and guide views keep
        // their default visibility.
        marqueeView.setVisibility(View.GONE);
        smartAppView.setVisibility(View.GONE);
        usedCarEntryView.setVisibility(View.GONE);
        usedCarSourceView.setVisibility(View.GONE);

        List<HomePageViewItem> lists = new ArrayList<>();
        lists.add(bannerPage);
        if (AuthorityManager.getInstance().hasAuthority("app_treasurechestentrance")) {
            lists.add(treasureChesPage);
        }
        if (AuthorityManager.getInstance().hasAuthority("taoche_app_entrance")) {
            lists.add(usedCarEnterPage);
        }

        if (AuthorityManager.getInstance().hasAuthority("app_intelligentapplicationentrance")) {
            lists.add(smartAppPage);
        }

        // The used-car source and guide modules appear only for users without the app_newcar
        // authority, meaning users who see used cars only. initPresenter and refreshData use the same
        // condition, so the data requests match the modules that were added.
        if (AuthorityManager.getInstance().hasAuthority("taoche_app_onsalesource") && !AuthorityManager.getInstance().hasAuthority("app_newcar")) {
            /** 淘车， 在售源片 ,并且没有新车权限，所以可以看到只有二手车 */
            lists.add(usedCarSourcePage);
        }

        if (AuthorityManager.getInstance().hasAuthority("app_espionageentrance")) {
            lists.add(dbMarqueePage);
        }

        if (AuthorityManager.getInstance().hasAuthority("app_yichezhiandcollegeentrance")) {
            lists.add(academyPage);
        }
        if (AuthorityManager.getInstance().hasAuthority("app_partnerdataentrance")) {
            lists.add(partnerDataPage);
        }
        if (AuthorityManager.getInstance().hasAuthority("taoche_app_sourcedescription") && !AuthorityManager.getInstance().hasAuthority("app_newcar")) {
            lists.add(usedCarGuidePage);
        }

        // When the used-car entry directly follows the banner, its title is hidden. Example: with
        // taoche_app_entrance but without app_treasurechestentrance, the list starts [banner,
        // usedCar], so item 1 is "usedCar".
        if (!CommonUtils.isListEmpty(lists) && lists.size() >= 2){
            HomePageViewItem homePageViewItem = lists.get(1);
            if (homePageViewItem.getModuleName().equals("usedCar")){
                usedCarEntryView.setTitleVisible(false);
            }
        }
        homePageAdapter = new HomePageAdapterV47();
        homePageAdapter.replaceData(lists);
        recyclerViewHomepage.setAdapter(homePageAdapter);


    }

    private void initListeners() {
        recyclerViewHomepage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running scroll offset, made negative by subtracting dy, so scrolling down 30px gives
            // -30.
            int totalOffset = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalOffset -= dy;
                float floatHeight;
                // The offset is scaled to a fraction over 60px. Example: -30 gives -0.5 and a bar
                // alpha of 0.5. Any offset of 60px or more gives exactly 1.
                if (Math.abs(totalOffset) < 60) {
                    floatHeight = totalOffset * 1.0f / 60;
                } else {
                    floatHeight = 1;
                }
                // Only a full fade (1) shows the left icon and the scrolled right image. The
                // visibility check makes the swap happen once per crossing, not on every scroll
                // event.
                if (floatHeight == 1) {
                    if (imgHeadLeft.getVisibility() == View.GONE) {
                        imgHeadLeft.setVisibility(View.VISIBLE);
                        updateHeadRightImage(true);
                    }
                    immersionBar.statusBarDarkFont(true, 0.2f);
                } else if (Math.abs(floatHeight) < 0.3f) { //滚动比例小于30%时隐藏左侧图标
                    if (imgHeadLeft.getVisibility() == View.VISIBLE) {
                        imgHeadLeft.setVisibility(View.GONE);
                        if (getScanListMode() == 1) {
                            startAnimation();
                        }
                    }
                    if (Math.abs(floatHeight) == 0) {
                        immersionBar.statusBarDarkFont(false, 0.2f);
                        updateHeadRightImage(false);

                    }
                }
                // Applied on every scroll event, so the toolbar and status bar follow the scroll
                // fraction from transparent to opaque white.
                immersionBar.statusBarColorTransform(R.color.white).addViewSupportTransformColor(toolBarHomepager)
                        .barAlpha(Math.abs(floatHeight)).autoDarkModeEnable(true, 0.2f).init();

            }
        });

        imgHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With two or more scan entries the click opens a popup. With exactly one it logs
                // that entry's type and jumps to its URL. With none it does nothing.
                if (getScanListMode() == 1) {
                    // The popup is built on the first click after each scan list arrives from
                    // loadTreasureChestListSuccess, and then reused until the next list arrives.
                    if (scanItems == null) {
                        scanItems = convertToScanItems(treasureChestAllData.getScanList());
                        scanPopup = new PopupMenuHelper(getActivity()).showPopupWithItems(scanItems);
                    }
                    scanPopup.showPopup(imgHeadRight);

                } else if (getScanListMode() == 0) {
                    UmengEventUtils.logAppEvent(UmengEventKeys.
                            appHomeEnterEvent(treasureChestAllData.getScanList().get(0).getType()));
                    /** 跳转 */
                    JumpPageUtils.nativeJump(getActivity(), treasureChestAllData.getScanList().get(0).getUrl());
                }
            }
        });
    }

    /**
     * Copies name, iconUrl2, URL and type from each chest, keeping list order. It is only called
     * in multi-scan mode, when the list has at least two entries.
     */
    private ArrayList<PopupMenu.PopupMenuItem> convertToScanItems(List<MarketTreasureChest> scanList) {
        ArrayList<PopupMenu.PopupMenuItem> items = new ArrayList<>();
        for (MarketTreasureChest treasureChest : scanList) {
            PopupMenu.PopupMenuItem item = new PopupMenu.PopupMenuItem();
            item.setContent(treasureChest.getName());
            item.setIconUrl(treasureChest.getIconUrl2());
            item.setUrl(treasureChest.getUrl());
            item.setType(treasureChest.getType());
            items.add(item);
        }
        return items;
    }

    @Override
    public void initImmersionBar() {
        // Binds the status bar to the homepage_top_view placeholder and sets up the white color
        // transform for the toolbar before any scrolling.
        ImmersionBar.with(this)
                .statusBarView(R.id.homepage_top_view)
                .statusBarColorTransform(R.color.white)
                .addViewSupportTransformColor(toolBarHomepager)
                .init();
    }

    /**
     * Scrolled state uses the more7 drawable or the single entry's iconUrl2; the top state uses
     * icon_banner_more or its iconUrl. With no scan entries the icon is hidden. Making it visible
     * first undoes an earlier hide once data arrives.
     */
    private void updateHeadRightImage(boolean isScrolled) {
        if (imgHeadRight.getVisibility() == View.GONE) {
            imgHeadRight.setVisibility(View.VISIBLE);
        }
        if (isScrolled) {
            if (getScanListMode() == 1) {
                imgHeadRight.setImageResource(R.drawable.more7);
            } else if (getScanListMode() == 0) {
                ImageLoader.loadImage(getActivity(), treasureChestAllData.getScanList().get(0).getIconUrl2(), imgHeadRight);
            } else {
                imgHeadRight.setVisibility(View.GONE);
            }
        } else {
            if (getScanListMode() == 1) {
                imgHeadRight.setImageResource(R.mipmap.icon_banner_more);
            } else if (getScanListMode() == 0) {
                ImageLoader.loadImage(getActivity(), treasureChestAllData.getScanList().get(0).getIconUrl(), imgHeadRight);
            } else {
                imgHeadRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: null data or an empty scan list gives -1, one entry gives 0, and three entries give
     * 1.
     */
    private int getScanListMode() {
        //-1 不显示 ；0 显示一个；1 显示更多按钮；
        if (treasureChestAllData == null || CommonUtils.isListEmpty(treasureChestAllData.getScanList())) {
            return -1;
        } else if (treasureChestAllData.getScanList().size() == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    private void startAnimation() {
        // getDrawable may have returned null, in which case nothing plays.
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * presenter is created in initPresenter, so calls made before that do nothing. Partner data is
     * refreshed item by item, and only after the list has been loaded once.
     */
    public void refreshData() {
        // Unlike initPresenter, this skips arouse info and used-car entries.
        if (presenter != null) {
            presenter.getBannerList();
            if (AuthorityManager.getInstance().hasAuthority("app_espionageentrance")) {
                /** 获取竞品数据情报 */
                presenter.getIntelligenceInfo();
            }
            presenter.getTreasureChestList();
            if (AuthorityManager.getInstance().hasAuthority("app_partnerdataentrance") &&
                    !CommonUtils.isListEmpty(partnerDataList)) {
                // One request per item; each answer arrives separately through
                // getPartnerDataSuccess.
                for (int i = 0; i < partnerDataList.size(); i++) {
                    presenter.getPartnerData(partnerDataList.get(i));
                }
            }
            if (AuthorityManager.getInstance().hasAuthority("taoche_app_onsalesource") && !AuthorityManager.getInstance().hasAuthority("app_newcar")) {
                /** 获取在售车源列表 */
                presenter.getUsedCarSourceList();
            }
        }
    }


    @Override
    public void loadArouseInfoSuccess(ArouseInfoBean bean) {
        bannerView.setArouseInfo(bean);
    }

    @Override
    public void loadBannerListSuccess(List<BannerBean> bannerList) {
        bannerView.setBannerList(bannerList);
    }


    @Override
    public void loadTreasureChestListSuccess(MarketTreasureChestAllData bean) {
        treasureChestAllData = bean;
        // Clearing the cached items makes the next click rebuild the popup from the new scan list.
        scanItems = null;
        if (treasureChestAllData != null) {
            // 首先判断快捷图标是否为空,不为空则显示
            if (!CommonUtils.isListEmpty(bean.getListTreasureBox())) {
                // An empty box list leaves the shortcut module showing its previous data.
                shortcutView.setData(bean.getListTreasureBox());
            }
            // 判断智能应用店铺模块是否需要显示
            if (!CommonUtils.isListEmpty(bean.getIntelligenceList())) {
                // Shown once data arrives; a later empty list leaves the module as it was.
                smartAppView.setVisibility(View.VISIBLE);
                smartAppView.setSmartAppData(bean.getIntelligenceList());
            }
            // The left icon's visibility stands for the scroll state, so the refreshed right icon
            // matches the current position.
            boolean scrolled = imgHeadLeft.getVisibility() == View.VISIBLE;
            updateHeadRightImage(scrolled);

        }
    }

    @Override
    public void onGetIntelligenceInfoSuccess(List<MarketSpy> lists) {
        // An empty result leaves the marquee hidden, or showing its earlier data.
        if (CommonUtils.isListEmpty(lists)) {
            return;
        }
        marqueeView.setVisibility(View.VISIBLE);
        marqueeView.setMarqueeData(lists);

    }

    @Override
    public void getPartnerDataListSuccess(List<PartnerData> list) {
        // Kept so refreshData can request each item again.
        partnerDataList = list;
        partnerDataView.setPartnerDataList(list);
    }

    @Override
    public void getPartnerDataSuccess(PartnerData partnerData) {
        partnerDataView.setPartnerData(partnerData);
    }

    @Override
    public void onGetUsedCarEntriesSuccess(List<UsedCarEntry> lists) {
        if (!CommonUtils.isListEmpty(lists)) {
            // 淘车权限相关入口
            usedCarEntryView.setUsedCarAppData(lists);
            usedCarEntryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetUsedCarSourceListSuccess(List<UsedCarSource> usedCarSourceList) {
        // Unlike the other modules, an empty list hides this one again.
        if (!CommonUtils.isListEmpty(usedCarSourceList)) {
            usedCarSourceView.setSourceSaleData(usedCarSourceList);
            usedCarSourceView.setVisibility(View.VISIBLE);
        } else {
            usedCarSourceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadJournalNewSuccess(YiCheJournalBean bean) {

    }

    @Override
    public void onGetContentMarketingMenuList(List<ContentMarketingMenu> contentMarketingMenuList) {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The banner timer is stopped and restarted only when the marquee is visible with more
        // than one item. Otherwise hiding or showing the fragment leaves both untouched.
        if (marqueeView != null && marqueeView.getVisibility() == View.VISIBLE) {
            if (!CommonUtils.isListEmpty(marqueeView.getMarqueeData()) && marqueeView.getMarqueeData().size() > 1) {
                if (hidden) {
                    bannerView.stopTimer();
                    marqueeView.stopFlipping();
                } else {
                    bannerView.startTimer(BANNER_INTERVAL);
                    marqueeView.resumeFlipping();
                }
            }
        }
    }

    /********************* 接收EventBus的事件 ****************************/
    public void onEventMainThread(EventCenter event) {
        switch (event.getEventCode()) {
            // After the treasure box edit completes, the list is reloaded. This also resets the
            // scan popup and refreshes the right header icon.
            case "EVENT_FOR_MARKET_BOXEX_EDIT_COMPLETE":
                presenter.getTreasureChestList();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
