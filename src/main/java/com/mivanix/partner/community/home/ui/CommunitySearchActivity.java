/*
 * Runs the community search screen: an edit box on top, and below it either a three-column grid of
 * recommended users or a tabbed pager with user and post result fragments. The grid shows while
 * the box is empty; pressing the keyboard's search action swaps to the tabs and tells both
 * fragments to refresh, and emptying the box swaps back. The recommendation presenter reports its
 * list through loadRecommendSuccess, which replaces the grid adapter's data. The fragments get
 * this activity as their input listener, so they can ask it to hide the keyboard through
 * hideSoftInput. View fields are filled by the binding class before initView runs, and initView's
 * steps must keep their order.
 */
package com.mivanix.partner.community.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.mivanix.partner.community.common.adapter.TitlePagerAdapter;
import com.mivanix.partner.community.home.adapter.CommunitySearchAdapter;
import com.mivanix.partner.community.home.contract.CommunitySearchPostContract;
import com.mivanix.partner.community.home.contract.CommunitySearchRecommendContract;
import com.mivanix.partner.community.home.fragment.CommunitySearchPostFragment;
import com.mivanix.partner.community.home.fragment.CommunitySearchUserFragment;
import com.mivanix.partner.community.home.presenter.CommunitySearchRecommendPresenter;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommunitySearchActivity extends BaseUIActivity implements CommunitySearchPostContract.InputListeren, CommunitySearchRecommendContract.GetKeyWordsListener, CommunitySearchRecommendContract.View {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_search_clear)
    ImageView imgSearchClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.recommend_tablayout)
    SlidingTabLayout recommendTablayout;
    @BindView(R.id.recommend_view_pager)
    NoScrollViewPager recommendViewPager;

    NoScrollViewPager viewPager;

    /**
     * Holds whatever list the presenter last delivered; loadRecommendSuccess swaps the reference
     * instead of copying into it.
     */
    private List<PostUserInfoBean> recommendList = new ArrayList<>();
    private CommunitySearchAdapter searchAdapter;
    private View headerView;

    private List<String> keywords = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TitlePagerAdapter titlePagerAdapter;
    private CommunitySearchUserFragment userFragment;
    private CommunitySearchPostFragment postFragment;
    private CommunitySearchRecommendPresenter recommendPresenter;

    /**
     * Plain launch with no extras; the screen needs no input to start.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, CommunitySearchActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base activity's header row.
        setHeadVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_search;
    }

    @Override
    protected void initEvents() {
        // The same presenter is kept under its concrete type and also stored in the inherited
        // presenter field, so both names refer to one instance.
        recommendPresenter = new CommunitySearchRecommendPresenter();
        presenter = recommendPresenter;
    }

    /**
     * Overridden with an empty body, replacing whatever the base class would do here.
     */
    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initView() {
        // Order matters: initListener uses searchAdapter from initRecommendList and the fragments
        // from initViewPager, so calling it earlier would throw a NullPointerException.
        initViewPager();
        initRecommendList();
        initListener();
    }

    /**
     * Builds the grid that shows while the search box is empty. The empty view has its hint text
     * hidden. The header is kept on screen even when there is no data.
     */
    private void initRecommendList() {
        searchAdapter = new CommunitySearchAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);//设置布局管理器
        recommendRecyclerView.setLayoutManager(gridLayoutManager);
        recommendRecyclerView.setAdapter(searchAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_post_4_2, null, false);
        TextView tv_hint = view.findViewById(R.id.empty_post_tv_hint);
        tv_hint.setVisibility(View.GONE);
        searchAdapter.setEmptyView(view);
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_title_only, null, false);
        searchAdapter.setHeaderView(headerView);
        // With this set, BaseQuickAdapter draws the header above the empty view instead of letting
        // the empty view replace it.
        searchAdapter.setHeaderAndEmpty(true);
    }

    /**
     * The titles list and the fragments list are matched by index (0 is users, 1 is posts), and
     * the tab listener below depends on that order.
     */
    private void initViewPager() {
        keywords.add("用户");
        keywords.add("帖子");
        userFragment = CommunitySearchUserFragment.newInstance();
        postFragment = CommunitySearchPostFragment.newInstance();
        userFragment.setInputListener(this);
        postFragment.setInputListener(this);
        fragments.add(userFragment);
        fragments.add(postFragment);
        titlePagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), fragments, keywords);
        recommendViewPager.setAdapter(titlePagerAdapter);
        recommendTablayout.setTabSpaceEqual(false);
        //关联ViewPager
        recommendTablayout.setViewPager(recommendViewPager);
        // Marks the first tab as selected. The select listener is attached only afterwards, so
        // this initial selection logs no event.
        recommendTablayout.onPageSelected(0);
        recommendTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only position 0 is the user tab; any other position, which here can only be 1,
                // logs the post-tab event.
                if (position == 0) {
                    UmengEventUtils.logUmengEvent(mContext, "YiCheCommunity_Search_TabUser");
                } else {
                    UmengEventUtils.logUmengEvent(mContext, "YiCheCommunity_Search_Topic");
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only shows the clear icon and does not search. An empty box, whether
                // reached by deleting or by the clear button, hides the result tabs and shows the
                // recommendation grid again.
                if (s.toString().length() > 0) {
                    imgSearchClear.setVisibility(View.VISIBLE);
                } else {
                    imgSearchClear.setVisibility(View.GONE);
                    recommendRecyclerView.setVisibility(View.VISIBLE);
                    recommendTablayout.setVisibility(View.GONE);
                    recommendViewPager.setVisibility(View.GONE);
                }
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search. Text that is empty after trimming,
                // such as "   ", shows a toast and changes nothing. Both paths return false, so
                // the editor's default handling of the action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().toString().trim().equals("")) {
                        CommonUtils.showToast("请输入搜索内容");
                        return false;
                    }
                    hideKeyboard();
                    recommendRecyclerView.setVisibility(View.GONE);
                    recommendTablayout.setVisibility(View.VISIBLE);
                    recommendViewPager.setVisibility(View.VISIBLE);
                    // Both result fragments refresh on every search, not just the visible tab, so
                    // switching tabs afterwards shows results for the same query.
                    userFragment.onRefreshing();
                    postFragment.onRefreshing();
                }
                return false;
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into the adapter's data list, and the account
                // ID is turned into a string. For example, ID 42 gives "42", and the app event
                // name ends in "_42".
                String userId = "" + searchAdapter.getData().get(position).getDasAccountID();
                UmengEventUtils.logUmengEvent(mContext, "YiCheCommunity_Search_PotentialPerson");
                UmengEventUtils.logAppEvent("YiCheCommunity_Search_PotentialPerson_" + userId);
                CommunityMineActivity.callActivity(mContext, userId + "");
            }
        });
        recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag on the grid dismisses the keyboard; flings and idle states do
                // not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    @OnClick({R.id.img_search_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search_clear:
                // Clearing the text triggers afterTextChanged with an empty value, which restores
                // the recommendation grid before the keyboard is shown again.
                edtSearch.setText("");
                showKeyboard();
                break;
            case R.id.tv_cancel:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                hideKeyboard();
                UmengEventUtils.logUmengEvent(mContext, "YiCheCommunity_Search_ClickCancel");
                finishActivity();
                break;
        }
    }

    @Override
    public void loadRecommendSuccess(List<PostUserInfoBean> list) {
        // The passed list becomes the adapter's data directly; an empty list makes the adapter
        // show the header plus the empty view.
        recommendList = list;
        searchAdapter.setNewData(recommendList);
    }

    @Override
    public String getKeyWord() {
        // Trimmed the same way the search action's empty check is, so a query that passed that
        // check is never blank here.
        return edtSearch.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses SHOW_FORCED so the keyboard appears even though the user did not tap the field.
        inputManager.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the hide call when the input method is not active; the window token comes from the
        // search box, so this only affects that window.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void hideSoftInput() {
        hideKeyboard();
    }
}
