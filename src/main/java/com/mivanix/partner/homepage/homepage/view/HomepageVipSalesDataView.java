/*
 * Shows a sales summary card with a score, a same-city brand rank and a horizontally scrolling
 * list of sales details, and opens the sales detail screen when tapped. Construction inflates the
 * layout into this FrameLayout and binds the views through ButterKnife before initView runs, so
 * the RecyclerView already exists when it is configured. Callers push data with setSaleData. They
 * should call setDefaultTime before the card can be tapped, because the tap handler passes that
 * stored time on to MineSalesActivity.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.homepage.AccountList;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.adapter.HomepageSaleDataAdapter;
import com.mivanix.partner.homepage.homepage.bean.homepage.SalerDetail;
import com.mivanix.partner.homepage.homepage.bean.homepage.VipSalerData;
import com.mivanix.partner.homepage.mydata.ui.MineSalesActivity;

import java.util.ArrayList;
import java.util.List;

public class HomepageVipSalesDataView extends FrameLayout {
    private Context mContext;
    private LinearLayoutManager layoutManager;
    private List<SalerDetail> dataList;
    private HomepageSaleDataAdapter saleDataAdapter;
    private String defaultTime;
    private ArrayList<AccountList> accountList;
    /**
     * Handle returned by ButterKnife.bind that can clear the bound view fields again.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rv_data)
    RecyclerView recyclerView;

    public HomepageVipSalesDataView(@NonNull Context context) {
        this(context, null);
    }

    public HomepageVipSalesDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomepageVipSalesDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_homepage_vip_sales, this));
        initView();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the detail items side by side in one scrolling row instead
        // of stacking them.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling container.
        recyclerView.setNestedScrollingEnabled(false);
        dataList = new ArrayList<>();
    }

    public void setDefaultTime(String defaultTime) {
        this.defaultTime = defaultTime;
    }

    /**
     * A null payload is ignored and leaves the previous score, rank and list on screen. An empty
     * score or rank shows "--": a rank of "3" reads 同城品牌排名3名, and an empty rank reads 同城品牌排名--名.
     */
    public void setSaleData(VipSalerData saleData) {
        if (saleData == null) {
            return;
        }
        tvScore.setText(CommonUtils.isEmpty(saleData.getScore()) ? "--" : saleData.getScore());
        tvRank.setText("同城品牌排名" + (CommonUtils.isEmpty(saleData.getRank()) ? "--" : saleData.getRank()) + "名");
        setAdapterData(saleData.getDetail());
    }

    /**
     * Builds a fresh adapter on every call instead of updating the old one, so dataList always
     * refers to the list given to the adapter now in use.
     */
    private void setAdapterData(List<SalerDetail> detail) {
        dataList = detail;
        saleDataAdapter = new HomepageSaleDataAdapter(dataList);
        recyclerView.setAdapter(saleDataAdapter);
    }

    @OnClick(R.id.rl_click)
    public void onViewClicked(View view) {
        // The id test only passes for rl_click, the one view whose clicks are routed to this
        // handler.
        if (view.getId() == R.id.rl_click) {
            UmengEventUtils.logEvent(mContext, "HomeSales_Activity");
            // A new list is built on each tap, so repeated taps never accumulate accounts. The
            // single entry carries only the current user id, and defaultTime is passed as both
            // time arguments, which are null if setDefaultTime was never called.
            accountList = new ArrayList<>();
            accountList.add(new AccountList().initAccountList("", "", "", "", "", UserManager.getUserid()));
            MineSalesActivity.launch(mContext, accountList, 1,
                    0, defaultTime, defaultTime);
        }
    }
}
