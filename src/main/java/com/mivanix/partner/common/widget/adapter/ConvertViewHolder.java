/*
 * Implements the view-holder pattern for BaseAdapter rows. create either inflates a new row and
 * stores the holder in that row's tag, or recovers the holder from a recycled row's tag. getView
 * looks each child id up once and serves later calls from a SparseArray cache.
 */
package com.mivanix.partner.common.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 说明: 通用的BaseAdapter ViewHolder
 */
public class ConvertViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    private View convertView;

    private ConvertViewHolder(Context context, ViewGroup parent, int layoutId,
                              int position) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * 若无可复用的convertView, 则创建新的ConvertViewHolder,并创建新的convertView；
     * 若有可复用的convertView,则返回该ConvertViewHolder.
     */
    public static ConvertViewHolder create(Context context, View convertView,
                                           ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must come from this class, or the tag cast throws; layoutId is
        // ignored on reuse, so one adapter should recycle rows of only one layout.
        if (convertView == null) {
            return new ConvertViewHolder(context, parent, layoutId, position);
        } else {
            return (ConvertViewHolder) convertView.getTag();
        }
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 获取convertView
     */
    public View getConvertView() {
        return convertView;
    }
}
