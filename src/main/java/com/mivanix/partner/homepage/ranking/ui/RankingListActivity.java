/*
 * Shows a paged ranking list of either exposure or activity. handleExtras reads the type, user id
 * and date; initView builds the list with load-more and the header; initEvents attaches the
 * presenter and asks for the first page. Paging is keyed by the rowNumber of the last loaded item,
 * or "0" while the list is empty. Each successful page is appended and decides whether more can
 * load; a failure, an empty page or a null response stops paging.
 */
package com.mivanix.partner.homepage.ranking.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.RankingBean;
import com.mivanix.partner.bean.RankingListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.ui.StatusBarUtils;
import com.mivanix.partner.homepage.ranking.presenter.RankingPresenter;
import com.mivanix.partner.homepage.ranking.adapter.RankingAdapter;
import com.mivanix.partner.homepage.ranking.contract.RankingContract;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.RankingListDataTranslate;

import java.util.ArrayList;
import java.util.List;

@IntentSchemeTag(tagClass = RankingListDataTranslate.class)
public class RankingListActivity extends BaseUIActivity implements RankingContract.View {

    /**
     * Intent extra keys and type values; "0" also matches the adapter's exposure check.
     */
    public static final String PARAM_TYPE = "type";
    public static final String TYPE_EXPOSURE = "0";
    public static final String TYPE_ACTIVE = "1";
    public static final String PARAM_USER_ID = "user_id";
    public static final String PARAM_DATE = "date";

    /**
     * These fields are filled by RankingListActivity_ViewBinding.
     */
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_dealer_name)
    TextView tvDealerName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_my_ranking)
    TextView tvMyRanking;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private RankingAdapter rankingAdapter;
    private RankingPresenter presenter;
    private List<RankingBean> dataList = new ArrayList<>();
    private String mType = TYPE_EXPOSURE;
    private String mUserID = "";
    private String date = "";
    /**
     * Cursor sent for the first page; loadData compares against it to tell the first page from
     * later ones.
     */
    private String defaultRowNumber = "0";
    /**
     * Page-size threshold used after each load to decide whether paging continues.
     */
    private int pageSize = AppConstants.PAGE_SIZE;

    /**
     * Puts the three extras under the keys handleExtras reads back.
     */
    public static void start(Context context, String type, String userId, String date) {
        Intent intent = new Intent(context, RankingListActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        intent.putExtra(PARAM_USER_ID, userId);
        intent.putExtra(PARAM_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.c3463FF), 0);
        setHeadVisible(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        rankingAdapter = new RankingAdapter();
        // The adapter takes the type from mType at this point.
        rankingAdapter.setType(mType);
        // The adapter is given this same list, so later addAll calls followed by
        // notifyDataSetChanged show the appended rows.
        rankingAdapter.setNewData(dataList);
        // Each load-more request calls loadData, which continues after the last loaded row.
        rankingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, recyclerView);
        recyclerView.setAdapter(rankingAdapter);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mType.equals(TYPE_EXPOSURE)) {
            tvTitle.setText(getString(R.string.title_ranking_exposure));
        } else {
            tvTitle.setText(getString(R.string.title_ranking_active));
        }

        // Converts the passed date from the dotted year.month.day pattern to the Chinese
        // year-month-day pattern for the header.
        tvDate.setText(CommonUtils.convertDateFormat(date, "yyyy.MM.dd", "yyyy年MM月dd日"));
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Missing extras fall back to exposure type and an empty user id and date.
        mType = bundle.getString(PARAM_TYPE, TYPE_EXPOSURE);
        mUserID = bundle.getString(PARAM_USER_ID, "");
        date = bundle.getString(PARAM_DATE, "");
    }

    @Override
    protected void initEvents() {
        presenter = new RankingPresenter();
        // attachView must come before loadData, because the presenter calls view.onLoading at once
        // for the first page.
        presenter.attachView(this);
        super.presenter = presenter;
        loadData();
    }


    private void loadData() {
        // With an empty list the cursor is "0", so this is the first page; once rows exist, the
        // last row's rowNumber is sent and no loading indicator is shown.
        boolean isFirstPage = getLastRowNumber().equals(defaultRowNumber);
        presenter.getRankingData(date, mUserID, getLastRowNumber(), mType, isFirstPage);
    }

    @Override
    public void onGetRankingDataSuccess(RankingListBean bean) {

        // A null response stops paging but keeps the rows already shown.
        if (bean == null) {
            rankingAdapter.setEnableLoadMore(false);
            return;
        }
        tvDealerName.setText(bean.getCityName() + bean.getBrandName());

        // The header's dealer name and the user's own rank are refreshed from every response.
        tvMyRanking.setText(getString(R.string.title_ranking_mine, bean.getName(), bean.getUserRank()));
        // An empty page means no further data, so load-more is switched off.
        if (CommonUtils.isListEmpty(bean.getDataList())) {
            rankingAdapter.setEnableLoadMore(false);
        } else {
            dataList.addAll(bean.getDataList());

            rankingAdapter.notifyDataSetChanged();
            rankingAdapter.loadMoreComplete();
            // Compares the accumulated list size, not the size of this page, so paging stops while
            // fewer rows than one page have been gathered in total.
            if (dataList.size() < pageSize) {
                rankingAdapter.setEnableLoadMore(false);
            } else {
                rankingAdapter.setEnableLoadMore(true);
            }

        }
    }

    @Override
    public void onGetRankingDataFail(String msg) {
        // Ends the footer's loading state and stops further loads after a failed request.
        rankingAdapter.loadMoreComplete();
        rankingAdapter.setEnableLoadMore(false);
    }


    /**
     * Returns the rowNumber of the last loaded item as the next cursor, or "0" when nothing has
     * loaded yet.
     */
    private String getLastRowNumber() {
        String result = defaultRowNumber;
        if (!CommonUtils.isListEmpty(dataList)) {
            RankingBean lastRanking = dataList.get(dataList.size() - 1);
            result = lastRanking.getRowNumber();
        }
        return result;

    }
}
