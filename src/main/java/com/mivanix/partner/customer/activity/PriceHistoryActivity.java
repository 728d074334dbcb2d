/*
 * Lists the price quotes given for one customer card and lets the user add a quote or reopen an
 * existing one. The card and car IDs come in through start. The presenter fetches the list in
 * onCreate, and getPriceHistoryListSuccess fills the adapter and toggles the status bar. Tapping
 * add opens QuoteActivity for a new quote; tapping a row opens it for that row's car and price.
 * While the screen lives it is registered on the event bus, and a refresh event reloads the list.
 */
package com.mivanix.partner.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.customer_bean.PriceHistoryInfo;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.customer.adapter.PriceHistoryAdapter;
import com.mivanix.partner.customer.presenter.PriceHistoryListPresenter;
import com.mivanix.partner.customer.contract.PriceHistoryListContract;

import io.rong.eventbus.EventBus;

public class PriceHistoryActivity extends BaseUIActivity implements BaseQuickAdapter.OnItemClickListener, PriceHistoryListContract.View {

    public static String EXTRA_CARD_ID = "card_id";
    public static String EXTRA_CAR_ID = "car_id";
    private PriceHistoryAdapter adapter;
    @BindView(R.id.history_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_add_price)
    LinearLayout llAddPrice;
    @BindView(R.id.ll_status_bar)
    LinearLayout llStatusBar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    private PriceHistoryListPresenter priceHistoryPresenter;
    private String cardId, carID;


    public static void start(Activity activity, String cardId, String carId) {
        Intent intent = new Intent(activity, PriceHistoryActivity.class);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_CAR_ID, carId);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleName("历史报价");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PriceHistoryAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Stops the list from passing nested scrolls to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The banner text comes from ConfigManager under the key shown, not from string resources.
        tvStatus.setText(ConfigManager.getInstance().getConfig("YiCheHistoricalQutationsTitle"));
    }

    @Override
    protected void initEvents() {
        priceHistoryPresenter = new PriceHistoryListPresenter();
        presenter = priceHistoryPresenter;
    }

    @Override
    protected void handleExtras(Bundle getExtras) {
        super.handleExtras(getExtras);
        cardId = getExtras.getString(EXTRA_CARD_ID);
        carID = getExtras.getString(EXTRA_CAR_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // priceHistoryPresenter and cardId are only set in initEvents and handleExtras, so this first load
        // needs super.onCreate to have run both.
        priceHistoryPresenter.getPriceHistoryList(cardId);
        // Registers only if not already registered; the unregister in onDestroy matches this call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @OnClick(R.id.ll_add_price)
    public void onViewClicked() {
        // Opens QuoteActivity with no car name and the arguments 2 and "0", where a row tap passes
        // 3 and the row's price ID.
        QuoteActivity.start(this, cardId, carID, null, null, 2, "0");
        UmengEventUtils.logAppEvent("BigData-Card-HostiroyQuotation-QuotationButton");
        UmengEventUtils.logUmengEvent(this, "Card-HostiroyQuotation-QuotationButton");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_history;
    }

    @Override
    public void getPriceHistoryListSuccess(PriceHistoryInfo info) {
        // Only a concerns status of exactly 1 shows the status bar; 0 or any other value hides it.
        if (info.getConcernsStatus() == 1) {
            llStatusBar.setVisibility(View.VISIBLE);
        } else {
            llStatusBar.setVisibility(View.GONE);
        }
        // setNewData replaces the whole list, so each reload shows only the latest response.
        adapter.setNewData(info.getCustomerPriceList());
    }

    public void onEventMainThread(EventCenter eventCenter) {
        String eventCode = eventCenter.getEventCode();
        // Only the refresh code reloads the list; every other event code matches no case and is
        // ignored.
        switch (eventCode) {
            case "EVENT_FOR_REFRESH_QUOTE_HISTROY":
                priceHistoryPresenter.getPriceHistoryList(cardId);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getItem(position);
        // Also returns on a null item, since instanceof is false for null.
        if (!(o instanceof PriceHistoryInfo.CustomerPriceBean)) {
            return;
        }
        PriceHistoryInfo.CustomerPriceBean bean = (PriceHistoryInfo.CustomerPriceBean) o;
        // Car and price IDs are converted to text before they are passed on.
        QuoteActivity.start(this, cardId, bean.getCarID() + "", null, bean.getCarName(), 3, bean.getPriceID() + "");
        UmengEventUtils.logUmengEvent(this, "Card-HostiroyQuotation-CellsButton");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
