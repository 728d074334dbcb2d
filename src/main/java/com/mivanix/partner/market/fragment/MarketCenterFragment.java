/*
 * Builds the marketing center screen: a banner carousel, a marquee, a treasure chest grid, two
 * material slots, and a diary pager with a share list below it. refreshData starts five requests
 * across two presenters, and each result fills its own section through a view callback. The diary
 * pager and the share list share myDiary, so selecting a page refills the list from that page's
 * statistics entry. A scroll listener stops the marquee while it is scrolled out of view and
 * restarts it on return. An EventBus subscription reloads the diary on request. onDestroyView
 * removes the listeners and the subscription, pauses the carousel and destroys the tool presenter.
 */
package com.mivanix.partner.market.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.bean.MarketMaterialBean;
import com.mivanix.partner.bean.MarketMyDiary;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.MarketTreasureChestAllData;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.ImageCycleView;
import com.mivanix.partner.common.tools.widget.MarqueeView;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.market.adapter.MarketMyDiaryAdapter;
import com.mivanix.partner.market.adapter.MarketTreasureChestAdapter;
import com.mivanix.partner.market.adapter.MyDiaryPagerAdapter;
import com.mivanix.partner.market.contract.MarketCenterContract;
import com.mivanix.partner.market.presenter.MarketCenterPresenter;
import com.mivanix.partner.market.presenter.MarketToolPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 营销中心
 */
public class MarketCenterFragment extends BaseUIFragment implements ViewPager.OnPageChangeListener, MarketCenterContract.View {
    /**
     * First material slot, filled from materialList index 0 by showMaterial.
     */
    @BindView(R.id.ll_material1)
    LinearLayout llMaterial1;
    /**
     * Second material slot, filled from materialList index 1.
     */
    @BindView(R.id.ll_material2)
    LinearLayout llMaterial2;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_history_exposure_num)
    TextView tvHistoryExposureNum;
    /**
     * Diary pager with one MyDiaryFragment page per statistics entry; the selected page decides
     * what rvShareDetails lists.
     */
    @BindView(R.id.vp_my_diary)
    ViewPager vpMyDiary;
    /**
     * Lists the share infos of the diary page currently selected in vpMyDiary.
     */
    @BindView(R.id.share_details)
    RecyclerView rvShareDetails;
    @BindView(R.id.tv_material_type1)
    TextView tvMaterialType1;
    @BindView(R.id.tv_material_title1)
    TextView tvMaterialTitle1;
    @BindView(R.id.tv_material_type2)
    TextView tvMaterialType2;
    @BindView(R.id.tv_material_title2)
    TextView tvMaterialTitle2;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    /**
     * Holds at most one MarqueeView, rebuilt on each spy result; the scroll listener reads it as
     * child 0.
     */
    @BindView(R.id.layout_marquee)
    RelativeLayout layoutMarquee;
    /**
     * Shown when the selected diary page has no shares or there are no pages at all.
     */
    @BindView(R.id.iv_no_share)
    ImageView ivNoShare;
    /**
     * Activity captured in initView; used as the context for the banner click event.
     */
    private Context mContext;
    /**
     * Banner carousel that shows a local placeholder until showBanners loads network images.
     */
    @BindView(R.id.market_view_pager)
    ImageCycleView mCycleViewPager;
    private MarketTreasureChestAdapter treasureAdapter;
    /**
     * Attached in initPresenter and destroyed in onDestroyView; provides the banner list.
     */
    private MarketToolPresenter toolPresenter;
    /**
     * 记事本
     */
    private MarketMyDiary myDiary;
    /**
     * Receives a new share list on each page change and on each diary result.
     */
    private MarketMyDiaryAdapter myDiaryAdapter;

    /**
     * Last treasure chest result, stored even when null.
     */
    private MarketTreasureChestAllData treasureChestData;
    private MarketCenterPresenter centerPresenter;
    /**
     * Whether the marquee was in view at the last scroll event. It starts true, so a new marquee
     * keeps flipping until it is first scrolled out.
     */
    private boolean isMarqueeVisible = true;
    /**
     * Kept so onDestroyView can remove this exact instance from the tree observer.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_center;
    }

    @Override
    protected void initView(View view) {
        mContext = getActivity();
        treasureAdapter = new MarketTreasureChestAdapter(getActivity());
        gridview.setFocusable(false);
        gridview.setAdapter(treasureAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid item is a MarketTreasureChest. The click opens its URL, then logs one
                // analytics event named from its type and one app event keyed by its type.
                MarketTreasureChest treasureChest = (MarketTreasureChest) parent.getItemAtPosition(position);
                JumpPageUtils.nativeJump(getActivity(), treasureChest.getUrl());
                UmengEventUtils.logUmengEvent(getActivity(), MarketCenterPresenter.getMarketingTypeName(treasureChest.getType()));
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(treasureChest.getType()));
            }
        });
        // A negative 43dp margin makes neighbouring pages overlap, and the offscreen limit keeps
        // up to three pages on each side created.
        vpMyDiary.setPageMargin(-CommonUtils.dpToPx(getActivity(), 43.0F));
        vpMyDiary.setOffscreenPageLimit(3);
        vpMyDiary.addOnPageChangeListener(this);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        rvShareDetails.setNestedScrollingEnabled(false);
        rvShareDetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        myDiaryAdapter = new MarketMyDiaryAdapter();
        rvShareDetails.setAdapter(myDiaryAdapter);
        initCycleView();
        // Acts only when the marquee's visibility changes, as tracked by isMarqueeVisible, so
        // start and stop each run once per change. Coming back into view restarts flipping.
        // Leaving view advances one item and then stops.
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                try {
                    Rect rectParent = new Rect();
                    nestedScrollView.getHitRect(rectParent);
                    if (layoutMarquee.getChildCount() > 0) {
                        MarqueeView marqueeView = (MarqueeView) layoutMarquee.getChildAt(0);
                        // With zero or one item there is nothing to flip, so the visibility flag
                        // is left unchanged.
                        if (CommonUtils.isListEmpty(marqueeView.getDatas()) || marqueeView.getDatas().size() <= 1) {
                            return;
                        }
                        // getLocalVisibleRect overwrites rectParent and returns whether any part
                        // of the marquee layout is on screen.
                        if (layoutMarquee.getLocalVisibleRect(rectParent)) {
                            if (!isMarqueeVisible) {
                                marqueeView.startFlipping();
                            }
                            isMarqueeVisible = true;
                        } else {
                            if (isMarqueeVisible) {
                                marqueeView.showNext();
                                marqueeView.stopFlipping();
                            }
                            isMarqueeVisible = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        // The isRegistered check avoids a second register call when the view is rebuilt;
        // onDestroyView unregisters.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this);
        }
    }

    @Override
    protected void initPresenter() {
        toolPresenter = new MarketToolPresenter(getActivity());
        toolPresenter.attachView(this);
        centerPresenter = new MarketCenterPresenter();
        // Only the center presenter goes in the base presenter field; toolPresenter is attached here and
        // destroyed by hand in onDestroyView.
        super.presenter = centerPresenter;
    }

    public void refreshData() {
        // Needs initPresenter to have run, since both presenters are used here. The five requests
        // are independent and each result fills its own section whenever it arrives.
        toolPresenter.getBannerList();
        centerPresenter.getMyDiary();
        centerPresenter.getNewMaterial();
        centerPresenter.getSpyList();
        centerPresenter.getTreasureChestList();
    }

    /**
     * 记事本数据变化
     */
    public void onEventMainThread(EventCenter eventCenter) {
        // Only the diary reload code is handled; any other event code is ignored.
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_RELOAD_DIARY_LIST":
                centerPresenter.getMyDiary();
                break;
        }
    }

    @Override
    public void onGetSpyListSuccess(List<MarketSpy> spies) {
        // Discards the old marquee and builds a new one, so the container never holds more than
        // one child.
        layoutMarquee.removeAllViews();
        MarqueeView marqueeView = new MarqueeView(getActivity());
        marqueeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        marqueeView.setImage(true);
        marqueeView.setDatas(spies);
        // If the marquee area is currently scrolled out, the new marquee is stopped. The scroll
        // listener restarts it when it comes back into view, provided it has more than one item.
        if (!isMarqueeVisible) {
            marqueeView.stopFlipping();
        }
        layoutMarquee.addView(marqueeView);
    }

    @Override
    public void onGetTreasureChestListSuccess(MarketTreasureChestAllData data) {
        treasureChestData = data;
        if (data != null) {
            // A null result is stored but leaves the grid showing its previous items.
            treasureAdapter.setData(data.getListTreasureBox());
        }
    }

    @Override
    public void onBannerList(List<BannerBean> banners) {
        // With a null or empty list, the carousel keeps the placeholder or the previous banners.
        if (CommonUtils.isListEmpty(banners)) {
            return;
        }
        showBanners(banners, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                // Click positions index the same list that showBanners mapped in order. Only
                // banners whose flag equals "1" react: they log two events and open the ad URL,
                // and other banners ignore clicks.
                if (banners.get(position).getIsClickJumpToWeburl() != null && banners.get(position).getIsClickJumpToWeburl().equals("1")) {
                    UmengEventUtils.logUmengEvent(mContext, "ep_announcement_banner");
                    //大数据埋点
                    UmengEventUtils.logAppEvent(UmengEventKeys.bannerAdvertisementClickEvent(banners.get(position).getID()));
                    JumpPageUtils.nativeJump(getActivity(), banners.get(position).getAdvertisementUrlPath());
                }
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageLoader.loadWithPlaceholder(getActivity(), imageURL, R.drawable.bg_banner_default, imageView);
            }
        });
    }

    @Override
    public void onGetMaterialList(List<MarketMaterialBean> materialList) {
        if (materialList == null) {
            return;
        }
        // Only the first two materials are bound. For example, with five items, indexes 0 and 1
        // fill the slots and the loop breaks at 2. With one item, only the first slot changes and
        // the second keeps its earlier content.
        for (int i = 0; i < materialList.size(); i++) {
            if (i == 0 || i == 1) {
                showMaterial(i, materialList.get(i));
            } else {
                break;
            }
        }
    }

    private void showMaterial(int index, MarketMaterialBean bean) {
        // Any index other than 0 goes to the second slot; onGetMaterialList passes only 0 or 1.
        if (index == 0) {
            bindMaterial(tvMaterialType1, tvMaterialTitle1, llMaterial1, bean);
        } else {
            bindMaterial(tvMaterialType2, tvMaterialTitle2, llMaterial2, bean);
        }

    }

    private void bindMaterial(TextView tvType, TextView tvTitle, LinearLayout layoutRoot, final MarketMaterialBean bean) {
        tvType.setText(bean.getName());
        tvTitle.setText(bean.getTitle());
        // The type label is made visible for a non-empty name but never hidden here, so with an
        // empty name it keeps its earlier visibility.
        if (!TextUtils.isEmpty(bean.getName())) {
            tvType.setVisibility(View.VISIBLE);
        }
        // With an empty URL any click listener left from an earlier bind is cleared.
        if (TextUtils.isEmpty(bean.getUrl())) {
            layoutRoot.setOnClickListener(null);
        } else {
            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtils.logUmengEvent(getActivity(), "Marketing-NewSourceMaterial");
                    // The app event name ends with the material's type.
                    UmengEventUtils.logAppEvent("BigData-Marketing-NewSourceMaterial-" + bean.getType());
                    JumpPageUtils.nativeJump(getActivity(), bean.getUrl());
                }
            });
        }
    }

    @Override
    public void onGetMyDiary(MarketMyDiary data) {
        // A null result keeps the previous diary and pages.
        if (data == null) {
            return;
        }
        // Kept so showDiaryShares can look up statistics by page index later.
        myDiary = data;
        tvHistoryExposureNum.setText(getString(R.string.market_center_history_exposure_num, String.valueOf(data.getTotalExposureCount())));
        // When the diary is hidden, both the pager and the exposure count are gone. The count text
        // is set either way.
        vpMyDiary.setVisibility(data.isIsHidden() ? View.GONE: View.VISIBLE);
        tvHistoryExposureNum.setVisibility(!data.isIsHidden() ? View.VISIBLE: View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        // Builds one page per statistics entry; with an empty list no shares are shown.
        for (int i = 0; i < data.getStatistics().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(MyDiaryFragment.STATISTICS_BEAN_KEY, data.getStatistics().get(i));
            fragments.add(MyDiaryFragment.instantiate(getActivity(), MyDiaryFragment.class.getName(), bundle));
        }
        // A new adapter replaces the whole page set on each result, and the pager returns to the
        // first page.
        vpMyDiary.setAdapter(new MyDiaryPagerAdapter(getChildFragmentManager(), fragments));
        vpMyDiary.setCurrentItem(0);
        // With no pages, the share list is cleared and the empty image shown. This returns before
        // showDiaryShares, which would index into an empty statistics list.
        if (fragments.isEmpty()) {
            myDiaryAdapter.setNewData(new ArrayList<>());
            ivNoShare.setVisibility(View.VISIBLE);
            return;
        }
        showDiaryShares(vpMyDiary.getCurrentItem());
    }

    private void showDiaryShares(int index) {
        // The index must be a valid statistics index. The pager has one page per entry, so the
        // positions from onGetMyDiary and onPageSelected always fit.
        myDiaryAdapter.setNewData(myDiary.getStatistics().get(index).getShareInfos());
        // For example, a selected page with zero share infos gives an item count of 0, which shows
        // the empty image; otherwise it is hidden.
        ivNoShare.setVisibility(myDiaryAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void initCycleView() {
        // Height is width × 110 / 375, multiplied first so integer division keeps precision. A
        // width of 1080 gives 118800 / 375 = 316, whereas 110 / 375 done first would give 0.
        int height = CommonUtils.getActivityWidth(getActivity()) * 110 / 375;
        ViewGroup.LayoutParams params = mCycleViewPager.getLayoutParams();
        params.height = height;
        mCycleViewPager.setLayoutParams(params);
        // A single local placeholder image whose click does nothing, until showBanners switches
        // the carousel to network images.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.bg_banner_default);
        mCycleViewPager.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        mCycleViewPager.setData(images, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageLoader.loadWithPlaceholder(getActivity(), imageURL, R.drawable.bg_banner_default, imageView);
            }
        }, ImageCycleView.ImageSourceType.LOCAL);
    }

    public void showBanners(List<BannerBean> bannerBeans, ImageCycleView.ImageCycleViewListener listener) {
        // Maps each banner to its image URL in order, so carousel position i is
        // bannerBeans.get(i). It then switches to network images and resumes the autoplay that
        // onDestroyView pauses.
        if (bannerBeans != null) {
            List<String> images = new ArrayList<>();
            for (BannerBean bean : bannerBeans) {
                images.add(bean.getDisplayedImageUrlPath());
            }
            mCycleViewPager.setData(images, listener, ImageCycleView.ImageSourceType.NET);
            mCycleViewPager.resumeAutoPlay();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the share list in step with the selected diary page.
        showDiaryShares(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroyView() {
        mCycleViewPager.pauseAutoPlay();
        vpMyDiary.removeOnPageChangeListener(this);
        ViewTreeObserver observer = nestedScrollView.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws, so the call is made
        // only when the observer is still alive.
        if (scrollChangedListener != null && observer.isAlive()) {
            observer.removeOnScrollChangedListener(scrollChangedListener);
        }
        super.onDestroyView();
        if (EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().unregister(this);
        }
        // The null check skips destroy when initPresenter never created the tool presenter.
        if (toolPresenter != null) {
            toolPresenter.destroy();
        }
    }
}
