/*
 * Base activity that shows T items in a plain RecyclerView from activity_recycler_list. initView
 * asks the subclass for its adapter, registers this activity for item child clicks and attaches
 * it; onGetListData then replaces the whole list with each non-empty result.
 */
package com.mivanix.partner.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;

import java.util.List;

public abstract class RecyclerListActivity<T>
        extends BaseUIActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseList<T> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_list;
    }

    @Override
    protected void initView() {
        // adapter must be set here before getItem or onGetListData run, because both use it
        // without a null check.
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);
        setAdapter(adapter);
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public T getItem(int i) {
        return adapter.getItem(i);
    }

    @Override
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void addItemDecoration(RecyclerView.ItemDecoration dividerItemDecoration) {
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onGetListData(List<T> list) {
        // A null or empty result keeps the current rows and only shows a no-more-data message, so
        // an empty reply never clears the list.
        if (list == null || list.isEmpty()) {
            showMessage(0, getString(R.string.tip_no_more_data));
            return;
        }
        if (!adapter.getData().isEmpty()) {
            adapter.getData().clear();
        }
        adapter.addData(list);

    }

}
