/*
 * Contract for a screen that shows T items through a BaseQuickAdapter: it creates the adapter,
 * feeds it data in onGetListData, and passes layout manager and decorations to its list view.
 */
package com.mivanix.partner.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public interface BaseList<T> {

    BaseQuickAdapter<T, ? extends BaseViewHolder> createAdapter();

    void onGetListData(List<T> list);

    void setAdapter(BaseQuickAdapter adapter);

    T getItem(int i);

    void setLayoutManager(LinearLayoutManager linearLayoutManager);

    void addItemDecoration(RecyclerView.ItemDecoration itemDecoration);

}
