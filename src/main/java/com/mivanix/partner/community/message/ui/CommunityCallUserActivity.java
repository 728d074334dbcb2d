/*
 * Lets the user pick a community member to @-mention and hands the choice back to the caller
 * through setResult. With an empty search box, the list comes from getNewContacts as ready-made
 * wrapped beans, which may include header rows. A search or a later page comes from getContacts,
 * whose raw beans are wrapped inside an Observable before they reach the adapter. The presenter
 * reads the cursor and the query back through getStartKeyId and getCondition, so those fields must
 * be set before each request. The refreshing flag decides whether a result replaces the list or is
 * appended to it.
 */
package com.mivanix.partner.community.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommunityCallUserTempBean;
import com.mivanix.partner.bean.community.CommunityCallUserWrapBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.mentions.user.CallUser;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.community.message.adapter.CommunityCallUserAdapter;
import com.mivanix.partner.community.message.contract.CommunityCallUserContract;
import com.mivanix.partner.community.message.presenter.CommunityCallUserPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommunityCallUserActivity extends BaseUIActivity implements
        RefreshRecycleLayout.RefreshLayoutListener, CommunityCallUserContract.View {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.refresh_recucler)
    RefreshRecycleLayout refreshRecycler;
    @BindView(R.id.view_shade)
    View viewShade;

    /**
     * Reused for every pick; the chosen user goes in under "EXTRA_CALL_USER".
     */
    private Intent resultIntent = new Intent();
    /**
     * Paging cursor returned by getStartKeyId: "" requests the first page; otherwise it holds the
     * start key of the last listed user.
     */
    private String startKeyId = "";
    /**
     * True while a result should replace the list (a refresh or a new search); false for load
     * more, whose results are appended.
     */
    private boolean refreshing = true;
    private CommunityCallUserAdapter adapter;
    private View emptyView;
    private TextView emptyHintView;
    private CommunityCallUserPresenter callUserPresenter;


    /**
     * The caller receives RESULT_OK both when a user was picked and when the screen is left
     * without a pick; only a pick carries "EXTRA_CALL_USER".
     */
    public static void launchForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, CommunityCallUserActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initEvents() {
        callUserPresenter = new CommunityCallUserPresenter();
        this.presenter = callUserPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's own search bar takes the place of the standard header.
        setHeadVisible(false);
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initSearchListeners();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        refreshRecycler.setLayoutManager(linearManager);
        refreshRecycler.recyclerView.setVerticalScrollBarEnabled(false);
        adapter = new CommunityCallUserAdapter();
        // Lets a header show together with the empty view, but not a footer.
        adapter.setHeaderFooterEmpty(true, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are ignored; any other row returns that user's account id and name
                // as a CallUser and closes the screen.
                CommunityCallUserWrapBean wrap = CommunityCallUserActivity.this.adapter.getData().get(position);
                if (!wrap.isHeader) {
                    //点击
                    UmengEventUtils.logUmengEvent(CommunityCallUserActivity.this, "YiCheCommunity_TopicDiscussion_ClickCellButton");
                    PostUserInfoBean user = wrap.t.getUserInfo();
                    resultIntent.putExtra("EXTRA_CALL_USER",
                            new CallUser(user.getDasAccountID() + "", user.getName()));
                    setResult(RESULT_OK, resultIntent);
                    finishActivity();
                }
            }
        });
        refreshRecycler.setAdapter(adapter);
        refreshRecycler.setRefreshListener(this);
        // The hint on this empty view is switched between the no-contacts text and the
        // no-search-result text in LoadContactsSuccess.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_post_4_2, null, false);
        emptyHintView = emptyView.findViewById(R.id.empty_post_tv_hint);
        emptyHintView.setText(R.string.community_call_user_empty);
        adapter.setEmptyView(emptyView);
    }

    private void initSearchListeners() {
        // The shade covers the list only while the search box has focus. Losing focus removes the
        // shade and hides the keyboard, which is why the other handlers only call clearFocus.
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewShade.setVisibility(View.VISIBLE);
                } else {
                    viewShade.setVisibility(View.GONE);
                    hideKeyboard(v);
                }
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // 搜索联系人
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                //点击搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query does nothing. Otherwise the search starts over: focus leaves
                    // the box, the cursor resets, and the list is emptied before getContacts runs.
                    // The action is always reported as handled.
                    if (!edtSearch.getText().toString().equals("")) {
                        UmengEventUtils.logUmengEvent(CommunityCallUserActivity.this, "YiCheCommunity_TopicDiscussion_ClickSearchButton");
                        edtSearch.clearFocus();
                        refreshing = true;
                        startKeyId = "";
                        adapter.getData().clear();
                        callUserPresenter.getContacts();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Static, so the focus listener can call it with any view; it does nothing when the input
     * method service is unavailable.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager systemService = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // Appends: the cursor is taken from the user in the last row. When the list is empty there
        // is nothing to page from, so the refresh indicator is just stopped.
        refreshing = false;
        if (adapter.getData().size() > 0) {
            startKeyId = adapter.getData().get(adapter.getData().size() - 1).t.getStartKeyId();
            callUserPresenter.getContacts();
        } else {
            refreshRecycler.finishRefresh();
        }
    }

    // 下拉刷新
    @Override
    public void onRefreshing() {
        // 清空查询过后的数据
        refreshing = true;
        // Starts again from the first page: with no search text the default list loads, otherwise
        // the current query is repeated.
        startKeyId = "";

        if (edtSearch.getText().toString().equals("")) {
            callUserPresenter.getNewContacts();
        } else {
            callUserPresenter.getContacts();
        }
    }

    /**
     * Read by the presenter to know which page to fetch.
     */
    @Override
    public String getStartKeyId() {
        return startKeyId;
    }

    /**
     * Read by the presenter as the query; it is the raw search text, not trimmed.
     */
    @Override
    public String getCondition() {
        return edtSearch.getText().toString();
    }

    /**
     * The back arrow first closes search mode if the shade is showing, and only otherwise leaves
     * with RESULT_OK and no user. Tapping the shade also just closes search mode.
     */
    @OnClick({R.id.tv_title_left, R.id.view_shade, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                if (viewShade.getVisibility() == View.VISIBLE) {
                    edtSearch.clearFocus();
                } else {
                    setResult(RESULT_OK);
                    finishActivity();
                }
                break;
            case R.id.view_shade:
                edtSearch.clearFocus();
                break;
            // Clearing the box empties the list and reloads the default list; the cursor is not
            // reset here.
            case R.id.img_clear:
                edtSearch.setText("");
                adapter.getData().clear();
                callUserPresenter.getNewContacts();
                break;
        }
    }

    // 加载出联系人
    @Override
    public void LoadContactsSuccess(final List<CommunityCallUserTempBean> contactsContentList) {

        if (refreshing) {
            refreshRecycler.startRefresh();
        } else {
            refreshRecycler.finishRefresh();
        }

        // With no results, the hint depends on whether a trimmed query is present. A refresh
        // clears the list so the empty view shows, while an empty load-more page only shows a
        // no-more-data toast and keeps the current rows.
        if (contactsContentList == null || contactsContentList.size() == 0) {
            // 搜索时无结果
            if (edtSearch.getText().toString().trim().length() > 0) {
                emptyHintView.setText(R.string.community_call_user_search_empty);
            } else {
                emptyHintView.setText(R.string.community_call_user_empty);
            }

            // 刷新时搜索不到人
            if (refreshing) {
                adapter.setNewData(null);
            } else {
                CommonUtils.showToast(getResources().getString(R.string.tip_no_more_data));
            }
            return;
        }

        // Each raw bean is wrapped in a CommunityCallUserWrapBean. The adapter is updated in the
        // subscriber, and refreshing is read when the rows arrive there, not when this method was
        // called.
        Observable.create(new ObservableOnSubscribe<List<CommunityCallUserWrapBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<CommunityCallUserWrapBean>> emitter) throws Exception {
                        List<CommunityCallUserWrapBean> result = new ArrayList<>();
                        for (CommunityCallUserTempBean temp : contactsContentList) {
                            result.add(new CommunityCallUserWrapBean(temp));
                        }
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommunityCallUserWrapBean>>() {
                    @Override
                    public void accept(List<CommunityCallUserWrapBean> communityCallUserWrapBeans) throws Exception {
                        if (refreshing) {
                            adapter.setNewData(communityCallUserWrapBeans);
                        } else {
                            adapter.addData(communityCallUserWrapBeans);
                        }
                    }
                });
    }

    /**
     * The search bar is shown once a non-empty default list arrives and is never hidden here; the
     * list is always replaced.
     */
    @Override
    public void LoadNewContactsSuccess(List<CommunityCallUserWrapBean> list) {
        if (list.size() > 0) {
            rlSearch.setVisibility(View.VISIBLE);
        }
        refreshRecycler.startRefresh();
        adapter.setNewData(list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves with RESULT_OK and no user, and the key is consumed. Unlike the back
        // arrow, it does not first close search mode.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_user;
    }
}
