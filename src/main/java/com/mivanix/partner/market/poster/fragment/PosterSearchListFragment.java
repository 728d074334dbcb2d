/*
 * Shows poster search results in a two-column pull-to-refresh grid and pages through them, using
 * the num of the last loaded poster as a cursor. search, onRefreshing and onLoadMore each set
 * pageIndex and newSearch and then call getData, which forwards the request to
 * PosterSearchPresenter. onSearchPosterSuccess replaces the list on page 1 and appends to it
 * otherwise. The refreshing and loadingMore flags block new requests while one is pending and are
 * cleared when results arrive. When the fragment is opened from the poster home screen, it loads
 * at once, adds a result-count header and uses a different empty view.
 */
package com.mivanix.partner.market.poster.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.posterBean.PosterBean;
import com.mivanix.partner.bean.posterBean.PosterSearchBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.grid.GridSpacingDecoration;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.market.poster.presenter.PosterSearchPresenter;
import com.mivanix.partner.market.poster.adapter.PosterSearchListAdaper;
import com.mivanix.partner.market.poster.contract.PosterSearchContract;

import java.util.ArrayList;
import java.util.List;

public class PosterSearchListFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener, PosterSearchContract.View {

    @BindView(R.id.refresh_layout)
    RefreshRecycleLayout refreshLayout;
    private PosterSearchListAdaper adapter;
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    public static final String KEY_CATEGORY_ID = "CategoryId";
    public static final String KEY_FROM_POSTER_MAIN = "isFromPosterMain";
    private boolean refreshing;
    private boolean loadingMore;
    private PosterSearchPresenter presenter;
    private TextView headerText;
    /**
     * Starts at 1. The request itself carries no page number, so pageIndex only decides whether
     * getData sends a cursor and whether results replace or append.
     */
    private int pageIndex = 1;
    private View emptyView;

    private String keyword = "";
    private String categoryId = "";
    private boolean fromPosterMain = false;//是否从海报首页进来的



    public static PosterSearchListFragment newInstance(String categoryId, boolean isFromPosterMain) {
        Bundle args = new Bundle();
        args.putString(KEY_CATEGORY_ID, categoryId);
        args.putBoolean(KEY_FROM_POSTER_MAIN, isFromPosterMain);
        PosterSearchListFragment fragment = new PosterSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only for requests started by search; refresh and load-more set it to false. It reaches
     * the presenter as isFirstPageNum.
     */
    private boolean newSearch = true; //新一轮的搜索


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // keyword is still empty at this point, so the first request goes out with an empty
        // keyword and the category from the arguments.
        if (fromPosterMain) {//从海报首页进来的要调一次
            search(keyword);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poster_search_list;
    }

    @Override
    protected void initView(View view) {
        // Depends on fromPosterMain, which initData sets from the arguments, to pick the empty
        // view and to decide whether to add the count header.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 2);
        refreshLayout.getRecyclerView().setLayoutManager(mgr);
        refreshLayout.getRecyclerView().addItemDecoration(new GridSpacingDecoration(CommonUtils.dip2px(15), CommonUtils.dip2px(5), CommonUtils.dip2px(0), CommonUtils.dip2px(0)));
        refreshLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        refreshLayout.setRefreshListener(this);
        adapter = new PosterSearchListAdaper();
        refreshLayout.setAdapter(adapter);
        if (fromPosterMain) {
            emptyView= PlaceholderViews.createEmptyView(getActivity(), getString(R.string.non_nomal_no_data), "", R.drawable.icon_customer_card_no_data);
        }else{
            emptyView= PlaceholderViews.createEmptyView(getActivity(), getString(R.string.non_filter_no_data_4_7), getString(R.string.non_filter_tips_4_7), R.drawable.icon_search_no_data);
        }
        adapter.setEmptyView(emptyView);
        // position is the data index, so getItem returns the poster that was tapped. Both
        // analytics events are logged for any child click before the view id is checked. The H5
        // page opens only when a redirect URL is present.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PosterBean posterBean = PosterSearchListFragment.this.adapter.getItem(position);
                UmengEventUtils.logAppEvent(UmengEventKeys.creativePostersDetailsEvent(posterBean.getId()));
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheCreativePostersDetailsClickList");
                if (view.getId() == R.id.root_layout){
                    if(!CommonUtils.isEmpty(posterBean.getRedirectH5Url()))
                        JSBridgeActivity.callActivity(getActivity(), posterBean.getRedirectH5Url());
                }
            }
        });

        if (fromPosterMain) {
            // headerText is created only on this path, which is why onSearchPosterSuccess checks
            // fromPosterMain before writing to it.
            headerText = new TextView(getActivity());
            headerText.setTextSize(14);
            headerText.setTextColor(getResources().getColor(R.color.cA5A7AC));
            headerText.setPadding(CommonUtils.dip2px(0), CommonUtils.dip2px(5), CommonUtils.dip2px(20), CommonUtils.dip2px(20));
            adapter.setHeaderView(headerText);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments, categoryId stays empty and fromPosterMain stays false.
        if(null != bundle){
            if(bundle.containsKey(KEY_CATEGORY_ID)){
                categoryId = getArguments().getString(KEY_CATEGORY_ID);
            }

            if(bundle.containsKey(KEY_FROM_POSTER_MAIN)){
                fromPosterMain = getArguments().getBoolean(KEY_FROM_POSTER_MAIN);
            }
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new PosterSearchPresenter();
        // The presenter is kept in two places: locally, typed as PosterSearchPresenter so
        // searchPoster can be called, and in the base class's presenter field.
        super.presenter = presenter;
    }


    /**
     * pageIndex is reset here, so a new search starts from the first page.
     */
    public void search(String keyword) {
        newSearch = true;
        pageIndex = 1;
        this.keyword = keyword;
        getData();
    }


    private void getData() {
        // The first page sends "-1" as the cursor. Later pages send the num of the last poster
        // already in the adapter.
        String lastNum = "-1";
        if (pageIndex > 1) {
            lastNum = getLastPosterNum();
        }

        presenter.searchPoster(keyword, categoryId, lastNum, newSearch);
    }

    public String getLastPosterNum() {
        List<PosterBean> list = adapter.getData();
        if (!CommonUtils.isListEmpty(list)) {
            // Returns the last item's num, or "-1" when the adapter holds no data, which matches a
            // first-page request.
            return list.get(list.size() - 1).getNum();
        }
        return "-1";
    }


    @Override
    public void onSearchPosterSuccess(PosterSearchBean bean) {
        // Calls startRefresh and then finishRefresh on the layout. It then clears both busy flags
        // so the next refresh or load-more is accepted.
        refreshLayout.startRefresh();
        refreshLayout.finishRefresh();
        loadingMore = refreshing = false;
        List<PosterBean> beans = new ArrayList<>();
        // A null response or an empty list becomes an empty list. On page 1 that clears the grid
        // and shows the empty view; on a later page nothing is appended.
        if (bean != null && !CommonUtils.isListEmpty(bean.getPosterList())) {
            beans = bean.getPosterList();
        }
        if (pageIndex == 1) {
            adapter.replaceData(beans);
        } else {
            adapter.addData(beans);
        }
        // The header count comes from the response's posterNum, not from the size of the list just
        // received.
        if (fromPosterMain && bean != null) {
            headerText.setText(String.format(getString(R.string.poster_search_num), "" + bean.getPosterNum()));
        }
    }

    @Override
    public void onLoadMore() {
        // Ignored while a refresh or load-more is pending. The flag is set after getData and stays
        // set until onSearchPosterSuccess clears it.
        if (refreshing || loadingMore)
            return;
        newSearch = false;
        // Moving pageIndex past 1 makes getData send the last poster's num as the cursor.
        pageIndex++;
        getData();
        loadingMore = !loadingMore;
    }

    @Override
    public void onRefreshing() {
        if (refreshing || loadingMore)
            return;
        newSearch = false;
        // Goes back to page 1 so that results replace the list. Unlike search, it leaves newSearch
        // false.
        pageIndex = 1;
        getData();
        refreshing = !refreshing;
    }

}
