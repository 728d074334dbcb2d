/*
 * Lists the current user's published issues with pull-to-refresh paging, a publish button in a
 * list header, and a detail screen for each issue. init wires the header, the adapter and the
 * refresh callbacks, then loads the first page. IssuePresenter delivers each page to
 * onGetIssueList. Results from the publish and detail screens either reload the list or remove the
 * opened row, using selectedPosition as the state shared between the click handler and
 * onActivityResult.
 */
package com.mivanix.partner.market.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldelix.engine.db.DBModel.IssueBean;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.market.adapter.MineIssuesAdapter;
import com.mivanix.partner.market.presenter.IssueListCache;
import com.mivanix.partner.market.presenter.IssuePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MineIssuesActivity extends BaseUIActivity implements IssuePresenter.View {
    /**
     * Request codes that onActivityResult uses to tell a returning publish screen from a returning
     * detail screen.
     */
    private static final int REQUEST_CODE_PUBLISH = 0;
    private static final int REQUEST_CODE_DETAIL = 1;

    @BindView(R.id.list_view)
    PullToRefreshListView listView;

    private MineIssuesAdapter issuesAdapter;
    /**
     * Given to the adapter through setData; pull-up paging reads its last element's feed id as the
     * cursor.
     */
    private List<IssueBean> mData = new ArrayList<>();


    private IssuePresenter presenter = new IssuePresenter(this);
    /**
     * Adapter index of the issue whose detail screen is open; -1 means none, so a RESULT_OK from
     * the detail screen removes nothing.
     */
    private int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_issues;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("我的发布");
        init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {
        super.presenter = presenter;
    }

    private void init() {
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(this);
        headerViewHolder.bindPublishClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the "app_publishfeed" authority the user only sees the prompt text from
                // config; otherwise the publish screen opens for a result.
                if (!AuthorityManager.getInstance().hasAuthority("app_publishfeed")) {
                    CommonUtils.showSingleToast(ConfigManager
                            .getInstance().getConfig("AuthorityUserMyReleasePrompt"));
                } else {
                    Intent intent = new Intent(MineIssuesActivity.this, IssueFActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_PUBLISH);
                }
            }
        });
        // The header is added to the inner ListView, so it becomes one of the leading positions
        // that the item click handler skips.
        listView.getRefreshableView().addHeaderView(headerViewHolder.headerView);
        issuesAdapter = new MineIssuesAdapter(this);
        issuesAdapter.setData(mData);
        listView.setAdapter(issuesAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.d("===========" + position);
                // Positions 0 and 1 are never opened; only rows from position 2 onward map to
                // issues.
                switch (position) {
                    case 0:
                    case 1:
                        break;
                    default:
                        IssueBean issue = (IssueBean) parent.getItemAtPosition(position);
                        // Null rows and year-type rows, used as separators, do nothing when
                        // tapped.
                        if (issue == null || issue.isYearType()) {
                            break;
                        }
                        // Converts a list position to an adapter index by subtracting the two
                        // leading rows; for example, position 5 becomes index 3, which is later
                        // removed if the detail screen reports a deletion.
                        selectedPosition = position - 2;
                        if (selectedPosition < 0) {
                            selectedPosition = -1;
                        }
                        Intent intent = new Intent(MineIssuesActivity.this,
                                MineIssueDetailActivity.class);
                        intent.putExtra("issueInfo", issue);
                        startActivityForResult(intent, REQUEST_CODE_DETAIL);
                        break;
                }
            }
        });


        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always reloads from cursor 0, the first page.
                presenter.loadIssueList(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mData.isEmpty()) {
                    presenter.loadIssueList(0);
                } else {
                    // Pull-up asks for issues after the last loaded feed id; with nothing loaded
                    // it falls back to the first page.
                    presenter.loadIssueList(mData.get(mData.size() - 1).getFeedId());
                }
            }
        });
        // Only pull-down is enabled until a non-empty page arrives, so paging cannot start on an
        // empty list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The issue list cache is opened before the first load request is made.
        IssueListCache.getInstance().open();
        presenter.loadIssueList(0L);
    }


    @Override
    public void onGetIssueList(List<IssueBean> issues) {
        listView.onRefreshComplete();
        // During a pull-down or the initial load the current mode is PULL_FROM_START, so old items
        // are cleared and the page replaces them; a pull-up leaves the items in place and the page
        // is appended.
        if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            issuesAdapter.getItems().clear();
            issuesAdapter.notifyDataSetChanged();
        }
        if (issues != null && !issues.isEmpty()) {
            // Any non-empty page turns on pull-up paging; an empty or null page changes neither
            // the mode nor the items.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            issuesAdapter.addAll(issues);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the refresh spinner also when loading stops without a list result.
        listView.onRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DETAIL:
                    // No valid index was recorded, so nothing is removed.
                    if (selectedPosition < 0) {
                        return;
                    }
                    // Removes the deleted issue locally instead of reloading, using the index
                    // saved in the click handler.
                    issuesAdapter.getItems().remove(selectedPosition);
                    issuesAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_PUBLISH:
                    // After publishing, the list is reloaded from the first page so the new issue
                    // appears.
                    issuesAdapter.getItems().clear();
                    issuesAdapter.notifyDataSetChanged();
                    presenter.loadIssueList(0L);
                    break;
            }
        }
    }

    class HeaderViewHolder {
        @BindView(R.id.iv_issue)
        ImageView ivIssue;
        View headerView;

        HeaderViewHolder(Context context) {
            // Inflated with no parent because the ListView attaches it as a header.
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_issue_header, null);
            ButterKnife.bind(this, headerView);
        }

        void bindPublishClick(View.OnClickListener listener) {
            ivIssue.setOnClickListener(listener);
        }
    }

    @Override
    public void finish() {
        // While IssuePresenter.submitting is set, closing this screen posts a reload event so
        // listeners of "EVENT_FOR_RELOAD_DIARY_LIST" refresh their lists.
        if (IssuePresenter.submitting) {
            EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_RELOAD_DIARY_LIST"));
        }
        super.finish();
    }
}
