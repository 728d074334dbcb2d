/*
 * Lists the state records of one car source in a RecyclerView. initPresenter creates a
 * CarSourceDetailsPresenter and attaches this fragment as its view. A caller then passes a car
 * source id to setCarSourceId, and the presenter delivers the fetched records to
 * onStateRecordsSuccess, which builds the list. Of the contract callbacks implemented here, only
 * onStateRecordsSuccess does any work.
 */
package com.mivanix.partner.usedcar.carsource.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.CarSourceDetailsBean;
import com.mivanix.partner.bean.usedcar.StateRecordsBean;
import com.mivanix.partner.bean.usedcar.UsedCarDetailShareBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.carsource.adapter.CarStateRecordAdapter;
import com.mivanix.partner.usedcar.carsource.contract.CarSourceDetailsContract;
import com.mivanix.partner.usedcar.carsource.presenter.CarSourceDetailsPresenter;

import java.util.List;

public class CarSourceFragmen3 extends BaseUIFragment implements CarSourceDetailsContract.View {

    private RecyclerView recyclerView;
    private CarSourceDetailsPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_source_fragmen3;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_car_records);
    }

    @Override
    protected void initPresenter() {
        //创建 presenter
        presenter = new CarSourceDetailsPresenter();
        // The presenter exists only from initPresenter on; until then it is null.
        presenter.attachView(this);
        // attachView comes first, so the presenter already holds this view when initialize runs.
        presenter.initialize();
    }

    /**
     * Call this only after initPresenter has run, or the presenter is null. The result comes back in
     * onStateRecordsSuccess.
     */
    public void setCarSourceId(String carSourceId) {
        presenter.getStateRecordsData(carSourceId);
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Empty, because this fragment does not show source details from the presenter.
     */
    @Override
    public void carSourceDataSuccess(CarSourceDetailsBean data) {

    }

    @Override
    public void onStateRecordsSuccess(List<StateRecordsBean> data) {
        // A null or empty list returns before the RecyclerView is touched, so any list shown
        // earlier stays on screen.
        if (CommonUtils.isListEmpty(data)) return;
        // Each successful load builds a new adapter and layout manager instead of updating the old
        // ones, so the list shows exactly the latest data.
        CarStateRecordAdapter adapter = new CarStateRecordAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Empty, because share details are not used by this fragment.
     */
    @Override
    public void onGetShareCarSourceDetailSuccess(UsedCarDetailShareBean data) {

    }
}
