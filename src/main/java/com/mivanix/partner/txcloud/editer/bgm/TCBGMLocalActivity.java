/*
 * Lists the music files found on the device and returns the one the user taps to the activity that
 * started this screen. After the views are bound, a loading view is shown and a load is posted to
 * run 500 later on a worker thread. The result goes back to the UI thread, which fills the list,
 * or shows the empty view and a message when nothing was found. A tap puts the chosen track's
 * fields into the result intent under the EXTRA_ keys, sets RESULT_OK and finishes the screen.
 */
package com.mivanix.partner.txcloud.editer.bgm;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.txcloud.editer.bgm.utils.MusicBaseItem;
import com.mivanix.partner.txcloud.editer.bgm.utils.MusicLoader;
import com.tencent.liteav.demo.videoediter.common.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Module:   TCBGMLocalActivity
 * <p>
 * Function: 本地音乐列表封装
 * <p>
 * 读取本地音乐，显示音乐列表并提供选择
 */
public class TCBGMLocalActivity extends BaseUIActivity implements BaseRecyclerAdapter.OnItemClickListener {
    private View mContentView;//根节点
    private RelativeLayout mRlRoot; //根节点
    private RelativeLayout mRlEmpty; //没有音乐的视图
    private RecyclerView mRecyclerView;     // 本地音乐列表
    private RelativeLayout mRlLoading;      // 读取本地音乐的过程动画
    /**
     * Filled only on the UI thread, and also read by onItemClick, so list positions match adapter
     * positions.
     */
    private List<MusicBaseItem> mMusicList;  // 本地音乐列表
    private LocalMusicAdapter mAdapter;     // 本地音乐列表选择适配器

    // 数据返回的通用常量
    public static String EXTRA_PATH = "path";
    /**
     * EXTRA_PATH and these keys are read back in TCBGMSettingFragment.onActivityResult, with
     * duration read as a long.
     */
    public static String EXTRA_DURATION = "duration";
    public static String EXTRA_FORMAT_DURATION = "formatDuration";
    public static String EXTRA_SINGER_NAME = "singerName";
    public static String EXTRA_SONG_NAME = "songName";

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_bgm;
    }

    @Override
    protected void initView() {
        setTitleName("本地音乐");
        mContentView = findViewById(android.R.id.content);
        initViews();
    }

    private void initViews() {
        mRlRoot = (RelativeLayout) findViewById(R.id.chose_rl_root);
        mRlEmpty = (RelativeLayout) findViewById(R.id.chose_rl_empty);
        mRecyclerView = (RecyclerView) findViewById(R.id.chose_rv_music);
        mRlLoading = (RelativeLayout) findViewById(R.id.chose_rl_loading_music);
        initMusicList();
    }

    private void initMusicList() {
        // 初始化本地音乐列表
        LinearLayoutManager Manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(Manager);
        mMusicList = new ArrayList<MusicBaseItem>();
        mAdapter = new LocalMusicAdapter(mMusicList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // 在子线程中加载本地音乐，操作完成后切换到UI线程刷新
        mRlLoading.setVisibility(View.VISIBLE);
        // The load is queued on the content view with a 500 delay, so the loading view stays on
        // screen until the worker thread starts.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMusicAndSetAdapter();
            }
        }, 500);
    }

    private void loadMusicAndSetAdapter() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread builds its own copy, so the shared mMusicList is touched only
                // inside the runnable posted back to the UI thread.
                final List<MusicBaseItem> loaded = new ArrayList<MusicBaseItem>(
                        MusicLoader.getInstance(TCBGMLocalActivity.this).getAllMusic());
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        // mMusicList is refilled in place rather than replaced, so it stays the
                        // same instance that was handed to the adapter in initMusicList.
                        mMusicList.clear();
                        mMusicList.addAll(loaded);
                        mRlLoading.setVisibility(View.GONE);
                        // The loading view is hidden in both branches; an empty result shows a
                        // message and the empty view instead of the list.
                        if (mMusicList != null && mMusicList.size() > 0) {
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            CommonUtils.showMessage("没有发现歌曲");
                            mRlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter and indexes the same list the adapter was built on.
        MusicBaseItem musicInfo = mMusicList.get(position);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PATH, musicInfo.getPath());
        intent.putExtra(EXTRA_DURATION, musicInfo.getDuration());
        intent.putExtra(EXTRA_FORMAT_DURATION, musicInfo.getFormatDuration());
        intent.putExtra(EXTRA_SINGER_NAME, musicInfo.getSingerName());
        intent.putExtra(EXTRA_SONG_NAME, musicInfo.getSongName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
