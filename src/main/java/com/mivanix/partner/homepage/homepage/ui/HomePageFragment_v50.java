/*
 * Builds the home screen as a vertical RecyclerView of prebuilt section views, choosing which rows
 * appear from the user's authority keys, and fills them from a presenter whose results arrive
 * through the HomePageContractV46.View callbacks. initView creates the views and the scroll
 * listener, and initPresenter fires the data requests. Most callbacks write straight into the
 * section views, so those views must exist first. Scrolling fades the toolbar and status bar in
 * over the first 60 pixels and swaps the header icons. The right header button's icon and action
 * depend on how many scan entries the latest treasure-chest data holds. The fragment also listens
 * on the default EventBus to reload the treasure chest or force the header back to its top state,
 * and refreshData lets callers reload most sections.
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
import com.mivanix.partner.bean.MarketTreasureChestGroup;
import com.mivanix.partner.bean.homepage.ArouseInfoBean;
import com.mivanix.partner.bean.homepage.ContentMarketingMenu;
import com.mivanix.partner.bean.homepage.HomePageViewItem;
import com.mivanix.partner.bean.usedcar.UsedCarEntry;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.bean.yichejournal.YiCheJournalBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.widget.PopupMenu.PopupMenuItem;
import com.mivanix.partner.common.tools.utils.qrpopup.PopupMenuHelper;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.homepage.homepage.adapter.HomePageAdapterV50;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;
import com.mivanix.partner.homepage.homepage.contract.HomePageContractV46;
import com.mivanix.partner.homepage.homepage.presenter.HomePageV46Presenter;
import com.mivanix.partner.homepage.homepage.view.ShortcutViewV50;
import com.mivanix.partner.homepage.widget.BannerView;
import com.mivanix.partner.homepage.widget.ContentMarketingView;
import com.mivanix.partner.homepage.widget.PartnerDataView;
import com.mivanix.partner.homepage.widget.UsedCarGuidView;
import com.mivanix.partner.homepage.widget.UsedCarSourceView;
import com.mivanix.partner.homepage.widget.YicheJournalCollegeView;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment_v50 extends BaseUIFragment implements HomePageContractV46.View {
    public static final int DEFAULT_SPAN_COUNT = 3;
    private ImageView imgHeadLeft, imgHeadRight;
    private ImmersionBar mImmersionBar;
    private Toolbar toolBarHomepager;
    private RecyclerView recyclerViewHomepage;
    /**
     * Frame animation taken from the right header image's drawable; it runs when the header
     * returns to its top, transparent state and the scan list has two or more entries.
     */
    private AnimationDrawable animationDrawable;
    /**
     * totalDy is the negated sum of scroll deltas since the last reset, so it goes negative as the
     * list scrolls down; viewSize is a scratch sum of laid-out row heights, used only inside the
     * offset-reduce event and zeroed after it.
     */
    private int totalDy = 0, viewSize;
    private HomePageV46Presenter presenter;
    private BannerView bannerView;
    private ShortcutViewV50 shortcutView;
    private UsedCarSourceView usedCarSourceView;
    private HomePageAdapterV50 adapter;
    /**
     * Latest treasure-chest response; its scan list decides the right header button's mode through
     * getScanType, and null means the button has nothing to do.
     */
    private MarketTreasureChestAllData treasureChestAllData;
    private ContentMarketingView contentMarketingView;
    private YicheJournalCollegeView journalCollegeView;
    private UsedCarGuidView usedCarGuidView;
    private PartnerDataView partnerDataView;
    /**
     * Partner entries from the last list load, kept so refreshData can request fresh data for each
     * one.
     */
    private List<PartnerData> partnerDataList;
    private PopupMenuHelper scanListPopup;//跳一跳列表弹窗
    private ArrayList<PopupMenuItem> scanItems;//跳一跳列表


    /**
     * Returns a new fragment carrying an empty argument bundle; the instance it is called on is
     * not used.
     */
    public HomePageFragment_v50 newInstance() {
        HomePageFragment_v50 fragment = new HomePageFragment_v50();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_v50;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView from registering the same subscriber twice;
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolBarHomepager = (Toolbar) view.findViewById(R.id.toolBar_homepager);
        recyclerViewHomepage = (RecyclerView) view.findViewById(R.id.recycler_view_homepage);
        // A vertical linear layout stacks the section views in the order initShortcutViews adds
        // them.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerViewHomepage.setLayoutManager(manager);
        mImmersionBar = ImmersionBar.with(getActivity());
        imgHeadLeft = (ImageView) view.findViewById(R.id.img_homepage_head_left);
        imgHeadRight = (ImageView) view.findViewById(R.id.img_homepage_head_right);
        // The right header image's drawable in the layout must be an AnimationDrawable for this
        // cast to succeed; startHeadAnimation tolerates a null result.
        animationDrawable = (AnimationDrawable) imgHeadRight.getDrawable();
        // Creates the section views and hands them to the adapter; the presenter callbacks write
        // into these views, so this must have run first.
        initShortcutViews();
        setupListeners();
    }

    @Override
    protected void initPresenter() {
        // super.presenter is set for the base class; requests below are gated by the same authority
        // keys that choose rows in initShortcutViews.
        presenter = new HomePageV46Presenter();
        presenter.attachView(this);
        super.presenter = presenter;
        //获取跳一跳
        presenter.getArouseInfo();
        //获取banner数据
        presenter.getBannerList();
        //获取宝箱数据
        presenter.getTreasureChestList();
        ///是否有合作伙伴权限
        if (AuthorityManager.getInstance().hasAuthority("app_partnerdataentrance")) {
            //获取合作伙伴数据图表
            presenter.getPartnerDataList();
        }
        if (AuthorityManager.getInstance().hasAuthority("contentmarketing-ui")) {
            //获取内容营销数据
            presenter.getContentMarketingMenuList();
        }
        // Used-car entries go into the shortcut row rather than a row of their own.
        if (AuthorityManager.getInstance().hasAuthority("taoche_app_entrance")) {
            //获取二手车数据
            presenter.getUsedCarEntries();
        }
        if (AuthorityManager.getInstance().hasAuthority("taoche_app_onsalesource")
                && !AuthorityManager.getInstance().hasAuthority("app_newcar")) {
            //获取车源数据
            presenter.getUsedCarSourceList();
        }
    }

    /**
     * Every section view is built up front, but only rows whose authority check passes go into the
     * adapter. They go in this fixed order: banner, shortcuts, content marketing, journal college,
     * used-car sources, partner data, used-car guide.
     */
    private void initShortcutViews() {
        bannerView = new BannerView(getActivity());
        shortcutView = new ShortcutViewV50(getActivity());
        contentMarketingView = new ContentMarketingView(getActivity());
        journalCollegeView = new YicheJournalCollegeView(getActivity());
        partnerDataView = new PartnerDataView(getActivity());
        usedCarSourceView = new UsedCarSourceView(getActivity());
        usedCarGuidView = new UsedCarGuidView(getActivity());
        HomePageViewItem bannerItem = new HomePageViewItem("banner", bannerView);
        HomePageViewItem shortcutItem = new HomePageViewItem("treasureChest", shortcutView);
        HomePageViewItem contentMarketingItem = new HomePageViewItem("contentMarketing", contentMarketingView);
        HomePageViewItem journalCollegeItem = new HomePageViewItem("journalCollege", journalCollegeView);
        HomePageViewItem partnerDataItem = new HomePageViewItem("partnerData", partnerDataView);
        HomePageViewItem usedCarSourceItem = new HomePageViewItem("usedCarSource", usedCarSourceView);
        HomePageViewItem usedCarGuidItem = new HomePageViewItem("usedCarGuid", usedCarGuidView);
        // These three rows stay hidden until their load callbacks receive a non-empty list, so a
        // row that is added but gets no data takes no space.
        contentMarketingView.setVisibility(View.GONE);
        usedCarSourceView.setVisibility(View.GONE);
        partnerDataView.setVisibility(View.GONE);
        List<HomePageViewItem> items = new ArrayList<>();
        //默认添加banner
        items.add(bannerItem);
        // The shortcut row is added when at least one of the three keys is present.
        if (AuthorityManager.getInstance().hasAuthority("app_treasurechestentrance")
                | AuthorityManager.getInstance().hasAuthority("taoche_app_entrance")
                | AuthorityManager.getInstance().hasAuthority("app_intelligentapplicationentrance")) {
            items.add(shortcutItem);
        }
        //是否有内容营销权限
        if (AuthorityManager.getInstance().hasAuthority("contentmarketing-ui")) {
            items.add(contentMarketingItem);
        }
        //是否有期刊学院权限
        if (AuthorityManager.getInstance().hasAuthority("app_yichezhiandcollegeentrance")) {
            items.add(journalCollegeItem);
        }

        // Accounts holding the new-car key never get the used-car source row, whatever their
        // on-sale-source key says.
        if (AuthorityManager.getInstance().hasAuthority("taoche_app_onsalesource")
                && !AuthorityManager.getInstance().hasAuthority("app_newcar")) {
            items.add(usedCarSourceItem);
        }
        ///是否有合作伙伴权限
        if (AuthorityManager.getInstance().hasAuthority("app_partnerdataentrance")) {
            items.add(partnerDataItem);
        }
        // The guide row applies the same new-car exclusion as the source row above.
        if (AuthorityManager.getInstance().hasAuthority("taoche_app_sourcedescription")
                && !AuthorityManager.getInstance().hasAuthority("app_newcar")) {
            items.add(usedCarGuidItem);
        }
        adapter = new HomePageAdapterV50();
        // The list order here is the on-screen order.
        adapter.replaceData(items);
        recyclerViewHomepage.setAdapter(adapter);
    }

    /**
     * Wires the scroll listener that drives the toolbar fade, and the click handler of the right
     * header button.
     */
    private void setupListeners() {
        recyclerViewHomepage.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Logger.e("--------onScrolled----" + "onScrollStateChanged");
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Subtracting dy keeps the running offset negative while the list is below its
                // top, and brings it back to exactly zero when the list returns there.
                totalDy = totalDy - dy;
                float fraction = 1f;
                //滚动60以内透明度按比例改变
                if (Math.abs(totalDy) < 60) {
                    // Example: after scrolling down 45 pixels totalDy is -45 and fraction is
                    // -0.75; its absolute value 0.75 becomes the bar alpha further down. At 60
                    // pixels or more, fraction stays at 1.
                    fraction = totalDy * 1f / 60;
                }
                // Fraction is 1 only once the offset reaches 60 pixels. Then the left header image
                // appears, the right button switches to its opaque-toolbar icon and the status bar
                // text turns dark. The visibility check makes the icon swap happen once per
                // crossing rather than on every event.
                if (fraction == 1) {
                    if (imgHeadLeft.getVisibility() == View.GONE) {
                        imgHeadLeft.setVisibility(View.VISIBLE);
                        updateHeadRight(true);
                    }
                    mImmersionBar.statusBarDarkFont(true, 0.2f);
                } else if (Math.abs(fraction) < 0.3f) {
                    if (imgHeadLeft.getVisibility() == View.VISIBLE) {
                        imgHeadLeft.setVisibility(View.GONE);
                        if (getScanType() == 1) {
                            startHeadAnimation();
                        }
                    }
                    // Only an exact return to the top restores light status bar text and the
                    // transparent-toolbar icon.
                    if (Math.abs(fraction) == 0.0f) {
                        mImmersionBar.statusBarDarkFont(false, 0.2f);
                        updateHeadRight(false);
                    }
                }
                Logger.e("--------onScrolled----" + "fraction" + fraction);
                Logger.e("--------onScrolled----" + "totalDy" + totalDy);
                // Runs on every scroll event, re-applying the white toolbar colour with the
                // current alpha so the fade tracks the list position.
                mImmersionBar
                        .statusBarColorTransform(R.color.white)
                        .addViewSupportTransformColor(toolBarHomepager)
                        .barAlpha(Math.abs(fraction))
                        .autoDarkModeEnable(true, 0.2f)
                        .init();
            }
        });
        imgHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 (two or more scan entries) shows a popup of all entries. Mode 0 (exactly
                // one) logs an event and opens that entry's URL directly. Mode -1 does nothing.
                if (getScanType() == 1) {
                    // The popup is built on the first tap and reused until the scan list is
                    // reloaded.
                    if (scanItems == null) {
                        scanItems = convertToScanItems(treasureChestAllData.getScanList());
                        scanListPopup = new PopupMenuHelper(getActivity())
                                .showPopupWithItems(scanItems);
                    }
                    scanListPopup.showPopup(imgHeadRight);
                } else if (getScanType() == 0) {
                    UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(treasureChestAllData.getScanList().get(0).getType()));
                    JumpPageUtils.nativeJump(getActivity(), treasureChestAllData.getScanList().get(0).getUrl());
                }
            }
        });
    }

    /**
     * Maps each treasure-chest entry to a popup menu item in the same order, using the second icon
     * URL.
     */
    private ArrayList<PopupMenuItem> convertToScanItems(List<MarketTreasureChest> beanList) {
        ArrayList<PopupMenuItem> items = new ArrayList<>();
        for (MarketTreasureChest bean : beanList) {
            PopupMenuItem item = new PopupMenuItem();
            item.setContent(bean.getName());
            item.setIconUrl(bean.getIconUrl2());
            item.setUrl(bean.getUrl());
            item.setType(bean.getType());
            items.add(item);
        }
        return items;
    }

    @Override
    public void initImmersionBar() {
        // Binds the status bar to the homepage_top_view view and registers the toolbar for the
        // white colour transform that onScrolled later drives with its alpha.
        ImmersionBar.with(this).statusBarView(R.id.homepage_top_view).statusBarColorTransform(R.color.white).addViewSupportTransformColor(toolBarHomepager).init();
    }

    //初始化右上角扫码button
    private void updateHeadRight(boolean isHasTranslucent) {
        // isHasTranslucent is true in the scrolled, opaque-toolbar state: multi-entry shows more7
        // and single-entry loads iconUrl2. When false, the top-of-list icons icon_banner_more and
        // iconUrl are used. Without scan data the button is hidden; each call first makes it
        // visible so a later load can bring it back.
        if (imgHeadRight.getVisibility() == View.GONE) {
            imgHeadRight.setVisibility(View.VISIBLE);
        }
        if (isHasTranslucent) {
            if (getScanType() == 1) {
                imgHeadRight.setImageResource(R.drawable.more7);
            } else if (getScanType() == 0) {
                ImageLoader.loadImage(getActivity(), treasureChestAllData.getScanList().get(0).getIconUrl2(), imgHeadRight);
            } else {
                imgHeadRight.setVisibility(View.GONE);
            }
        } else {
            if (getScanType() == 1) {
                imgHeadRight.setImageResource(R.mipmap.icon_banner_more);
            } else if (getScanType() == 0) {
                ImageLoader.loadImage(getActivity(), treasureChestAllData.getScanList().get(0).getIconUrl(), imgHeadRight);
            } else {
                imgHeadRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Classifies the scan list as -1 when the data or list is missing or empty, 0 for exactly one
     * entry and 1 for two or more; every caller branches on these three values.
     */
    private int getScanType() {
        if (treasureChestAllData == null || CommonUtils.isListEmpty(treasureChestAllData.getScanList())) {
            return -1;
        } else if (treasureChestAllData.getScanList().size() == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    //开启帧动画
    private void startHeadAnimation() {
        // Guarded because the drawable taken in initView may be null.
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    //刷新数据
    public void refreshData() {
        // Does nothing until initPresenter has created the presenter.
        if (presenter != null) {
            // Arouse info, used-car entries and the partner list itself are not requested again
            // here.
            presenter.getBannerList();
            presenter.getTreasureChestList();
            if (AuthorityManager.getInstance().hasAuthority("contentmarketing-ui")) {
                presenter.getContentMarketingMenuList();
            }
            // Partner data is refreshed per entry of the list already loaded, so partners are
            // skipped until that first list has arrived with at least one entry.
            if (AuthorityManager.getInstance().hasAuthority("app_partnerdataentrance") && !CommonUtils.isListEmpty(partnerDataList)) {
                for (int i = 0; i < partnerDataList.size(); i++) {
                    presenter.getPartnerData(partnerDataList.get(i));
                }
            }
            if (AuthorityManager.getInstance().hasAuthority("taoche_app_onsalesource")
                    && !AuthorityManager.getInstance().hasAuthority("app_newcar")) {
                presenter.getUsedCarSourceList();
            }

        }
    }

    @Override
    public void loadArouseInfoSuccess(ArouseInfoBean arouseInfoBean) {
        bannerView.setArouseInfo(arouseInfoBean);
    }


    @Override
    public void loadBannerListSuccess(List<BannerBean> bannerList) {
        bannerView.setBannerList(bannerList);
    }

    @Override
    public void loadTreasureChestListSuccess(MarketTreasureChestAllData treasureChestAllData) {
        // The reference is stored before the null check, so a null response clears the scan data:
        // the next header update hides the right button and taps do nothing.
        this.treasureChestAllData = treasureChestAllData;
        scanItems = null;
        if (treasureChestAllData == null || shortcutView == null) {
            return;
        }
        List<MarketTreasureChest> dataList = new ArrayList<>();
        // Groups "1" and "2" are merged into the shortcut list in that order; findGroupById
        // returns null when a group id is absent, and absent groups are skipped.
        MarketTreasureChestGroup group1 = findGroupById("1", treasureChestAllData.getClassificationTreasureBox());
        if (group1 != null) {
            dataList.addAll(group1.getGroupingDetailed());
        }
        MarketTreasureChestGroup group2 = findGroupById("2", treasureChestAllData.getClassificationTreasureBox());
        if (group2 != null) {
            dataList.addAll(group2.getGroupingDetailed());
        }
        // Example: group 1 with three entries and group 2 with two give five shortcuts, with group
        // 1's entries first.
        shortcutView.setData(dataList);
        // An empty or missing intelligence list is not passed on, so the shortcut row gets no
        // smart-app update from this response.
        if (!CommonUtils.isListEmpty(treasureChestAllData.getIntelligenceList())) {
            shortcutView.setSmartAppData(treasureChestAllData.getIntelligenceList());
        }
        // The left header image is visible only in the scrolled state, so this picks the icon set
        // that matches the toolbar's current look.
        updateHeadRight(imgHeadLeft.getVisibility() == View.VISIBLE);
    }

    @Override
    public void getPartnerDataListSuccess(List<PartnerData> dataList) {
        // Kept even when empty or null; refreshData then skips per-partner requests.
        this.partnerDataList = dataList;
        partnerDataView.setPartnerDataList(dataList);
        if (!CommonUtils.isListEmpty(dataList)) {
            partnerDataView.setVisibility(View.VISIBLE);
        } else {
            partnerDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPartnerDataSuccess(PartnerData partnerData) {
        partnerDataView.setPartnerData(partnerData);
    }

    @Override
    public void onGetUsedCarEntriesSuccess(List<UsedCarEntry> usedCarEntrieList) {
        // An empty or null result leaves the shortcut row without a used-car update.
        if (!CommonUtils.isListEmpty(usedCarEntrieList)) {
            shortcutView.setUsedCarAppData(usedCarEntrieList);
        }
    }

    @Override
    public void onGetUsedCarSourceListSuccess(List<UsedCarSource> xcarList) {
        if (!CommonUtils.isListEmpty(xcarList)) {
            usedCarSourceView.setSourceSaleData(xcarList);
            usedCarSourceView.setVisibility(View.VISIBLE);
        } else {
            usedCarSourceView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onGetContentMarketingMenuList(List<ContentMarketingMenu> contentMarketingMenuList) {
        // An empty list hides the view.
        if (!CommonUtils.isListEmpty(contentMarketingMenuList)) {
            contentMarketingView.setVisibility(View.VISIBLE);
            contentMarketingView.setContentMarketingData(contentMarketingMenuList);
        } else {
            contentMarketingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadJournalNewSuccess(YiCheJournalBean yiCheJournalBean) {
    }

    @Override
    public void onGetIntelligenceInfoSuccess(List<MarketSpy> intelligenceInfoBeans) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Receives events posted on the default EventBus while this fragment is registered; codes
     * other than the two below are ignored.
     */
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_MARKET_BOXEX_EDIT_COMPLETE":
                // A treasure-chest edit elsewhere triggers a reload, whose callback also clears
                // the cached popup items.
                presenter.getTreasureChestList();
                break;
            case "EVENT_FOR_REFRESH_OFFSET_REDUCE":
                // Skips the reset when any view it touches is not yet created.
                if (recyclerViewHomepage == null | imgHeadLeft == null | mImmersionBar == null | toolBarHomepager == null) {
                    return;
                }

                // Sums heights only of rows currently laid out, since the rest have no view.
                // Example: on-screen rows of 600, 900 and 700 pixels give 2200.
                int itemCount = recyclerViewHomepage.getAdapter().getItemCount();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewHomepage.getLayoutManager();
                View child;
                for (int i = 0; i < itemCount; i++) {
                    child = layoutManager.findViewByPosition(i);
                    // 未布局的item没有对应的View
                    if (child == null) {
                        continue;
                    }
                    int childHeight = child.getHeight();
                    viewSize += childHeight;
                }
                Logger.e("--------onScrolled----" + "viewSize" + viewSize);
                // When the laid-out content is under 2500 pixels (2200 in the example above), the
                // header is forced back to its top state. The scroll offset is zeroed so the next
                // fade starts from the top again.
                if (viewSize < 2500) {
                    totalDy = 0;
                    imgHeadLeft.setVisibility(View.GONE);
                    recyclerViewHomepage.scrollToPosition(0);
                    startHeadAnimation();
                    mImmersionBar.statusBarDarkFont(false, 0.2f);
                    updateHeadRight(false);
                    ImmersionBar.with(this).statusBarView(R.id.homepage_top_view).statusBarColorTransform(R.color.white).addViewSupportTransformColor(toolBarHomepager).init();
                }
                // Zeroed after every event so the next one sums from scratch. Otherwise the total
                // would keep growing across events, and the reset would soon stop happening.
                viewSize = 0;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus keeps no reference to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //根据groupId寻找数据
    private MarketTreasureChestGroup findGroupById(String groupId,
                                                   List<MarketTreasureChestGroup> treasureChestGroupList) {
        // Returns null for a null list or when no group has the id.
        if (treasureChestGroupList == null) {
            return null;
        }
        for (MarketTreasureChestGroup group : treasureChestGroupList) {
            // groupId is the receiver, so a group with a null id is skipped; when ids repeat, the
            // first match wins.
            if (groupId.equals(group.getGroupingID())) {
                return group;
            }
        }
        return null;
    }

}
