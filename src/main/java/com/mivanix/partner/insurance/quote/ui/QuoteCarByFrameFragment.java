/*
 * Lists quoted car models found by frame number and lets the user confirm one, returning it to
 * QuoteCarActivity. The search starts as soon as the view exists, using frameNum, dateTime,
 * renewalCar and isFromDetail from the arguments. The presenter answers through onGetQuoteCarList,
 * the adapter reports taps through onSelect, and the confirm button sends the chosen model's
 * value, display text and type to the activity.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.insurance.QuoteCarBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.insurance.quote.adapter.QuoteCarAdapter;
import com.mivanix.partner.insurance.quote.presenter.QuoteCarPresenter;

import java.util.List;

public class QuoteCarByFrameFragment extends BaseUIFragment implements QuoteCarAdapter.OnItemSelectListener, QuoteCarPresenter.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private QuoteCarPresenter presenter;
    /**
     * Stays null until an item is tapped; confirm does nothing while it is null.
     */
    private QuoteCarBean selectedCar;
    private String quoteCar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_quote_car_frame;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments give empty strings and false; a Bundle lacking a key yields null
        // instead.
        Bundle arguments = getArguments();
        quoteCar = arguments == null ? "" : arguments.getString("quoteCar");
        String frameNum = arguments == null ? "" : arguments.getString("frameNum");
        String dateTime = arguments == null ? "" : arguments.getString("dateTime");
        String renewalCar = arguments == null ? "" : arguments.getString("renewalCar");
        boolean isFromDetail = arguments == null ? false : arguments.getBoolean("isFromDetail");
        // Runs on every view creation, so recreating the view repeats the request.
        presenter.searchByFrameNo(isFromDetail, frameNum, dateTime, renewalCar);
    }

    @Override
    protected void initPresenter() {
        presenter = new QuoteCarPresenter();
        super.presenter = presenter;
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    public void onGetQuoteCarList(List<QuoteCarBean> list) {
        showQuoteCarList(list);
    }

    /**
     * Left empty because this screen never calls loadBrands.
     */
    @Override
    public void onGetBrandList(List<String> list) {

    }

    private void showQuoteCarList(List<QuoteCarBean> list) {
        // Confirm is hidden for an empty or null list.
        tvSure.setVisibility(CommonUtils.isListEmpty(list) ? View.GONE : View.VISIBLE);
        QuoteCarAdapter adapter = new QuoteCarAdapter(quoteCar, list, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter.setEmptyView(R.layout.view_empty_insurance_quote_car, recyclerView);
        // Active style only when the presenter finds an already selected entry; -1 means none.
        QuoteCarPresenter.setSelectedStyle(QuoteCarPresenter.indexOfSelected(list) != -1, tvSure);
    }

    @Override
    public void onSelect(QuoteCarBean quoteCarBean) {
        selectedCar = quoteCarBean;
        QuoteCarPresenter.setSelectedStyle(true, tvSure);
    }

    @OnClick(R.id.tv_sure)
    public void onClickSure() {
        UmengEventUtils.logAppEvent("Saas_Insurance_CarPick_OK_VIN");
        // The event is logged before the null check, so empty confirms are counted too.
        if (selectedCar == null) return;
        ((QuoteCarActivity) getActivity()).returnResult(selectedCar.getModel_value(),
                selectedCar.getModel_display(), selectedCar.getModel_type());
    }
}
