/*
 * Runs the background-music panel of the video editor: a horizontal strip whose first two entries
 * are "no music" and "local audio", followed by tracks from the presenter. Tapping a network track
 * fetches its detail, then downloads the file while the item's progress view fills. A finished
 * download, or a track returned from TCBGMLocalActivity, goes through onMusicChosen to applyBgm,
 * which sets the file, trim range, loop, fade and volumes on the shared editor. After that the
 * chooser is swapped for the main panel and the host activity restarts the preview.
 * mSelectedIndex, mDetailIndex and isDownLoading are the state shared by the click, detail and
 * download callbacks, and they keep one fetch running at a time.
 */
package com.mivanix.partner.txcloud.editer.bgm;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldelix.engine.model.video.impl.VideoInteractorImpl;
import com.meldelix.engine.model.video.interactor.VideoInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.fragment.BaseUIFragment;
import com.mivanix.partner.bean.video.MusicDetail;
import com.mivanix.partner.bean.video.MusicListBean;
import com.mivanix.partner.bean.video.MusicUseLog;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.IntentUtils;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.tools.utils.eventbus.MivaNixEvent;
import com.mivanix.partner.txcloud.editer.TCVideoEditerByZhuActivity;
import com.mivanix.partner.txcloud.editer.bgm.presenter.BGMMusicPresenter;
import com.mivanix.partner.txcloud.editer.bgm.contract.BGMMusicContract;
import com.mivanix.partner.txcloud.editer.bgm.utils.MusicItem;
import com.mivanix.partner.txcloud.editer.bgm.utils.MusicBaseItem;
import com.mivanix.partner.txcloud.editer.bgm.utils.MusicBeanUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.qcloud.ugckit.utils.DialogUtil;
import com.tencent.liteav.demo.ugccommon.RangeSlider;
import com.tencent.liteav.demo.ugccommon.TCReversalSeekBar;
import com.tencent.liteav.demo.videoediter.TCVideoEditerWrapper;
import com.tencent.liteav.demo.videoediter.common.widget.BaseRecyclerAdapter;
import com.tencent.ugc.TXVideoEditer;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TCBGMSettingFragment extends BaseUIFragment implements BGMMusicContract.View, RangeSlider.OnRangeChangeListener,
        BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Request code for TCBGMLocalActivity; onActivityResult handles a result only when it carries
     * this code and RESULT_OK.
     */
    public static int REQUEST_CODE_LOCAL_MUSIC = 10;
    private View mContentView;//根节点
    private RelativeLayout mRlMusicInfo;
    private TextView mTvMusicName;
    private TextView mTvDelete; // 删除按钮
    private RangeSlider mRangeSlider;

    private LinearLayout mLlMainPanel;
    private LinearLayout mLlSelect;
    private RelativeLayout mRlChoseMusic;
    private RelativeLayout mRlEmpty;

    private RecyclerView mRecyclerView;
    private RelativeLayout mRlLoading;
    private List<MusicItem> mBgmList;
    private BgmAdapter mBgmAdapter;
    /**
     * Starts at 0 to match the "no music" entry, which createDefaultBgmList marks as selected.
     */
    private int mSelectedIndex = 0;
    private TCReversalSeekBar mVoiceSeekBar;
    public CheckBox cbBgmLoop;
    public CheckBox cbBgmFadeInOut;
    private LinearLayoutManager mLayoutManager;
    /**
     * The two volumes start as an even split; after any slider move they still add up to 1,
     * because onBGMVolumeChange sets the video volume to 1 minus the music volume.
     */
    private float mBGMVolume = 0.5f;
    private float mVideoVolume = 0.5f;
    private VideoInteractor mVideoInteractor = new VideoInteractorImpl();

    private BGMMusicPresenter mPresenter;
    private TXVideoEditer mEditer;
    /**
     * Duration of the applied track, in the units of getDuration; onKeyUp scales slider
     * percentages by it.
     */
    private long mDuration;

    /**
     * Kept so onDestroy can pause the download started last.
     */
    private int mDownloadTaskId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bgm1;
    }

    @Override
    protected void initView(View view) {
        // The editor is fetched first because the checkbox listeners and applyBgm call it.
        // initBgmSetting casts the host to TCVideoEditerByZhuActivity, so the fragment only works
        // inside that activity.
        mContentView = view;
        getEditer();
        initMusicListPanel(view);
        initControlPanel(view);
        initBgmSetting();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BGMMusicPresenter();
        presenter = mPresenter;
        // The list request is sent at once; getMusicListSuccess appends its tracks after the two
        // fixed entries.
        mPresenter.getMusicList();
    }

    private void getEditer() {
        mEditer = TCVideoEditerWrapper.getInstance().getEditer();
    }

    private void initBgmSetting() {
        showBgmSetting(true);
        cbBgmLoop = ((TCVideoEditerByZhuActivity) getActivity()).cbBgmLoop;
        cbBgmFadeInOut = ((TCVideoEditerByZhuActivity) getActivity()).cbBgmFadeInOut;
        // Playback is stopped, the loop flag is set on the editor and playback restarts, so the
        // restarted preview runs with the new setting. The fade listener below follows the same
        // order.
        cbBgmLoop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((TCVideoEditerByZhuActivity) getActivity()).stopPlay();
                setBGMLoop(isChecked);
                ((TCVideoEditerByZhuActivity) getActivity()).restartPlay();
            }
        });
        cbBgmFadeInOut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((TCVideoEditerByZhuActivity) getActivity()).stopPlay();
                setBgmFade(isChecked);
                ((TCVideoEditerByZhuActivity) getActivity()).restartPlay();
            }
        });
    }

    private void setBgmFade(boolean isfade) {
        if (isfade) {
            // A fade-in of 3000 and a fade-out of 3000 when enabled; 0, 0 turns fading off.
            mEditer.setBGMFadeInOutDuration(3000, 3000);
        } else {
            mEditer.setBGMFadeInOutDuration(0, 0);
        }
    }

    private void setBGMLoop(boolean isLoop) {
        mEditer.setBGMLoop(isLoop);
    }

    private void showBgmSetting(boolean visible) {
        ((TCVideoEditerByZhuActivity) getActivity()).showBgmSetting(visible);
    }

    /**
     * 背景音乐音量改变，视频音量取其余部分
     */
    private void onBGMVolumeChange(float left) {
        // The slider value goes to the music, and the video gets the rest, e.g. 0.3 gives the
        // music 0.3 and the video 0.7.
        mBGMVolume = left;
        mVideoVolume = 1 - left;
        mEditer.setBGMVolume(mBGMVolume);
        mEditer.setVideoVolume(mVideoVolume);
    }

    /**
     * 选择背景音乐结束
     */
    private boolean applyBgm(MusicBaseItem bgMusicInfo) {
        // null clears the background music and counts as success, which is how the delete button
        // removes it.
        if (bgMusicInfo == null) {
            mEditer.setBGM(null);
            return true;
        }
        int retCode = 0;
        String fileStr = bgMusicInfo.getPath();
        // An empty path returns false before the editor is touched, so onMusicChosen leaves the
        // panels unchanged.
        if (TextUtils.isEmpty(fileStr))
            return false;
        retCode = mEditer.setBGM(fileStr);// 设置BGM

        // A code of -1001 gets its own dialog about a video with no sound; any other nonzero code
        // gets the format dialog.
        if (retCode != 0) {//设置背景音乐失败
            if (retCode == -1001)
                DialogUtil.showDialog(getContext(), "添加背景音乐失败", "视频本身无声音目前不支持添加背景音乐", null);
            else
                DialogUtil.showDialog(getContext(), "视频编辑失败", "背景音仅支持MP3格式或M4A音频", null);
        }
        // 设置背景乐裁剪范围
        mEditer.setBGMStartTime(0, bgMusicInfo.getDuration());
        // 设置背景乐循环播放
        setBGMLoop(cbBgmLoop.isChecked());

        setBgmFade(cbBgmFadeInOut.isChecked());
        // 设置背景乐音量
        mEditer.setBGMVolume(mBGMVolume);
        // 设置视频音量
        mEditer.setVideoVolume(mVideoVolume);

        // true only when setBGM returned 0.
        return (retCode == 0);
    }


    /**
     * 裁剪背景音乐
     *
     * @param startTimeMs 裁剪的开始时间
     * @param endTimeMs   裁剪的结束时间
     */
    private void onSetBGMStartTime(long startTimeMs, long endTimeMs) {
        TCVideoEditerWrapper.getInstance().getEditer().setBGMStartTime(startTimeMs, endTimeMs);
    }

    /**
     * 本地音乐头部，包含两个选项：
     * <p>
     * 1. 读取默认的音乐列表
     * <p>
     * 2. 打开本地音乐
     */

    private void initMusicListPanel(View view) {
        mRlEmpty = (RelativeLayout) view.findViewById(R.id.chose_rl_empty);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.chose_rv_music);
        mRlLoading = (RelativeLayout) view.findViewById(R.id.chose_rl_loading_music);
        mLlSelect = (LinearLayout) view.findViewById(R.id.bgm_rl_select);
        // The select bar starts hidden; its listener applies whatever item mSelectedIndex points
        // at.
        mLlSelect.setVisibility(View.GONE);
        mLlSelect.setOnClickListener(mSelectClickListener);
        initMusicList();
    }

    private void initMusicList() {
        // 初始化默认选项和本地音乐
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mBgmList = new ArrayList<MusicItem>();
        // Item 0 is "no music" and item 1 is "local audio". Network tracks are appended after
        // them, starting at index 2.
        mBgmList = createDefaultBgmList();
        mBgmAdapter = new BgmAdapter(mBgmList);
        mBgmAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mBgmAdapter);
        mRlLoading.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Views are reset and selection flags are updated before the usage log is posted.
        // mSelectedIndex now equals position, so the log describes the tapped item.
        resetItemViews();
        selectItem(position);
        // 记录音乐使用情况
        EventBus.getDefault().post(new MivaNixEvent.RemindMusicUseLog(MusicBeanUtils.toUseLog(mBgmList.get(mSelectedIndex))));
        // "No music" only fills item 0's progress view. It does not call applyBgm, so any music
        // already applied stays on the editor.
        if (mBgmList.get(position).getType() == MusicItem.TYPE_NONE) {          //   无配乐
            View childAt = mLayoutManager.findViewByPosition(0);
            // Item 0's view is looked up by adapter position; if it has scrolled off, no
            // progress is filled.
            if (childAt == null) return;
            BgmAdapter.ViewHolder holder = (BgmAdapter.ViewHolder) mRecyclerView.getChildViewHolder(childAt);
            holder.progressView.complete();
        } else if (mBgmList.get(position).getType() == MusicItem.TYPE_LOCAL) {   //   本地歌曲
            openLocalMusic();
        }else {
            // isDownLoading lets only one detail request and download run at a time; taps on
            // network tracks are ignored until it is cleared by a callback. mDetailIndex records
            // which item the request was for.
            if (!isDownLoading) {
                isDownLoading=true;
                mDetailIndex = position;
                mPresenter.getMusicDetail(mBgmList.get( position ).getVoiceId());
            }
        }
    }

    /**
     * Cleared by each exit of the fetch-and-download path: detail failure, stale detail, item view
     * off screen, empty URL, and download success, failure or error.
     */
    private boolean isDownLoading=false;

    /**
     * -1 until a network track is tapped; getMusicDetailSuccess compares it with mSelectedIndex to
     * drop replies for an item that is no longer selected.
     */
    private int mDetailIndex = -1;

    //打开本地音乐选择列表
    private void openLocalMusic() {
        Intent intent = new Intent(getContext(), TCBGMLocalActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOCAL_MUSIC);
    }

    /**
     * Walks the attached child views, skipping missing ones, and resets each progress view. Only
     * views tagged above 1 get the network icon and white text back, so the two fixed entries keep
     * theirs.
     */
    private void resetItemViews() {
        try {
            for (int i = 0; i < mBgmList.size(); i++) {
                View childAt = mRecyclerView.getChildAt(i);
                if (childAt == null) continue;
                BgmAdapter.ViewHolder holder = (BgmAdapter.ViewHolder) mRecyclerView.getChildViewHolder(childAt);
                holder.progressView.reset();
                if ((int) holder.itemView.getTag() > 1) {
                    holder.ivIcon.setImageResource(R.mipmap.video_bgm_net);
                    holder.tvName.setTextColor(getContext().getResources().getColor(R.color.white));
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Exactly one item ends up flagged as selected.
     */
    private void selectItem(int position) {
        mSelectedIndex = position;
        for (int i = 0; i < mBgmAdapter.mBGMList.size(); i++) {
            if (i == position)
                mBgmAdapter.mBGMList.get(i).setSelect(true);
            else
                mBgmAdapter.mBGMList.get(i).setSelect(false);
        }
        // mBgmList is pointed at the adapter's list, so later index lookups and appends through
        // mBgmList use the list that carries these flags.
        mBgmList = mBgmAdapter.mBGMList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press from the local list returns no RESULT_OK, so nothing changes.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOCAL_MUSIC) {
            String path = IntentUtils.getStringExtra(data, TCBGMLocalActivity.EXTRA_PATH);
            long duration = IntentUtils.getLongExtra(data, TCBGMLocalActivity.EXTRA_DURATION);
            String formatDuration = IntentUtils.getStringExtra(data, TCBGMLocalActivity.EXTRA_FORMAT_DURATION);
            String singerName = IntentUtils.getStringExtra(data, TCBGMLocalActivity.EXTRA_SINGER_NAME);
            String songName = IntentUtils.getStringExtra(data, TCBGMLocalActivity.EXTRA_SONG_NAME);
            // The item is rebuilt from the extras that TCBGMLocalActivity.onItemClick wrote under
            // the same keys.
            MusicBaseItem bgmMusicInfo = new MusicBaseItem(path, duration, formatDuration, singerName, songName);
            onMusicChosen(bgmMusicInfo);
        }
    }

    // 音乐选择结束
    private void onMusicChosen(MusicBaseItem bgmMusicInfo) {
        // The panels switch and the preview restarts only when the music was applied.
        // mRlChoseMusic and mLlMainPanel are bound in initControlPanel, which initView runs before
        // any click can arrive.
        if (applyMusicInfo(bgmMusicInfo)) {
            ((TCVideoEditerByZhuActivity) getActivity()).restartPlay();
            mRlChoseMusic.setVisibility(View.GONE);
            mLlMainPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择完毕、裁剪等控制面板
     */
    private void initControlPanel(View view) {
        // 音乐选定之后的操作
        mTvMusicName = (TextView) view.findViewById(R.id.bgm_tv_music_name);
        mTvDelete = (TextView) view.findViewById(R.id.bgm_tv_delete);
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to the chooser clears the music on the editor and restarts the
                // preview. The flags set by selectItem stay, but the item views are reset and an
                // empty usage log is posted.
                mLlMainPanel.setVisibility(View.GONE);
                mRlChoseMusic.setVisibility(View.VISIBLE);
                applyBgm(null);
                ((TCVideoEditerByZhuActivity) getActivity()).restartPlay();
                resetItemViews();
                EventBus.getDefault().post(new MivaNixEvent.RemindMusicUseLog(new MusicUseLog()));
            }
        });
        mRlMusicInfo = (RelativeLayout) view.findViewById(R.id.bgm_rl_bgm_info);
        mRlMusicInfo.setVisibility(View.GONE);
        mRangeSlider = (RangeSlider) view.findViewById(R.id.bgm_range_slider);
        mRangeSlider.setRangeChangeListener(this);
        mLlMainPanel = (LinearLayout) view.findViewById(R.id.bgm_ll_main_panel);
        mRlChoseMusic = (RelativeLayout) view.findViewById(R.id.bgm_rl_chose);
        mVoiceSeekBar = (TCReversalSeekBar) view.findViewById(R.id.bgm_sb_voice);

        // Each progress value from the seek bar goes to onBGMVolumeChange, which moves both
        // volumes at once.
        mVoiceSeekBar.setOnSeekProgressListener(new TCReversalSeekBar.OnSeekProgressListener() {
            @Override
            public void onSeekDown() {
            }

            @Override
            public void onSeekUp() {
            }

            @Override
            public void onSeekProgress(float progress) {
                onBGMVolumeChange(progress);
            }
        });
    }

    private View.OnClickListener mSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the remembered selection, so this applies whatever item was tapped last,
            // including "no music" or "local audio".
            MusicBaseItem musicInfo = mBgmList.get(mSelectedIndex);
            onMusicChosen(musicInfo);
        }
    };


    private boolean applyMusicInfo(MusicBaseItem musicInfo) {
        if (musicInfo == null) {
            return false;
        }
        mRlMusicInfo.setVisibility(View.VISIBLE);
        mDuration = musicInfo.getDuration();
        mTvMusicName.setText(musicInfo.getSongName() + " — " + musicInfo.getSingerName() + "   " + musicInfo.getFormatDuration());
        // The slider goes back to its full range, matching the 0-to-duration range that applyBgm
        // then sets.
        mRangeSlider.resetRangePos();
        return applyBgm(musicInfo);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the host's loop and fade settings visible only while this panel is shown.
        showBgmSetting(!hidden);
    }

    @Override
    public void onKeyDown(int activityIndex) {

    }

    @Override
    public void onKeyUp(int activityIndex, int leftPercentage, int rightPercentage) {
        // The arithmetic is done in long because mDuration is long, e.g. 200000 with 25 and 75
        // gives 50000 to 150000.
        onSetBGMStartTime(mDuration * leftPercentage / 100, mDuration * rightPercentage / 100);
    }

    private void downloadBgm(final BgmAdapter.ViewHolder vh, String URL, String savePath) {
        // Without a URL there is nothing to download; the flag is cleared so another track can be
        // tried.
        if (CommonUtils.isEmpty(URL)){
            CommonUtils.showToast(getString(R.string.music_err_toast));
            isDownLoading=false;
            return;
        }

        mDownloadTaskId = mVideoInteractor.downVideo(new VideoInteractor.DownVideoRequestCallBack() {
            @Override
            public void connected(int i, int i1) {
            }

            @Override
            public void progress(int current, int total, int i2) {
                // The total > 0 check avoids dividing by zero. 100L keeps the product in long,
                // e.g. 512 of 2048 gives 25.
                if (total > 0) {
                    vh.progressView.setCurrentValues((int) (current * 100L / total));
                }
            }

            @Override
            public void success() {
                isDownLoading=false;
                Logger.d( "downLoadBGM success" );
                vh.progressView.setCurrentValues(100);
                vh.ivIcon.setImageResource(R.mipmap.video_bgm_select);
                vh.tvName.setTextColor(getContext().getResources().getColor(R.color.music_text));

                // The item at mSelectedIndex is the one filled from the detail reply. It is
                // applied as soon as its file is saved, with no separate confirmation step.
                MusicBaseItem musicInfo = mBgmList.get(mSelectedIndex);
                onMusicChosen(musicInfo);
            }

            @Override
            public void Failer(String str) {
                isDownLoading=false;
                Logger.d( "downLoadBGM Failer" );
                CommonUtils.showToast(getString(R.string.music_err_toast));
            }

            @Override
            public void onError(int i, String s) {
                isDownLoading=false;
                CommonUtils.showToast(getString(R.string.music_err_toast));
                Logger.d( "downLoadBGM onError"+i+"   msg"+s );
            }
        }, URL, savePath);
    }

    private List<MusicItem> createDefaultBgmList() {
        List<MusicItem> bgmList = new ArrayList<>();
        MusicItem bgmItem = new MusicItem();
        bgmItem.setVoiceId("");
        bgmItem.setDuration(0);
        bgmItem.setSongName("无配乐");
        bgmItem.setType(MusicItem.TYPE_NONE);
        bgmItem.setSelect(true);
        bgmList.add(bgmItem);

        // These setters act on the "no music" item already in the list; "local audio" is a new
        // instance with its own fields.
        bgmItem.setVoiceId("");
        bgmItem.setDuration(0);

        bgmItem = new MusicItem();
        bgmItem.setSongName("本地音频");
        bgmItem.setType(MusicItem.TYPE_LOCAL);
        bgmList.add(bgmItem);
        return bgmList;
    }

    @Override
    public void getMusicListSuccess(List<MusicListBean> data) {
        // Tracks are appended after the two fixed entries and the adapter is given the combined
        // list.
        mBgmList.addAll(MusicBeanUtils.toMusicItems(data));
        mBgmAdapter.updateList(mBgmList);
    }

    @Override
    public void getMusicDetailSuccess(MusicDetail data) {
        // The user picked another item while the detail was on its way, so the reply is dropped
        // and a new fetch is allowed.
        if (mSelectedIndex != mDetailIndex) {
            isDownLoading=false;
            return;
        }
        MusicBeanUtils.fillMusicItem(mBgmAdapter.mBGMList.get(mSelectedIndex), data);
        mBgmList = mBgmAdapter.mBGMList;

        // An adapter position is turned into a child index by subtracting the first visible
        // position, e.g. selected 7 with 4 first visible gives child 3. A null child means the
        // item is off screen, so no download starts.
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        View childAt = mRecyclerView.getChildAt(mSelectedIndex - firstItem);
        if (childAt == null) {
            isDownLoading=false;
            return;
        }
        BgmAdapter.ViewHolder holder = (BgmAdapter.ViewHolder) mRecyclerView.getChildViewHolder(childAt);

        // Files saved without a voice id share the "default" name.
        String voiceId=CommonUtils.isEmpty(data.getVoiceId())?"default":data.getVoiceId();
        downloadBgm(holder, data.getFileUrl(), MusicBeanUtils.getMusicPath(voiceId));
        // Posted again so the log carries the fields just filled from the detail reply.
        EventBus.getDefault().post(new MivaNixEvent.RemindMusicUseLog(MusicBeanUtils.toUseLog(mBgmList.get(mSelectedIndex))));
    }

    @Override
    public void getMusicDetailFail() {
        isDownLoading=false;
    }

    @Override
    public void onDestroy() {
        // A music download still running stops with the editor, so its callbacks never reach a
        // panel that is gone.
        FileDownloader.getImpl().pause(mDownloadTaskId);
        super.onDestroy();
    }

}
