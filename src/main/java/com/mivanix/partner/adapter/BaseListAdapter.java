/*
 * Keeps a list view's rows in one list and gives subclasses the count, the item lookup and the
 * edit methods, so each subclass only has to build row views in getView. Every edit method that
 * changes the list calls notifyDataSetChanged so the attached view redraws.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.mivanix.partner.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts empty, but setData can replace it with any list the caller passes, null included.
     */
    private List<E> items = new ArrayList<E>();

    public BaseListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public int getCount() {
        // A null list, which setData allows, counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public E getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position, so ids shift when rows are inserted or removed.
        return position;
    }

    public void setData(List<E> data) {
        // Stores the passed list itself rather than a copy, so the caller and the adapter share
        // one list.
        this.items = data;
        notifyDataSetChanged();
    }

    public void addAll(List<E> data) {
        if (data != null) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void add(E data) {
        if (data != null) {
            items.add(data);
            notifyDataSetChanged();
        }
    }

    public void add(int index, E data) {
        if (data != null) {
            items.add(index, data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (!AppUtils.checkListIsNull(items)) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void remove(E data) {
        if (data == null || AppUtils.checkListIsNull(items))
            return;
        items.remove(data);
        this.notifyDataSetChanged();
    }

    /**
     * Removes by index, not by element; a null or empty list is left alone.
     */
    public void remove(int position) {
        if (AppUtils.checkListIsNull(items))
            return;
        items.remove(position);
        notifyDataSetChanged();
    }

    public List<E> getItems() {
        return items;
    }
}
