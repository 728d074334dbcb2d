/*
 * Base activity that shows paged T items inside a RefreshRecycleLayout from fragment_refresh_list
 * and forwards layout, decoration and load-mode calls to it. onCreate registers this activity as
 * the refresh listener, and initView hands the subclass's adapter to the layout. onGetListData
 * replaces the rows when isFirstPage is true and appends otherwise; setEmptyView puts an inflated
 * hint view into the BaseQuickAdapter that the layout's RecyclerView holds.
 */
package com.mivanix.partner.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.insurance.base.InsuBaseActivity;

import java.util.List;

public abstract class RefreshListActivity<T>
        extends InsuBaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseRefreshList<T> ,
        RefreshRecycleLayout.RefreshLayoutListener {

    @BindView(R.id.refreshRecycleLayout)
    RefreshRecycleLayout refreshRecycleLayout;
    BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and uses refreshRecycleLayout directly, so that field must
        // already be bound by then.
        refreshRecycleLayout.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);
        setAdapter(adapter);
    }


    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // Any adapter passed here, not only the one from createAdapter, gets this activity as its
        // child-click listener.
        adapter.setOnItemChildClickListener(this);
        refreshRecycleLayout.setAdapter(adapter);
    }

    @Override
    public T getItem(int i) {
        return adapter.getItem(i);
    }

    @Override
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        refreshRecycleLayout.setLayoutManager(layoutManager);

    }

    @Override
    public void addItemDecoration(RecyclerView.ItemDecoration dividerItemDecoration) {
        refreshRecycleLayout.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
       // The null check lets hideLoading run while the layout field is unset, for example after
       // unbind has cleared it.
       if(refreshRecycleLayout != null){
           refreshRecycleLayout.startRefresh();
           refreshRecycleLayout.finishRefresh();
       }
    }

    @Override
    public void onGetListData(List<T> list) {
        // An empty first page clears the old rows, which lets the empty view show; an empty later
        // page shows a no-more-data message and keeps the rows.
        if (list == null || list.isEmpty()){
            if (!isFirstPage()) {
                showMessage(0, getString(R.string.tip_no_more_data));
            } else {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Example: page one with 10 items clears the old rows, then adds 10; page two with 10
        // items keeps them and adds 10 more, for 20.
        if (isFirstPage() && !adapter.getData().isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(list);
    }

    @Override
    public void setEmptyView(String text, boolean hasBtn, boolean isNewTip) {
        RecyclerView recyclerView = refreshRecycleLayout.getRecyclerView();
        // With no adapter, or an adapter of another type, the call does nothing.
        if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adGridAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            LayoutInflater inflater = LayoutInflater.from(this);
            View emptyView = inflater.inflate(R.layout.view_empty_post, null, false);
            TextView text_empty = (TextView) emptyView.findViewById(R.id.empty_post_tv_hint);
            text_empty.setText(text);
            TextView empty_post_tv_pulish = (TextView) emptyView.findViewById(R.id.empty_post_tv_pulish);
            View layout_pulish = emptyView.findViewById(R.id.empty_post_ll_pulish);

            // INVISIBLE keeps the hidden views' space in the layout, unlike GONE.
            empty_post_tv_pulish.setVisibility(isNewTip ? View.VISIBLE : View.INVISIBLE);
            layout_pulish.setVisibility(hasBtn ? View.VISIBLE : View.INVISIBLE);
            adGridAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void setEmptyView(String hintText) {
        // Shows only the hint; the extra tip text and the button area both stay hidden.
        setEmptyView(hintText, false, false);
    }

    @Override
    public void setEmptyView() {
        setEmptyView("还没有相关消息");
    }

    @Override
    public void setPullDownLoadMoreModel() {
        refreshRecycleLayout.setPullDownLoadMoreModel();
    }

    @Override
    public void setPullUpLoadMoreModel() {
        refreshRecycleLayout.setPullUpLoadMoreModel();
    }

    @Override
    public void setNoneModel() {
        refreshRecycleLayout.setNoneModel();
    }

    @Override
    public void setDefalutModel() {
        refreshRecycleLayout.setDefalutModel();
    }
}
