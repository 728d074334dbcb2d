/*
 * Searches phone-sales customers by keyword and shows the results in a list grouped under date
 * headers, with pull-down to reload and pull-up to load more. Pressing Enter in the search box or
 * pulling the list calls doSearch, which builds the request from the keyword and a cursor. The
 * cursor is the last customer ID and lead time already shown. The reply goes through
 * onGetDataSuccess and dealData, which insert a header row whenever the day changes. mPageIndex
 * only tells a fresh search from a follow-up page. mDateTitles and the adapter must be cleared
 * together so header grouping starts over.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.PhoneCustomerAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.DasAccount;
import com.mivanix.partner.bean.PhoneCustomer;
import com.mivanix.partner.bean.PhoneCustomerList;
import com.mivanix.partner.bll.PhoneCustomerBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.utils.EnumConstants;
import com.mivanix.partner.widget.ImmersiveDesignHelper;
import com.mivanix.partner.widget.PinnedSectionListView;
import com.mivanix.partner.widget.PinnedSectionRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

/**
 * 电销客户搜索结果界面
 */
public class PhoneCustomerSearchActivity extends BaseNetActivity implements PullToRefreshBase.OnRefreshListener2<PinnedSectionListView> {

    private PinnedSectionRefreshListView refreshList;
    private PhoneCustomerAdapter mAdapter;

    /**
     * Only compared with Constants.PAGEBEGIN to decide between clearing and appending; the server
     * never receives this number, because paging goes by mLastID and mLastCreateTime.
     */
    private int mPageIndex = Constants.PAGEBEGIN;
    private String mLastID = "-1";
    private String mLastCreateTime;

    /**
     * Days that already have a header, in list order; only the last entry is consulted, so a later
     * page continuing the same day adds no second header.
     */
    private List<String> mDateTitles;

    /**
     * Sent with every search and passed to the detail screen; the server reply can replace it, so
     * later pages and clicks use the refreshed value.
     */
    private String mDasAccountID = "-1";//渠道商权限账号id

    private ImageButton imagebuttonDelete;
    private EditText etSearch;
    private TextView tvCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);
        addContentView(R.layout.activity_phone_customer_search);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ImmersiveDesignHelper.addStatusBarColor(this, getResources().getColor(R.color.search_title_bg));
    }

    @Override
    protected void initView() {
        etSearch = (EditText) this.findViewById(R.id.etSearch);
        imagebuttonDelete = (ImageButton) findViewById(R.id.imagebuttonDelete);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(onClickListener);

        refreshList = (PinnedSectionRefreshListView) findViewById(R.id.refreshList);
        mAdapter = new PhoneCustomerAdapter(this);
        refreshList.setAdapter(mAdapter);
        refreshList.setOnRefreshListener(this);
        mDateTitles = new ArrayList<>();
        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows built in dealData have view type 0, so only real customer rows open
                // the detail screen.
                PhoneCustomer item = (PhoneCustomer) parent.getItemAtPosition(position);
                // 1 为客户内容项
                if (item.getViewType() == 1) {
                    Intent it = new Intent(PhoneCustomerSearchActivity.this, ClueCustomDetailActivity.class);
                    it.putExtra("key_custom_id", item.getCustomerInfoID());
                    it.putExtra("key_dasaccount_id", mDasAccountID);
                    startActivity(it);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isClick = false;
                // Only the Enter key-down is handled and consumed; the key-up and every other key
                // return false and reach the EditText as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏虚拟键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索功能
                    mPageIndex = Constants.PAGEBEGIN;
                    doSearch();
                    isClick = true;
                }
                return isClick;
            }
        });


        // Replaces the "-1" field default with the value from the launching intent.
        mDasAccountID = getIntent().getStringExtra("mDasAccountID");

    }


    private void doSearch() {

        // The cursor is reset first so a new search from page one always sends "-1" and an empty
        // time, whatever the previous page left behind.
        mLastID = "-1";
        mLastCreateTime = "";
        //显示加载下一页数据需要加入的ID和时间
        if (mPageIndex > Constants.PAGEBEGIN) {
            List<PhoneCustomer> items = mAdapter.getItems();
            getLastIDLastTime(items);
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("DasAccountID", mDasAccountID);
        paramMap.put("CustomerInfoID", mLastID);
        paramMap.put("LastLeadCreateTime", mLastCreateTime);
        // Follow status and purchase intent both use the first entry of their EnumConstants lists,
        // the same status later given to the adapter.
        paramMap.put("DealerFollowStatus", "" + EnumConstants.statusList.get(0).getId());
        paramMap.put("BuyPotential", "" + EnumConstants.intentionList.get(0).getId());
        paramMap.put("SerialID", "-1");//默认都传-1
        paramMap.put("CarID", "-1");//默认都传-1
        try {
            // The typed keyword is URL-encoded as UTF-8. Java requires every platform to support
            // that charset, so the catch is not expected to run.
            paramMap.put("SearchKey", URLEncoder.encode(etSearch.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PhoneCustomerBll.getCustomerList(this, paramMap, new BllCallBack<PhoneCustomerList>() {

            @Override
            public void onSuccess(BaseBean baseBean, PhoneCustomerList datas) {
                if (datas != null) {
                    onGetDataSuccess(datas.getDataList());
                    DasAccount account = datas.getAccount();
                    if (account != null) {
                        // The account in the reply overwrites mDasAccountID, so the next page and
                        // any opened detail use it.
                        mDasAccountID = account.getDasAccountID();//刷新渠道商身份标记
                    }
                } else {
                    refreshList.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // Stops the pull spinner so the list can be pulled again after an error.
                refreshList.onRefreshComplete();
               showToast(errorMessage);
            }
        });
    }

    /**
     * 获取数据成功刷新UI
     *
     * @param dataList 数据列表
     */
    private void onGetDataSuccess(List<PhoneCustomer> dataList) {
        // Ends the refresh animation before the rows change, for both pull directions.
        refreshList.onRefreshComplete();

        //如果下拉刷新清空旧数据
        if (mPageIndex == Constants.PAGEBEGIN) {
            mAdapter.clear();
            mDateTitles.clear();
            refreshList.getRefreshableView().smoothScrollToPosition(0);
        }
        mAdapter.setStatus(EnumConstants.statusList.get(0).getId());
        if (!AppUtils.checkListIsNull(dataList)) {
            mAdapter.addAll(dealData(dataList));
        } else {
            // An empty reply only prompts "no more data" when paging; an empty first page falls
            // through to the empty-search view below.
            if (mPageIndex != Constants.PAGEBEGIN) {
                AppUtils.showToast(getString(R.string.tip_no_more_data));
            }
        }
        if (mAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true, getString(R.string.search_empty));
        }
    }

    /**
     * 获取下一页需要提交的最后的ID和线索创建时间
     *
     * @param list
     */
    private void getLastIDLastTime(List<PhoneCustomer> list) {
        // With no rows yet the cursor falls back to the first-page values "-1" and "".
        if (list.isEmpty()) {
            mLastID = "-1";
            mLastCreateTime = "";
        } else {
            // Both cursor values come from the same last row so the server can resume right after
            // it.
            mLastID = list.get(list.size() - 1).getCustomerInfoID();
            mLastCreateTime = list.get(list.size() - 1).getLastLeadCreateTime();
        }
    }

    /**
     * 添加列表分组显示时间
     *
     * @param dataList 数据列表
     * @return 处理后的数据
     */
    private List<PhoneCustomer> dealData(List<PhoneCustomer> dataList) {

        List<PhoneCustomer> resultList = new ArrayList<PhoneCustomer>();
        if (!AppUtils.checkListIsNull(dataList)) {
            for (PhoneCustomer item : dataList) {
                String date = dealTime(item);
                if (AppUtils.checkListIsNull(mDateTitles) || !mDateTitles.get(mDateTitles.size() - 1).equals(date)) {
                    mDateTitles.add(date);
                    PhoneCustomer headerItem = new PhoneCustomer();
                    // The header carries its caption in the customer-name field, reformatted from
                    // yyyy-MM-dd to yyyy.MM.dd through AppUtils.getDateTimeMatchToday.
                    headerItem.setCustomerName(AppUtils.getDateTimeMatchToday(date, "yyyy-MM-dd", "yyyy.MM.dd"));
                    // 0 为分组标题项
                    headerItem.setViewType(0);
                    resultList.add(headerItem);
                }
                resultList.add(item);
            }
        } else {
            AppUtils.showToast(getString(R.string.tip_no_more_data));
        }
        return resultList;
    }

    /**
     * Returns the text before the first space of the lead create time, that is the date part of a
     * "date time" value; a missing time yields "", which then forms its own group.
     */
    private String dealTime(PhoneCustomer item) {
        String date = "";
        if (!AppUtils.strIsNull(item.getLastLeadCreateTime())) {
            String temp = item.getLastLeadCreateTime().split(" ")[0];
            if (!AppUtils.strIsNull(temp)) {
                date = temp;
            }
        }
        return date;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        // Pulling down restarts from the first page, so doSearch clears the list when the reply
        // arrives.
        mPageIndex = Constants.PAGEBEGIN;
        doSearch();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedSectionListView> refreshView) {
        // The index is raised before searching so doSearch takes the cursor from the rows already
        // shown and onGetDataSuccess appends.
        mPageIndex++;
        doSearch();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.tvCancel:
                    // Cancel closes the search screen without any result.
                    finish();
                    break;
            }
        }
    };
}
