/*
 * Runs the poster search page: a search box, a panel of past searches, a panel of suggested labels
 * and a results area in fl_content. The hint and suggested labels come from the PosterLabelBean
 * passed by start, and past searches live in a per-account file as a JSON array of at most 4
 * strings. A search from the keyboard's search key or from a tap on either tag panel goes through
 * doSearch. doSearch hides both panels, shows the results area, hands the key to
 * PosterSearchListFragment and saves it to the history file. Emptying the box hides the results
 * again and re-reads the history, so saved searches reappear.
 */
package com.mivanix.partner.market.poster.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.posterBean.PosterLabelBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.tools.utils.DownloadedVideoSaver;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.widget.tagview.TagLayout;
import com.mivanix.partner.common.widget.tagview.TagView;
import com.mivanix.partner.market.poster.fragment.PosterSearchListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 海报的搜索页
 */
public class PosterSearchActivity extends BaseUIActivity {
    /**
     * Extra key that start writes the PosterLabelBean under and handleExtras reads it back from.
     */
    public static final String EXTRA_POSTER_LABEL = "poster_label";

    /**
     * Ends with a file separator, so appending historyFileName gives the full path used by
     * clearSearchHistory.
     */
    private static final String historyDir = AppConstants.ROOT_DIR + "postersearch" + File.separator;
    /**
     * The file name is taken from the current dealer and user each time the page is created, so
     * each account keeps its own history file.
     */
    private final String historyFileName = UserManager.getDealerid() + "_" + UserManager.getUserid();

    /**
     * Request code sent with the storage permission request in checkStoragePermission.
     */
    private static final int REQUEST_CODE_STORAGE = 0;
    /**
     * Label data from the launching intent; null when the extra is absent.
     */
    private PosterLabelBean labelBean;

    @BindView(R.id.root_layout)
    View rootLayout;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_search_clear)
    ImageView imgSearchClear;
    @BindView(R.id.rl_search_history)
    View rlSearchHistory;
    @BindView(R.id.ll_find)
    View llFind;
    @BindView(R.id.taglayout_search_history)
    TagLayout taglayoutSearchHistory;
    @BindView(R.id.taglayout_find)
    TagLayout taglayoutFind;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Created once in initView and reused for every search, so doSearch relies on initView having
     * run.
     */
    private PosterSearchListFragment searchListFragment;
    /**
     * Holds the delayed keyboard task so onDestroy can cancel it.
     */
    private Timer searchTimer;
    /**
     * Source of the suggested tags; stays null without a bean, which keeps the suggestion panel
     * hidden.
     */
    private List<PosterLabelBean.LabelItem> labelItems;

    /**
     * handleExtras reads the bean back with getSerializable, so it must travel as a Serializable
     * extra.
     */
    public static void start(Context context, PosterLabelBean labelBean) {
        Intent intent = new Intent(context, PosterSearchActivity.class);
        intent.putExtra(EXTRA_POSTER_LABEL, labelBean);
        context.startActivity(intent);
    }


    @Override
    protected void handleExtras(Bundle extras) {
        labelBean = (PosterLabelBean) extras.getSerializable(EXTRA_POSTER_LABEL);
        // With a bean, its input tips become the hint only when non-empty, otherwise the default
        // hint string is used; labelItems is set only here.
        if (labelBean != null) {
            if (!CommonUtils.isEmpty(labelBean.getInputTips())) {
                edtSearch.setHint(labelBean.getInputTips());
            } else {
                edtSearch.setHint(getString(R.string.hint_poster_search));
            }

            labelItems = labelBean.getLabelList();
        } else {
            edtSearch.setHint(getString(R.string.hint_poster_search));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_search;
    }

    @Override
    protected void initView() {
        setHeadVisible(false);
        initListener();
        showSoftInput();
        refreshSearchHistory();
        refreshFindTags();
        // replace leaves one results fragment in fl_content, and it exists before any search
        // action can reach doSearch.
        searchListFragment = PosterSearchListFragment.newInstance("-99", false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, searchListFragment);
        transaction.commit();
    }


    @Override
    protected void initEvents() {

    }


    private void initListener() {
        // Any touch on the root hides the keyboard; returning true consumes the touch.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return true;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only shows the clear button and leaves results as they were; clearing the
                // text returns to the start state, with history re-read, suggestions shown if any
                // and results hidden.
                if (s.toString().length() > 0) {
                    /** 有内容 显示清除按钮 */
                    imgSearchClear.setVisibility(View.VISIBLE);
                } else {
                    imgSearchClear.setVisibility(View.GONE);
                    setSearchHistoryVisible(true);
                    setFindVisible(true);
                    flContent.setVisibility(View.GONE);
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The analytics event is logged for every editor action, before checking that it
                // is the search action.
                UmengEventUtils.logUmengEvent(PosterSearchActivity.this, "YiCheCreativeClickSearchButton");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so "  suv " searches "suv", and blank input only shows
                    // a toast.
                    if (v.getText().toString().trim().equals("")) {
                        CommonUtils.showToast("请输入搜索关键词");
                        return false;
                    } else {
                        doSearch(v.getText().toString().trim());
                    }
                }
                return false;
            }
        });
    }

    /**
     * Hides the keyboard and both panels first, then searches, then saves the key, so the history
     * file already holds it the next time the panel is refreshed.
     */
    private void doSearch(String key) {
        hideKeyboard();
        setSearchHistoryVisible(false);
        setFindVisible(false);
        flContent.setVisibility(View.VISIBLE);
        searchListFragment.search(key);
        saveSearchHistory(key);

    }

    private void setSearchHistoryVisible(boolean visible) {
        // Showing re-reads the file instead of just setting visibility, and refreshSearchHistory
        // hides the panel itself when there is no history.
        if (visible) {
            refreshSearchHistory();
        } else {
            rlSearchHistory.setVisibility(View.GONE);
        }
    }

    private void setFindVisible(boolean visible) {
        // The panel stays hidden when there are no labels, even when visible is true.
        if (visible && !CommonUtils.isListEmpty(labelItems)) {
            llFind.setVisibility(View.VISIBLE);
        } else {
            llFind.setVisibility(View.GONE);
        }
    }

    private void refreshSearchHistory() {
        // A null list (no file or empty file) is treated the same as an empty one.
        final List<String> history = readSearchHistory();
        if (!CommonUtils.isListEmpty(history)) {
            rlSearchHistory.setVisibility(View.VISIBLE);
            List<String> showList = new ArrayList<>();
            for (String tag : history) {
                // Tags show shortened text, but the click handler looks up the full string by
                // position, so the search uses the whole key.
                showList.add(shortenTag(tag));
            }

            taglayoutSearchHistory.setTags(showList);
            taglayoutSearchHistory.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String title, int state) {
                    // history is the list read at refresh time, in the same order the tags were
                    // built from.
                    String tag = history.get(position);
                    edtSearch.setText(tag);
                    edtSearch.setSelection(tag.length());
                    doSearch(tag);
                    UmengEventUtils.logUmengEvent(PosterSearchActivity.this, "YiCheCreativePostersLastSearchButton");
                    UmengEventUtils.logAppEvent(UmengEventKeys.creativePostersLastSearchEvent(tag));
                }
            });
        } else {
            rlSearchHistory.setVisibility(View.GONE);
        }


    }

    private void refreshFindTags() {
        if (!CommonUtils.isListEmpty(labelItems)) {
            llFind.setVisibility(View.VISIBLE);
            List<String> tags = new ArrayList<>();
            for (PosterLabelBean.LabelItem labelItem : labelItems) {
                tags.add(shortenTag(labelItem.getLabelContent()));
            }
            taglayoutFind.setTags(tags);
            taglayoutFind.setTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String title, int state) {
                    // labelItems is in the same order as the tags, so position maps to the full
                    // label text and its id.
                    String tag = labelItems.get(position).getLabelContent();
                    edtSearch.setText(tag);
                    edtSearch.setSelection(tag.length());
                    doSearch(tag);
                    UmengEventUtils.logUmengEvent(PosterSearchActivity.this, "YiCheCreativePostersSearchButton");
                    UmengEventUtils.logAppEvent(UmengEventKeys.creativePostersSearchEvent(labelItems.get(position).getLabelID()));
                }
            });
        } else {
            llFind.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.img_search_clear, R.id.tv_cancel, R.id.imageBtn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search_clear:
                // Setting empty text fires afterTextChanged, which restores the history and
                // suggestion panels.
                edtSearch.setText("");
                showKeyboard();
                break;
            case R.id.tv_cancel:
                hideKeyboard();
                finishActivity();
                break;
            case R.id.imageBtn_delete:
                // After the file is deleted, readSearchHistory returns null and the refresh hides
                // the history panel.
                clearSearchHistory();
                refreshSearchHistory();
                break;
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to open the keyboard for edtSearch right away.
        imm.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is sent only when the input method manager reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        // The task runs once, 500 ms after initView, on the Timer's own thread.
        searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {
            public void run() {
                showKeyboard();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the keyboard task if the page closes within the 500 ms delay.
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }


    /**
     * 将标签截断为10个字符
     */
    private String shortenTag(String original) {
        // A null or empty label gives "", a label of up to 10 characters is returned as is, and
        // "abcdefghijklmn" (14 characters) becomes "abcdefghij...".
        if (CommonUtils.isEmpty(original)) {
            return "";
        }

        int autoTagCharCount = 10;
        if (original.length() <= autoTagCharCount) {
            return original;
        }

        return original.substring(0, autoTagCharCount) + "...";
    }


    /**
     * Keeps history newest first, without duplicates, capped at 4: with ["a","b","c","d"],
     * searching "c" gives ["c","a","b","d"], and searching "e" gives ["e","a","b","c","d"], cut to
     * ["e","a","b","c"].
     */
    private void saveSearchHistory(String key) {

        checkStoragePermission();
        List<String> oldHistory = readSearchHistory();
        List<String> historyList;

        if (CommonUtils.isListEmpty(oldHistory)) {
            historyList = new ArrayList<>();

        } else {
            historyList = oldHistory;
            if (historyList.contains(key)) {
                // remove(Object) drops the first entry equal to the key, so a repeat moves to the
                // front instead of appearing twice.
                historyList.remove(key);
            }
        }

        historyList.add(0, key);

        int maxCount = 4;
        // Only the first maxCount entries are serialized, and the result overwrites the whole
        // file.
        String history = historyList.size() > maxCount ? JSON.toJSONString(historyList.subList(0, maxCount)) : JSON.toJSONString(historyList);
        DownloadedVideoSaver.writeStringToFile(history, historyDir, historyFileName);
    }

    /**
     * Returns null, not an empty list, when the file is missing or empty, so callers check with
     * isListEmpty.
     */
    private List<String> readSearchHistory() {
        checkStoragePermission();
        String historyStr = DownloadedVideoSaver.readFile(historyDir, historyFileName);
        if (CommonUtils.isEmpty(historyStr)) {
            return null;
        }
        List<String> historyList = JSON.parseArray(historyStr, String.class);
        return historyList;
    }

    private void clearSearchHistory() {
        checkStoragePermission();
        DownloadedVideoSaver.deleteFile(historyDir + historyFileName);
    }

    /**
     * Only asks for write access when it is denied on API 23 or later; it returns at once and
     * gives the caller no result.
     */
    private void checkStoragePermission() {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= 23 && CommonUtils.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            hasPermission = false;
        }
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
    }

    @Override
    protected void initImmersionBar() {

    }
}
