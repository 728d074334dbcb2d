/*
 * Backs an Android list adapter with a mutable list of items and leaves subclasses to build each
 * row in getView. Mutators change the list and then call notifyDataSetChanged so the attached view
 * redraws, while a null argument returns early without notifying. getItemId simply returns the
 * position.
 */
package com.mivanix.partner.common.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {

    protected Context mContext;

    // 数据栈
    protected List<E> items = new ArrayList<>();

    public BaseListAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    /**
     * Keeps the given list itself rather than a copy, so later edits by the caller or through
     * getItems change what the adapter shows; null becomes a fresh empty list.
     */
    public void setData(List<E> list) {
        this.items = list == null ? new ArrayList<E>() : list;
        notifyDataSetChanged();
    }

    public void addAll(List<E> list) {
        if (list == null)
            return;
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void add(E e) {
        if (e == null)
            return;
        items.add(e);
        notifyDataSetChanged();
    }

    /**
     * List.add(index, element) needs idx between 0 and the current size, and unlike remove(int)
     * there is no range check here.
     */
    public void add(int idx, E e) {
        if (e == null)
            return;
        items.add(idx, e);
        notifyDataSetChanged();
    }

    public void clear() {
        if (!CommonUtils.isListEmpty(items)) items.clear();
        notifyDataSetChanged();
    }

    public void remove(E e) {
        if (e == null || CommonUtils.isListEmpty(items))
            return;
        items.remove(e);
        notifyDataSetChanged();
    }

    public void remove(int idx) {
        if (CommonUtils.isListEmpty(items) || idx < 0 || idx >= items.size())
            return;
        items.remove(idx);
        notifyDataSetChanged();
    }

    public List<E> getItems() {
        return items;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
