/*
 * Shared base for journal list pages: it binds the refreshable list, owns the presenter and keeps
 * paging state, while subclasses build the adapter and render results. initView reads the category
 * id and then calls initAdapter and initListeners in that order. A pull-to-refresh resets the
 * cursor to -1, and a load-more asks the subclass for the last item's id before requesting the
 * next page. The refreshing flag tells showJournalList whether to replace the data or append to
 * it.
 */
package com.mivanix.partner.homepage.yichejournal.ui;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.homepage.yichejournal.presenter.YiCheJournalPresenter;
import com.mivanix.partner.homepage.yichejournal.contract.YiCheJournalContract;

import java.util.ArrayList;
import java.util.List;

public abstract class YiCheJournalBaseFragment extends BaseUIFragment implements RefreshRecycleLayout.RefreshLayoutListener,
        YiCheJournalContract.View {
    protected String categoryId;
    @BindView(R.id.recycler_view_journal)
    RefreshRecycleLayout recyclerViewJournal;

    protected BaseQuickAdapter<YiCheJournalContentBean, BaseViewHolder> adapter;
    /**
     * -1 marks the first page; getLastID reports it as the string "-1".
     */
    protected int lastId = -1;
    protected ArrayList<String> imageUrls;
    /**
     * True for a refresh, where results replace the list, and false for a load-more, where results
     * are appended.
     */
    protected boolean refreshing = true;
    protected YiCheJournalPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yiche_journal;
    }

    @Override
    protected void initPresenter() {
        presenter = new YiCheJournalPresenter();
        super.presenter = presenter;

    }

    private void readCategoryId() {
        // Arguments must be set, as newInstance does; a missing key falls back to "0".
        categoryId = getArguments().getString(YiCheJournalActivity.CATEGORY_ID_EXTRA_KEY, "0");
    }

    @Override
    protected void initView(View view) {
        // The category id has to be read before the adapter and listeners are set up, because
        // later loads depend on getCategoryID.
        readCategoryId();
        initAdapter();
        initListeners();
    }

    @Override
    public String getCategoryID() {
        return categoryId;
    }

    @Override
    public String getLastID() {
        return lastId + "";
    }

    @Override
    public void loadJournalList(List<YiCheJournalContentBean> magazineList) {
        showJournalList(magazineList);
    }


    @Override
    public void onLoadMore() {
        refreshing = false;
        // The cursor is moved to the current last item before the presenter reads it through
        // getLastID.
        updateLastId();
        presenter.loadJournalList();
    }


    @Override
    public void onRefreshing() {
        refreshing = true;
        // Resetting the cursor to -1 makes the next request start from the first page again.
        lastId = -1;
        presenter.loadJournalList();
    }

    public abstract void initAdapter();

    public abstract void initListeners();

    public abstract void showJournalList(List<YiCheJournalContentBean> magazineList);

    public abstract void updateLastId();
}
