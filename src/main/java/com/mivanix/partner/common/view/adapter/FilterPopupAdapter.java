/*
 * Lists filter conditions for a popup, each as a "Name:" title above a horizontal strip of its
 * options, with a divider line between conditions. Each bind builds a new FilterItemAdapter over
 * the condition's item list, with no nine-item limit. Tapping an option leaves it as the only
 * checked one and redraws the strip.
 */
package com.mivanix.partner.common.view.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

import java.util.List;

public class FilterPopupAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo, BaseViewHolder> {
    public FilterPopupAdapter() {
        super(R.layout.item_filter_popup);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenCondition.ScreenConditionInfo item) {
        bindCondition(helper, item);
    }

    protected void bindCondition(final BaseViewHolder helper, final ScreenCondition.ScreenConditionInfo condition) {
        helper.setText(R.id.tvTitle, condition.getName() + ":");
        // The divider is hidden only under the last condition. It is set visible in the other case
        // so that a recycled row which was last before shows it again.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = helper.getView(com.mivanix.partner.common.R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        final FilterItemAdapter itemAdapter = new FilterItemAdapter(condition.getItemList());
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvItem) {
                    List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemListBeans = condition.getItemList();
                    // With three options and a tap on index 1, the flags become "0", "1", "0";
                    // positions match list indices because the strip shows the whole list.
                    for (int i = 0; i < itemListBeans.size(); i++) {
                        itemListBeans.get(i).setIsChecked(i == position ? "1" : "0");
                    }
                    itemAdapter.notifyDataSetChanged();
                }
            }
        });

    }
}
