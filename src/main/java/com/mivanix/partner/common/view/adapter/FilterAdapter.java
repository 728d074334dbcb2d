/*
 * Renders each filter condition as a titled block holding a three-column grid of its options, with
 * a new FilterItemGridAdapter for every bound row. A condition's tag records whether its grid is
 * collapsed to the first nine options ("1") or fully shown. The toggle under the grid flips that
 * tag and swaps the grid data. Tapping an option makes it the only checked item in the condition's
 * list, so selection lives in the ScreenConditionInfo beans and survives rebinding.
 */
package com.mivanix.partner.common.view.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<ScreenCondition.ScreenConditionInfo, BaseViewHolder> {
    public FilterAdapter() {
        super(R.layout.item_filter_drawer);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScreenCondition.ScreenConditionInfo item) {
        bindCondition(helper, item);
    }

    protected void bindCondition(final BaseViewHolder helper, final ScreenCondition.ScreenConditionInfo condition) {
        helper.setText(R.id.tvTitle, condition.getName());
        RecyclerView recyclerView = helper.getView(com.mivanix.partner.common.R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new layout manager and grid adapter are made on every bind, so a recycled row never
        // keeps a previous condition's grid; the listeners below capture this adapter and
        // condition.
        final FilterItemGridAdapter gridAdapter = new FilterItemGridAdapter();
        recyclerView.setAdapter(gridAdapter);
        // Tag "1" shows at most nine items, and any other tag, null included, shows the whole
        // list. For 12 options with tag "1", the grid gets items 0 to 8 and the toggle offers to
        // show all.
        if (TextUtils.equals(condition.getTag(), "1")) {
            helper.setText(R.id.openList, R.string.filter_look_all);
            helper.setImageResource(R.id.list_state, R.drawable.arrow_down_new);
            gridAdapter.setNewData(limitItems(condition.getItemList()));
        } else {
            helper.setText(R.id.openList, R.string.filter_has_opened);
            helper.setImageResource(R.id.list_state, R.drawable.arrow_up);
            gridAdapter.setNewData(condition.getItemList());
        }
        // Toggle and arrow are visible only above nine options, because with nine or fewer
        // limitItems returns the full list and both states would look the same.
        helper.setVisible(R.id.openList, condition.getItemList().size() > 9)
                .setVisible(R.id.list_state, condition.getItemList().size() > 9)
                .getView(R.id.openList)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The grid's current count tells the state. With 12 options, an expanded
                        // grid holds 12, which is more than nine, so it collapses and the tag
                        // becomes "1". A collapsed grid holds 9, so it expands and the tag becomes
                        // "0", keeping the tag in step for the next bind.
                        if (gridAdapter.getItemCount() > 9) {
                            condition.setTag("1");
                            helper.setText(R.id.openList, R.string.filter_look_all);
                            helper.setImageResource(R.id.list_state, R.drawable.arrow_down_new);
                            gridAdapter.setNewData(limitItems(condition.getItemList()));
                        } else {
                            condition.setTag("0");
                            helper.setText(R.id.openList, R.string.filter_has_opened);
                            helper.setImageResource(R.id.list_state, R.drawable.arrow_up);
                            gridAdapter.setNewData(condition.getItemList());
                        }

                    }
                });
        gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvItem) {
                    List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemListBeans = condition.getItemList();
                    // Exactly one option ends up checked, the tapped position getting "1" and all
                    // others "0". Grid positions match list indices, since the collapsed data is
                    // the list's first nine items in order.
                    for (int i = 0; i < itemListBeans.size(); i++) {
                        itemListBeans.get(i).setIsChecked(i == position ? "1" : "0");
                    }
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    // Returns a copy of the first 9 items when the list is longer, otherwise the list itself.
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> limitItems(List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList) {
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> list = itemList;
        // For 12 items the new list holds indices 0 to 8; for exactly 9 or fewer the caller gets
        // the original list.
        if (itemList.size() > 9) {
            list = new ArrayList<>();
            list.addAll(itemList.subList(0, 9));
            return list;
        } else {
            return list;
        }
    }
}
