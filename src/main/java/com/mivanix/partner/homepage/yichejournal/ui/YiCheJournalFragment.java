/*
 * Journal page that shows items in the multi-type, date-grouped adapter and handles their clicks.
 * It is created by newInstance with its category id and plugged into the base fragment's paging
 * flow. Tapping a row container opens the item's magazine URL in the web bridge screen, and
 * tapping an image opens a viewer on its large image. Incoming pages replace or extend the list
 * depending on the base class's refreshing flag, and the paging cursor is taken from the last
 * item's id.
 */
package com.mivanix.partner.homepage.yichejournal.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;
import com.mivanix.partner.homepage.yichejournal.adapter.YiCheJournalMultiAdapter;

import java.util.ArrayList;
import java.util.List;

public class YiCheJournalFragment extends YiCheJournalBaseFragment {

    public static YiCheJournalFragment newInstance(String categoryId) {
        YiCheJournalFragment fragment = new YiCheJournalFragment();
        Bundle argument = new Bundle();
        // Stored under the same key the base class reads in readCategoryId.
        argument.putString(YiCheJournalActivity.CATEGORY_ID_EXTRA_KEY, categoryId);
        fragment.setArguments(argument);
        return fragment;
    }


    @Override
    public void initAdapter() {
        // Created with no data; rows arrive through setNewData or addData in showJournalList.
        adapter = new YiCheJournalMultiAdapter(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewJournal.setLayoutManager(linearLayoutManager);
        recyclerViewJournal.setAdapter(adapter);

        View emptyView = PlaceholderViews.createEmptyView(getActivity(), getString(R.string.non_nomal_no_data), null, R.drawable.icon_customer_card_no_data);
        adapter.setEmptyView(emptyView);
        // Passing false means the empty view is not shown together with header rows.
        adapter.setHeaderAndEmpty(false);
    }


    @Override
    public void initListeners() {

        recyclerViewJournal.setRefreshListener(this);

        // The lambda parameter shadows the adapter field, so onItemChildClick reads items through
        // this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UmengEventUtils.logUmengEvent(getActivity(),"YiCheRecords_ListTabClick");
        // Every child click is logged with the tapped item's id before it is dispatched on the
        // view id.
        UmengEventUtils.logAppEvent(UmengEventKeys.recordsListTabEvent(this.adapter.getData().get(position).getMagaineId()+""));
        switch (view.getId()) {
            case R.id.rl_journal_today:
            case R.id.rl_journal_no_today:
                JSBridgeActivity.callActivity(getActivity(), this.adapter.getData().get(position).getMagazineUrl());

                break;
            case R.id.img_journal:
            case R.id.img_journal_notoday:
                // A fresh one-element list holding the item's large image URL is passed to the
                // viewer, which opens at index 0.
                imageUrls = new ArrayList<>();
                imageUrls.add(this.adapter.getData().get(position).getLargeImageUrl());
                ImagesEnlargeScanActivity.startAtWithDownload(getActivity(), imageUrls, 0, true);
                break;
            default:
                break;
        }
    }


    @Override
    public void showJournalList(List<YiCheJournalContentBean> magazineList) {
        // An empty result on refresh still clears the list so the empty view shows; on load-more
        // it only shows a "no more data" toast and ends the loading state.
        if (magazineList == null || magazineList.size() == 0) {
            if (refreshing) {
                adapter.setNewData(magazineList);
                recyclerViewJournal.startRefresh();
            } else {
                CommonUtils.showToast(getResources().getString(R.string.tip_no_more_data));
                recyclerViewJournal.finishRefresh();
            }
            return;
        }

        if (refreshing) {
            adapter.setNewData(magazineList);
            recyclerViewJournal.startRefresh();
        } else {
            adapter.addData(magazineList);
            recyclerViewJournal.finishRefresh();
        }
    }

    @Override
    public void updateLastId() {
        if (adapter.getData().size() > 0) {
            // The cursor becomes the id of the last loaded item. For example, items with ids 12, 9
            // and 7 give a lastId of 7, and getLastID then returns "7". An empty list resets the
            // cursor to -1.
            lastId = adapter.getData().get(adapter.getData().size() - 1).getMagaineId();
        } else {
            lastId = -1;
        }
    }
}
