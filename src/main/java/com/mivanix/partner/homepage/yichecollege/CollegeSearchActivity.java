/*
 * Runs a course search screen: a recommended-course list is shown first, and a pageable result
 * list replaces it once a search is submitted from the keyboard. initEvents creates the presenter
 * and asks it for the recommended list, while the editor action, pull-to-refresh and load-more all
 * go through loadLessons with the current text, page number and newSearch flag. The presenter
 * answers through the View callbacks, which replace or append data and store the latest searchId.
 * That searchId is shared by both lists and joined with a lesson id to open a course. The
 * refreshing and loadingMore flags keep only one page request in flight at a time.
 */
package com.mivanix.partner.homepage.yichecollege;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.CollegeCorse;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.PlaceholderViews;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.refreshRecycleview.RefreshRecycleLayout;
import com.mivanix.partner.homepage.yichecollege.adapter.CollegcAdapter;
import com.mivanix.partner.homepage.yichecollege.adapter.CollegeSearchResultAdapter;
import com.mivanix.partner.homepage.yichecollege.contract.CollegeSearchContract;
import com.mivanix.partner.homepage.yichecollege.presenter.CollegeSearchPresenter;

import java.util.List;

@Route(path = "/home/YicheCollegeSearch")
public class CollegeSearchActivity extends BaseUIActivity implements RefreshRecycleLayout.RefreshLayoutListener, CollegeSearchContract.View {
    private CollegcAdapter recommendAdapter;
    private RecyclerView courseRecyclerView;
    private EditText edtSearch;
    private ImageView imgSearchClear;
    private TextView tvCancel;
    private LinearLayout recommendLayout;
    private RefreshRecycleLayout searchResultLayout;
    private CollegeSearchResultAdapter searchResultAdapter;
    private View emptyView;
    /**
     * One-based page of search results; 1 means the next response replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 1;
    /**
     * True only for a request started from the keyboard's search action; refresh and load-more
     * pass false.
     */
    private boolean newSearch = true;
    private CollegeSearchPresenter searchPresenter;
    private boolean refreshing;
    /**
     * Id from the latest presenter response, recommended or search, used as the prefix of every
     * course jump id; course clicks are ignored while it is empty.
     */
    private String searchId;
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_search;
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
    }

    @Override
    protected void initData() {
        // initViews must run first because afterInitView uses the views it looks up.
        initViews();
        afterInitView();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CollegeSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initEvents() {
        searchPresenter = new CollegeSearchPresenter();
        searchPresenter.attachView(this);
        presenter = searchPresenter;
        // Asked for once here; its callback appends, so a second request would duplicate the
        // recommended items.
        searchPresenter.getSelectList();
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        edtSearch.requestFocus();
        // Focus is requested first so the soft keyboard, shown 100 ms later on the main thread,
        // attaches to the search field.
        edtSearch.postDelayed(new Thread(() -> showKeyboard()), 100);
        imgSearchClear.setOnClickListener(CollegeSearchActivity.this::clearSearch);
        tvCancel.setOnClickListener(CollegeSearchActivity.this::onCancelClick);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    imgSearchClear.setVisibility(View.VISIBLE);
                } else {
                    // Emptying the field, by typing or by the clear button, brings back the
                    // recommended list without clearing the old results.
                    imgSearchClear.setVisibility(View.GONE);
                    recommendLayout.setVisibility(View.VISIBLE);
                    searchResultLayout.setVisibility(View.GONE);
                }

            }
        });
        edtSearch.setOnEditorActionListener((view, i, keyEvent) -> {
            onEditorAction(view, i, keyEvent);
            // Not consuming the action lets the editor still apply its default handling after the
            // search starts.
            return false;
        });


    }

    private void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edtSearch, 0);
    }

    private void clearSearch(View view) {
        edtSearch.setText("");
    }

    private void onCancelClick(View view) {
        hideKeyboard();
        finish();
    }

    /**
     * Only the search action triggers a request; blank or whitespace-only text shows a toast
     * instead. A valid search always restarts at page 1 as a new search and swaps the recommended
     * list for the results layout.
     */
    private boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String s = view.getText().toString().trim();
            if (s.equals("")) {
                CommonUtils.showToast("请输入搜索内容");
                return false;
            }
            //搜索内容上报
            UmengEventUtils.logUmengEvent(this, "YiCheCollegeHomePage_ClickSearch");
            recommendLayout.setVisibility(View.GONE);
            searchResultLayout.setVisibility(View.VISIBLE);
            newSearch = true;
            pageIndex = 1;
            loadLessons();
        }
        return false;

    }

    private void initViews() {
        courseRecyclerView = findViewById(R.id.course_recycleview);
        edtSearch = findViewById(R.id.edt_search);
        imgSearchClear = findViewById(R.id.img_search_clear);
        tvCancel = findViewById(R.id.tv_cancel);
        recommendLayout = findViewById(R.id.ll_recommend_corse);
        searchResultLayout = findViewById(R.id.recycleLayout_search_result);
        searchResultLayout.setRefreshListener(this);
        emptyView = PlaceholderViews.createEmptyView(this, "没有符合条件的搜索结果", "更换筛选条件试试", R.mipmap.ic_no_data_search);
        searchResultAdapter = new CollegeSearchResultAdapter();
        searchResultAdapter.setEmptyView(emptyView);
        searchResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.root_layout) {
                    // Before any response has supplied a searchId, clicks do nothing.
                    if (!CommonUtils.isEmpty(searchId)) {
                        if (searchResultAdapter.getData().get(position) != null && searchResultAdapter.getData().get(position).getLesson() != null) {
                            int lessonId = searchResultAdapter.getData().get(position).getLesson().getLessonId();
                            // Plain string joining, e.g. searchId "s1" and lessonId 42 give
                            // "s142".
                            String jumpId = searchId + lessonId;
                            //跳转课程
                            UmengEventUtils.logUmengEvent(CollegeSearchActivity.this, "YiCheCollegeHomePage_SearchCoursesClick");
                            UmengEventUtils.logAppEvent("YiCheCollegeHomePage_SearchCoursesClick_[" + lessonId + "]");
                            jumpToCourse(jumpId);
                        }
                    }
                }
            }
        });

        searchResultLayout.setAdapter(searchResultAdapter);
        recommendAdapter = new CollegcAdapter();
        courseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> onRecommendChildClick(adapter,view,position));
        courseRecyclerView.setAdapter(recommendAdapter);

    }

    /**
     * Same rules as the search-result click handler, but reads from the recommended adapter and
     * logs the recommended-click events.
     */
    private void onRecommendChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.root_layout) {
            if (!CommonUtils.isEmpty(searchId)) {
                if (recommendAdapter.getData().get(position) != null && recommendAdapter.getData().get(position).getLesson() != null) {
                    int lessonId = recommendAdapter.getData().get(position).getLesson().getLessonId();
                    String jumpId = searchId + lessonId;
                    //跳转课程
                    UmengEventUtils.logUmengEvent(CollegeSearchActivity.this, "YiCheCollegeHomePage_RecommendCoursesClick");
                    UmengEventUtils.logAppEvent("YiCheCollegeHomePage_RecommendCoursesClick_[" + lessonId + "]");
                    jumpToCourse(jumpId);
                }
            }
        }
    }

    private void jumpToCourse(String jumpId) {
        // The jump id is inserted unescaped into the JSON data parameter of the jump URL.
        JumpPageUtils.nativeJump(this, "https://www.partner-app.example/YiCheCollege_Video?typeId=native_jumpPage&data={\"url\":\"" + jumpId + "\"}&jscallback=");
    }

    /**
     * Always sends the trimmed current text, so a refresh or load-more after the text has been
     * edited searches the new text.
     */
    private void loadLessons() {
        String s = edtSearch.getText().toString().trim();
        searchPresenter.getLessonSelectList(s, pageIndex, newSearch);
    }

    @Override
    public void onRefreshing() {
        // A refresh is ignored while either request is pending; the flag is set only after the
        // request is issued and is cleared by either result callback.
        if (refreshing) return;
        if (loadingMore) return;
        newSearch = false;
        pageIndex = 1;
        loadLessons();
        refreshing = !refreshing;
    }

    @Override
    public void onLoadMore() {
        if (refreshing) return;
        if (loadingMore) return;
        newSearch = false;
        // The page is advanced before the request; onGetLessonSelectListFail steps it back if the
        // load fails, e.g. a failed load of page 3 returns pageIndex to 2.
        pageIndex++;
        loadLessons();
        loadingMore = !loadingMore;
    }

    @Override
    public void onGetLessonSelectListSuccess(String keyword, List<CollegeCorse> collegeCorseList, String searchId) {
        this.searchId = searchId;
        searchResultLayout.startRefresh();
        searchResultLayout.finishRefresh();
        searchResultAdapter.setKeyword(keyword);
        // Page 1 (new search or refresh) replaces the list and scrolls to the top; any later page
        // is appended.
        if (pageIndex == 1) {
            searchResultAdapter.replaceData(collegeCorseList);
            searchResultLayout.getRecyclerView().scrollToPosition(0);
        } else {
            searchResultAdapter.addData(collegeCorseList);
        }
        loadingMore = false;
        refreshing = false;
    }

    @Override
    public void onGetLessonSelectListFail() {
        searchResultLayout.startRefresh();
        searchResultLayout.finishRefresh();
        // Only a failed load-more rolls the page back, and never below 1; a failed refresh leaves
        // the current list as it was.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
        refreshing = false;
    }

    @Override
    public void OnGetSelectListSuccess(List<CollegeCorse> collegeCorseList, String searchId) {
        this.searchId = searchId;
        // Appends rather than replaces, and also overwrites the shared searchId used by result
        // clicks.
        recommendAdapter.addData(collegeCorseList);
    }

    private void hideKeyboard() {
        // 隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports itself active.
        if (imm.isActive())
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }


}
