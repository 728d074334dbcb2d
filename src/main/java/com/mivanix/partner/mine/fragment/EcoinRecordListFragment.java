/*
 * Shows a pull-to-refresh list of coin records for the status type passed in its arguments,
 * grouped under month header rows. Pull-down resets the cursor and reloads. Pull-up fetches the
 * next page after the last loaded record id. Each response goes through appendRecords, which
 * clears the list on the first page, inserts month headers with buildListWithHeaders, advances the
 * cursor and toggles the empty UI. The monthTags list lives across pages so that a month
 * continuing onto the next page gets no second header.
 */
package com.mivanix.partner.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.EcoinRecordInfo;
import com.mivanix.partner.common.base.fragment.oldf.BaseNetFragment;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.PinnedSectionListView;
import com.mivanix.partner.common.widget.PinnedSectionRefreshListView;
import com.mivanix.partner.mine.adapter.EcoinRecordAdapter;
import com.mivanix.partner.mine.request.MineRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class EcoinRecordListFragment extends BaseNetFragment implements PullToRefreshBase.OnRefreshListener2<PinnedSectionListView>  {

    /**
     * Bundle key under which newInstance stores the status type and readArguments reads it back.
     */
    public static final String STATUS_TYPE_KEY = "ecoinStatusType";
    public static final int STATUS_TYPE_FIRST = 0;
    public static final int STATUS_TYPE_SECOND = 1;
    public static final int STATUS_TYPE_THIRD = 2;

    PinnedSectionRefreshListView refreshList;


    private List<String> monthTags;
    /**
     * Cursor sent with each request. It is 0 for the first page and otherwise the id of the last
     * record received.
     */
    private long lastId = 0;

    private EcoinRecordAdapter adapter;
    /**
     * Only compared with START_PAGE to tell a first load from a later one. The request itself
     * pages by lastId.
     */
    private int mPageIndex = AppConstants.START_PAGE;
    private String userid;

    /**
     * Stays STATUS_TYPE_FIRST when the arguments carry no status type.
     */
    private int statusType = STATUS_TYPE_FIRST;


    public static EcoinRecordListFragment newInstance(int statusType) {
        Bundle args = new Bundle();
        args.putInt(STATUS_TYPE_KEY, statusType);
        EcoinRecordListFragment fragment = new EcoinRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecoin_record_list, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments must be read before the first load, or the initial request would go out with
        // the default status type.
        readArguments();
        onRefresh();
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initView(View view) {
        refreshList = view.findViewById(R.id.refreshList);
        refreshList.setOnRefreshListener(this);
        adapter = new EcoinRecordAdapter(getActivity());
        refreshList.setAdapter(adapter);
        // Holds the month of each header inserted so far, in list order. Only its last entry is
        // compared.
        monthTags = new ArrayList<>();
    }

    /**
     * Resets the page marker and cursor so that appendRecords treats the next response as a fresh
     * list.
     */
    public void onRefresh() {
        mPageIndex = AppConstants.START_PAGE;
        lastId = 0;
        userid = "";
        getData();
    }

    protected void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(STATUS_TYPE_KEY))
                statusType = getArguments().getInt(STATUS_TYPE_KEY);
        }
    }

    /**
     * 获取车币记录数据
     */
    private void getData() {
        // Without user info the request is sent with the empty userid set by onRefresh.
        if (UserManager.getUserInfo() != null) {
            userid = UserManager.getUserInfo().getUserid();
        }
        MineRequest.getEcoinRecords(this, userid, lastId, statusType, AppConstants.PAGE_SIZE, new BllCallBack<List<EcoinRecordInfo>>() {
            @Override
            public void onSuccess(BaseBean resp, List<EcoinRecordInfo> data) {
                // Drops the response once the page is finishing, so the views are not touched
                // after that.
                if (isCurrentPageFinish())
                    return;
                appendRecords(data);
            }

            @Override
            public void onFailure(String msg) {
                if (isCurrentPageFinish())
                    return;
                // Stops the refresh indicator on failure too, so the list can be pulled again.
                refreshList.onRefreshComplete();
                CommonUtils.showToast(msg);
            }
        });
    }

    /**
     * On the first page the adapter and monthTags are cleared together. Clearing only one would
     * leave headers missing or duplicated. An empty later page only shows the no-more-data tip.
     * The empty UI follows the adapter count, header rows included.
     */
    private void appendRecords(List<EcoinRecordInfo> records) {
        refreshList.onRefreshComplete();
        //重置，删除掉原有的数据
        if (mPageIndex == AppConstants.START_PAGE) {
            adapter.clear();
            monthTags.clear();
            refreshList.getRefreshableView().smoothScrollToPosition(0);
        }
        if (!CommonUtils.isListEmpty(records)) {
            adapter.addAll(buildListWithHeaders(records));
            // Takes the id from the last raw record rather than from the header-expanded list,
            // because headers are new objects with no id set.
            lastId = records.get(records.size() - 1).getId();
            Logger.d("LastId:  " + lastId);
        } else if (mPageIndex != AppConstants.START_PAGE) {
            CommonUtils.showToast(getString(R.string.tip_no_more_data));
        }
        if (adapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    /**
     * Returns the records with a header inserted before each record whose month differs from the
     * last tag. For months A, A, B the output is header A, A, A, header B, B. If the previous page
     * ended in A, the first two records get no new header.
     */
    private List<EcoinRecordInfo> buildListWithHeaders(List<EcoinRecordInfo> data) {
        //插入Month Model作为section的头部
        List<EcoinRecordInfo> newRecords = new ArrayList<>();
        if (!CommonUtils.isListEmpty(data)) {
            for (EcoinRecordInfo record : data) {
                String month = monthOf(record);
                if (CommonUtils.isListEmpty(monthTags)
                        || !monthTags.get(monthTags.size() - 1).equals(month)) {
                    monthTags.add(month);
                    // Headers are new EcoinRecordInfo objects that copy only the record's
                    // createTime and are marked with view type 0.
                    EcoinRecordInfo header = new EcoinRecordInfo();
                    header.setCreateTime(record.getCreateTime());
                    header.setViewType(0);
                    newRecords.add(header);
                }
                newRecords.add(record);
            }
        } else {
            CommonUtils.showToast(getString(R.string.tip_no_more_data));
        }
        return newRecords;
    }

    /**
     * Takes the date part before the first space and keeps its first seven characters, so a date
     * shaped like yyyy-MM-dd gives yyyy-MM. An empty createTime, or a date part shorter than seven
     * characters, gives "", and such records share one group.
     */
    private String monthOf(EcoinRecordInfo record) {
        if (CommonUtils.isEmpty(record.getCreateTime())) {
            return "";
        }
        String month = record.getCreateTime().split(" ")[0];
        if (CommonUtils.isEmpty(month) || month.length() < 7) {
            return "";
        }
        return month.substring(0, 7);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        onRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        // Increments the page marker so that appendRecords does not clear the list, then fetches
        // after the current lastId.
        mPageIndex++;
        getData();
    }





}
