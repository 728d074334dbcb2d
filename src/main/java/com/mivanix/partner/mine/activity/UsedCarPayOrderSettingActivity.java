/*
 * Lets the user reorder used-car payment options with up and down arrows and then submit the new
 * order. launch opens it for a result, and initEvents requests the current order through
 * UsedCarPayOrderPresenter. getPayOrderSuccess fills the list and shows Submit. Submit sends the
 * adapter's list as it stands. On success, setPayOrderSuccess returns RESULT_OK so SettingActivity
 * reloads its payment order row.
 */
package com.mivanix.partner.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.UsedCarPayOrderListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.mine.adapter.UsedCarPayOrderAdapter;
import com.mivanix.partner.mine.contract.UsedCarPayOrderContract;
import com.mivanix.partner.mine.presenter.UsedCarPayOrderPresenter;

import java.util.Collections;

/**
 * 二手车支付顺序设置
 */
public class UsedCarPayOrderSettingActivity extends BaseUIActivity implements UsedCarPayOrderContract.View {
    /**
     * Both views are bound by ButterKnife. tvSubmit's id comes from the login module's R class.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.mivanix.login.R.id.tv_submit)
    TextView tvSubmit;

    private UsedCarPayOrderAdapter payOrderAdapter;

    private UsedCarPayOrderPresenter payOrderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usedcar_pay_order_setting;
    }

    public static void launch(Activity from, int requestCode) {
        from.startActivityForResult(new Intent(from, UsedCarPayOrderSettingActivity.class), requestCode);
    }

    @Override
    protected void initEvents() {
        payOrderPresenter = new UsedCarPayOrderPresenter();
        payOrderPresenter.attachView(this);
        presenter = payOrderPresenter;
        payOrderPresenter.getPayOrder();
    }

    @Override
    protected void initView() {
        setTitleName("二手车支付顺序");
        payOrderAdapter = new UsedCarPayOrderAdapter();
        payOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_up:
                        // The top row cannot move up. Otherwise the rows swap in place in the
                        // adapter's own list: tapping up at position 2 swaps indices 2 and 1, then
                        // the whole list redraws.
                        if (position > 0) {
                            Collections.swap(payOrderAdapter.getData(), position, position - 1);
                            payOrderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.image_down:
                        // The bottom row cannot move down; the swap with the next index works the
                        // same way as for up.
                        if (position < payOrderAdapter.getItemCount() - 1) {
                            Collections.swap(payOrderAdapter.getData(), position, position + 1);
                            payOrderAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(payOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.tv_submit)
    public void onViewClick(View v) {
        // Sends the same list the arrows reordered in place, so the order on screen is exactly the
        // order submitted.
        payOrderPresenter.setPayOrder(payOrderAdapter.getData());
    }

    @Override
    public void getPayOrderSuccess(UsedCarPayOrderListBean bean) {
        // A null bean or empty list leaves both the list and Submit as they were, so nothing can
        // be submitted from an empty load.
        if (bean != null && !CommonUtils.isListEmpty(bean.getList())) {
            tvSubmit.setVisibility(View.VISIBLE);
            payOrderAdapter.replaceData(bean.getList());
        }
    }

    @Override
    public void setPayOrderSuccess(String msg) {
        CommonUtils.showToast(msg);
        // RESULT_OK must be set before finishing so SettingActivity's onActivityResult reloads the
        // payment order row.
        setResult(Activity.RESULT_OK);
        finishActivity();
    }
}
