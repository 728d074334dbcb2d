/*
 * Shows a shop score card with the score, a ranking line and a two-column grid of colored detail
 * items. data can reach it before or after the view exists. setData stores the data and the detail
 * list, recolors them into the adapter if there is one, and calls updateViews. initView sets the
 * view flag, builds the grid from any stored details and then calls updateViews, which writes the
 * text only when both the view and data are present. Tapping the card logs an event and opens
 * ShopDataCenterActivity with the last bundle.
 */
package com.mivanix.partner.homepage.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.adapter.HomepageShopScoreAdapter;
import com.mivanix.partner.homepage.homepage.bean.homepage.ShopData;
import com.mivanix.partner.homepage.homepage.bean.homepage.ShopDetail;
import com.mivanix.partner.homepage.homepage.ui.ShopDataCenterActivity;

import java.util.List;

public class HPShopDataFragment extends BaseUIFragment {
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_title)
    TextView tvScoreTitle;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.tv_score_desc)
    TextView tvScoreDesc;
    @BindView(R.id.rv_score_desc)
    RecyclerView recyclerView;
    public final String[] iconColors = new String[]{"#3477FF", "#F94A66", "#FFB300", "#50CDF8", "#8742E7"};
    public final String[] bgColors = new String[]{"#F9FBFF", "#FFFFFF"};

    private ShopData shopData;
    private HomepageShopScoreAdapter scoreAdapter;
    private GridLayoutManager gridLayoutManager;
    private List<ShopDetail> details;
    private Bundle bundle;
    /**
     * Becomes true in initView, before updateViews can write to tvScore and tvAverage.
     */
    private boolean isViewInited = false;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_shop_data;
    }

    @Override
    protected void initView(View view) {
        isViewInited = true;
        // setupRecyclerView has already colored details into the new adapter; setNewData then
        // passes the same, already colored list again.
        setupRecyclerView();
        if (scoreAdapter != null) {
            scoreAdapter.setNewData(details);
        }
        updateViews();
    }

    private void setupRecyclerView() {
        scoreAdapter = new HomepageShopScoreAdapter(getContext(), applyColors(details));
        recyclerView.setAdapter(scoreAdapter);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(ShopData shopData, Bundle bundle) {
        this.bundle = bundle;
        // Null data returns after the bundle is stored, so a tap still uses the newest bundle
        // while the text stays as it was.
        if (shopData == null) return;
        this.shopData = shopData;
        details = shopData.getDetail();
        // Null until initView has built it; before that, the stored details are colored during
        // setupRecyclerView.
        if (scoreAdapter != null) {
            scoreAdapter.setNewData(applyColors(details));
        }
        updateViews();
    }

    private void updateViews() {
        if (isViewInited && shopData != null) {
            // A null score shows "--".
            tvScore.setText(shopData.getScore()== null ? "--" : shopData.getScore());
            // The rank is placed inside a fixed Chinese label, and a null rank shows as "--"
            // inside that same label.
            tvAverage.setText("今日同城同品牌排名" + (shopData.getRank() == null ? "--" : shopData.getRank()) + "名");
        }
    }

    @OnClick(R.id.rl_click)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_click:
                UmengEventUtils.logEvent(getActivity(), "HomeClick_StoreMarketing");
                // This card passes 0 as the last argument.
                ShopDataCenterActivity.start(getContext(), bundle, 0);
                break;
        }
    }

    // Cycles the icon and background colors over the items
    private List<ShopDetail> applyColors(List<ShopDetail> list) {
        // The items are recolored in place and the same list is returned; a list that isListEmpty
        // reports empty is returned unchanged.
        if (CommonUtils.isListEmpty(list)) return list;

        // i % 5 and i % 2 follow the two array lengths; for example, item 7 gets iconColors[2] and
        // bgColors[1].
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIconColor(iconColors[i % 5]);
            list.get(i).setBgColor(bgColors[i % 2]);
        }
        return list;
    }
}
