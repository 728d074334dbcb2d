/*
 * Shows one category of journal articles in a refreshable list whose first article is pulled out
 * into a separate header view above the other rows. The base class supplies the recycler view, the
 * adapter field, the refreshing flag and lastId. It calls initAdapter before initListeners, so the
 * adapter exists when the listeners attach. Each page of results arrives in showJournalList: a
 * refresh replaces both the header and the list, and a load-more appends rows. updateLastId then
 * sets lastId from whatever is shown last.
 */
package com.mivanix.partner.homepage.yichejournal.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.homepage.yichejournal.adapter.YiCheJournalNormalAdapter;

import java.util.List;

public class YiCheJournalNormalFragment extends YiCheJournalBaseFragment {

    TextView titleView;
    TextView timeView;
    TextView nameView;
    TextView listTitleView;
    ImageView smallImageView;
    RelativeLayout todayLayout;
    LinearLayout rootLayout;
    /**
     * Article most recently placed in the header. It is kept so updateLastId can fall back to its
     * id when no rows are shown below it.
     */
    private YiCheJournalContentBean headerBean;
    /**
     * True when the last refresh returned more than one article. It decides whether the section
     * title inside the header is shown.
     */
    private boolean hasMoreItems;
    private View headerView;

    /**
     * categoryId travels in the fragment arguments, so it survives the system recreating the
     * fragment.
     */
    public static YiCheJournalNormalFragment newInstance(String categoryId) {
        YiCheJournalNormalFragment fragment = new YiCheJournalNormalFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_JOURNAL_CATEGORYID", categoryId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 添加头
     */
    private void initHeaderView() {
        // Inflated without a parent, because the adapter takes the view through setHeaderView. All
        // header subviews are cached in fields for bindHeader. The adapter must already be
        // assigned, which initAdapter ensures.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_yiche_journal_head, null, false);

        titleView = (TextView) headerView.findViewById(R.id.tv_journal_title);
        timeView = (TextView) headerView.findViewById(R.id.tv_journal_time);
        smallImageView = (ImageView) headerView.findViewById(R.id.img_journal_small);
        rootLayout = (LinearLayout) headerView.findViewById(R.id.ll_journal_root);
        todayLayout = (RelativeLayout) headerView.findViewById(R.id.rl_journal_today);
        nameView = (TextView) headerView.findViewById(R.id.tv_journal_name);
        listTitleView = (TextView) headerView.findViewById(R.id.tv_list_title);
        adapter.setHeaderView(headerView);
    }

    /**
     * Fills the header from one article, and a null bean leaves the header as it was. The section
     * title text comes from remote config, and its visibility follows hasMoreItems, so
     * hasMoreItems must be set before this call. The click listener is replaced on every bind, so
     * it always opens the article currently in the header.
     */
    private void bindHeader(final YiCheJournalContentBean bean) {
        String listTitle = ConfigManager.getInstance().getConfig("YiCheRecordsHistoricalArticles");
        if (bean == null) {
            return;
        }
        titleView.setText(bean.getTitle());
        timeView.setText(DateUtils.getTimeAgoShort(bean.getCreateDatetime()));
        // A missing source description hides the view entirely instead of leaving a blank line.
        if (CommonUtils.isEmpty(bean.getOriginDes())) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(bean.getOriginDes());
        }
        listTitleView.setText(listTitle);
        if (hasMoreItems) {
            listTitleView.setVisibility(View.VISIBLE);
        } else {
            listTitleView.setVisibility(View.GONE);
        }
        // The header's image view is given the article's large image URL.
        ImageLoader.loadImage(getActivity(), bean.getLargeImageUrl(), smallImageView);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //期刊列表顶部条目点击
                UmengEventUtils.logUmengEvent(getActivity(), "YiCheRecords_ListTabClick");
                UmengEventUtils.logAppEvent(UmengEventKeys.recordsListTabEvent(bean.getMagaineId() + ""));
                JSBridgeActivity.callActivity(getActivity(), bean.getMagazineUrl());
            }
        });
    }

    @Override
    public void initAdapter() {
        // Order matters here: the adapter must exist before initHeaderView attaches the header to
        // it, and both must happen before the adapter is set on the recycler view.
        adapter = new YiCheJournalNormalAdapter();
        initHeaderView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewJournal.setLayoutManager(layoutManager);
        recyclerViewJournal.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        recyclerViewJournal.setRefreshListener(this);

        // Only list rows report child clicks. The header has its own click listener, set in
        // bindHeader.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onChildItemClick(baseQuickAdapter, view, i));
    }

    /**
     * Logs the same analytics events as a header click for the article at i. It then opens that
     * article's magazine URL, but only when the clicked child is the row's root layout.
     */
    private void onChildItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        UmengEventUtils.logUmengEvent(getActivity(), "YiCheRecords_ListTabClick");
        UmengEventUtils.logAppEvent(UmengEventKeys.recordsListTabEvent(adapter.getData().get(
                i).getMagaineId() + ""));
        switch (view.getId()) {
            case R.id.ll_journal_root:
                JSBridgeActivity.callActivity(getActivity(), adapter.getData().get(i).getMagazineUrl());
                break;
        }
    }


    @Override
    public void showJournalList(List<YiCheJournalContentBean> contentBeanList) {
        View emptyView = PlaceholderViews.createEmptyView(getActivity(),
                getString(R.string.non_nomal_no_data), null, R.drawable.icon_customer_card_no_data);
        // For a null or empty result on refresh, the list is cleared and the placeholder is shown
        // with the header hidden, because setHeaderAndEmpty is false. On load-more, the user is
        // only told that there is no more data.
        if (contentBeanList == null || contentBeanList.size() == 0) {
            if (refreshing) {
                adapter.setNewData(contentBeanList);
                headerBean = null;
                adapter.setEmptyView(emptyView);
                adapter.setHeaderAndEmpty(false);
                recyclerViewJournal.finishRefresh();
            } else {
                CommonUtils.showToast(getResources().getString(R.string.tip_no_more_data));
                recyclerViewJournal.finishRefresh();
            }
            return;
        }
        // On refresh the first article becomes the header and is removed from the passed list in
        // place, so the caller's list loses that element. For example, 3 articles give one header
        // and 2 rows with the section title shown. A single article gives a header, no rows and no
        // title.
        if (refreshing) {
            if (contentBeanList.size() > 1) {
                hasMoreItems = true;
            } else {
                hasMoreItems = false;
            }
            headerBean = contentBeanList.get(0);
            bindHeader(headerBean); //绑定头
            contentBeanList.remove(0); //不要第一个元素
            adapter.setNewData(contentBeanList);
            recyclerViewJournal.finishRefresh();
        } else {
            // Load-more results are appended unchanged, and none of them goes to the header.
            adapter.addData(contentBeanList);
            recyclerViewJournal.finishRefresh();
        }
    }

    @Override
    public void updateLastId() {
        // getItemCount includes the header, so a positive count with no data means only the header
        // is showing, and lastId then takes the header article's id. Otherwise lastId is the id of
        // the last row, or -1 when nothing is shown at all.
        if (adapter.getItemCount() > 0 && adapter.getData().size() == 0 && headerBean != null) { //只有头部条目
            lastId = headerBean.getMagaineId();
        } else if (adapter.getData().size() > 0) {
            lastId = adapter.getData().get(adapter.getData().size() - 1).getMagaineId(); //设置lastId
        } else {
            lastId = -1;
        }
    }
}
