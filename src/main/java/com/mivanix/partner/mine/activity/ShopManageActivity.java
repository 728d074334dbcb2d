/*
 * Shows a shop's short and full names and a list of its managers, with its own back arrow in place
 * of the shared header. initEvents creates ShopManagePresenter, and onResume asks it for data each
 * time the screen comes to the front. onGetShopMangeSuccess then fills the two name views and
 * replaces the adapter's list, so every refresh overwrites the previous one.
 */
package com.mivanix.partner.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.mine.ShopManageBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;
import com.mivanix.partner.mine.adapter.ShopManageAdapter;
import com.mivanix.partner.mine.contract.ShopManageContract;
import com.mivanix.partner.mine.presenter.ShopManagePresenter;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 商户管理
 */
public class ShopManageActivity extends BaseUIActivity implements ShopManageContract.View {
    private ImageView imageBack;
    private TextView tvNameShort;
    private TextView tvNameFull;
    private RecyclerView recyclerView;
    private ShopManageAdapter shopManageAdapter;
    private ShopManagePresenter shopManagePresenter;

    @Override
    protected void initView() {
        // The shared header is hidden, so image_back is the only on-screen way back; it finishes
        // this activity.
        setHeadVisible(false);
        imageBack = (ImageView) findViewById(R.id.image_back);
        tvNameShort = (TextView) findViewById(R.id.tv_name_short);
        tvNameFull = (TextView) findViewById(R.id.tv_name_full);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopManageAdapter = new ShopManageAdapter(this);
        recyclerView.setAdapter(shopManageAdapter);
        // Dividers between rows are inset 20dp on each side, converted to pixels for the current
        // screen density.
        ListDividerDecoration decoration = new ListDividerDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.home_popup_divider).setLeftOffset(CommonUtils.dip2px(20.0F))
                .setRightOffset(CommonUtils.dip2px(20.0F));
        recyclerView.addItemDecoration(decoration);

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopManageActivity.this.finish();
            }
        });

    }

    @Override
    protected void initEvents() {
        shopManagePresenter = new ShopManagePresenter();
        presenter = shopManagePresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from another screen reloads the
        // names and managers.
        shopManagePresenter.getShopMange();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(ShopManageActivity.this).statusBarDarkFont(false, 0.2f)
                .navigationBarDarkIcon(false, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_manage;
    }

    @Override
    public void onGetShopMangeSuccess(ShopManageBean shopManageBean) {
        // A null bean leaves the names and list as they were.
        if (shopManageBean != null) {
            tvNameShort.setText(shopManageBean.getShortname());
            tvNameFull.setText(shopManageBean.getFullname());
            shopManageAdapter.replaceData(shopManageBean.getManagerlist());
        }
    }
}
