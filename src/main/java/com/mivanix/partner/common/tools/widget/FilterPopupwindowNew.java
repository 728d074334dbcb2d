/*
 * Filter popup for leads that lists every screen condition and its items in a RecyclerView through
 * FilterPopupAdapter. Selection lives in each item's isChecked string, with "1" meaning checked.
 * The constructor applies saved selections to the items, reset writes each item's default back and
 * redraws, and confirm gathers all items marked "1" and hands them to the listener before closing.
 * Items returned by confirm carry their condition type, which restoreChecked matches on when they
 * are passed into a later popup.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.adapter.FilterPopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索筛选器
 */
public class FilterPopupwindowNew extends PopupWindow {
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(com.mivanix.partner.common.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Restore, reset and collect change the items in these conditions in place, so the caller's
     * objects see the same changes.
     */
    private List<ScreenCondition.ScreenConditionInfo> screenConditions;
    private FilterPopupAdapter adapter;

    private Unbinder unbinder;

    private PopwindowListener listener;

    public FilterPopupwindowNew(Activity mContext, List<ScreenCondition.ScreenConditionInfo> screenConditions, List<ScreenCondition.ScreenConditionInfo.ItemListBean> checkedItems) {
        super(mContext);
        this.screenConditions = screenConditions;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_filter_popwindow_rv, null);
        unbinder = ButterKnife.bind(this, contentView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FilterPopupAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 取消过度效果
        // restoreChecked runs after this call and changes the same item objects the adapter was
        // given.
        adapter.setNewData(screenConditions);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 0xb0000000 is black with alpha 0xb0, which is 176 of 255.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Null or empty saved selections leave each item's isChecked as it came in.
        restoreChecked(checkedItems);
    }

    @OnClick({R.id.reset, R.id.confirm, R.id.grayView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset:
                // Reset keeps the popup open and tells the listener at once through onResetData.
                resetChecked();
                if (listener != null) {
                    listener.onResetData();
                }
                break;
            case R.id.confirm:
                // The listener receives the checked items before the window closes.
                collectChecked();
                dismiss();
                break;
            case R.id.grayView:
                dismiss();
                break;
        }
    }

    /**
     * 收集已选中的筛选项并回传
     */
    private void collectChecked() {
        List<ScreenCondition.ScreenConditionInfo.ItemListBean> checkedItems = new ArrayList<>();
        for (int i = 0; i < screenConditions.size(); i++) {
            ScreenCondition.ScreenConditionInfo screenConditionInfo = screenConditions.get(i);
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemListBeans = screenConditionInfo.getItemList();
            for (int j = 0; j < itemListBeans.size(); j++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean itemBean = itemListBeans.get(j);
                // The type is written onto every item, checked or not, and restoreChecked later
                // compares it.
                itemBean.setType(screenConditionInfo.getType());// 回传时带上所属条件的类型

                // Only the exact string "1" counts as checked; every such item is kept, so one
                // condition can give several items, and an empty list is sent when none is
                // checked.
                if (TextUtils.equals(itemBean.getIsChecked(), "1")) {
                    checkedItems.add(itemBean);// 收集每个已选项
                }
            }
        }
        if (listener != null) {
            listener.onConfirmData(checkedItems);
        }
    }

    /**
     * 从选中的列表中筛选项选上
     */
    private void restoreChecked(List<ScreenCondition.ScreenConditionInfo.ItemListBean> checkedItems) {
        // Saved items are matched by condition type and id, in any order and any number per
        // condition.
        if (!CommonUtils.isListEmpty(checkedItems)) {
            // For a condition of type A with items 1, 2 and 3 and a saved entry {A, 2}, item 2
            // becomes "1" and items 1 and 3 become "0"; the work grows as conditions times items
            // times saved entries.
            for (int i = 0; i < screenConditions.size(); i++) {
                ScreenCondition.ScreenConditionInfo screenConditionInfo = screenConditions.get(i);

                for (int j = 0; j < screenConditionInfo.getItemList().size(); j++) {
                    ScreenCondition.ScreenConditionInfo.ItemListBean itemBean = screenConditionInfo.getItemList().get(j);

                    // An item matching any saved item ends up "1" and all others become "0".
                    boolean isSaved = false;
                    for (ScreenCondition.ScreenConditionInfo.ItemListBean checked : checkedItems) {
                        // Saved items need a type, which collectChecked supplies; one saved
                        // without a type matches only where the condition type is also null.
                        if (TextUtils.equals(screenConditionInfo.getType(), checked.getType())
                                && TextUtils.equals(itemBean.getId(), checked.getId())) {
                            isSaved = true;
                            break;
                        }
                    }
                    itemBean.setIsChecked(isSaved ? "1" : "0");
                }
            }
        }
    }

    private void resetChecked() {
        for (int i = 0; i < screenConditions.size(); i++) {
            ScreenCondition.ScreenConditionInfo screenConditionInfo = screenConditions.get(i);
            List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemListBeans = screenConditionInfo.getItemList();

            for (int j = 0; j < itemListBeans.size(); j++) {
                ScreenCondition.ScreenConditionInfo.ItemListBean itemBean = itemListBeans.get(j);
                // The default string is copied as it is, so any default other than "1" reads as
                // unchecked in collectChecked.
                itemBean.setIsChecked(itemBean.getIsDefaultValue());// 恢复为默认值
            }
        }
        // Redraws the list because the items changed behind the adapter.
        adapter.notifyDataSetChanged();
    }

    public void setListener(PopwindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding clears the bound views and their click handlers.
        unbinder.unbind();
    }

    /**
     * onConfirmData comes only from confirm and onResetData only from reset; a tap on the gray
     * area closes the popup with no callback.
     */
    public interface PopwindowListener {
        /**
         * 数据回传（确定）
         *
         * @param checkedItems 选中的子项
         */
        void onConfirmData(List<ScreenCondition.ScreenConditionInfo.ItemListBean> checkedItems);

        /**
         * 数据重置（重置）
         */
        void onResetData();
    }

}
