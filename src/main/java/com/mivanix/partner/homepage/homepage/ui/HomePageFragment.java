/*
 * Drives a home screen that combines marketing content, a collapsing title bar and a three-tab
 * pager of shop statistics. initPresenter creates three presenters and loadData sends their
 * requests. The results come back through the contract callbacks, which fill the marquee, the
 * banner, the treasure-chest shortcuts and the role-specific sales panels. The app bar offset sets
 * the title bar's background alpha, and that alpha both enables the pager and replays the gear
 * animation. Chest data is shared by the icon row, the click handler and a cached popup list. An
 * EventBus edit event refetches the chests, and the callback clears that cache.
 */
package com.mivanix.partner.homepage.homepage.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.MarketMaterialBean;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.bean.PosterTypeBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.bean.homepage.DealerBrandBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.qrpopup.PopupMenuHelper;
import com.mivanix.partner.common.tools.widget.MarqueeView;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.homepage.homepage.bean.homepage.HomeDataList;
import com.mivanix.partner.homepage.homepage.bean.homepage.HomePageData;
import com.mivanix.partner.homepage.homepage.bean.homepage.ManagerData;
import com.mivanix.partner.homepage.homepage.bean.homepage.SalerData;
import com.mivanix.partner.homepage.homepage.bean.homepage.VipSalerData;
import com.mivanix.partner.homepage.homepage.contract.HomePageDataContract;
import com.mivanix.partner.homepage.homepage.fragment.HPAccountDataFragment;
import com.mivanix.partner.homepage.homepage.fragment.HPLeadsDataFragment;
import com.mivanix.partner.homepage.homepage.fragment.HPShopDataFragment;
import com.mivanix.partner.homepage.homepage.presenter.HomePagePresenter;
import com.mivanix.partner.homepage.homepage.view.AdaptiveViewPager;
import com.mivanix.partner.homepage.homepage.view.HomePageBannerView;
import com.mivanix.partner.homepage.homepage.view.HomepageSalesDataView;
import com.mivanix.partner.homepage.homepage.view.HomepageVipSalesDataView;
import com.mivanix.partner.homepage.homepage.view.ShortcutView;
import com.mivanix.partner.market.contract.MarketCenterContract;
import com.mivanix.partner.market.presenter.MarketCenterPresenter;
import com.mivanix.partner.market.presenter.MarketToolPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.listener.OnBannerListener;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomePageFragment extends BaseUIFragment implements AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener, HomePageDataContract.View, MarketCenterContract.View {

    /**
     * Bundle keys under which setManagerData passes the brand and each tab's default date to the
     * three tab fragments.
     */
    public static final String BRAND_BEAN = "brandBean";
    public static final String SHOP_DEFAULT_DATE = "shop_defaultdate", LEADS_DEFAULT_DATE = "leads_defaultdate", ACCOUNT_DEFAULT_DATE = "account_defaultdate", TAB_ID = "tabID";
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    private AnimationDrawable animationDrawable;// 标题栏右侧动画图对象
    /**
     * Set when the title bar has scrolled fully out of view (alpha below zero) and cleared when it
     * is next fully opaque. This makes the gear animation play once per hide-and-return, not on
     * every offset event.
     */
    private boolean animationPending = false;// true表示标题栏曾被隐藏，恢复为不透明时需执行动画

    private MarketCenterPresenter marketSpyPresenter;//营销中心情报
    private MarketToolPresenter marketToolPresenter;//营销中心banner
    private HomePagePresenter homePagePresenter;//首页数据

    /**
     * Starts as an empty bean so setManagerData has a brand to put in the bundle even when a
     * response carries none.
     */
    private DealerBrandBean defaultBrand = new DealerBrandBean();// 首页品牌数据
    private SalerData salerData;// 首页销售数据
    private VipSalerData vipSalerData;// 首页VIP专属销售数据
    /**
     * Replaced as a whole by each chest-list response. The icon row, the click handler and the
     * popup cache all index into it.
     */
    private ArrayList<MarketTreasureChest> treasureChests;// 百宝箱集合
    /**
     * Null means the popup list must be rebuilt from the current chests on the next gear click.
     */
    private ArrayList<PopupMenu.PopupMenuItem> popupItems;// 弹窗
    private List<PosterTypeBean> posterTypes;
    public String summaryDefaultDate;
    public String defaultDate;// 首页默认更新时间
    private String[] tabTitles; // 标题栏标题
    private ArrayList<Fragment> tabFragments = new ArrayList<>();//子页面
    private HPShopDataFragment shopDataFragment;// 商铺运营界面
    private HPLeadsDataFragment leadsDataFragment;// 商铺线索界面
    private HPAccountDataFragment accountDataFragment;// 商铺员工界面
    /**
     * Kept across refreshes, because bindHomePageData overwrites it only with a non-empty value.
     * "0" selects the member panels, "1" selects the manager tabs, and anything else hides both.
     */
    private String uAuthType;// 判断是否为管理员
    /**
     * Also overwritten only by a non-empty value; "1" adds the VIP panel for ordinary members.
     */
    private String dasMarket;// 判断是否为VIP用户

    @BindView(R.id.layout_marquee)
    MarqueeView layoutMarquee;// 情报滚动视图
    @BindView(R.id.right_icon_right)
    ImageView rightIconRight;// 标题栏右侧旋转的齿轮
    @BindView(R.id.toolBar)
    Toolbar toolBar;// 标题
    @BindView(R.id.collapsingToolBar)
    CollapsingToolbarLayout collapsingToolBar;// 可展开缩放的标题栏
    @BindView(R.id.bv_banner)
    HomePageBannerView bannerView;
    @BindView(R.id.relative_bg)
    RelativeLayout relativeBg;// 首页背景图
    @BindView(R.id.sdv_sale_data)
    HomepageSalesDataView mSaleData;// 普通会员销售数据
    @BindView(R.id.view_shop_data)
    RelativeLayout shopDataView;// 主管数据
    @BindView(R.id.sdv_vip_sale_data)
    HomepageVipSalesDataView mVipSaleData;// 今日线索，今日新增客户
    @BindView(R.id.tv_exposure_all)
    TextView tvExposureAll;// 以下为XX数据汇总
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;//tab
    @BindView(R.id.viewPager)
    AdaptiveViewPager viewPager;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;//用户名
    @BindView(R.id.sv_shortcut_view)
    ShortcutView svShortcutView;//横向百宝箱
    @BindView(R.id.iv_util1)
    ImageView ivUtil1;
    @BindView(R.id.tv_util1)
    TextView tvUtil1;//第一个百宝箱
    @BindView(R.id.iv_util2)
    ImageView ivUtil2;
    @BindView(R.id.tv_util2)
    TextView tvUtil2;//第二个百宝箱
    @BindView(R.id.iv_util3)
    ImageView ivUtil3;
    @BindView(R.id.tv_util3)
    TextView tvUtil3;//第三个百宝箱
    @BindView(R.id.iv_util4)
    ImageView ivUtil4;
    @BindView(R.id.tv_util4)
    TextView tvUtil4;//第四个百宝箱
    @BindView(R.id.iv_util_bg)
    ImageView iv_util_bg;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;//标题
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;//标题
    @BindView(R.id.rl_db)
    LinearLayout rlDb;//百宝箱

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initData() {
        // Non-null defaults so the panels have beans to bind if a response carries no data list.
        salerData = new SalerData();
        vipSalerData = new VipSalerData();
        treasureChests = new ArrayList<>();
        // The gear ImageView's drawable must be an AnimationDrawable, or this cast throws.
        // startTitleAnimation later replays it.
        animationDrawable = (AnimationDrawable) rightIconRight.getDrawable();
    }

    @Override
    protected void initView(View view) {
        viewPager.addOnPageChangeListener(this);
        // Swiping is turned off, so pages change only through the tab strip.
        viewPager.setScrollble(false);// 不可以滚动
        addAppBarListener();
        initTabs();
        // setOnClickListener makes the view clickable even with a null listener. Taps on the title
        // bar are therefore consumed rather than reaching the content scrolled beneath it.
        relativeTitle.setOnClickListener(null);
        ImageLoader.loadResourceDefault(getContext(), R.drawable.home_utils_bg, iv_util_bg);
        tvUserName.setText(UserManager.getUserInfo().getAccountname() + "  " + DateUtils.getGreetingByHour() + "!");

        // The check avoids a second registration. The matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //初始化状态栏
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).navigationBarColor(R.color.colorPrimary).init();
    }

    @Override
    protected void initPresenter() {
        marketSpyPresenter = new MarketCenterPresenter();  //情报
        marketSpyPresenter.attachView(this);

        // Unlike the other two presenters, this one is constructed with a Context.
        marketToolPresenter = new MarketToolPresenter(getContext());//banner
        marketToolPresenter.attachView(this);

        homePagePresenter = new HomePagePresenter();// 首页
        // The home presenter gets no attachView call here, unlike the two above; it is only stored
        // in the inherited presenter field.
        presenter = homePagePresenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation sends a full set of requests.
        loadData();
    }

    public void loadData() {
        // The null checks make the public loadData skip any presenter that has not been created
        // yet.
        if (marketSpyPresenter != null) {
            marketSpyPresenter.getSpyList();
        }
        if (marketToolPresenter != null) {
            marketToolPresenter.getBannerList();
        }
        if (homePagePresenter != null) {
            homePagePresenter.getHomePageData();// 首页数据
            // The chest list is a separate request; its result arrives in
            // onGetHPTreasureChestListSuccess, not with the home data.
            homePagePresenter.getTreasureChestList();
        }
    }

    /**
     * ---------------- 初始化标题栏 ------------------
     */
    private void addAppBarListener() {
        // 监听滑动距离，标题栏逐渐变为半透明和不透明
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Logger.d("verticalOffset : " + verticalOffset);
        // 标题栏透明度计算
        int alpha = (-(CommonUtils.dip2px(192.0F) - 255 + verticalOffset));
        // The pager is enabled only while the title is at least fully opaque, that is, once the
        // header has collapsed by the full 192dp or more.
        if (alpha < 255) {
            viewPager.setEnabled(false);
        } else {
            viewPager.setEnabled(true);
        }
        updateTitleBarAlpha(alpha);
        onTitleAlphaChanged(alpha);
    }

    // 标题栏透明度修改后触发的动作
    private void onTitleAlphaChanged(int alpha) {
        Logger.d("alpha : " + alpha);
        // A negative alpha means updateTitleBarAlpha has just hidden the bar.
        if (alpha < 0) {
            // 标题栏已隐藏，标记待执行动画
            animationPending = true;
        } else if (alpha == 255) {
            // The check is an exact match on 255, so the pending animation starts on the event
            // whose alpha lands on exactly 255.
            if (animationPending) {
                animationPending = false;
                startTitleAnimation();
            }
            // 不透明，启动动画
        }
    }

    // 开始标题栏的图标动画
    private void startTitleAnimation() {
        // A null drawable casts to null in initData, so the start is guarded.
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    // 根据alpha修改标题栏background的透明度
    private void updateTitleBarAlpha(int alpha) {
        if (alpha >= 0) {
            // mutate() gives this view its own drawable state, so the alpha change does not carry
            // over to other views that share the same background resource.
            relativeTitle.getBackground().mutate().setAlpha(alpha);
            relativeTitle.setVisibility(View.VISIBLE);
        } else {
            // Resetting to 0 while hidden makes the bar reappear from transparent rather than at
            // its last alpha.
            relativeTitle.setVisibility(View.INVISIBLE);
            relativeTitle.getBackground().mutate().setAlpha(0);
        }
    }

    /*
     * 获取首页数据接口回调，加载本页面
     */
    @Override
    public void getGetHomePageDataSuccess(HomePageData homePageData) {
        bindHomePageData(homePageData);
    }

    /*
     * 获取首页百宝箱列表接口回调，加载百宝箱
     */
    @Override
    public void onGetHPTreasureChestListSuccess(MarketTreasureChestAllData marketTreasureChestAllData) {
        // A null response leaves the previous chests, icons and popup cache untouched.
        if (marketTreasureChestAllData != null) {
            treasureChests = marketTreasureChestAllData.getListTreasureBox();
            // Clearing the cache makes the next gear click rebuild the popup from this new list.
            popupItems = null;
            // The views are filled only when there are more than four chests. With 7 chests,
            // indices 0–3 go to the four icons and 4–6 go to the horizontal shortcut view. With
            // 1–4 chests neither is updated and the earlier icons stay. onViewClicked uses the
            // same threshold.
            if (!CommonUtils.isListEmpty(treasureChests) && treasureChests.size() > 4) {
                showUtilIcons(treasureChests.subList(0, 4));
                svShortcutView.setData(treasureChests.subList(4, treasureChests.size()));
            }
        }
    }

    // 百宝箱前四个栏目显示
    private void showUtilIcons(List<MarketTreasureChest> first4List) {
        // Each index maps to one fixed icon and label slot. The caller passes exactly four
        // entries, so every slot is set.
        for (int i = 0; i < first4List.size(); i++) {
            // Looks up a bundled drawable named after the chest type. -1 means no such drawable
            // exists, so the generic default is used as the placeholder shown while iconUrl loads.
            int drawableId = CommonUtils.getDrawableId("home_icon_util" + first4List.get(i).getType());
            if (i == 0) {
                if (drawableId != -1) {
                    ImageLoader.loadWithPlaceholder(getContext(), first4List.get(i).getIconUrl(), drawableId, ivUtil1);
                } else {
                    ImageLoader.loadWithPlaceholder(getContext(), first4List.get(i).getIconUrl(), R.drawable.home_icon_util_default, ivUtil1);
                }
                tvUtil1.setText(first4List.get(i).getName());
            }
            if (i == 1) {
                if (drawableId != -1) {
                    ImageLoader.loadWithPlaceholder(getContext(), first4List.get(i).getIconUrl(), drawableId, ivUtil2);
                } else {
                    ImageLoader.loadWithPlaceholder(getContext(), first4List.get(i).getIconUrl(), R.drawable.home_icon_util_default, ivUtil2);
                }
                tvUtil2.setText(first4List.get(i).getName());
            }
            if (i == 2) {
                if (drawableId != -1) {
                    ImageLoader.loadWithPlaceholder(getContext(), first4List.get(i).getIconUrl(), drawableId, ivUtil3);
                } else {
                    ImageLoader.loadWithPlaceholder(getContext(), first4List.get(i).getIconUrl(), R.drawable.home_icon_util_default, ivUtil3);
                }
                tvUtil3.setText(first4List.get(i).getName());
            }
            if (i == 3) {
                if (drawableId != -1) {
                    ImageLoader.loadWithPlaceholder(getContext(), first4List.get(i).getIconUrl(), drawableId, ivUtil4);
                } else {
                    ImageLoader.loadWithPlaceholder(getContext(), first4List.get(i).getIconUrl(), R.drawable.home_icon_util_default, ivUtil4);
                }
                tvUtil4.setText(first4List.get(i).getName());
            }
        }

    }

    /**
     * 获取情报列表回调，加载滚动视图
     */
    @Override
    public void onGetSpyListSuccess(List<MarketSpy> spyList) {
        // The marquee is switched to text mode, then fed the list and started.
        layoutMarquee.setImage(false);
        layoutMarquee.setDataAndStart(spyList);
    }

    /*
     * 获取营销中心Banner列表回调，加载Banner
     */
    @Override
    public void onBannerList(final List<BannerBean> lstAdvertisement) {
        bannerView.setBannerData(lstAdvertisement, new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The list is captured as final, so the clicked position indexes the same list the
                // banner was built from. The jump and the analytics event both use that entry.
                JumpPageUtils.nativeJump(getContext(), lstAdvertisement.get(position).getAdvertisementUrlPath());
                UmengEventUtils.logAppEvent(UmengEventKeys.bannerAdvertisementClickEvent(lstAdvertisement.get(position).getID()));
            }
        });
    }

    @Override
    public void onGetTreasureChestListSuccess(MarketTreasureChestAllData marketTreasureChestAllData) {

    }

    @Override
    public void onGetMyDiary(MarketMyDiary marketMyDiary) {

    }

    @Override
    public void onGetMaterialList(List<MarketMaterialBean> list) {

    }

    @Override
    public void onSetTreasureChestListSuccess(String successString) {
    }

    /**
     * 绑定首页数据
     */
    public void bindHomePageData(final HomePageData homePageData) {
        // A null response changes nothing on screen.
        if (homePageData == null) return;
        // 汇总数据
        defaultDate = homePageData.getDefaultDate();
        // Both fields hold the response's single default date.
        summaryDefaultDate = homePageData.getDefaultDate();

        // A missing brand keeps the previous one, which starts as an empty bean.
        if (homePageData.getDefaultBrand() != null) {
            defaultBrand = homePageData.getDefaultBrand();
        }
        // Only the first entry of the data list is read. With an empty list, the previous beans
        // stay in place.
        if (!CommonUtils.isListEmpty(homePageData.getDataList())) {
            salerData = homePageData.getDataList().get(0).getSalerData();
            vipSalerData = homePageData.getDataList().get(0).getVipSalerData();
        }
        if (!CommonUtils.isEmpty(homePageData.getUAuthType())) {
            uAuthType = homePageData.getUAuthType();
        }
        if (!CommonUtils.isEmpty(homePageData.getDasMarket())) {
            dasMarket = homePageData.getDasMarket();
        }
        // Visibility is decided by role. Ordinary members see the sales panel, and also the VIP
        // panel when dasMarket is "1". Managers see only the tabbed shop view. Any other value
        // hides all three.
        if ("0".equals(uAuthType)) {// 普通会员
            mSaleData.setVisibility(View.VISIBLE);
            shopDataView.setVisibility(View.GONE);
            if ("1".equals(dasMarket)) {
                mVipSaleData.setVisibility(View.VISIBLE);
            } else {
                mVipSaleData.setVisibility(View.GONE);
            }
            mSaleData.setSaleData(salerData);
            mSaleData.setDefaultTime(homePageData.getDefaultDate());
            mVipSaleData.setSaleData(vipSalerData);
            mVipSaleData.setDefaultTime(homePageData.getDefaultDate());
        } else if ("1".equals(uAuthType)) {// 管理员
            mSaleData.setVisibility(View.GONE);
            mVipSaleData.setVisibility(View.GONE);
            shopDataView.setVisibility(View.VISIBLE);
            // setManagerData puts defaultBrand in its bundle, and that field was refreshed above,
            // so this order matters.
            setManagerData(homePageData.getManagerData());
        } else {
            mSaleData.setVisibility(View.GONE);
            mVipSaleData.setVisibility(View.GONE);
            shopDataView.setVisibility(View.GONE);
        }
        // This default summary is overwritten below whenever salerData is non-null. An empty
        // exposure value is shown as 0 there.
        tvExposureAll.setText("以下为今日店铺运营数据汇总");
        if (salerData != null) {
            tvExposureAll.setText("累计曝光" +
                    (CommonUtils.isEmpty(salerData.getExposure_all()) ? "0" : salerData.getExposure_all()) +
                    "次  以下为昨日数据汇总");
        }
    }

    @OnClick({R.id.right_icon_right, R.id.ll_util1, R.id.ll_util2, R.id.ll_util3, R.id.ll_util4})
    public void onViewClicked(View view) {
        // Mirrors the display rule in onGetHPTreasureChestListSuccess. With four or fewer chests
        // the icons were never filled, so none of these clicks respond, including the gear.
        if (treasureChests == null || treasureChests.size() <= 4)//百宝箱不足五个时不响应点击
            return;
        MarketTreasureChest chest = null;
        switch (view.getId()) {
            case R.id.right_icon_right:
                UmengEventUtils.logUmengEvent(getActivity(), "Tab_HomeClickMore");
                // The popup items are built from the first four chests and cached until a later
                // chest list, e.g. from an edit event, arrives.
                if (popupItems == null) {
                    popupItems = buildPopupItems(this.treasureChests.subList(0, 4));
                }
                // A new helper is created on each click, but it reuses the cached item list.
                new PopupMenuHelper(getActivity()).showPopupWithItems(popupItems).showPopup(view);
                break;
            case R.id.ll_util1:
                // Each slot's index equals the position of the chest drawn there by showUtilIcons.
                chest = treasureChests.get(0);
                if (chest != null) {
                    JumpPageUtils.nativeJump(getContext(), chest.getUrl());
                }
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(chest.getType()));
                break;
            case R.id.ll_util2:
                chest = treasureChests.get(1);
                if (chest != null) {
                    JumpPageUtils.nativeJump(getContext(), chest.getUrl());
                }
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(chest.getType()));
                break;
            case R.id.ll_util3:
                chest = treasureChests.get(2);
                if (chest != null) {
                    JumpPageUtils.nativeJump(getContext(), chest.getUrl());
                }
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(chest.getType()));
                break;
            case R.id.ll_util4:
                chest = treasureChests.get(3);
                if (chest != null) {
                    JumpPageUtils.nativeJump(getContext(), chest.getUrl());
                }
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(chest.getType()));
                break;
        }

    }

    // 创建常用工具菜单列表
    private ArrayList<PopupMenu.PopupMenuItem> buildPopupItems(List<MarketTreasureChest> treasureChests) {
        // Copies only the name, icon URL and target URL of each chest, in list order.
        ArrayList<PopupMenu.PopupMenuItem> popupItems = new ArrayList<>();
        for (MarketTreasureChest treasureChest : treasureChests) {
            PopupMenu.PopupMenuItem popupItem = new PopupMenu.PopupMenuItem();
            popupItem.setContent(treasureChest.getName());
            popupItem.setIconUrl(treasureChest.getIconUrl());
            popupItem.setUrl(treasureChest.getUrl());
            popupItems.add(popupItem);
        }
        return popupItems;
    }

    // 初始化tab
    private void initTabs() {
        // 初始化 三个tab界面
        shopDataFragment = (HPShopDataFragment) HPShopDataFragment.instantiate(getActivity(), HPShopDataFragment.class.getName(), null);
        leadsDataFragment = (HPLeadsDataFragment) HPLeadsDataFragment.instantiate(getActivity(), HPLeadsDataFragment.class.getName(), null);
        accountDataFragment = (HPAccountDataFragment) HPAccountDataFragment.instantiate(getActivity(), HPAccountDataFragment.class.getName(), null);
        // Clearing first stops a repeated initTabs from appending duplicate pages.
        tabFragments.clear();
        // Titles and fragments are filled in matching order because the adapter indexes both by
        // the same position.
        tabTitles = new String[3];
        tabTitles[0] = "店铺运营";
        tabFragments.add(shopDataFragment);
        tabTitles[1] = "店铺线索";
        tabFragments.add(leadsDataFragment);
        tabTitles[2] = "店内员工";
        tabFragments.add(accountDataFragment);

        TabPagerAdapter viewPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 keeps all three pages attached, so onPageSelected can read a measured child
        // for the selected page.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setTabSpaceEqual(false);
        tabLayout.setViewPager(viewPager);
        // Forces the strip to show tab 0 as selected right after it is bound to the pager.
        tabLayout.onPageSelected(0);// 手动调用一次被选中方法
        // Selecting a tab replaces the summary line written by bindHomePageData and logs an
        // analytics event.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        tvExposureAll.setText("以下为今日店铺运营数据汇总");
                        UmengEventUtils.logUmengEvent(getActivity(), "HomeTab_StoreMarketing");
                        break;
                    case 1:
                        tvExposureAll.setText("以下为昨日店铺线索汇总");
                        UmengEventUtils.logUmengEvent(getActivity(), "HomeTab_StoreClue");
                        break;
                    case 2:
                        tvExposureAll.setText("以下为店内员工数据");
                        UmengEventUtils.logUmengEvent(getActivity(), "HomeTab_StoreStaff");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /*
     * 设置管理员各tab数据
     */
    private void setManagerData(ManagerData managerData) {
        // A null managerData leaves the tabs with whatever data they last received.
        if (managerData == null) return;
        // One bundle is shared by all three fragments, so each receives all three default dates
        // plus the brand.
        Bundle tabData = new Bundle();
        // Each sub-data object is read directly, so all three must be present in a non-null
        // managerData.
        tabData.putString(SHOP_DEFAULT_DATE, managerData.getShopData().getDefaultDate());
        tabData.putString(LEADS_DEFAULT_DATE, managerData.getLeadsData().getDefaultDate());
        tabData.putString(ACCOUNT_DEFAULT_DATE, managerData.getAccountData().getDefaultDate());
        tabData.putParcelable(BRAND_BEAN, defaultBrand);

        shopDataFragment.setData(managerData.getShopData(), tabData);
        leadsDataFragment.setData(managerData.getLeadsData(), tabData);
        accountDataFragment.setData(managerData.getAccountData(), tabData);
    }

    @Override
    public void onPageSelected(int position) {
        Logger.d("onPageSelected position：" + position);
        // The pager is resized to the measured height of the selected child, so pages of different
        // heights fit. The cast requires the pager's parent to be a RelativeLayout.
        int height = viewPager.getChildAt(position).getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.height = height;
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 实现maqueeView自定义效果
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // Acts only when the marquee holds more than one item, since a single item has nothing to
        // flip.
        if (null != layoutMarquee && !CommonUtils.isListEmpty(layoutMarquee.getDatas()) && layoutMarquee.getDatas().size() > 1) {
            if (hidden) {
                layoutMarquee.stopFlipping();
            } else {
                //这样处理第一个不上移
                layoutMarquee.setInAnimation(null);
                layoutMarquee.startFlipping();
                layoutMarquee.resetInAnimation();
            }
        }

    }

    /*****
     * 处理更换百宝箱目录事件
     ****/
    public void onEventMainThread(EventCenter eventCenter) {
        // The method name follows the EventBus convention for delivery on the main thread. It
        // receives events only between initView and onDestroyView.
        String eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case "EVENT_FOR_MARKET_BOXEX_EDIT_COMPLETE":
                // Refetching leads to onGetHPTreasureChestListSuccess, which also clears the popup
                // cache.
                homePagePresenter.getTreasureChestList();
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so a destroyed view no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reads the outer fragment's lists on each call, so its count and titles always follow
     * tabFragments and tabTitles.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions 0–2, because initTabs fills exactly three titles.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }
    }
}
