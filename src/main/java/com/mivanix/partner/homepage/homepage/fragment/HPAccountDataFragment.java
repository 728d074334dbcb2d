/*
 * Shows an account score card: the score text plus a two-column grid of detail items, each item
 * tinted with cycling icon and background colors before display. Data can arrive through setData
 * either before or after the view is built, and both paths share the accountData and
 * accountDetails fields. setData pushes new data into the adapter and the score view only once
 * they exist. When setData runs first, initView builds the adapter from the details stored
 * earlier. Tapping the card logs an analytics event and opens ShopDataCenterActivity with the last
 * bundle received.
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
import com.mivanix.partner.homepage.homepage.adapter.HomepageAccountScoreAdapter;
import com.mivanix.partner.homepage.homepage.bean.homepage.AccountData;
import com.mivanix.partner.homepage.homepage.bean.homepage.AccountDetail;
import com.mivanix.partner.homepage.homepage.ui.ShopDataCenterActivity;

import java.util.List;

public class HPAccountDataFragment extends BaseUIFragment{
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_title)
    TextView tvScoreTitle;
    @BindView(R.id.tv_score_desc)
    TextView tvScoreDesc;
    @BindView(R.id.rv_score_desc)
    RecyclerView accountRecyclerView;
    /**
     * Kept so that initView can fill the score when setData ran before the view existed.
     */
    private AccountData accountData;
    private HomepageAccountScoreAdapter scoreAdapter;
    private GridLayoutManager gridLayoutManager;
    private List<AccountDetail> accountDetails;
    /**
     * Handed unchanged to ShopDataCenterActivity on click; it is replaced on every setData call,
     * even when the data argument is null.
     */
    private Bundle bundle;

    public final String[] iconColors = new String[]{"#3477FF", "#F94A66", "#FFB300", "#50CDF8", "#8742E7"};
    public final String[] bgColors = new String[]{"#F9FBFF", "#FFFFFF"};

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_account_data;
    }

    @Override
    protected void initView(View view) {
        setupRecyclerView();

        if (accountData != null) {
            // A null score shows "--" instead of an empty field.
            tvScore.setText(accountData.getScore() == null ? "--" : accountData.getScore());
        }
    }

    public void setData(AccountData accountData,Bundle bundle) {
        this.bundle = bundle;
        // Null data leaves the earlier data and views as they were; only the bundle has been
        // replaced.
        if (accountData == null) return;
        this.accountData = accountData;
        accountDetails = accountData.getDetail();
        // The adapter and tvScore stay null until initView has run; in that case the stored fields
        // are used there instead.
        if (scoreAdapter != null) {
            scoreAdapter.setNewData(applyColors(accountDetails));
        }
        if (tvScore != null) {
            tvScore.setText(accountData.getScore()==null?"--":accountData.getScore());
        }
    }

    private void setupRecyclerView() {
        // accountDetails is still null if no data has arrived yet, so the adapter starts with null
        // and gets its items from a later setData.
        scoreAdapter = new HomepageAccountScoreAdapter(getContext(), applyColors(accountDetails));
        accountRecyclerView.setAdapter(scoreAdapter);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        accountRecyclerView.setLayoutManager(gridLayoutManager);
        accountRecyclerView.setHasFixedSize(true);
        accountRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.rl_click)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_click:
                UmengEventUtils.logEvent(getActivity(), "HomeClick_sStoreStaff");
                // This card passes 2 as the last argument, where the leads card passes 1 and the
                // shop card passes 0.
                ShopDataCenterActivity.start(getContext(),bundle,2);
                break;
        }
    }

    // Cycles the icon and background colors over the items
    private List<AccountDetail> applyColors(List<AccountDetail> list) {
        // Colors are written onto the items themselves, so the same list object is changed and
        // returned; a list that CommonUtils.isListEmpty reports empty comes back untouched.
        if (CommonUtils.isListEmpty(list)) return list;

        // The moduli 5 and 2 equal the lengths of iconColors and bgColors, so colors repeat in
        // order; for example, index 6 gets iconColors[1] and bgColors[0], and backgrounds
        // alternate item by item.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIconColor(iconColors[i%5]);
            list.get(i).setBgColor(bgColors[i%2]);
        }
        return list;
    }
}
