/*
 * Base fragment that drives a filter list in the end-side drawer of the host activity. A subclass
 * calls updateConditions with the condition groups and a list of previously chosen items. That
 * call restores those choices, falls back to defaults until a filter has been confirmed, refreshes
 * the adapter and then toggles the drawer. The reset button puts every item back to its default
 * and calls onFilterReset. The confirm button collects the checked items, passes them to
 * onConfirmData, toggles the drawer and marks the filter as confirmed. initView must run before
 * updateConditions, because it looks up the drawer and creates the adapter that updateConditions
 * uses.
 */
package com.mivanix.partner.common.view.fragment;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.view.adapter.FilterAdapter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 带右侧抽屉筛选列表的基类
 */
public abstract class DrawerLayoutFragment extends BaseUIFragment {

    /**
     * Looked up in the host activity rather than in this fragment's own view.
     */
    protected DrawerLayout drawerLayout;
    private FilterAdapter filterAdapter;
    /**
     * Set to true by the first confirm and never cleared here. While it is false, updateConditions
     * overwrites any restored selection with the defaults.
     */
    private boolean confirmed;
    /**
     * Set by updateConditions. The reset, confirm, restore and change checks all read it and
     * change the items' isChecked flags in place.
     */
    private List<ScreenCondition.ScreenConditionInfo> conditionList;
    RecyclerView recyclerView;

    /**
     * A reset first restores the defaults, then calls the subclass hook, so the hook sees the
     * reset state.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.filter_reset:
                    resetFilter();
                    onFilterReset();
                    break;
                case R.id.filter_confirm:
                    confirmFilter();
                    break;
            }
        }
    };

    /**
     * 切换筛选界面
     */
    private void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * 更新conditions并恢复当前的选择状态
     */
    protected void updateConditions(List<ScreenCondition.ScreenConditionInfo> conditionList, List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterItemData) {
        // This must be assigned before restoreSelection, which compares its argument against this
        // list.
        this.conditionList = conditionList;

        restoreSelection(filterItemData);

        if (!confirmed) {
            resetFilter();
        }

        filterAdapter.setNewData(conditionList);

        // Posting defers the toggle until the drawer has handled its pending layout work.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                toggleDrawer();
            }
        });
    }

    @Override
    protected void initView(View view) {
        // The guard stops a second registration if initView runs again. The matching unregister is
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The host activity's layout must contain drawerlayout, recycler_view, filter_reset and
        // filter_confirm, or these lookups return null.
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawerlayout);
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.filter_reset).setOnClickListener(onClickListener);
        getActivity().findViewById(R.id.filter_confirm).setOnClickListener(onClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterAdapter = new FilterAdapter();
        recyclerView.setAdapter(filterAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //禁止右滑打开筛选联动
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 订阅关闭筛选列表通知，关闭筛选列表
     */
    public void onEventMainThread(EventCenter eventCenter) {
        // Any event code other than this one is ignored.
        switch (eventCenter.getEventCode()) {
            case "EVENT_FOR_HIDE_FILTER_VIEW":
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }

                break;
        }
    }

    /**
     * 重置筛选条件
     */
    private void resetFilter() {
        // Each item's isChecked is set to its isDefaultValue string. For example, an item with
        // default "1" that is currently "0" becomes "1" again.
        for (int i = 0; i < conditionList.size(); i++) {
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = conditionList.get(i).getItemList();
            for (int j = 0; j < itemList.size(); j++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean info = itemList.get(j);
                info.setIsChecked(info.getIsDefaultValue());
            }
        }

        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 每次打开筛选前恢复上次选择的项目
     */
    private void restoreSelection(List<ScreenCondition.ScreenConditionInfo.ItemListBean> list) {
        // The list is read in parallel with conditionList, with one chosen item per group at the
        // same index. If the sizes differ, for example 3 groups but 2 items, nothing is restored.
        if (CommonUtils.isListEmpty(list)) return;
        if (list.size() != conditionList.size()) return;

        for (int i = 0; i < conditionList.size(); i++) {
            ScreenCondition.ScreenConditionInfo info1 = conditionList.get(i);
            ScreenCondition.ScreenConditionInfo.ItemListBean info2 = list.get(i);
            // Inside a group whose type matches, the item with the same id becomes "1" and every
            // other item becomes "0". For example, with items x, y and z and a saved id of y, only
            // y stays checked. If no id matches, the whole group ends up unchecked.
            if (TextUtils.equals(info1.getType(), info2.getType())) {
                for (int j = 0; j < info1.getItemList().size(); j++) {
                    ScreenCondition.ScreenConditionInfo.ItemListBean temp = info1.getItemList().get(j);
                    if (TextUtils.equals(temp.getId(), info2.getId())) {
                        temp.setIsChecked("1");
                    } else {
                        temp.setIsChecked("0");
                    }
                }
            }
        }
    }

    /**
     * 点击筛选确认
     */
    private void confirmFilter() {
        // Each item is stamped with its group's type, so a receiver can tell groups apart. Checked
        // items ("1") are collected in group order, and the list is empty if none are checked.
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterList = new ArrayList<>();
        for (int i = 0; i < conditionList.size(); i++) {
            ScreenCondition.ScreenConditionInfo screenConditionInfo = conditionList.get(i);
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = screenConditionInfo.getItemList();
            for (int j = 0; j < itemList.size(); j++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = itemList.get(j);
                itemListBean.setType(screenConditionInfo.getType());
                if (TextUtils.equals(itemListBean.getIsChecked(), "1")) {
                    filterList.add(itemListBean);
                }
            }
        }

        onConfirmData(filterList);
        toggleDrawer();
        // Set after the callback, so a first-time onConfirmData still sees confirmed as false.
        confirmed = true;
    }

    /**
     * 筛选条件是否有变动
     */
    protected boolean isFilterChanged(){
        // Returns true on the first item whose checked flag differs from its default. Two null
        // strings count as equal.
        for (int i = 0; i < conditionList.size(); i++) {
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList = conditionList.get(i).getItemList();
            for (int j = 0; j < itemList.size(); j++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean info = itemList.get(j);
                if(!TextUtils.equals(info.getIsChecked(),info.getIsDefaultValue())){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 点击确认后回调
     */
    protected abstract void onConfirmData(List<ScreenCondition.ScreenConditionInfo.ItemListBean> filterList);

    /**
     * 点击重置后回调
     */
    protected void onFilterReset(){}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
