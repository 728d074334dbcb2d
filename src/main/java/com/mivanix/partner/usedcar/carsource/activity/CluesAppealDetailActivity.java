/*
 * Shows one clue's appeal as a read-only screen and plays its call recordings. The clue id comes
 * from the intent extras. initView binds the views and builds two lists: recordings in a vertical
 * list and appeal images in a three-column grid. initEvents attaches the presenter and asks it to
 * load the appeal, and the result arrives in onInitAppealDetailsSuccess, which fills the labels,
 * state text and lists. Tapping an image opens a full-screen viewer. Tapping a recording row
 * rebinds the progress, time and icon fields to that row and plays it through one shared
 * CluesAudioPlayerUtil, with playingPosition remembering which row that player belongs to.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.ApplealDataBean;
import com.mivanix.partner.bean.usedcar.CluesApplealDetailBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.utils.CluesAudioPlayerUtil;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;
import com.mivanix.partner.market.adapter.TransactionReceiptAdapter;
import com.mivanix.partner.usedcar.carsource.presenter.CluesAppealPresenter;
import com.mivanix.partner.usedcar.carsource.adapter.AppealAudioAdapter;
import com.mivanix.partner.usedcar.carsource.contract.CluesAppealContract;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CluesAppealDetailActivity extends BaseUIActivity implements CluesAppealContract.View {

    private static final String CLUE_ID_KEY = "clueId";
    private KVLable appealSubmitTimeView;
    private KVLable clueIdView;
    private KVLable appealTypeView;
    private TextView appealStateView;
    private TextView appealStateTextView;
    private TextView appealReasonView;
    private LinearLayout imgParentLayout;
    private LinearLayout audioParentLayout;
    private TextView audioEmptyView;
    private ProgressBar audioProgress;
    private ImageView audioState;
    private TextView currentTime;
    private TextView totalTime;
    private TextView recordDescriptionView;
    private TextView imgSizeDescriptionView;
    private CluesAppealPresenter cluesAppealPresenter;

    private String clueId;
    private RecyclerView audioRecyclerView;
    private AppealAudioAdapter audioAdapter;
    private CluesAudioPlayerUtil audioPlayer;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private TransactionReceiptAdapter imgAdapter;
    private RecyclerView imgRecyclerView;
    /**
     * Row index the current audioPlayer was built for; -1 means no row has been played yet.
     */
    private int playingPosition = -1;

    public static void callActivity(Context context, String clueId) {
        Intent intent = new Intent(context, CluesAppealDetailActivity.class);
        intent.putExtra(CLUE_ID_KEY, clueId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clues_appeal_detail;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // If the extra is missing or null, "-1" is used, so the label and the presenter receive
        // "-1" rather than null.
        clueId = extras.getString(CLUE_ID_KEY, "-1");
    }

    @Override
    protected void initView() {
        setTitleName("申诉详情");
        setRightButtonText("申诉规则");
        setRightButtonVisible(true);
        setRightButtonTextColor(Color.parseColor("#FF3477FF"));

        appealSubmitTimeView = (KVLable) findViewById(R.id.tv_appeal_submit_time);
        clueIdView = (KVLable) findViewById(R.id.tv_clue_id);
        appealTypeView = (KVLable) findViewById(R.id.tv_appeal_type);
        appealStateView = (TextView) findViewById(R.id.tv_appeal_state);
        appealStateTextView = (TextView) findViewById(R.id.tv_appeal_state_text);
        appealReasonView = (TextView) findViewById(R.id.tv_appeal_reason);
        audioRecyclerView = (RecyclerView) findViewById(R.id.recy_audio_list);
        imgRecyclerView = (RecyclerView) findViewById(R.id.recy_img_list);
        audioParentLayout = (LinearLayout) findViewById(R.id.ll_audio_parent);
        imgParentLayout = (LinearLayout) findViewById(R.id.ll_img_parent);
        audioEmptyView = (TextView) findViewById(R.id.tv_audio_empty_view);
        recordDescriptionView = (TextView) findViewById(R.id.tv_record_description);
        imgSizeDescriptionView = (TextView) findViewById(R.id.tv_img_size_description);


        // The three key/value labels are disabled because this screen only displays values.
        appealSubmitTimeView.setEnabled(false);
        clueIdView.setEnabled(false);
        appealTypeView.setEnabled(false);

        // Without an id, the id label stays empty and the list adapters are not created here.
        if (clueId == null) {
            return;
        }
        clueIdView.setValue(clueId);
        recordDescriptionView.setVisibility(View.GONE);
        imgSizeDescriptionView.setVisibility(View.GONE);
        initRecyclerViews();

    }

    @Override
    protected void initEvents() {
        cluesAppealPresenter = new CluesAppealPresenter();
        cluesAppealPresenter.attachView(this);
        cluesAppealPresenter.initialize();
        cluesAppealPresenter.initCluesAppealData(clueId);
    }

    private void initRecyclerViews() {
        audioAdapter = new AppealAudioAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        audioRecyclerView.setLayoutManager(layoutManager);
        audioRecyclerView.setAdapter(audioAdapter);

        // The grid adapter wraps selectedMedia itself; onInitAppealDetailsSuccess appends to that
        // same list and calls notifyDataSetChanged, so the list object must not be replaced.
        imgAdapter = new TransactionReceiptAdapter(R.layout.item_select_photo,selectedMedia);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
        imgRecyclerView.setLayoutManager(layoutManager1);
        imgRecyclerView.setAdapter(imgAdapter);
        imgAdapter.closeLoadAnimation();
        imgAdapter.setHideActions(true);

        ((DefaultItemAnimator) imgRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cast on the line above holds only while the grid keeps its default
        // DefaultItemAnimator. With change animations off and zero duration, refreshed items
        // redraw in place instead of cross-fading.
        imgRecyclerView.getItemAnimator().setChangeDuration(0);
        imgRecyclerView.setItemViewCacheSize(5);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also sets the row icon back to play (tag 0), so the next tap on the same row
        // resumes through toggleAudioPlayback.
        if (audioPlayer != null && audioPlayer.getMediaPlayer().isPlaying()) {
            audioPlayer.getMediaPlayer().pause();
            updateAudioState(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback and drops the player so nothing keeps playing after the screen is gone.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void afterInitView() {
        // Both listeners use the adapters created in initRecyclerViews.
        imgAdapter.setOnItemChildClickListener((adapter, view, position) -> onAppealImageClick(adapter, view, position));
        audioAdapter.setOnItemChildClickListener((adapter, view, position) -> onAudioItemChildClick(adapter, view, position));
    }

    private void onAppealImageClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<String> imgUrls = new ArrayList<>();

        // Collects every image path in adapter order, so the viewer opens at the tapped index and
        // can move through the full set.
        for (LocalMedia localMedia : imgAdapter.getData()) {
            imgUrls.add(localMedia.getPath());
        }
        ImagesEnlargeScanActivity.startAtWithDownload(this, imgUrls,
                position, true);

    }

    private void onAudioItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Resets the previously bound row's icon to play before the fields are rebound to the
        // tapped row.
        if (audioState != null) {
            audioState.setImageResource(R.drawable.icon_audio_play);
        }
        audioProgress = (ProgressBar) adapter.getViewByPosition(audioRecyclerView, position, R.id.audio_progress);
        totalTime = (TextView) adapter.getViewByPosition(audioRecyclerView, position, R.id.total_time);
        currentTime = (TextView) adapter.getViewByPosition(audioRecyclerView, position, R.id.current_time);
        audioState = (ImageView) adapter.getViewByPosition(audioRecyclerView, position, R.id.state);
        // A row with an empty recording URL shows a toast and leaves the player untouched,
        // although the view fields already point to the new row.
        if (TextUtils.isEmpty(audioAdapter.getData().get(position).getRecordUrl())) {
            CommonUtils.showToast("通话录音播放失败");
            return;
        }
        playAudio(audioAdapter.getData().get(position).getRecordUrl(), position);


    }

    @Override
    public void onInitAppealDetailsSuccess(CluesApplealDetailBean cluesAppealData) {
        // Each text is written only when the server value is non-empty; otherwise the layout's
        // default text stays.
        if (!CommonUtils.isEmpty(cluesAppealData.getAppealCreateTime())) {
            appealSubmitTimeView.setValue(cluesAppealData.getAppealCreateTime());
        }
        if (!CommonUtils.isEmpty(cluesAppealData.getAppealTypeShow())) {
            appealTypeView.setValue(cluesAppealData.getAppealTypeShow());
        }
        if (!CommonUtils.isEmpty(cluesAppealData.getAppealResult())) {
            appealStateTextView.setText(cluesAppealData.getAppealResult());
        }
        if (!CommonUtils.isEmpty(cluesAppealData.getAppealRemark())) {
            appealReasonView.setText(cluesAppealData.getAppealRemark());
        }
        // Only states 1, 2 and 3 are mapped, and any other value leaves the state view as laid
        // out. For state 3, the result text set above is replaced by the same text with a
        // rejection-reason prefix.
        switch (cluesAppealData.getAppealState()) {
            case 1:
                appealStateView.setText("申诉处理中");
                appealStateView.setTextColor(Color.parseColor("#FF3477FF"));
                break;
            case 2:
                appealStateView.setText("申诉通过");
                appealStateView.setTextColor(Color.parseColor("#FF2EADF3"));
                break;
            case 3:
                appealStateView.setText("申诉驳回");
                appealStateView.setTextColor(Color.parseColor("#FFF94A66"));
                if (!CommonUtils.isEmpty(cluesAppealData.getAppealResult())) {
                    appealStateTextView.setText("驳回原因：" + cluesAppealData.getAppealResult());
                }
                break;
        }
        // With no recordings, the whole audio section is hidden instead of showing an empty list.
        if (cluesAppealData.getRecordingFileUrls() != null && !CommonUtils.isListEmpty(cluesAppealData.getRecordingFileUrls())) {
            audioAdapter.setNewData(cluesAppealData.getRecordingFileUrls());
        } else {
            audioParentLayout.setVisibility(View.GONE);
        }
        if (cluesAppealData.getAppealUrls() != null && !CommonUtils.isListEmpty(cluesAppealData.getAppealUrls())) {
            // Each appeal URL becomes a LocalMedia that carries only its path and is appended to
            // selectedMedia, the list backing the grid.
            for (CluesApplealDetailBean.AppealUrlsBean appealUrlsBean : cluesAppealData.getAppealUrls()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(appealUrlsBean.getAppealUrl());
                selectedMedia.add(localMedia);
            }
            imgAdapter.notifyDataSetChanged();
        } else {
            imgParentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * These contract callbacks have no work on this screen and are left empty.
     */
    @Override
    public void upLoadPhotoSuccess(LocalMedia localMedia) {

    }

    @Override
    public void onSaveDataSuccess() {

    }


    @Override
    public void onInitAppealDataSuccess(List<ApplealDataBean.RecordingFileUrlsBean> list) {

    }

    @Override
    public void upLoadImageFail(LocalMedia media) {

    }

    @Override
    protected void onClickRight(View v) {
        super.onClickRight(v);
        UmengEventUtils.logUmengEvent(this, "YiCheUserCarClueListAppealDetailsRules");
        // The rules page URL is read from remote config, and the web page opens only when a
        // non-empty URL is configured.
        String ruleTxt = ConfigManager.getInstance().getConfig("YiCheUsedCarAppealRuleExplainUrl");
        if (!CommonUtils.isEmpty(ruleTxt)) {
            JSBridgeActivity.callActivity(this, ruleTxt);
        }
    }

    /**
     * play the specified audio at position
     *
     * @param path     the remote file path
     * @param position the playing position
     */

    private void playAudio(String path, int position) {

        // A first tap, or a tap on a different row, stops and discards the old player. It then
        // builds a new one bound to the current row's progress and time views, resets that row's
        // icon tag to 0 and sets the source. Playback starts later, when the prepared callback
        // runs toggleAudioPlayback and sees tag 0. For example, tapping row 2, then row 2 again,
        // pauses it; tapping row 0 next replaces the player.
        if (playingPosition == -1 | playingPosition != position) {
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer = null;
            }

            audioPlayer = new CluesAudioPlayerUtil(audioProgress, null, null);
            audioPlayer.setProgressView(currentTime);
            audioPlayer.setDurationView(totalTime);
            updateAudioState(0);
            audioPlayer.setSource(path);
        } else {
            toggleAudioPlayback();
        }

        // The listeners are reattached on every call, including the toggle path, and always target
        // the current player.
        playingPosition = position;
        audioPlayer.setOnCompleteListener(() -> onAudioCompletion());
        audioPlayer.setOnPreparedListener(() -> onAudioPrepared());
    }

    private void onAudioCompletion() {
        // On completion the bar is filled to its maximum and the icon returns to play, so another
        // tap on the row calls play() again on the same player.
        audioProgress.setProgress(audioProgress.getMax());
        updateAudioState(0);
    }

    private void onAudioPrepared() {
        toggleAudioPlayback();
    }

    /**
     * @param state 0 shows the play icon, 1 shows the pause icon
     */
    private void updateAudioState(int state) {
        // The tag mirrors the icon and is the only state toggleAudioPlayback reads to choose
        // between play and pause. Values other than 0 and 1 change nothing.
        switch (state) {
            case 0:
                audioState.setTag(0);
                audioState.setImageResource(R.drawable.icon_audio_play);
                break;
            case 1:
                audioState.setTag(1);
                audioState.setImageResource(R.drawable.icon_audio_pause);
                break;
        }
    }

    private void toggleAudioPlayback() {
        // Tag 0 (showing play): a player error shows a failure toast, a prepared player starts and
        // flips the tag to 1, and otherwise a still-loading toast appears. Tag 1 pauses the player
        // and flips the tag back to 0.
        switch (Integer.valueOf(audioState.getTag().toString())) {
            case 0:
                boolean isPrepared = audioPlayer.isPrepared();
                if (audioPlayer.hasError()) {
                    CommonUtils.showToast(mContext.getString(R.string.audio_loading_failed_exit));
                } else if (isPrepared) {
                    audioPlayer.play();
                    updateAudioState(1);
                } else {
                    CommonUtils.showToast(mContext.getString(R.string.audio_loading));
                }
                break;
            case 1:
                audioPlayer.pause();
                updateAudioState(0);
                break;
        }
    }

}
