/*
 * Shows the creative poster home screen: one RecyclerView on a 6-span grid whose header holds a
 * daily-image banner and a 4-column category grid, followed by section headers and poster tiles.
 * PosterPresenter2 is installed in initEvents and answers through the three PosterContract.View
 * callbacks, which fill the main adapter, the category adapter and the search hint. The header is
 * built inside setupRecyclerView, so click listeners can be attached only after it, and the span
 * lookup reads headerPosterCount, which loadHotPosterSuccess sets. Clicks log analytics events and
 * then open list, search or H5 pages.
 */
package com.mivanix.partner.market.poster.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.posterBean.PosterLabelBean;
import com.mivanix.partner.bean.posterBean.PosterSugarBean;
import com.mivanix.partner.bean.posterBean.PosterWrapBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.market.poster.presenter.PosterPresenter2;
import com.mivanix.partner.market.poster.adapter.PosterHeadSugarAdapter;
import com.mivanix.partner.market.poster.adapter.PosterMainAdapter;
import com.mivanix.partner.market.poster.contract.PosterContract;

import java.util.List;

/**
 * @description: 海报4.7版本
 */
public class PosterActivity_4_7 extends BaseUIActivity implements PosterContract.View {
    @BindView(R.id.recycle_view_poster)
    RecyclerView recycleViewPoster;
    @BindView(R.id.include_search_view)
    View searchView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private PosterMainAdapter mainAdapter;
    private PosterHeadSugarAdapter headSugarAdapter;
    private PosterPresenter2 posterPresenter;
    /**
     * Number of leading data items (section headers included) laid out three per row; set by
     * loadHotPosterSuccess and read by the span lookup.
     */
    private int headerPosterCount;
    private ImageView everydayImage;
    /**
     * Latest search label result; null until onSearchLabelSuccess runs, and passed as is to the
     * search screen.
     */
    private PosterLabelBean labelBean;


    /**
     * Title for the list opened from a section header; it is kept between clicks, so a type other
     * than -100 or -101 reuses the last one set, starting from "全部".
     */
    private String titleName = "全部";


    public static void start(Context context) {
        Intent intent = new Intent(context, PosterActivity_4_7.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_4_7;
    }

    @Override
    protected void initEvents() {
        posterPresenter = new PosterPresenter2();
        presenter = posterPresenter;
    }

    @Override
    protected void initView() {
        setTitleName("创意海报");
        tvSearch.setText(getString(R.string.hint_poster_search));
        // Must run before setHeadClickListeners, because the header built here creates
        // everydayImage and headSugarAdapter, which the listeners dereference.
        setupRecyclerView();
        setHeadClickListeners();
    }

    private void setupRecyclerView() {
        mainAdapter = new PosterMainAdapter(null);
        recycleViewPoster.setAdapter(mainAdapter);
        // Six spans let a row hold three tiles (span 2), two tiles (span 3) or one full-width item
        // (span 6).
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Adapter positions include the added header view, so subtracting the header count
                // gives the data index; the clamp to 0 keeps get() from receiving a negative index
                // at the header view's own position.
                int index = position - mainAdapter.getHeaderLayoutCount();
                index = index < 0 ? 0 : index;
                // Section headers and an empty list take the whole row; data items before
                // headerPosterCount take 2 spans and the rest take 3. With one header view and
                // headerPosterCount 4, position 3 maps to index 2 and gets span 2, while position
                // 6 maps to index 5 and gets span 3.
                if (mainAdapter.getData().size() > 0 && !mainAdapter.getData().get(index).isHeader) {
                    return index < headerPosterCount ? 2 : 3;
                } else {
                    return 6;
                }
            }
        });
        recycleViewPoster.setLayoutManager(manager);
        setupHeaderView();
    }

    private void setupHeaderView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_poster_main_head, recycleViewPoster, false);

        everydayImage = headView.findViewById(R.id.img_poster_head_everyday);
        // The banner spans the screen less 20dp on each side, with its height kept at 44/335 of
        // the width; at 1080px wide with dip2px(20) = 60, this gives 960 by 126, because integer
        // division drops the remainder.
        int imgWidth = CommonUtils.getScreenWidth() - CommonUtils.dip2px(20) * 2;
        int imgHeight = imgWidth * 44 / 335;
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        llp.leftMargin = CommonUtils.dip2px(5);
        llp.topMargin = CommonUtils.dip2px(20);
        everydayImage.setLayoutParams(llp);

        RecyclerView recyclerViewSugar = headView.findViewById(R.id.recycler_view_poster_sugar);

        // Category entries sit four per row inside the header.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        headSugarAdapter = new PosterHeadSugarAdapter();
        recyclerViewSugar.setLayoutManager(manager);
        recyclerViewSugar.setAdapter(headSugarAdapter);

        ImageLoader.loadImage(mContext, ConfigManager.getInstance().getConfig("YiChePosterHomeEntranceImageUrl"), everydayImage);

        // Adding the header makes getHeaderLayoutCount non-zero, which is the offset the span
        // lookup subtracts.
        mainAdapter.addHeaderView(headView);

    }

    /**
     * 设置点击事件
     */
    private void setHeadClickListeners() {
        everydayImage.setOnClickListener(view -> onEverydayImageClick(view));

        searchView.setOnClickListener(view -> onSearchClick(view));

        headSugarAdapter.setOnItemChildClickListener((adapter, view, position) -> onSugarChildClick(adapter, view, position));

        mainAdapter.setOnItemChildClickListener((adapter, view, position) -> onPosterChildClick(adapter, view, position));

    }

    /**
     * 每日一图跳转处理
     */
    private void onEverydayImageClick(View view) {
        UmengEventUtils.logUmengEvent(mContext, "YiChe_AutomaticCreativePosterEnter");
        UmengEventUtils.logAppEvent("YiCheCreativePostersClickOnceADay");
        JSBridgeActivity.callActivity(mContext, ConfigManager.getInstance().getConfig("YiCheAutomaticCreativePosterEnterUrl"));
    }

    /**
     * 搜索框点击处理
     */
    private void onSearchClick(View view) {
        UmengEventUtils.logEvent(mContext, "YiCheCreativePostersClickSearch");
        // labelBean can still be null here if the label request has not answered yet.
        PosterSearchActivity.start(PosterActivity_4_7.this, labelBean);
    }

    /**
     * 分类入口子item点击事件处理
     */
    private void onSugarChildClick(BaseQuickAdapter adapter, View view, int position) {
        PosterSugarBean item = headSugarAdapter.getItem(position);
        // Only taps on the entry's root view navigate; the category id feeds both the app event
        // key and the list screen.
        if (view.getId() == R.id.ll_poster_sugar_root) {
            UmengEventUtils.logUmengEvent(mContext, "YiCheCreativePostersClassificationEntrance");
            UmengEventUtils.logAppEvent(UmengEventKeys.creativePostersClassificationEvent(item.getCategoryId()));
            PosterListActivity.start(PosterActivity_4_7.this, item.getCategoryId(), item.getCategoryName());
        }
    }

    /**
     * 海报列表点击处理
     */
    private void onPosterChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Section header rows and poster rows share one data list, told apart by isHeader, and
        // each reacts only to its own root view id.
        PosterWrapBean data = mainAdapter.getData().get(position);

        if (mainAdapter.getData().get(position).isHeader) {
            if (view.getId() == R.id.rl_head) {
                // -101 is handled as the popular section and -100 as the latest one, each logging
                // its own event and setting its own title.
                if (-101 == data.getPosterTypeID()) {
                    UmengEventUtils.logEvent(mContext, "YiCheCreativePostersPopularPosterAllButton");
                    titleName = "热门海报";
                } else if (-100 == data.getPosterTypeID()) {
                    UmengEventUtils.logEvent(mContext, "YiCheCreativePostersLatestPosterAllButton");
                    titleName = "全部海报";
                }
                // The section's type ID becomes the list screen's category id string, so -101 is
                // passed as "-101".
                PosterListActivity.start(PosterActivity_4_7.this, "" + data.getPosterTypeID(), titleName);
            }
        } else {
            if (view.getId() == R.id.ll_img_poster_root) {
                if (-101 == data.getPosterTypeID()) {
                    UmengEventUtils.logAppEvent(UmengEventKeys.creativePostersPopularEvent(data.t.getId()));
                    UmengEventUtils.logUmengEvent(mContext, "YiCheCreativePostersPopularPoster");
                } else if (-100 == data.getPosterTypeID()) {
                    UmengEventUtils.logAppEvent(UmengEventKeys.creativePostersLatestEvent(data.t.getId()));
                    UmengEventUtils.logEvent(mContext, "YiCheCreativePostersLatestPoster");
                }
                // Poster tiles open the wrapped poster's redirect H5 URL whatever the section
                // type, after logging any section event.
                JSBridgeActivity.callActivity(mContext, data.t.getRedirectH5Url());
            }
        }
    }

    @Override
    public void loadHotPosterSuccess(List<PosterWrapBean> posterWrapBeanList, int headerPosterCount) {
        // Stored before the new data is set, so the span lookup sees the new count when the grid
        // lays out the new items; the adapter gets the same count as its threshold.
        this.headerPosterCount = headerPosterCount;
        mainAdapter.setThreshold(this.headerPosterCount);
        mainAdapter.setNewData(posterWrapBeanList);
    }

    @Override
    public void loadPosterSugarSuccess(List<PosterSugarBean> posterSugarBeanList) {
        headSugarAdapter.setNewData(posterSugarBeanList);
    }

    @Override
    public void onSearchLabelSuccess(PosterLabelBean posterLabelBean) {
        labelBean = posterLabelBean;
        // The default hint from initView stays when the label or its input tips are empty;
        // labelBean is stored even when null.
        if (labelBean != null && !CommonUtils.isEmpty(labelBean.getInputTips()))
            tvSearch.setText(labelBean.getInputTips());
    }

}
