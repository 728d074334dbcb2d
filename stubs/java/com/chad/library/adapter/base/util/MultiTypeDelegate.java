// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiTypeDelegate: maps items to view types and view types to layouts.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : 0;
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public MultiTypeDelegate registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** Registers the layouts as view types 0, 1, 2... in the order given. */
    public MultiTypeDelegate registerItemTypeAutoIncrease(int... layoutResIds) {
        for (int i = 0; i < layoutResIds.length; i++) {
            layouts.put(i, layoutResIds[i]);
        }
        return this;
    }
}
