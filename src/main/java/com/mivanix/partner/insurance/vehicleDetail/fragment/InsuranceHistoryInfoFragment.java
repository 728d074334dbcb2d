/*
 * Shows a vehicle's insurance operation history as a vertical list grouped by day. showHistory
 * stores the data and groupHistoryItems walks the items in order, inserting a header row each time
 * the formatted creation date changes, then hands the flattened list to the adapter. initView must
 * have created the adapter before showHistory runs.
 */
package com.mivanix.partner.insurance.vehicleDetail.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.insurance.vehicleDetail.adapter.InsuranceHistoryAdapter;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryData;
import com.mivanix.partner.insurance.vehicleDetail.bean.VDHistoryItemData;

import java.util.ArrayList;
import java.util.List;

public class InsuranceHistoryInfoFragment extends BaseUIFragment {

    @BindView(R.id.rv_operation_record)
    RecyclerView recordRecycleView;
    private InsuranceHistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private VDHistoryData historyData;
    /**
     * Flattened list of header and entry rows that the adapter displays; the same instance is
     * passed to the adapter on every refresh.
     */
    private List<VDHistoryItemData> historyItems;
    /**
     * Raw items from the last data received, before header rows are inserted.
     */
    private List<VDHistoryItemData> itemList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_history;
    }

    @Override
    protected void initData() {
        historyData = new VDHistoryData();
        historyItems = new ArrayList<>();
    }

    @Override
    protected void initView(View v) {
        initRecyclerView();
    }

    @Override
    protected void initPresenter() {
    }


    /**
     * 显示数据
     *
     * @param data
     */
    public void showHistory(VDHistoryData data) {
        // Null data is ignored, so the list already shown stays on screen.
        if (null == data) {
            return;
        }
        historyData = data;
        groupHistoryItems(data);
    }

    private void groupHistoryItems(VDHistoryData data) {
        String date = "";
        itemList = data.getItems();
        // An empty or missing item list returns before clearing, so the previous rows remain
        // visible.
        if (itemList == null || itemList.size() == 0)
            return;
        historyItems.clear();

        for (VDHistoryItemData item : itemList) {
            // Only the previous item's date is compared, so items must arrive sorted by time; a
            // date that reappears later gets a second header.
            if (date.equals(DateUtils.formatDotDateTimeLabel(item.getCreateTime()))) {
                item.setItemType(2);
                historyItems.add(item);
            } else {
                if (date.equals("")) {
                    // Type 0 marks the first header, 1 each later header, 2 a normal entry; items
                    // dated A, A, B give header A(0), A(2), A(2), header B(1), B(2).
                    historyItems.add(new VDHistoryItemData(DateUtils.formatDotDateTimeLabel(item.getCreateTime()), 0));
                } else {
                    historyItems.add(new VDHistoryItemData(DateUtils.formatDotDateTimeLabel(item.getCreateTime()), 1));
                }
                date = DateUtils.formatDotDateTimeLabel(item.getCreateTime());
                item.setItemType(2);
                historyItems.add(item);
            }

        }
        adapter.setNewData(historyItems);

    }

    private void initRecyclerView() {
        adapter = new InsuranceHistoryAdapter(getContext(), null);
        recordRecycleView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordRecycleView.setLayoutManager(layoutManager);
        // Disabling nested scrolling lets the list scroll with its enclosing scrolling parent.
        recordRecycleView.setHasFixedSize(true);
        recordRecycleView.setNestedScrollingEnabled(false);
    }

}
