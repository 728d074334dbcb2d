/*
 * Shows a sales ranking list. MarketDataPresenter loads the order data in onCreate and reports it
 * through onGetMarketOrder, which fills a header label and appends rows to SaleRankAdapter. The
 * adapter gets the empty mData list in initData and is attached to the list view, so rows only
 * arrive later through addData.
 */
package com.mivanix.partner.market.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketData;
import com.mivanix.partner.bean.MarketSaleRank;
import com.mivanix.partner.bean.MarketSaleRankEx;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.market.adapter.SaleRankAdapter;
import com.mivanix.partner.market.presenter.MarketDataPresenter;

import java.util.ArrayList;
import java.util.List;

public class MarketRankActivity extends BaseUIActivity implements MarketDataPresenter.View {

    private List<MarketSaleRank> mData = new ArrayList<>();
    private SaleRankAdapter adapter = new SaleRankAdapter(this);
    /**
     * Created with the activity as its view when the instance is constructed, before onCreate
     * runs.
     */
    private MarketDataPresenter marketDataPresenter = new MarketDataPresenter(this);
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.list_view)
    ListView listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load starts only after super.onCreate has returned.
        marketDataPresenter.loadMarketOrder();
    }

    @Override
    protected void initView() {
        setTitleName("销售排行榜");
    }

    @Override
    protected void initData() {
        adapter.setData(mData);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        presenter = marketDataPresenter;
    }

    private void showSaleRank(MarketSaleRankEx rankEx) {
        // A null reply is ignored and leaves the screen unchanged.
        if (rankEx == null)
            return;
        // The header joins the city and brand names with no separator, so "CityA" and "BrandB"
        // show as "CityABrandB".
        tvSeries.setText(rankEx.getCityName() + rankEx.getBrandName());
        // Rows are appended rather than replaced; an empty or missing list adds nothing.
        if (!CommonUtils.isListEmpty(rankEx.getSaleList())) {
            adapter.addAll(rankEx.getSaleList());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_rank;
    }

    @Override
    public void onGetMarketData(MarketData data) {

    }

    @Override
    public void onGetMarketOrder(MarketSaleRankEx data) {
        showSaleRank(data);
    }
}
