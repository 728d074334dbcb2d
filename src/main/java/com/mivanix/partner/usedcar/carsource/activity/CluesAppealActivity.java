/*
 * Shows the appeal screen for one clue. It reads the clue id and the appeal types from the
 * launching intent, loads the clue's call recordings through the presenter, and lets the user pick
 * an appeal type, enter a reason on a separate screen and attach images. The image list always
 * ends with an empty LocalMedia whose null path makes it the add tile. Picked images are uploaded
 * one at a time, and uploadIndex and uploading carry that chain across the presenter callbacks.
 * Only one recording plays at a time: playingPosition and the views of the last tapped row decide
 * whether a tap builds a new player or toggles the current one. Submitting copies the reason, clue
 * id and image urls into appealDetail, saves it through the presenter, posts a refresh event and
 * closes the screen.
 */
package com.mivanix.partner.usedcar.carsource.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.bean.usedcar.ApplealDataBean;
import com.mivanix.partner.bean.usedcar.CluesApplealDetailBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.utils.CluesAudioPlayerUtil;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.market.adapter.TransactionReceiptAdapter;
import com.mivanix.partner.usedcar.carsource.presenter.CluesAppealPresenter;
import com.mivanix.partner.usedcar.carsource.adapter.AppealAudioAdapter;
import com.mivanix.partner.usedcar.carsource.contract.CluesAppealContract;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索申诉界面
 */
public class CluesAppealActivity extends BaseUIActivity implements BaseQuickAdapter.OnItemChildClickListener, CluesAppealContract.View {
    /**
     * Keys shared by start and handleExtras; both sides must use the same strings or the screen
     * receives no clue id or types.
     */
    private static final String APPEAL_TYPES_KEY = "appealTypes";
    private static final String CLUE_ID_KEY = "clueId";

    private KVLable clueIdView;// 线索id
    private KVLable appealTypeView;//申诉类型
    private KVLable appealReasonView;//申诉原因
    private RecyclerView audioListView;// 音频列表
    private RecyclerView imageListView;// 图片列表
    private LinearLayout audioParentLayout;// 显示音频列表，如果无数据显示空布局
    private TextView audioEmptyView;// 显示空布局
    private TextView submitButton;// 提交申诉按钮
    private TextView recordDescriptionView;// 通话录音注释
    private TextView imageSizeDescriptionView;// 图片大小注释

    private AppealAudioAdapter audioAdapter;
    private CluesAudioPlayerUtil audioPlayer; // 播放录音
    private ProgressBar audioProgress; // 播放进度
    private TextView currentTime; // 音频播放时间
    private TextView totalTime; // 音频总时间
    private ImageView audioState; // 音频开始暂停按钮
    /**
     * Adapter position of the recording that audioPlayer belongs to; -1 means nothing has been
     * played yet, so the first tap always builds a new player.
     */
    private int playingPosition = -1; //播放录音的位置

    private TransactionReceiptAdapter imageAdapter;

    /**
     * Created in initEvents; loading, uploading and saving all go through it, and the answers come
     * back through the View callbacks below.
     */
    private CluesAppealPresenter appealPresenter;
    /**
     * Collects the chosen type, the reason and, at submit time, the clue id and image urls; it is
     * created in initView, so later handlers can write to it without null checks.
     */
    private CluesApplealDetailBean appealDetail;

    private String clueId;
    private ArrayList<IdNameBean> appealTypeItems;// 申诉类型
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> appealTypes;

    //图片选择器数据
    protected RxPermissions rxPermissions;
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private PictureSelector pictureSelector; // 图片选择器
    private PictureSelectionModel pictureSelectionModel; // 图片选择模型
    /**
     * Caps how many images the picker allows and decides whether a returned list gets an add tile.
     */
    private int maxImageCount;// 最大图片上传数
    /**
     * Backing list for the image grid; after initView it holds one trailing empty LocalMedia that
     * acts as the add tile.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();// 图片数据
    /**
     * Position in the adapter data of the image whose upload is in flight; onUploadFinished writes
     * the result there and then advances it.
     */
    private int uploadIndex = 0;// 上传图片索引
    /**
     * True from the start of an upload chain until the chain reaches the add tile or the end of
     * the list; while set, deleting, opening the picker and submitting are all blocked.
     */
    private boolean uploading = false;// 是否图片正在上传

    /**
     * The list is cast to ArrayList for putParcelableArrayListExtra, so callers must pass an
     * ArrayList of Parcelable items or the cast throws ClassCastException.
     */
    public static void start(Context context, String clueId, List<ScreenCondition.ScreenConditionInfo.ItemListBean> appealTypes) {
        Intent intent = new Intent(context, CluesAppealActivity.class);
        intent.putExtra(CLUE_ID_KEY, clueId);
        intent.putParcelableArrayListExtra(APPEAL_TYPES_KEY, (ArrayList<? extends Parcelable>) appealTypes);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // A missing clue id falls back to "-1", so clueId is not null after this line.
        this.clueId = extras.getString(CLUE_ID_KEY, "-1");
        this.appealTypes = extras.getParcelableArrayList(APPEAL_TYPES_KEY);
        appealTypeItems = new ArrayList<IdNameBean>();
        // Each type becomes an IdNameBean whose name is the description, because the selection
        // dialog takes an IdNameBean list; the loop needs the types extra, which start always
        // supplies.
        for (ScreenCondition.ScreenConditionInfo.ItemListBean appealType : appealTypes) {
            IdNameBean idNameBean = new IdNameBean();
            idNameBean.setId(appealType.getId());
            idNameBean.setName(appealType.getDescription());
            appealTypeItems.add(idNameBean);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a repeated onCreate on this instance from registering twice;
        // onEventMainThread is the receiver.
        if (!EventBusCommon.getDefault().isRegistered(this)){
            EventBusCommon.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clues_appeal;
    }

    @Override
    protected void onClickRight(View button) {
        super.onClickRight(button);
        UmengEventUtils.logUmengEvent(this, "YiCheUserCarClueListAppealRules");
        String refundInfo = ConfigManager.getInstance().getConfig("YiCheUsedCarAppealRuleExplainUrl");
        // The rules page opens only when the configured url is non-empty; otherwise the tap only
        // logs the event.
        if (!CommonUtils.isEmpty(refundInfo)) {
            JSBridgeActivity.callActivity(this, refundInfo);
        }
    }

    @Override
    protected void initView() {
        setTitleName("申诉");
        setRightButtonText("申诉规则");
        setRightButtonVisible(true);
        setRightButtonTextColor(Color.parseColor("#FF3477FF"));
        clueIdView = findViewById(R.id.tv_clue_id);
        appealTypeView = findViewById(R.id.tv_appeal_type);
        appealReasonView = findViewById(R.id.tv_appeal_reason);
        audioListView = findViewById(R.id.recy_audio_list);
        imageListView = findViewById(R.id.recy_img_list);
        submitButton = findViewById(R.id.btn_submit);
        audioParentLayout = findViewById(R.id.ll_audio_parent);
        audioEmptyView = findViewById(R.id.tv_audio_empty_view);
        recordDescriptionView = findViewById(R.id.tv_record_description);
        imageSizeDescriptionView = findViewById(R.id.tv_img_size_description);
        appealReasonView.setTvValueMaxLines(2);
        initRecyclerViews();
        String recordDescription = ConfigManager.getInstance().getConfig("YiCheUsedCarAppealRecordingDescription");
        String imageSizeDescription = ConfigManager.getInstance().getConfig("YiCheUsedCarAppealScreenshotDescription");
        // The configured value must be a plain integer or parseInt throws NumberFormatException;
        // with no value configured the limit is 10.
        maxImageCount = Integer.parseInt(ConfigManager.getInstance().getConfigOrDefault("YiCheUsedCarAppealScreenshotMaxCount", "10"));
        if (!CommonUtils.isEmpty(recordDescription)) {
            recordDescriptionView.setText(recordDescription);
        }

        if (!CommonUtils.isEmpty(imageSizeDescription)) {
            imageSizeDescriptionView.setText(imageSizeDescription);
        }
        if (!CommonUtils.isEmpty(clueId)) {
            clueIdView.setValue(clueId);
        }
        // The clue id row only displays the id and cannot be edited.
        clueIdView.setEnabled(false);
        // Appends the add tile, an empty LocalMedia whose path is null; selectedMedia is empty on
        // first creation, so the grid starts with just this one tile.
        if (selectedMedia.size() != 10) {
            selectedMedia.add(new LocalMedia());
        }
        // Bound to this activity before the add tile can be tapped, because
        // requestStoragePermission uses it.
        rxPermissions = new RxPermissions(this);
        appealDetail = new CluesApplealDetailBean();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            // Pausing when the screen leaves the foreground and setting the icon back to play
            // keeps the icon tag in step with the player, and toggleAudioPlayback reads that tag.
            if (audioPlayer.getMediaPlayer().isPlaying()) {
                audioPlayer.getMediaPlayer().pause();
                updateAudioState(STATE_PLAY);
            }
        }
    }

    /**
     * Values stored as the tag of the row's play/pause icon: STATE_PLAY means the icon shows play
     * and audio is stopped, STATE_PAUSE means it shows pause and audio is running.
     */
    public final static int STATE_PLAY = 0;
    public final static int STATE_PAUSE = 1;

    private void initRecyclerViews() {
        audioAdapter = new AppealAudioAdapter();
        // Vertical scrolling is turned off, so the recordings list does not scroll by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        audioListView.setLayoutManager(linearLayoutManager);
        audioListView.setAdapter(audioAdapter);
        audioAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Resets the icon of the previously tapped row before the row view fields below are
            // switched to the tapped position.
            if (audioState != null) {// 另外一个录音显示为播放状态
                audioState.setImageResource(R.drawable.icon_audio_play);
            }
            // These fields point at the tapped row's views; playAudio, the player callbacks and
            // updateAudioState all work on them.
            audioProgress = (ProgressBar) adapter.getViewByPosition(audioListView, position, R.id.audio_progress);
            totalTime = (TextView) adapter.getViewByPosition(audioListView, position, R.id.total_time);
            currentTime = (TextView) adapter.getViewByPosition(audioListView, position, R.id.current_time);
            audioState = (ImageView) adapter.getViewByPosition(audioListView, position, R.id.state);
            playAudio(audioAdapter.getData().get(position).getRecordUrl(), position);
            // An empty url still goes through playAudio; this toast only tells the user that the
            // recording cannot be played.
            if (TextUtils.isEmpty(audioAdapter.getData().get(position).getRecordUrl())) {// 无法播放进行提示
                CommonUtils.showToast("通话录音播放失败");
            }
        });
        imageAdapter = new TransactionReceiptAdapter(R.layout.item_select_photo, selectedMedia);
        // Lays out three images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageListView.setLayoutManager(gridLayoutManager);
        imageListView.setAdapter(imageAdapter);
        //避免闪动放在适配器后
        imageAdapter.closeLoadAnimation();
        ((DefaultItemAnimator) imageListView.getItemAnimator()).setSupportsChangeAnimations(false);
        imageListView.getItemAnimator().setChangeDuration(0);
        imageListView.setItemViewCacheSize(5);
    }

    @Override
    protected void initEvents() {
        // The presenter is created here, so any call through appealPresenter before initEvents would
        // hit null; attachView comes before getAppealData so that the result can reach
        // onInitAppealDataSuccess.
        appealPresenter = new CluesAppealPresenter();
        appealPresenter.attachView(this);
        appealPresenter.initialize();
        appealPresenter.getAppealData(clueId);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        imageAdapter.setOnItemChildClickListener(this);
        appealReasonView.setOnClickListener(v -> onAppealReasonClick(v));
        appealTypeView.setOnClickListener(v -> onAppealTypeClick(v));
        submitButton.setOnClickListener(v -> onSubmitClick(v));
    }

    /**
     * 点击选择申诉原因
     */
    private void onAppealReasonClick(View view) {
        // Opens the reason editor with the current text; in this class the reason is only updated
        // from onEventMainThread.
        EditAppealActivity.callActivity(this, appealReasonView.getValue());
    }

    /**
     * 点击选择申诉类型
     */
    private void onAppealTypeClick(View view) {
        BusinessFun.showIdNameListDialog(mContext, appealTypeItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IdNameBean idNameBean = appealTypeItems.get(position);
                // 保存申诉类型信息，提交申诉时使用
                appealDetail.setAppealType(idNameBean.getName());
                // Both the name and the id are stored: onSubmitClick checks the id, while
                // isSubmitEnabled checks the name.
                appealDetail.setAppealTypeId(idNameBean.getId());
                appealTypeView.setValue(idNameBean.getName());
                refreshSubmitBtnStatus();
            }
        });
    }

    /**
     * 点击提交申诉
     */
    private void onSubmitClick(View view) {
        UmengEventUtils.logEvent(this, "YiCheUserCarClueListAppealClickSubmit");
        // The checks run in the order type, reason, upload, so the toast names the first missing
        // piece; saving happens only from the positive button of the confirmation dialog, whose
        // text comes from config.
        if (appealDetail == null) {
            return;
        }
        if (CommonUtils.isEmpty(appealDetail.getAppealTypeId())) {
            ToastUtils.showToast("请选择申诉类型");
            return;
        }
        if (CommonUtils.isEmpty(appealDetail.getAppealRemark())) {
            ToastUtils.showToast("请填写申诉原因");
            return;
        }
        if (uploading) {
            ToastUtils.showToast("图片正在上传中，请稍等");
            return;
        }
        String tip = ConfigManager.getInstance().getConfig("YiCheUsedCarAppealSubmitSecondConfirmation");
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(tip, 15);
        builder.setTitle("申请提示", 15);
        builder.setNegativeButton("再想想", (dialog, which) -> onCancelSubmit(dialog, which));
        builder.setPositiveButton("确认申诉", (dialog, which) -> onConfirmSubmit(dialog, which));
        builder.create().show();

    }

    /**
     * 再想想
     */
    private void onCancelSubmit(DialogInterface dialog, int which) {
        dialog.dismiss();
        UmengEventUtils.logUmengEvent(this, "YiCheUserCarClueListAppealCacelSubmit");
    }

    /**
     * 确认申诉
     */
    private void onConfirmSubmit(DialogInterface dialog, int which) {
        UmengEventUtils.logEvent(this, "YiCheUserCarClueListAppealOKSubmit");
        // fillAppealDetail must run before saveData so that the request carries the clue id, the
        // current reason and the image urls.
        fillAppealDetail();
        appealPresenter.saveData(appealDetail);
    }

    @Override
    public void onInitAppealDetailsSuccess(CluesApplealDetailBean data) {

    }

    @Override
    public void onInitAppealDataSuccess(List<ApplealDataBean.RecordingFileUrlsBean> data) {
        // With null data the empty hint is shown and the adapter keeps its earlier rows; an empty
        // non-null list is passed to the adapter.
        if (data == null) {
            audioEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        audioAdapter.setNewData(data);
    }

    @Override
    public void onSaveDataSuccess() {
        if (!CommonUtils.isEmpty(clueId)) {
            // The event carries clueId as its data and is posted before finishActivity closes the
            // screen.
            EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_USEDCAR_BUSINESS_REFRESH_ITEM", clueId));
        }
        finishActivity();
    }

    /**
     * The first tap, or a tap on a different row, stops and drops the old player, builds a new one
     * bound to the tapped row's views and sets the icon to play; once prepared, onAudioPrepared
     * toggles it into playback. A second tap on the same row only toggles. Example: tap row 2, so
     * a new player is built with tag STATE_PLAY, then prepare toggles it to playing with tag
     * STATE_PAUSE; tap row 2 again and it pauses.
     */
    private void playAudio(String singleLevelSubDirPath, int postion) {
        if (playingPosition == -1 | playingPosition != postion) {
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer = null;
            }
            audioPlayer = new CluesAudioPlayerUtil(audioProgress, null, null);
            audioPlayer.setProgressView(currentTime);
            audioPlayer.setDurationView(totalTime);
            updateAudioState(STATE_PLAY);
            audioPlayer.setSource(singleLevelSubDirPath);
        } else {
            toggleAudioPlayback();
        }
        playingPosition = postion;
        // Listeners are set again after every tap, on a reused player as well, and they act on
        // whatever row views the fields currently point at.
        audioPlayer.setOnCompleteListener(() -> onAudioCompleted());
        audioPlayer.setOnPreparedListener(() -> onAudioPrepared());
    }

    private void onAudioCompleted() {
        // Fills the bar and resets the icon, so the next tap on the same row starts playback
        // again.
        audioProgress.setProgress(audioProgress.getMax());
        updateAudioState(STATE_PLAY);
    }

    private void onAudioPrepared() {
        toggleAudioPlayback();
    }

    /**
     * Only the two known states change the icon; the tag set here is what toggleAudioPlayback
     * reads back.
     */
    private void updateAudioState(int state) {
        switch (state) {
            case STATE_PAUSE:
                audioState.setTag(STATE_PAUSE);
                audioState.setImageResource(R.drawable.icon_audio_pause);
                break;
            case STATE_PLAY:
                audioState.setTag(STATE_PLAY);
                audioState.setImageResource(R.drawable.icon_audio_play);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Handles the edited reason; empty text is ignored, so the reason cannot be cleared
            // through this event.
            case "EVENT_FOR_USED_CARSOURCE_CLUE_APPEAL_TEXT":
                String editString = eventCenter.getData().toString();
                if (CommonUtils.isEmpty(editString)) {
                    return;
                }
                // The text is both stored and shown; fillAppealDetail later rereads the value from
                // the row.
                appealDetail.setAppealRemark(editString);
                appealReasonView.setValue(editString);
                refreshSubmitBtnStatus();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code that openImagePicker passes to forResult.
                case 188:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(intent);
                    // openImagePicker removed the add tile before opening, so the result gets a
                    // new tile unless it holds maxImageCount images. Example: with a cap of 10 and
                    // 3 picked, the list becomes 4 items and the last has a null path.
                    if (localMedias.size() != maxImageCount) {
                        localMedias.add(new LocalMedia());
                    }
                    // The first real image whose upload state is 3 starts the upload chain, and
                    // the method returns; images after it are reached through onUploadFinished. If
                    // no image has that state, the list is only shown.
                    for (int i = 0; i < localMedias.size(); i++) {
                        LocalMedia localMedia = localMedias.get(i);
                        if (localMedia.getPath() == null) {
                            continue;
                        }
                        if (localMedia.getUoLoadState() == 3) {
                            uploadIndex = i;
                            uploading = true;
                            imageAdapter.setNewData(localMedias);
                            imageAdapter.notifyDataSetChanged();
                            appealPresenter.upLoadPhoto(localMedia);
                            return;
                        }
                    }
                    imageAdapter.setNewData(localMedias);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {// 点击取消或返回键
            switch (requestCode) {
                case 188:
                case 189:
                    imageAdapter.addData(new LocalMedia());
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed.
        if (audioPlayer == null) {
            return;
        }
        audioPlayer.stop();
        audioPlayer = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.photo_img_delete://删除图片
                try {
                    // Deleting is ignored while uploading because onUploadFinished writes results
                    // by uploadIndex, and removing a row mid-chain would shift which item receives
                    // them.
                    if (!uploading) {
                        imageAdapter.getData().remove(position);
                        // If the new last item has a path, the list was full with no tile, so a
                        // tile is added. Example: 10 images and no tile, delete one, leaving 9
                        // images whose last has a path, so the tile returns.
                        if (!isPlaceholderItem(imageAdapter.getItemCount() - 1)) {
                            imageAdapter.addData(new LocalMedia());
                        }
                        imageAdapter.setNewData(imageAdapter.getData());
                        refreshSubmitBtnStatus();
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("删除异常，请稍后再试");
                }
                break;
            case R.id.root_layout:
                try {
                    // Only the add tile opens the picker; taps on real images do nothing here.
                    if (isPlaceholderItem(position)) {
                        requestStoragePermission();
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("选择图片异常，请稍后再试");
                }
                break;
        }
    }

    // 占位项，代表打开相册的加号
    private boolean isPlaceholderItem(int position) {
        // A negative position counts as a placeholder, so for an empty list the delete branch adds
        // no tile.
        if (position < 0) {
            return true;
        }
        // An item counts as the placeholder only when its path is null and no upload is running;
        // during an upload every item reports false, which also blocks opening the picker.
        return !(imageAdapter.getData().get(position).getPath() != null) && !uploading;
    }

    private void requestStoragePermission() {
        // Both storage permissions are requested together, and the picker opens only when the
        // emitted result is true.
        rxPermissions.request(permissions)
                .subscribe(aBoolean -> onPermissionResult(aBoolean));
    }

    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            openImagePicker();
        }
    }

    private void openImagePicker() {
        selectedMedia = imageAdapter.getData();
        // The trailing add tile is removed so that the picker is seeded with real images only;
        // onActivityResult puts a tile back after both a pick and a cancel.
        selectedMedia.remove(selectedMedia.size() - 1);// 删除默认的最后一条加号
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
        }
        // Multi-select with compression and preview; the images already in the grid are passed in
        // as the current selection.
        pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage())// 如果只想显示视频传ofVideo()
                .selectionMode(2)// 多选
                .compress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .previewImage(true)// 是否可预览图片
                .selectionMedia(selectedMedia);// 是否传入已选图片;
        // The cap applies to the whole selection, which includes the images passed in above.
        pictureSelectionModel.maxSelectNum(maxImageCount);
        // The result arrives in onActivityResult under request code 188.
        pictureSelectionModel.theme(R.style.picture_Sina_style)
                .isCamera(false)
                .glideOverride(160, 160)
                .forResult(188);

    }

    @Override
    public void upLoadPhotoSuccess(LocalMedia uploadHandle) {
        // Success and failure both continue the chain, so a failed image does not stop the rest,
        // and the returned media is written back either way.
        onUploadFinished(uploadHandle);
    }

    @Override
    public void upLoadImageFail(LocalMedia uploadHandle) {
        onUploadFinished(uploadHandle);
    }

    /**
     * Writes the returned media at uploadIndex and moves to the next item: one with a path is
     * uploaded next, and a null path means the add tile was reached and the chain ends. The first
     * branch ends the chain at the last index. Example: 3 images plus a tile, starting at 0, so
     * results land at 0, 1 and 2; index 3 is the tile, so uploading becomes false.
     */
    private void onUploadFinished(LocalMedia uploadHandle) {
        if (uploadIndex >= imageAdapter.getData().size() - 1) {
            uploading = false;
            imageAdapter.setMediaData(uploadIndex, uploadHandle);
            Logger.d("--PhotoManagerActivity-上传结束超过数据总大小" + uploadIndex);
            refreshSubmitBtnStatus();
            return;
        }
        imageAdapter.setMediaData(uploadIndex, uploadHandle);
        uploadIndex++;
        LocalMedia localMedia = imageAdapter.getData().get(uploadIndex);
        if (localMedia.getPath() != null) {//上传下一张
            appealPresenter.upLoadPhoto(localMedia);
        } else {
            uploading = false;
            Logger.d("--PhotoManagerActivity-上传结束" + uploadIndex);
        }
        refreshSubmitBtnStatus();
    }


    private void toggleAudioPlayback() {
        // The icon tag chooses the action; playAudio sets it through updateAudioState before any
        // toggle can run.
        switch (Integer.valueOf(audioState.getTag().toString())) {
            case STATE_PAUSE:// 暂停播放
                audioPlayer.pause();
                updateAudioState(STATE_PLAY);
                break;
            case STATE_PLAY:// 开始播放
                // A tap before the player is prepared only shows the loading text, and a player
                // with an error only shows the failure toast.
                boolean isPrepared = audioPlayer.isPrepared();
                if (audioPlayer.hasError()) {
                    CommonUtils.showToast("通话录音播放失败");
                } else if (isPrepared) {
                    audioPlayer.play();
                    updateAudioState(STATE_PAUSE);
                } else {
                    CommonUtils.showToast(mContext.getString(R.string.audio_loading));
                }
                break;
            default:
                break;

        }
    }

    private Boolean isSubmitEnabled() {
        // Enabled means a reason and a type name are set and no upload is running; this only
        // decides the button's look, since onSubmitClick runs its own checks.
        return !(CommonUtils.isEmpty(appealDetail.getAppealRemark()) || CommonUtils.isEmpty(appealDetail.getAppealType()) || uploading);
    }

    /**
     * Called after every change to the type, the reason, the images or the upload state.
     */
    private void refreshSubmitBtnStatus() {
        if (isSubmitEnabled()) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_4));
            submitButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            submitButton.setBackground(getResources().getDrawable(R.drawable.bg_edittext_dialog));
            submitButton.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }

    /**
     * Rereads the reason from its row and collects urls from the front of the image list up to the
     * first item without a path, so the add tile and anything after it are left out; each entry
     * takes the media's url, not its local path.
     */
    private void fillAppealDetail() {
        appealDetail.setAppealRemark(appealReasonView.getValue());
        appealDetail.setUsedCarOrderId(clueId);
        List<CluesApplealDetailBean.AppealUrlsBean> urls = new ArrayList<>();
        for (LocalMedia media : imageAdapter.getData()) {
            if (media.getPath() != null) {
                CluesApplealDetailBean.AppealUrlsBean appealUrlsBean = new CluesApplealDetailBean.AppealUrlsBean();
                appealUrlsBean.setAppealUrl(media.getUrl());
                urls.add(appealUrlsBean);
            } else {
                break;
            }
        }
        appealDetail.setAppealUrls(urls);
    }
}
