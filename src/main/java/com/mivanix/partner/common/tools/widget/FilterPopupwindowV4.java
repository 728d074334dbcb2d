/*
 * A full-width popup lists filter options in a RecyclerView, shows one of them as checked, and
 * reports the user's choice. Construction sets the check flags from the current item, inflates the
 * layout, binds views through ButterKnife, and hands the items to an adapter built on one of two
 * row layouts. Tapping a row's layout_root makes that row the only checked item, calls onSelect
 * and then dismisses; tapping the gray view only dismisses. Each dismiss first runs super.dismiss,
 * which fires the listener's onDismiss, and then releases the view bindings. On API 24 and above,
 * showAsDropDown stretches the height from the anchor's bottom edge.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.bean.ScreenCondition.ScreenConditionInfo.ItemListBean;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.customer.adapter.CustomerFilterAdapterV4;

import java.util.List;

/**
 * 筛选条件popwindow
 */
public class FilterPopupwindowV4 extends PopupWindow {

    /**
     * Filled by ButterKnife.bind in setupRecyclerView through FilterPopupwindowV4_ViewBinding, and
     * nulled again when dismiss unbinds.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    private CustomerFilterAdapterV4 adapter;

    private List<ItemListBean> items;

    private PopwindowListener popwindowListener;

    /**
     * Selects the row layout for the adapter and is read only in setupRecyclerView.
     */
    private Boolean useNewLayout = false;

    /**
     * Needed for the status bar height that showAsDropDown adds to the popup height.
     */
    private Activity mActivity;

    public FilterPopupwindowV4(Activity mActivity, List<ItemListBean> items, ItemListBean currentItem) {
        super(mActivity);
        this.mActivity = mActivity;
        initialize(items, currentItem, mActivity, false);
    }

    public FilterPopupwindowV4(Activity context, List<ItemListBean> items,
                               ItemListBean currentItem, Boolean mUseNewLayout) {
        super(context);
        this.mActivity = context;
        initialize(items, currentItem, context, mUseNewLayout);
    }

    /**
     * items must be stored before markChecked and setupRecyclerView, because both read them; flags
     * are set before the adapter gets the list, so the first draw already shows the current
     * choice.
     */
    private void initialize(List<ItemListBean> popData,
                            ItemListBean currentPopItem, Activity context, Boolean mUseNewLayout) {
        this.items = popData;
        this.useNewLayout = mUseNewLayout;
        markChecked(currentPopItem);
        View view = LayoutInflater.from(context).inflate(com.mivanix.partner.R.layout.view_popup_customer_filter, null);
        setupRecyclerView(context, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popwindowListener != null) {
                    popwindowListener.onDismiss();
                }
            }
        });
    }

    /**
     * 标记选中项
     */
    private void markChecked(ItemListBean currentPopItem) {
        // A null current item leaves the incoming flags untouched. Otherwise every item whose id
        // equals currentPopItem.getId() becomes "1" and all others "0"; that id must not be null.
        if (currentPopItem != null) {
            for (ItemListBean item : items) {
                if (currentPopItem.getId().equals(item.getId())) {
                    item.setIsChecked("1");
                } else {
                    item.setIsChecked("0");
                }
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView(Context context, View view) {
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Nine or more rows cap the list at 416dp so it scrolls; eight or fewer keep the height
        // from the layout.
        if(items.size() > 8) {
            params.height = CommonUtils.dip2px(416);
            recyclerView.setLayoutParams(params);
        }
        if (useNewLayout) {
            adapter = new CustomerFilterAdapterV4(com.mivanix.partner.R.layout.item_customer_filter_v4_new_view);
        } else {
            adapter = new CustomerFilterAdapterV4(com.mivanix.partner.R.layout.item_customer_filter_v4);
        }
        recyclerView.setAdapter(adapter);
        // Rows are drawn from the check flags on the items; the click handler below rewrites those
        // flags and calls notifyDataSetChanged to redraw.
        adapter.setNewData(items);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only taps on the row root count; other child views that report clicks through
                // the adapter are ignored.
                if (id == com.mivanix.partner.R.id.layout_root) {
                    ItemListBean item = null;
                    // Single choice. A tap at position 2 in five items sets item 2 to "1" and the
                    // other four to "0". If no index equals position, item stays null and onSelect
                    // receives null.
                    for (int i = 0; i < items.size(); i++) {
                        ItemListBean bean = items.get(i);
                        if (i == position) {
                            bean.setIsChecked("1");
                            item = bean;
                        } else {
                            bean.setIsChecked("0");
                        }
                    }
                    FilterPopupwindowV4.this.adapter.notifyDataSetChanged();
                    if (popwindowListener != null) {
                        popwindowListener.onSelect(item);
                    }
                    // Dismissing after the callback means a listener always sees onSelect before
                    // onDismiss for a row tap.
                    dismiss();
                }
            }
        });
    }

    /**
     * The generated binding routes gray view clicks here; the id check keeps other views from
     * dismissing.
     */
    @OnClick(com.mivanix.partner.R.id.grayView)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.mivanix.partner.R.id.grayView) {
            dismiss();
        }
    }

    /**
     * 设置popwindow监听
     */
    public void setPopwindowListener(PopwindowListener popwindowListener) {
        this.popwindowListener = popwindowListener;
    }

    @Override
    public void dismiss() {
        // super.dismiss fires the OnDismissListener set in initialize while the views are still
        // bound; only then are the bindings cleared.
        super.dismiss();
        unbinder.unbind();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Below Android N the height stays WRAP_CONTENT. Example: anchor bottom 300, screen height
        // 1920 and status bar 60 give a height of 1920 - 300 + 60 = 1680.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();//可用显示大小的矩形
            anchor.getGlobalVisibleRect(visibleFrame);
            int anchorBottom = visibleFrame.bottom;//anchor view的底部坐标
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;//获屏幕高度
            int menuHeight = screenHeight - anchorBottom + getStatusBarHeight();//menuwindow的高度
            this.setHeight(menuHeight);
        }

        super.showAsDropDown(anchor);

    }

    /**
     * Returns the top edge of the activity's visible display frame, which is used as the status
     * bar height.
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        return statusBarHeight;
    }

    /**
     * onSelect fires only for row taps; onDismiss fires on every dismissal, including after a
     * selection.
     */
    public interface PopwindowListener {
        void onSelect(ItemListBean item);

        void onDismiss();
    }

}
