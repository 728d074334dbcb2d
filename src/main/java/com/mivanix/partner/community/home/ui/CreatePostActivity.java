/*
 * Builds and publishes a community post: a text body with inline #topic# and @user tags, plus
 * either picked images, one compressed video or a forwarded post, and an optional location. Taps
 * and activity results move postType between text, image, video and share, and the photo grid
 * keeps a blank LocalMedia at its end as the add tile while it has room. The getters implement the
 * contract's view and hand the form's values out, and the success callbacks drive the next step. A
 * video post asks for a signature, uploads through TXUGCPublish and then calls publishPost. An
 * image post calls uploadImages once a post id arrives, and both success paths post a refresh
 * event and finish the screen.
 */
package com.mivanix.partner.community.home.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bobomee.android.mentions.edit.MentionEditText;
import com.bobomee.android.mentions.edit.listener.MentionDeleteTagListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.baidumap.ui.PoiAddressActivity;
import com.mivanix.partner.bean.PostVideoInfoBean;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostForwardInfo;
import com.mivanix.partner.bean.community.PostPublishTips;
import com.mivanix.partner.bean.eventCenter.UpdatePostPreview;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.RequestSuccessBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.tools.widget.mentions.user.CallUser;
import com.mivanix.partner.common.tools.widget.mentions.user.TopicData;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.tagview.TagLayout;
import com.mivanix.partner.common.widget.tagview.TagView;
import com.mivanix.partner.community.common.adapter.SelectPhotoAdapter;
import com.mivanix.partner.community.home.contract.PostPublishContract;
import com.mivanix.partner.community.home.presenter.PostPublishPresenter;
import com.mivanix.partner.community.home.view.CommunityPostForwardView;
import com.mivanix.partner.community.message.ui.CommunityCallUserActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CraetePostTranslate;
import com.mivanix.partner.txcloud.TCVideoCompressActivity;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;
import com.mivanix.partner.txcloud.widget.LoadingDialog2;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublish;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublishTypeDef;
import com.tencent.liteav.demo.videouploader.ui.view.VideoWorkProgressFragment;
import com.tencent.qcloud.ugckit.utils.FileUtils;
import com.tencent.ugc.TXVideoEditer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发布帖子
 */
@Route(path = "/community/CreatePost")
@IntentSchemeTag(tagClass = CraetePostTranslate.class)
public class CreatePostActivity extends BaseUIActivity implements PostPublishContract.View {

    /**
     * Two ways to pass the forwarded post: a Parcelable under the first key or a JSON string of
     * the same bean under the second. handleExtras reads the Parcelable when both are present.
     */
    public static final String EXTRA_INTENT_FORWARD_INFO = "INTENT_FORWARD_INFO";
    public static final String EXTRA_INTENT_FORWARD_INFO_JSON = "INTENT_FORWARD_INFO_JSON_STRING";

    /**
     * Request codes matched in onActivityResult. REQUEST_CODE_TAKE_PHOTO is the media picker's
     * code for both images and video, and REQUEST_CODE_COMPRESS_VIDEO returns from the compression
     * screen.
     */
    private static final int REQUEST_CODE_LOCATION = 100;
    private static final int REQUEST_CODE_TAKE_PHOTO = 188;
    private static final int REQUEST_CODE_COMPRESS_VIDEO = 1007;

    /**
     * The keys below name the extras read back from result intents: the mentioned user, the
     * compressed video and its cover, and the chosen topic.
     */
    public static final int REQUEST_CODE_CALL_USER = 1001;
    public static final String EXTRA_CALL_USER_KEY = "EXTRA_CALL_USER";
    public static final String EXTRA_VIDEO_PATH_KEY = "EXTRA_VIDEO_PATG";
    public static final String EXTRA_VIDEO_COVER_KEY = "EXTRA_VIDEO_COVER";
    public static final String EXTRA_CALL_TOPIC_KEY = "EXTRA_CALL_TOPIC";

    /**
     * 选择话题
     */
    public static final int REQUEST_CODE_CALL_TOPIC = 1002;

    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_post_length)
    TextView tvPostLength;
    @BindView(R.id.create_post_edt_content)
    MentionEditText edtContent;
    @BindView(R.id.create_post_recycleView_picture)
    RecyclerView recycleViewPicture;
    @BindView(R.id.create_post_img_video_cover)
    ImageView imgVideoCover;
    @BindView(R.id.create_post_rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.create_post_tv_address)
    TextView tvAddress;
    @BindView(R.id.create_post_img_address_del)
    ImageView imgAddressDel;
    @BindView(R.id.tag_view_more)
    LinearLayout tagViewMore;
    @BindView(R.id.create_post_taglayout_topic)
    TagLayout taglayoutTopic;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.pfv_post_forward)
    CommunityPostForwardView forwardView;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    PictureSelectionModel selectionModel;
    PictureSelector pictureSelector;

    /**
     * The progress dialog shown during video upload. Its stop button calls ugcPublisher, which is
     * only created in publishVideo just before this dialog is shown.
     */
    private VideoWorkProgressFragment progressFragment;
    /**
     * Upload parameters are filled with the signature, video path and cover path right before
     * upload. The mobile-data dialog recreates them, while the Wi-Fi path reuses an earlier
     * instance if one exists.
     */
    private TXUGCPublishTypeDef.TXPublishParam publishParam;
    private TXUGCPublish ugcPublisher;
    private LoadingDialog2 loadingDialog;

    /**
     * The selected topic as sent to the presenter. deleteTag resets topicName to "" and topicId to
     * null. hasContent strips "#" + topicName + "#" from the text before judging it empty.
     */
    String topicId;
    String topicName = "";
    /**
     * These stay empty strings until a location result arrives, and the address delete icon
     * empties them again, so the getters send "" when no location is set.
     */
    String longitude = "";
    String latitude = "";
    String locationName = "";
    /**
     * The "0" pattern keeps no fraction digits. It is used for upload percent.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    /**
     * Sent with a video post. Its time is set from duration when compression returns, and its
     * media and cover URLs are set after a successful upload.
     */
    private PostVideoInfoBean videoInfo = new PostVideoInfoBean();
    /**
     * mVideoOutputPath and videoCoverPath come from the compression result and are the files
     * uploaded. They are deleted after a successful video post and again in onDestroy.
     * pickedVideoPath is the raw picked file given to the compressor.
     */
    private String mVideoOutputPath;
    private String pickedVideoPath;
    private String videoCoverPath;

    /**
     * Set by the stop button so progress and completion callbacks from the cancelled upload do
     * nothing. It is cleared each time publish is tapped for a video.
     */
    private boolean publishCanceled;

    /**
     * After openMediaPicker this field holds the adapter's data list, whose last entry is the
     * blank add tile while fewer than nine images are shown.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private SelectPhotoAdapter photoAdapter;

    private List<CallUser> mentionedUsers = new ArrayList<>();
    private CallUser mentionedUser;
    private TopicData mentionedTopic;

    /**
     * Filled by loadTopicSuccess. topicTagTexts holds the chip labels used to reset the chips, and
     * topicTagMap maps a tag id to its label so a topic picked from the full list can be checked
     * if it has a chip.
     */
    private List<HomeTopicItem> topicList;
    private List<String> topicTagTexts;
    private Map<Integer, String> topicTagMap;
    /**
     * The topic currently inserted in the text and checked among the chips, or null when none is
     * selected.
     */
    private HomeTopicItem selectedTopic;
    private PostForwardInfo forwardInfo;

    /**
     * The picked video's duration, kept from the picker result until the compression result copies
     * it into videoInfo. Negative values are stored as 0.
     */
    long duration;

    /**
     * 帖子类型
     */
    @PostContentType
    private int postType = 0;

    /**
     * The limit applies only to forwarded posts. Above it the counter turns red and publishing
     * shows a toast instead of sending.
     */
    private int maxContentLength = 200;

    /**
     * Returned by the server when the post is created. It is reported through getmPostID and
     * inside getAppSourceContext.
     */
    private String postId;

    /**
     * The permission dialog and the type it was built for. showAlertDialog rebuilds it when a
     * different type is requested.
     */
    CommonDialog dialog;
    private int dialogType;

    CommonDialog mobileDataDialog;

    /**
     * Kept from getPostIDSuccess so uploadImagesSuccess can pick its toast after the images finish
     * uploading.
     */
    private RequestSuccessBean postResult;


    /**
     * Delays showing the keyboard. onDestroy cancels it so the task does not run on a destroyed
     * screen.
     */
    private Timer showInputTimer;
    private TXVideoEditer mTXVideoEditer;

    private PostPublishPresenter publishPresenter;


    /**
     * Lets lint flag ints outside these four constants where PostContentType annotates a value,
     * such as postType. getPostType sends the number itself as a string.
     */
    @IntDef({
            PostContentType.POSTTYPE_TEXT,
            PostContentType.POSTTYPE_IMAGE,
            PostContentType.POSTTYPE_VIDEO,
            PostContentType.POSTTYPE_SHARE,
    })

    /**
     * 帖子类型
     */
    public @interface PostContentType {
        /**
         * 文本
         */
        int POSTTYPE_TEXT = 0;

        /**
         * 图片
         */
        int POSTTYPE_IMAGE = 1;

        /**
         * 视频
         */
        int POSTTYPE_VIDEO = 2;

        /**
         * 分享
         */
        int POSTTYPE_SHARE = 3;
    }

    /**
     * Opens the screen with no preset topic by delegating with a null item.
     */
    public static void start(Context context){
        startWithTopic(context, null);
    }

    /**
     * item may be null. When it is set, handleExtras records it and onCreate inserts it into the
     * text as the selected topic.
     */
    public static void startWithTopic(Context context, HomeTopicItem item){
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra(TopicPostListActivity.TOPIC_BEAN_EXTRA, item);
        context.startActivity(intent);
    }

    public static void startWithForward(Context context, PostForwardInfo postForwardInfo){
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra(EXTRA_INTENT_FORWARD_INFO, postForwardInfo);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_post;
    }

    @Override
    protected void handleExtras(Bundle arguments) {
        // Absent extras give a null topic, and then topicId stays null and topicName stays "".
        selectedTopic = arguments.getParcelable(TopicPostListActivity.TOPIC_BEAN_EXTRA);
        if (null != selectedTopic){
            // The numeric tag id is kept as a string because the presenter receives topicId
            // through getTopicID as text.
            topicId = selectedTopic.getTagId() + "";
            topicName = selectedTopic.getTagName();
        }
        // The Parcelable form wins. The JSON form is parsed with fastjson into the same
        // PostForwardInfo type.
        if (arguments.containsKey(EXTRA_INTENT_FORWARD_INFO)) {
            forwardInfo = arguments.getParcelable(EXTRA_INTENT_FORWARD_INFO);
        } else if (arguments.containsKey(EXTRA_INTENT_FORWARD_INFO_JSON)) {
            forwardInfo = JSON.parseObject(arguments.getString(EXTRA_INTENT_FORWARD_INFO_JSON), PostForwardInfo.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inserting the preset topic first puts it at the very start of the text. The caret check
        // in onClickView relies on that, measuring the tag as the topic name plus two characters.
        if (null != selectedTopic){
            TopicData topicData = new TopicData(selectedTopic.getTagName(), selectedTopic.getTagId() + "");
            edtContent.insert(topicData);
        }
        if (null != forwardInfo) {
            // A forwarded post fixes the type as share for the whole session, which turns on the
            // length counter in afterTextChanged and the share branch of publishing.
            postType = PostContentType.POSTTYPE_SHARE;
            // The forward card is bound with an empty first argument and the forwarded bean. Its
            // type value is passed as it stands.
            forwardView.setForwardType(2);
            forwardView.bindPost("", forwardInfo);
        }
        showSoftInput();
    }

    @Override
    protected void initEvents() {
        // The same instance is stored in the base class's presenter field and in the typed field
        // used to call publish methods.
        presenter = publishPresenter = new PostPublishPresenter();
    }

    @Override
    protected void initView() {

        setHeadVisible(false);
        tvTitle.setText("发帖");
        tvRight.setVisibility(View.VISIBLE);

        // rxPermissions must exist before the grid's add tile can be tapped, because that click
        // handler requests permissions through it.
        rxPermissions = new RxPermissions(this);
        updateContentVisibility();
        // initPhotoGrid must run before initListener, which attaches click listeners to
        // photoAdapter.
        initPhotoGrid();
        initListener();
        initLoadingDialog();
        initWorkLoadingProgress();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(false, 0.2f)
                .init();
    }

    /**
     * In forward mode the counter and forward card are shown and the photo grid hidden, so no
     * media can be added. Otherwise the counter and card are hidden and the grid shown.
     */
    private void updateContentVisibility() {
        if (null != forwardInfo) {
            tvPostLength.setVisibility(View.VISIBLE);
            forwardView.setVisibility(View.VISIBLE);
            recycleViewPicture.setVisibility(View.GONE);
        } else {
            tvPostLength.setVisibility(View.GONE);
            forwardView.setVisibility(View.GONE);
            recycleViewPicture.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The grid starts with one blank LocalMedia, which isAddPlaceholder treats as the add tile
     * because it has no path. It is laid out three cells per row.
     */
    private void initPhotoGrid() {
        selectedMedia = new ArrayList<>();
        selectedMedia.add(new LocalMedia());
        photoAdapter = new SelectPhotoAdapter(R.layout.item_create_post_photo, selectedMedia);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleViewPicture.setLayoutManager(gridLayoutManager);
        recycleViewPicture.setAdapter(photoAdapter);
    }

    private void initWorkLoadingProgress() {
        // The fragment is created once and reused. Later calls only reset its progress to 0.
        if (progressFragment == null) {
            progressFragment = VideoWorkProgressFragment.newInstance("视频上传中...");
            progressFragment.setCanCancel(true);
            progressFragment.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels the running upload, and sets the flag so late progress or completion
                    // callbacks from it are ignored.
                    ugcPublisher.canclePublish();
                    publishCanceled = true;
                    progressFragment.setProgress(0);
                    progressFragment.dismiss();
                }
            });
        }
        progressFragment.setProgress(0);
    }

    private void initLoadingDialog() {
        // This spinner covers the wait for the video upload signature. getSignSuccess dismisses
        // it. Back cancels it, but touching outside does not.
        loadingDialog = new LoadingDialog2();
        loadingDialog.createLoadingView(this, "");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initListener() {

        // The watcher does two jobs: it strips single typed '@' and '#' characters, and after each
        // change it recolours the publish button and updates the share counter.
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 删除单个
                int i = edtContent.getText().length();
                // When exactly one character is typed and it is '@' or '#', it is deleted at once,
                // so tags enter the text only through insert calls. For example, typing "@" after
                // "hi" gives "hi@" with the caret at 3, and delete(2, 3) restores "hi". Changes of
                // more than one character, such as pastes, are left alone.
                if (count == 1) {
                    if (!TextUtils.isEmpty(s)) {
                        char aChar = s.charAt(start);
                        int selectionEnd = edtContent.getSelectionStart();
                        if (aChar == '@') {
                            edtContent.getText().delete(selectionEnd - 1, selectionEnd);
                        } else if (aChar == '#') {
                            edtContent.getText().delete(selectionEnd - 1, selectionEnd);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button is black when hasContent finds text, images or a video, and
                // grey otherwise. The same check is repeated after media changes.
                if (hasContent()) {
                    tvRight.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.cAFAFBE));
                }
                // In share mode the counter shows length/limit. Above the limit the number is
                // highlighted, for example 205 of 200 shows "205" in #FF4362 followed by "/200".
                if (postType == PostContentType.POSTTYPE_SHARE) {
                    if (edtContent.getText().length() > maxContentLength) {
                        tvPostLength.setText(CommonUtils.highlightHtml("", edtContent.getText().length() + "",
                                "/" + maxContentLength, "#FF4362"));
                    } else {
                        tvPostLength.setText(edtContent.getText().length() + "/" + maxContentLength);
                    }
                }
            }
        });

        // Runs when the mention widget removes a whole tag, so the lists behind the text stay in
        // step with it.
        edtContent.setDeleteTagListener(new MentionDeleteTagListener() {
            @Override
            public void deleteTag(String tag) {
                if (tag.trim().startsWith("@")) {
                    // The list is walked backwards so that removing an entry does not shift the
                    // next one to be checked. Every user whose "@" + name equals the trimmed tag
                    // is removed.
                    for (int i = mentionedUsers.size() - 1; i >= 0; i--) {
                        if (tag.trim().equals("@" + mentionedUsers.get(i).getDisplayName())) {
                            mentionedUsers.remove(i);
                        }
                    }
                } else if (tag.startsWith("#")) {
                    // Only the deleted tag matching the selected topic clears the selection. The
                    // chips are reset from topicTagTexts, and topicId and topicName are cleared,
                    // so getTopicID and hasContent no longer see the topic.
                    if (isSelectedTopicTag(tag)) {
                        taglayoutTopic.setTags(topicTagTexts);
                        selectedTopic = null;
                        topicId = null;
                        topicName = "";
                    }
                }
            }
        });
        // While the text box can still scroll, the parent is asked not to steal the gesture, so
        // the text scrolls instead of the page. On ACTION_UP the parent may intercept again.
        edtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.create_post_edt_content) {
                    if (canScrollEditText(edtContent)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the EditText handle the touch itself, keeping caret
                // placement and clicks working.
                return false;
            }
        });

        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Deleting a cell removes that item from the grid and logs the tap.
                    case R.id.photo_img_delete:
                        UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_ClickDeleteImageOrVideoButton");
                        photoAdapter.remove(position);
                        photoAdapter.notifyItemChanged(position);
                        // When one item is left it is the add tile, because the grid lacks an add
                        // tile only when full. The post therefore falls back to text.
                        if (photoAdapter.getData().size() == 1) {
                            postType = 0;
                        }
                        // After deleting from a full grid of nine with no add tile, this appends
                        // one. For example, nine images become eight images plus the add tile.
                        if (!isAddPlaceholder(photoAdapter.getItemCount() - 1)) {
                            photoAdapter.addData(new LocalMedia());
                        }
                        if (hasContent()) {
                            tvRight.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            tvRight.setTextColor(getResources().getColor(R.color.cAFAFBE));
                        }
                        break;
                    case R.id.root_layout:
                        // Tapping the add tile asks for both storage permissions. Tapping a real
                        // image opens the full-screen preview instead.
                        if (isAddPlaceholder(position)) {
                            UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_ClickAddImageOrVideoButton");
                            rxPermissions.request(permissions).subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean granted) {
                                    // A refusal shows the type 1 dialog, whose confirm button
                                    // requests the permissions again with request code 1.
                                    if (!granted) {
                                        showAlertDialog("需要开启读写权限", 1);
                                    } else {
                                        // Only a text post offers the image-or-video chooser,
                                        // where option 0 picks images and option 1 a video. An
                                        // image post goes straight to the image picker. In video
                                        // mode the grid is hidden, so this branch is not reached
                                        // from it.
                                        if (postType == PostContentType.POSTTYPE_TEXT) {
                                            hideKeyboard(view);
                                            BusinessFun.showIdNameListDialog(CreatePostActivity.this, ScreenConditionData.mediaTypeOptions, new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    switch (position) {
                                                        case 0:
                                                            postType = PostContentType.POSTTYPE_IMAGE;
                                                            openMediaPicker(true);
                                                            break;
                                                        case 1:
                                                            postType = PostContentType.POSTTYPE_VIDEO;
                                                            openMediaPicker(false);
                                                            break;
                                                    }
                                                }
                                            });
                                        } else if (postType == PostContentType.POSTTYPE_IMAGE) {
                                            openMediaPicker(true);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        } else {
                            // The preview receives the grid's list without the trailing add tile,
                            // opened at the tapped index.
                            PictureSelector.create(CreatePostActivity.this)
                                    .themeStyle(R.style.picture_Sina_style)
                                    .openExternalPreview(position, getPreviewMedia());
                        }

                        break;
                }
            }
        });

        // A chip tap makes that topic the selected one and inserts its tag into the text.
        taglayoutTopic.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, int state) {
                // Tapping the chip of the topic that is already selected does nothing, so the same
                // tag is not inserted twice.
                if (isSelectedTopic(topicList.get(position))) {
                    return;
                }
                UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_ClicTopicButton");
                UmengEventUtils.logAppEvent("YiChe-Community_Publish_ClicTopicButton-" + topicList.get(position).getTagId());
                selectedTopic = topicList.get(position);
                topicName = topicList.get(position).getTagName();
                topicId = topicList.get(position).getTagId() + "";
                TopicData topicData = new TopicData(topicName, topicId);
                edtContent.insert(topicData);
            }
        });
    }

    /**
     * Returns false when no chips have been loaded. Otherwise it compares the deleted tag against
     * every chip label and the selected topic.
     */
    private boolean isSelectedTopicTag(String tag) {
        if (CommonUtils.isListEmpty(topicTagTexts)) {
            return false;
        }
        for (String text :
                topicTagTexts) {
            // A match needs a chip label that contains the deleted tag, and a deleted tag that
            // contains the selected topic's name.
            if (selectedTopic != null && text.contains(tag) && tag.contains(selectedTopic.getTagName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 多行文字时，只让文字区滚动，不让界面滚动
     */
    private boolean canScrollEditText(EditText editText) {
        // With a layout height of 600 and a visible height of 400, scrollDifference is 200, and
        // the method returns true for any scrollY below 199. Text shorter than the box gives a
        // zero or negative difference and returns false.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom();

        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0 || scrollY < scrollDifference - 1);
    }

    /**
     * Hides the keyboard using the window token of the given view, with flags 0.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.tv_right, R.id.tv_title_left, R.id.img_call_user, R.id.create_post_img_address_del, R.id.create_post_edt_content,
            R.id.create_post_img_video_cover, R.id.create_post_img_video_cover_del, R.id.tag_view_more, R.id.create_post_tv_address, R.id.img_call_topic})
    public void onClickView(View view) {
        // Handles the title bar buttons, the mention and topic buttons, the address controls, the
        // video tile, taps in the text box and the publish button.
        switch (view.getId()) {
            case R.id.tv_title_left:
                UmengEventUtils.logAppEvent("YiChe-Community_Publish_BackButton");
                UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_BackButton");
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                hideSoftInput();
                finish();
                break;
            case R.id.img_call_user:
                UmengEventUtils.logUmengEvent(CreatePostActivity.this, "YiCheCommunity_PublishTopic_ClickAssignMyButton");
                UmengEventUtils.logAppEvent("YiCheCommunity_PublishTopic_ClickAssignMyButton");
                CommunityCallUserActivity.launchForResult(CreatePostActivity.this, REQUEST_CODE_CALL_USER);
                break;
            case R.id.img_call_topic:
                UmengEventUtils.logEvent(CreatePostActivity.this, "YiCheCommunity_Posting_ClickKeyboardTopicButton");
                TopicListActivity.startForResult(CreatePostActivity.this, REQUEST_CODE_CALL_TOPIC);
                break;
            case R.id.create_post_img_address_del:
                UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_ClickDeleteAddressButton");
                longitude = "";
                latitude = "";
                locationName = "";
                tvAddress.setText("");
                imgAddressDel.setVisibility(View.GONE);
                break;
            case R.id.create_post_edt_content:
                // The selected topic sits at the start of the text as its name plus two
                // characters. For topic "Cars" that is 6 characters: a caret at 0 is moved to 6,
                // and any caret from 0 to 6 opens that topic's post list. A caret at the very end
                // is ignored.
                int selectionEnd = edtContent.getSelectionStart();
                if (selectedTopic != null && selectionEnd == edtContent.getText().length()) {
                    return;
                }
                if (selectedTopic != null && selectionEnd >= 0 && selectionEnd <= selectedTopic.getTagName().length() + 2) {
                    if (selectionEnd == 0) {
                        edtContent.setSelection(selectedTopic.getTagName().length() + 2);
                    }
                    TopicPostListActivity.startWithTopic(this, selectedTopic);
                }
                break;
            case R.id.create_post_img_video_cover:
                // Plays the compressed video with its cover.
                VideoPlayerActivity.launchSingle(this, mVideoOutputPath, videoCoverPath, 0L);
                break;
            case R.id.create_post_img_video_cover_del:
                UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_ClickDeleteImageOrVideoButton");
                // Removing the video returns the post to text and shows the grid again. The grid
                // list was emptied when the video was picked, so the new add tile is its only
                // item.
                postType = PostContentType.POSTTYPE_TEXT;
                rlVideo.setVisibility(View.GONE);
                recycleViewPicture.setVisibility(View.VISIBLE);
                photoAdapter.addData(new LocalMedia());
                photoAdapter.notifyDataSetChanged();
                if (hasContent()) {
                    tvRight.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.cAFAFBE));
                }
                break;
            case R.id.tag_view_more:
                UmengEventUtils.logEvent(CreatePostActivity.this, "YiCheCommunity_Posting_ClickMoreButton");
                TopicListActivity.startForResult(CreatePostActivity.this, REQUEST_CODE_CALL_TOPIC);
                break;
            case R.id.create_post_tv_address:
                UmengEventUtils.logAppEvent("YiChe-Community_Publish_ClickAddressButton");
                UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_ClickAddressButton");
                PoiAddressActivity.start(this, locationName, REQUEST_CODE_LOCATION);
                break;
            case R.id.tv_right:

            {
                // Nothing happens unless hasContent finds text, images or a video.
                if (hasContent()) {
                    UmengEventUtils.logAppEvent("YiChe-Community_Publish_ClicPublishButton");
                    UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_ClicPublishButton");
                    // A video is uploaded before the post is created, so this path first checks
                    // the network and asks for an upload signature.
                    if (postType == PostContentType.POSTTYPE_VIDEO) {
                        publishCanceled = false;
                        checkNetworkAndPublish();
                    } else if (postType == PostContentType.POSTTYPE_SHARE) {
                        // The share limit is checked again here, so an over-long forward is never
                        // sent.
                        if (edtContent.getText().length() > maxContentLength) {
                            CommonUtils.showToast("内容最多支持" + maxContentLength + "字，请修改后再试试吧");
                            return;
                        }
                        UmengEventUtils.logAppEvent(UmengEventKeys.forwardingNoteButtonEvent("" + forwardInfo.getType()));
                        UmengEventUtils.logUmengEvent(activity, "YiCheCommunity_Posting_ClickForwardingNoteButton");
                        publishPresenter.sharePost();
                    } else {
                        UmengEventUtils.logAppEvent("YiChe-Community_Publish_ClicPublishButton");
                        UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_ClicPublishButton");
                        publishPresenter.publishPost();
                    }
                }
                break;
            }

        }
    }

    /**
     * 打开图片视频选择器
     */
    private void openMediaPicker(boolean isImage) {
        // The picker works on the adapter's own data list, so changes here act on the grid's list.
        selectedMedia = photoAdapter.getData();
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(CreatePostActivity.this);
        }
        if (isImage) {
            // The trailing add tile is dropped so only real images are passed as preselected. Up
            // to nine images can be chosen in all, compressed synchronously.
            selectedMedia.remove(selectedMedia.size() - 1);
            selectionModel = pictureSelector.openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(9)
                    .compress(true)
                    .synOrAsy(false)
                    .previewImage(true)
                    .selectionMedia(selectedMedia);
        } else {
            // A video replaces everything, so the list is emptied and only one video can be
            // chosen.
            selectedMedia.clear();
            selectionModel = pictureSelector.openGallery(PictureMimeType.ofVideo())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(1)
                    .previewVideo(true);
        }
        // Images and video share the theme, thumbnail size and request code. The result is routed
        // by postType in onActivityResult.
        selectionModel.theme(R.style.picture_Sina_style)
                .isCamera(false)
                .glideOverride(160, 160)
                .forResult(REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * Returns the grid's data list with a trailing add tile removed, for use in the preview.
     */
    private List<LocalMedia> getPreviewMedia() {
        List<LocalMedia> media = photoAdapter.getData();
        if (isAddPlaceholder(photoAdapter.getItemCount() - 1)) {
            media.remove(media.size() - 1);
        }
        return media;
    }

    /**
     * For example, with two images plus the add tile, position 2 is true because that item has no
     * path, position 3 is true because it is out of range, and position 0 is false. An empty list
     * is always true.
     */
    private boolean isAddPlaceholder(int position) {
        return CommonUtils.isListEmpty(photoAdapter.getData()) || position >= photoAdapter.getData().size() ||
                photoAdapter.getData().get(position).getPath() == null;
    }

    private boolean hasContent() {
        // For example, "#Cars# @Ann hello" with topic "Cars" and mentioned user "Ann" leaves
        // "hello", which counts as content. "#Cars# @Ann" leaves nothing, so the media check
        // decides.
        String content = edtContent.getText().toString().replace("#" + topicName + "#", "").trim();
        for (int i = 0; i < mentionedUsers.size(); i++) {
            content = content.replace("@" + mentionedUsers.get(i).getDisplayName(), "");
        }
        if (content.trim().length() > 0) {
            return true;
        }
        // With the grid visible, content means more than the add tile, such as two items.
        // Otherwise content exists only if the video tile is showing.
        if (recycleViewPicture.getVisibility() == View.VISIBLE) {
            return photoAdapter.getItemCount() > 1;
        } else {
            return rlVideo.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Both storage permissions are requested together. onRequestPermissionsResult looks only at
     * the first result.
     */
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    protected RxPermissions rxPermissions;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, issued by the type 1 dialog, is handled here, and only on Android M
        // and later where runtime rationale exists.
        if (requestCode == 1 && grantResults.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // If the system will not show a rationale, the settings dialog (type 2) is
                // offered. If it would, the screen is closed.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    showAlertDialog("请在-应用设置-权限中，允许使用", 2);
                } else {
                    finish();
                }
            } else {
                CommonUtils.showToast("权限获取成功");
            }
        }
    }

    /**
     * Type 1 asks for the storage permissions again with request code 1, and type 2 opens the app
     * settings. "取消" closes the screen. The dialog is reused while the type stays the same.
     */
    protected void showAlertDialog(String message, final int type) {
        // The click listeners capture type, so a dialog built for one type is rebuilt when another
        // type is asked for.
        if (dialog == null || dialogType != type) {
            dialogType = type;
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle(message, 18);
            builder.setMessage(null, 0);
            builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (type) {
                        case 1:
                            ActivityCompat.requestPermissions(CreatePostActivity.this, permissions, 1);
                            break;
                        case 2:
                            CommonUtils.openAppSettings(CreatePostActivity.this);
                            break;
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    @Override
    public String getmPostID() {
        return postId;
    }

    @Override
    public String getTopicID() {
        return topicId;
    }

    @Override
    public String getTopicName() {
        return topicName;
    }

    /**
     * Sends the numeric type as a string, "0" to "3".
     */
    @Override
    public String getPostType() {
        return postType + "";

    }

    @Override
    public String getContent() {
        // Sends the mention widget's formatted form of the text, trimmed, rather than the plain
        // displayed text.
        return edtContent.getFormatCharSequence().toString().trim();
    }

    @Override
    public String getLongitude() {
        // Gives "" when no location was chosen, or the coordinate text from the location result.
        return longitude + "";
    }

    @Override
    public String getLatitude() {
        return latitude + "";
    }

    @Override
    public String getLocationName() {
        return locationName;
    }

    @Override
    public String getAppSourceContext() {
        // Wraps postId in a one-field JSON object under the key "PostId".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PostId", postId);
        return jsonObject.toJSONString();
    }

    @Override
    public PostVideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    @Override
    public List<String> getImagesPath() {
        // Returns one path per real image, using the compressed path when the picker compressed
        // the file.
        List<String> images = new ArrayList<>();
        // A trailing add tile is removed from the grid's data list before the paths are collected.
        if (isAddPlaceholder(photoAdapter.getData().size() - 1)) {
            photoAdapter.getData().remove(photoAdapter.getData().size() - 1);
        }
        for (LocalMedia media : photoAdapter.getData()) {
            if (media.isCompressed()) {
                images.add(media.getCompressPath());
            } else {
                images.add(media.getPath());
            }
        }
        return images;
    }

    @Override
    public String getCallUserList() {
        // Ids are joined with commas and the trailing comma is cut off. For example, ids 12 and 34
        // give "12,34,", which becomes "12,34". One id 7 gives "7". No users gives "".
        StringBuffer buffer = new StringBuffer();
        String callUserStr = "";
        for (int i = 0; i < mentionedUsers.size(); i++) {
            buffer.append(mentionedUsers.get(i).getElementId());
            buffer.append(",");
        }
        if (buffer.toString().length() > 1) {
            callUserStr = buffer.toString().substring(0, buffer.length() - 1);
        }
        return callUserStr;
    }

    @Override
    public PostForwardInfo getPostForwardInfo() {
        return forwardInfo;
    }

    @Override
    public void loadTopicSuccess(List<HomeTopicItem> topicList) {
        // Rebuilds all chips from the new list. It records each label in topicTagTexts and
        // topicTagMap and checks the chip of the selected topic.
        taglayoutTopic.removeAllTags();
        this.topicList = topicList;
        topicTagTexts = new ArrayList<>();
        topicTagMap = new HashMap<>();
        for (int i = 0; i < topicList.size(); i++) {
            HomeTopicItem topicItem = topicList.get(i);
            // Null entries are skipped and get no chip.
            if (topicItem != null) {
                String text = getResources().getString(R.string.create_post_tag, topicItem.getTagName());
                topicTagTexts.add(text);
                topicTagMap.put(topicItem.getTagId(), text);
                taglayoutTopic.addTag(text);
                if (isSelectedTopic(topicItem)) {
                    taglayoutTopic.setCheckTag(text);
                }

            }
        }
    }

    /**
     * Topics are compared by tag id, and a null selection matches nothing.
     */
    private boolean isSelectedTopic(HomeTopicItem topicItem) {
        return null != selectedTopic && selectedTopic.getTagId() == topicItem.getTagId();
    }

    @Override
    public void getSignSuccess(String signature) {
        // Ends the spinner shown while the signature was requested, then fills the upload
        // parameters and starts the upload.
        loadingDialog.dismiss();
        if (publishParam == null) {
            publishParam = new TXUGCPublishTypeDef.TXPublishParam();
        }
        publishParam.signature = signature;
        publishParam.videoPath = mVideoOutputPath;
        publishParam.coverPath = videoCoverPath;
        publishVideo();
    }

    @Override
    public void getPostIDSuccess(BaseBean<RequestSuccessBean> successBeanBaseBean) {
        // A null response is ignored, and the screen stays open.
        if (null == successBeanBaseBean) {
            return;
        }
        postResult = successBeanBaseBean.getRetValue();
        postId = postResult.getPostId();
        // An image post is not finished yet, because its images are uploaded under the new post
        // id. uploadImagesSuccess then ends the flow.
        if (postType == PostContentType.POSTTYPE_IMAGE) {
            publishPresenter.uploadImages();
        } else {
            if (postType == PostContentType.POSTTYPE_SHARE) {
                // A forward refreshes the preview of the forwarded post, identified by its
                // previous post id.
                EventBus.getDefault().post(new UpdatePostPreview(forwardInfo.getPrevPostId()));
            } else if (postType == PostContentType.POSTTYPE_VIDEO) {
                // Once the video post exists, the local compressed file and cover are no longer
                // needed.
                FileUtils.deleteFile(mVideoOutputPath);
                FileUtils.deleteFile(videoCoverPath);
            }
            EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_REFRESH_COMMUNITY_MINE"));
            // When isShow is 0, the server's description is shown as a plain toast. Otherwise the
            // title and subtitle success toast is used.
            if (postResult.getIsShow() == 0) {
                CommonUtils.showToast(successBeanBaseBean.getDescription());
            } else {
                ToastUtils.showSuccessToastWithContent(postResult.getMainTitle(), postResult.getSubtitle());
            }
            finishActivity();
        }

    }

    @Override
    public void uploadImagesSuccess() {
        // Final step for image posts. It uses postResult saved by getPostIDSuccess: isShow 1 shows
        // the server's title and subtitle, and any other value shows a fixed message.
        EventBus.getDefault().post(new EventCenter<String>("EVENT_FOR_REFRESH_COMMUNITY_MINE"));
        if (postResult.getIsShow() == 1) {
            ToastUtils.showSuccessToastWithContent(postResult.getMainTitle(), postResult.getSubtitle());
        } else {
            CommonUtils.showToast("发帖成功\n可在个人主页查看");
        }
        finishActivity();
    }

    private void checkNetworkAndPublish() {
        // "WIFI" uploads at once, "" means no network and shows a toast, and any other type asks
        // before using mobile data.
        String currentNetworkType = NetworkUtils.getNetworkType();
        if ("WIFI".equals(currentNetworkType)) {
            loadingDialog.show();
            publishPresenter.getVideoSign();
        } else if ("".equals(currentNetworkType)) {
            CommonUtils.showSingleToast("网络不可用，请检查网络设置");
        } else {
            showMobileDataDialog("当前为非wifi环境,是否使用流量上传?");
        }
    }

    protected void showMobileDataDialog(String message) {
        // The dialog is built once, so later calls show it with the message it was first built
        // with.
        if (mobileDataDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle(message, 18);
            builder.setPositiveButton("上传", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadingDialog.show();
                    // A fresh parameter object is made before asking for a signature, and
                    // getSignSuccess then fills it.
                    publishParam = new TXUGCPublishTypeDef.TXPublishParam();
                    publishPresenter.getVideoSign();
                }
            });
            builder.setNegativeButton("暂不上传", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            mobileDataDialog = builder.create();
        }
        mobileDataDialog.show();
    }

    /**
     * 发布 视频
     */
    private void publishVideo() {
        // A new publisher is created for each upload, and the stop button cancels that instance.
        progressFragment.show(getSupportFragmentManager(), "work_progress");

        ugcPublisher = new TXUGCPublish(this.getApplicationContext(), "customID");
        ugcPublisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                if (publishCanceled) {
                    return;
                }
                // The percentage is computed in integer math before the multiplication by 1.0. For
                // example, 512 of 2048 bytes gives 51200 / 2048 = 25, which becomes 25.0, is
                // formatted as "25" and sets progress to 25.
                progressFragment.setProgress((int) Long.parseLong(decimalFormat.format(uploadBytes * 100l / totalBytes * 1.0)));
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // The progress dialog is closed on every outcome, while a cancelled upload skips
                // the rest.
                if (progressFragment != null && progressFragment.isAdded()) {
                    progressFragment.dismiss();
                }
                if (publishCanceled) {
                    return;
                }
                // retCode 0 means success. The returned video and cover URLs go into videoInfo
                // before the post itself is created.
                if (result.retCode == 0) {
                    videoInfo.setMediaUrl(result.videoURL);
                    videoInfo.setMediaZipUrl(result.coverURL);
                    publishPresenter.publishPost();
                } else {
                    CommonUtils.showSingleToast("上传视频失败,请检查网络设置");
                }
            }
        });

        // The file is checked after the progress dialog is shown, so a missing file closes it
        // again and shows a toast.
        File videoFile = new File(mVideoOutputPath);
        if (!videoFile.exists()) {
            progressFragment.dismiss();
            CommonUtils.showSingleToast("视频不存在，请重新选择");
            return;
        }

        publishParam.videoPath = mVideoOutputPath;
        publishParam.coverPath = videoCoverPath;
        ugcPublisher.publishVideo(publishParam);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK and CANCELED are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOCATION:
                    // Missing coordinates default to 0.0, which becomes the string "0.0".
                    longitude = String.valueOf(data.getDoubleExtra("extraLongitude", 0.0));
                    latitude = String.valueOf(data.getDoubleExtra("extraLatitude", 0.0));
                    locationName = data.getStringExtra("extraAddress");
                    // Long names are cut to four characters plus "..." for display, while
                    // locationName keeps the full text. For example, "Central Park" shows
                    // "Cent...".
                    tvAddress.setText(locationName.length() > 4 ? locationName.substring(0, 4) + "..." : locationName);
                    imgAddressDel.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_CODE_TAKE_PHOTO:
                    // Picker results are handled by postType, which was set when the image or
                    // video option was chosen.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (postType == PostContentType.POSTTYPE_IMAGE) {
                        rlVideo.setVisibility(View.GONE);
                        recycleViewPicture.setVisibility(View.VISIBLE);
                        // A grid of nine images gets no add tile. Fewer get one appended, such as
                        // three images shown as four cells.
                        if (result.size() != 9) {
                            result.add(new LocalMedia());
                        }
                        photoAdapter.setNewData(result);
                        photoAdapter.notifyDataSetChanged();
                    } else if (postType == PostContentType.POSTTYPE_VIDEO) {
                        pickedVideoPath = result.get(0).getPath();
                        File file = new File(pickedVideoPath);
                        boolean isRead = file.canRead();
                        long length = file.length();
                        // Only a readable, non-empty file goes on to the size and length checks,
                        // and a file failing any check reverts the type.
                        if (isRead && length != 0) {

                            //视频大小限制
                            try {
                                // The limit comes from remote config in megabytes. For example,
                                // "50" gives 52,428,800 bytes, so a 60 MB file is rejected. A
                                // missing or non-numeric value throws, and the check is skipped.
                                long limitSize = Long.parseLong(ConfigManager.getInstance().getConfig("YiChePostVideoSizeM"));
                                long result_1 = length - limitSize * 1024 * 1024;
                                if (result_1 > 0) {
                                    revertPostType();
                                    CommonUtils.showSingleToast(String.format("请选择视频大小为%sM以下", limitSize));
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // 视频时间限制
                            duration = result.get(0).getDuration();
                            if (duration < 0) {
                                duration = 0;
                            }
                            try {
                                // The config value is in seconds and is multiplied by 1000 to
                                // compare with duration. For example, "60" gives 60000, so a
                                // duration of 75000 is rejected. A bad value skips the check.
                                long limitLength = Long.parseLong(ConfigManager.getInstance().getConfig("YiChePostVideoLengthS"));
                                long result_1 = duration - limitLength * 1000;
                                if (result_1 > 0) {
                                    revertPostType();
                                    CommonUtils.showSingleToast(String.format("请选择视频时间为%s秒以下", limitLength));
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A video that passes the checks is shown only after compression
                            // returns REQUEST_CODE_COMPRESS_VIDEO.
                            compressVideo();
                        } else {
                            revertPostType();
                            CommonUtils.showSingleToast("请选择正确的视频文件");
                            return;
                        }
                    }
                    if (hasContent()) {
                        tvRight.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tvRight.setTextColor(getResources().getColor(R.color.cAFAFBE));
                    }
                    break;
                case REQUEST_CODE_CALL_TOPIC:
                    selectedTopic = data.getParcelableExtra(EXTRA_CALL_TOPIC_KEY);
                    topicName = selectedTopic.getTagName();
                    // This local int is the boxed key for topicTagMap, while the field keeps the
                    // string form.
                    int topicId = selectedTopic.getTagId();
                    this.topicId = selectedTopic.getTagId() + "";
                    TopicData topicData = new TopicData(selectedTopic.getTagName(), selectedTopic.getTagId() + "");
                    edtContent.insert(topicData);
                    // If topics have not loaded, the chips are left alone. Otherwise the picked
                    // topic's chip is checked when it has one, and the chips are reset when it has
                    // none.
                    if (!CommonUtils.isMapEmpty(topicTagMap)) {
                        if (topicTagMap.containsKey(topicId)) {
                            taglayoutTopic.setCheckTag(getResources().getString(R.string.create_post_tag, topicName));
                        } else {
                            taglayoutTopic.setTags(topicTagTexts);
                        }
                    }
                    break;
                case REQUEST_CODE_CALL_USER:
                    // Each picked user is added to mentionedUsers and inserted into the text as a
                    // tag, so deleting the tag later removes it from the list.
                    if (data != null && data.getExtras() != null) {
                        mentionedUser = (CallUser) data.getSerializableExtra(EXTRA_CALL_USER_KEY);
                        mentionedUsers.add(mentionedUser);
                        edtContent.insert(mentionedUser);
                    }
                    break;
                case REQUEST_CODE_COMPRESS_VIDEO:
                    mVideoOutputPath = data.getStringExtra(EXTRA_VIDEO_PATH_KEY);
                    videoCoverPath = data.getStringExtra(EXTRA_VIDEO_COVER_KEY);
                    // An empty output path means compression produced nothing, so the type is
                    // reverted. Otherwise the grid is replaced by the video tile with its cover.
                    if (TextUtils.isEmpty(mVideoOutputPath)) {
                        revertPostType();
                    } else {
                        rlVideo.setVisibility(View.VISIBLE);
                        recycleViewPicture.setVisibility(View.GONE);
                        videoInfo.setTime(duration + "");
                        ImageLoader.loadDefault(this, videoCoverPath, imgVideoCover);
                    }
                    if (hasContent()) {
                        tvRight.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tvRight.setTextColor(getResources().getColor(R.color.cAFAFBE));
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    // Cancelling the picker undoes the type chosen in the image-or-video chooser.
                    revertPostType();
                    break;
                case 189:
                    photoAdapter.addData(new LocalMedia());
                    break;
            }
        }
    }

    private void compressVideo() {
        // Sends the raw picked file to the compression screen. Its result carries the output path
        // and cover.
        TCVideoCompressActivity.startForResult(this, this.pickedVideoPath, REQUEST_CODE_COMPRESS_VIDEO);
    }

    private void revertPostType() {
        // With the grid visible, any remaining item makes the post an image post, otherwise a text
        // post, and an add tile is appended. Cancelling a video pick finds the grid emptied, so
        // the post becomes text with one add tile. With the grid hidden, a video tile is showing,
        // so the type stays video.
        if (recycleViewPicture.getVisibility() == View.VISIBLE) {
            if (photoAdapter.getItemCount() > 0) {
                postType = PostContentType.POSTTYPE_IMAGE;
            } else {
                postType = PostContentType.POSTTYPE_TEXT;
            }
            photoAdapter.addData(new LocalMedia());
        } else {
            postType = PostContentType.POSTTYPE_VIDEO;
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The video editor, when set, loses its listener before release so no callback reaches
        // this screen.
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
        // 删除视频缓存
        FileUtils.deleteFile(mVideoOutputPath);
        // 删除封面
        FileUtils.deleteFile(videoCoverPath);

        if (null != showInputTimer) {
            showInputTimer.cancel();
            showInputTimer = null;
        }
    }

    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a focused view with a window token exists.
        // HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
        if (imm.isActive() && null != getCurrentFocus() && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showSoftInput() {
        // The text box takes focus now, and the keyboard is shown after a 998 ms delay on the
        // Timer's own thread.
        edtContent.requestFocus();
        showInputTimer = new Timer();
        showInputTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) edtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtContent, 0);
            }

        }, 998);
    }

    @Override
    public void onGetPublishTipsSuccess(PostPublishTips tips) {
        // The tip is shown only when the response is present, isShow is 1 and the content is not
        // empty. Otherwise the tip line is hidden.
        if (null != tips && tips.getIsShow() == 1 && !CommonUtils.isEmpty(tips.getContent())) {
            tvTips.setText(tips.getContent());
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
    }
}
