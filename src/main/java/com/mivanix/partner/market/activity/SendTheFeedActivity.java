/*
 * Screen for composing and publishing a feed post made of text plus at most one kind of
 * attachment: a grid of up to nine images, one local video, or one short video picked elsewhere,
 * with an optional location and car series. The int field feedsContentType records the attachment
 * kind; the picker, result, delete and reset paths all move it between text, image, local video
 * and short video, and getPushFeedData later reads it to build the request. Images upload one at a
 * time in grid order, each upload callback starting the next. A local video is size- and
 * duration-checked, compressed, signed through the presenter, uploaded with the Tencent UGC
 * publisher, and only then is the feed pushed.
 */
package com.mivanix.partner.market.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.request.RequestOptions;
import com.mivanix.partner.MyApp;
import com.mivanix.partner.R;
import com.mivanix.partner.baidumap.location.BaiduLocationManager;
import com.mivanix.partner.bean.ContentMarketAuthentication;
import com.mivanix.partner.bean.PostVideoInfoBean;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.bean.SendFeedInfoBean;
import com.mivanix.partner.bean.SendTheFeedBean;
import com.mivanix.partner.bean.homepage.MyFeedTemplateLIstBean;
import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.common.widget.ListDialogHelper;
import com.mivanix.partner.homepage.myfeed.ui.FeedTemplateGuideDialog;
import com.mivanix.partner.homepage.myfeed.ui.FeedTemplateListActivity;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.SendTheFeedTranslate;
import com.mivanix.partner.market.adapter.FeedstPhotoAdapter;
import com.mivanix.partner.market.contract.ContentMarketingContract;
import com.mivanix.partner.market.contract.SendTheFeedContract;
import com.mivanix.partner.market.presenter.ContentMarketingPresenter;
import com.mivanix.partner.market.presenter.SendTheFeedPresenter;
import com.mivanix.partner.mine.activity.EditPersonalDataActivity;
import com.mivanix.partner.startup.BaiduMapBootstrap;
import com.mivanix.partner.tencentvideo.ui.ShortVideoActivity;
import com.mivanix.partner.txcloud.TCVideoCompressActivity;
import com.mivanix.partner.txcloud.player.VideoPlayerActivity;
import com.mivanix.partner.txcloud.widget.LoadingDialog2;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublish;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublishTypeDef;
import com.tencent.liteav.demo.videouploader.ui.view.VideoWorkProgressFragment;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;
import com.tencent.ugc.TXVideoEditer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.eventbus.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 园圈发帖
 */
@IntentSchemeTag(tagClass = SendTheFeedTranslate.class)
public class SendTheFeedActivity extends BaseUIActivity implements ContentMarketingContract.View, SendTheFeedContract.View {

    @BindView(R.id.recy_img)
    RecyclerView mRecyViewImg;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.et_text_num)
    TextView etTextNum;
    @BindView(R.id.img_sd_video)
    ImageView imgSdVideoCover;
    @BindView(R.id.ly_sd_video)
    RelativeLayout rlSdVideoParent;
    @BindView(R.id.ly_net_video)
    RelativeLayout rlNetVideoParent;
    @BindView(R.id.img_net_video_cover)
    ImageView imgNetVideoCover;
    @BindView(R.id.img_address_del)
    ImageView imgAddressDel;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_select_car_name)
    TextView tvSelectCarName;
    @BindView(R.id.tv_to_template)
    TextView tvToTemplate;
    @BindView(R.id.view_drag_picture_tip)
    View viewDragPictureTip;
    @BindView(R.id.image_tips_close)
    ImageView imageTipsClose;
    @BindView(R.id.tv_template_hint)
    TextView tvTemplateHint;
    @BindView(R.id.tv_right)
    TextView tvRight;

    protected RxPermissions locationPermissions;
    /**
     * Short video delivered by the EventBus event; getPushFeedData reads it in short-video mode
     * and returns without video fields while it is null.
     */
    private MarkerVideoBean shortVideo;
    /**
     * Read from the launch extras; the value "Html" makes onPushFeedSuccess report the new feed id
     * through the static JS callback.
     */
    private String source;
    public final static String SOURCE_KEY = "source";

    private LoadingDialog2 loadingDialog;
    private VideoWorkProgressFragment workProgressFragment;
    private TXUGCPublish ugcPublisher;

    private TXVideoEditer mTXVideoEditer;
    private String mVideoOutputPath;
    /**
     * Created lazily in getSignSuccess or replaced when the mobile-data dialog is confirmed; it
     * carries the signature and the video and cover paths into publishVideo.
     */
    private TXUGCPublishTypeDef.TXPublishParam publishParam;
    private String coverPath;
    /**
     * Template chosen on the template screen and delivered by EventBus; its id goes into the
     * request as the template id.
     */
    private MyFeedTemplateLIstBean selectedTemplate;

    /**
     * Storage permissions requested before any gallery picker opens.
     */
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private DecimalFormat decimalFormat;
    private BaiduLocationManager locationManager;
    TextView tvAddress;

    /**
     * Coordinates and place name are kept as strings; empty means no location, and all three must
     * be set for the location row to count as filled.
     */
    String longitude = "";
    String latitude = "";
    String locationName = "";

    PictureSelector pictureSelector;

    PictureSelectionModel pictureSelectionModel;

    private FeedstPhotoAdapter photoAdapter;
    /**
     * Grid position of the image now uploading; updateUploadedMedia writes each result back here
     * and then moves to the next position.
     */
    private int uploadIndex = 0;
    /**
     * True from the first image upload until the chain reaches the add cell or the end of the
     * list; it blocks deletes, publishing and placeholder taps.
     */
    private boolean uploading = false;
    /**
     * Starts empty and receives the add cell in initPhotoList; openPicker later points it at the
     * adapter's current list to pass as preselection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private SendTheFeedPresenter feedPresenter;
    private ContentMarketingPresenter authPresenter;


    public static final int REQUEST_CODE_SELECT_CAR = 10001;
    private RecommendCar selectedCar;


    /**
     * Filled after a local video upload with the returned URLs and id, plus the duration as a
     * string; getPushFeedData copies these fields into the request.
     */
    private PostVideoInfoBean videoInfo;

    /**
     * The "0" pattern formats to whole numbers with no decimals, for upload percentages.
     */
    public SendTheFeedActivity() {
        decimalFormat = new DecimalFormat("0");
        videoInfo = new PostVideoInfoBean();
    }

    protected String[] locationPermissionList = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity; the @BindView fields above resolve against it.
        return R.layout.activity_send_the_feed;
    }

    @Override
    protected void initView() {
        // Runs the view setup in order: the grid must exist before afterInitView attaches its
        // click listener, and the dialogs must exist before any upload.
        setHeadVisible(false);
        refreshCarName();
        initPhotoList();
        // 在 initPhotoList 之后初始化权限请求对象
        rxPermissions = new RxPermissions(this);
        initLoadingDialog();
        initWorkLoadingProgress();

        // An empty configured hint leaves the layout's own template hint text in place.
        String text = ConfigManager.getInstance().getValue("YiCheMyDynamicPublishUsingTempHint");
        ConfigManager.getInstance().getValue("YiCheMyDynamicPublishRelatedModels");
        if (!CommonUtils.isEmpty(text)) {
            tvTemplateHint.setText(text);
        }

        // Looked up by hand rather than bound; the location result, the handler and the location
        // toggle all write to it.
        tvAddress = findViewById(R.id.tv_add_location);
    }

    /**
     * Static, so it is set before the activity starts and outlives any single instance;
     * onPushFeedSuccess uses it only when the source is "Html".
     */
    private static JSCallback jsCallback;

    public static void setJsCallback(JSCallback jsCallback) {
        SendTheFeedActivity.jsCallback = jsCallback;
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, SendTheFeedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initEvents() {
        // The feed presenter handles image uploads, the video signature and the final push; the
        // second presenter checks authentication, and its answer decides between the template
        // guide and the authentication dialog.
        feedPresenter = new SendTheFeedPresenter();
        feedPresenter.attachView(this);
        feedPresenter.initialize();

        authPresenter = new ContentMarketingPresenter();
        authPresenter.attachView(this);
        authPresenter.checkAuthentication(1);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing key gives null, which onPushFeedSuccess treats as not coming from a web page.
        source = extras.getString(SOURCE_KEY);
    }

    @Override
    protected void afterInitView() {
        // Handles both the delete icon and a tap on a grid cell; the publish button colour is
        // refreshed after either.
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int itemId = view.getId();
            if (itemId == R.id.photo_img_delete) {
                try {
                    if (!uploading) {
                        // After a removal the grid must still end with an add cell; an empty list
                        // gives position -1, which isPlaceholderAt counts as a placeholder, so
                        // nothing is appended then.
                        photoAdapter.getData().remove(position);
                        if (!isPlaceholderAt(photoAdapter.getItemCount() - 1)) {
                            photoAdapter.addData(new LocalMedia());
                        }

                        // A single remaining entry is the add cell alone, e.g. deleting A from [A,
                        // add] leaves [add] and the post falls back to text mode.
                        if (photoAdapter.getData().size() == 1) {
                            feedsContentType = FeedsContentType.FEEDSTYPE_TEXT;
                        }
                        // Resetting with the same list forces a full redraw after the in-place
                        // removal.
                        photoAdapter.setNewData(photoAdapter.getData());
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("删除异常，请退出重试");
                }
            } else {
                try {
                    // Only a tap on the add cell opens a picker; taps on real images do nothing
                    // here.
                    if (itemId == R.id.root_layout && isPlaceholderAt(position)) {
                        requestPickPermissions();
                    }
                } catch (Exception ne) {
                    ToastUtils.showToast("选择图片异常，请退出重试");
                }
            }
            refreshPublishButton();
        });

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recolours the publish button on every edit, since non-blank text alone makes a
                // post publishable.
                refreshPublishButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the raw length, including leading and trailing spaces that
                // publishing trims away.
                updateTextCount(editable.toString().length());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes the onEventMainThread methods below receive the short video, template
        // text and template bean events; the guard avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected RxPermissions rxPermissions;

    private void requestPickPermissions() {
        // Debug log of the current content type before the storage permission request.
        Logger.e("-----feedContentType" + feedsContentType);

        SendTheFeedActivity activity = this;
        // The content type at the moment of the grant decides what opens next.
        rxPermissions.request(permissions).subscribe(granted -> activity.onPermissionResult(granted));
    }


    private void onPermissionResult(Boolean granted) throws Exception {
        // A denied request ends silently; in local or short video mode a grant also opens nothing.
        if (!granted) {
            return;
        }
        // With no attachment yet the user first chooses a kind from a list dialog; in image mode
        // the gallery opens directly so more images can be added.
        if (feedsContentType == FeedsContentType.FEEDSTYPE_TEXT) {
            SendTheFeedActivity activity = this;
            ListDialogHelper.showListDialog(this,
                    ScreenConditionData.videoTypeOptions,
                    (parent, view, position, id) -> activity.onPickTypeSelected(parent, view, position, id));
        } else if (feedsContentType == FeedsContentType.FRRDSTYPE_IMAGE) {
            openPicker(true);
        }
    }

    private void onPickTypeSelected(AdapterView parent, View view, int position, long id) {
        // The content type is set before each picker launches so that a cancelled or rejected
        // result can be rolled back by resetContentType: 0 is short video, 1 images, 2 local
        // video.
        switch (position) {
            case 0:
                UmengEventUtils.logUmengEvent(this, "YiCheFeedPublishSelectShortVideoButton");
                feedsContentType = FeedsContentType.FEEDSTYPE_NET_VIDEO;
                ShortVideoActivity.launch(this);
                break;
            case 1:
                UmengEventUtils.logUmengEvent(this, "YiCheFeedPublishSelectImagesButton");
                feedsContentType = FeedsContentType.FRRDSTYPE_IMAGE;
                openPicker(true);
                break;
            case 2:
                UmengEventUtils.logUmengEvent(this, "YiCheFeedPublishSelectLocationVideoButton");
                feedsContentType = FeedsContentType.FEEDSTYPE_SD_VIDEO;
                openPicker(false);
                break;
            default:
                break;
        }
    }

    private void openPicker(boolean openImage) {
        // The list taken from the adapter becomes the preselection, so already chosen images
        // appear ticked in the gallery.
        selectedMedia = photoAdapter.getData();
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(SendTheFeedActivity.this);
        }
        if (openImage) {
            // The last entry is dropped before the list is passed on, since the grid keeps its
            // empty add cell at the end and the picker must not receive it.
            selectedMedia.remove(selectedMedia.size() - 1);
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(9)
                    .compress(true)
                    .synOrAsy(false)
                    .previewImage(true)
                    .selectionMedia(selectedMedia);

        } else {
            // Video mode clears the list and picks a single file with no preselection.
            selectedMedia.clear();
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofVideo())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(1)
                    .previewVideo(true);
        }
        // Both modes share the theme, a 160 by 160 thumbnail override and the camera switched off;
        // the result returns to onActivityResult under the picker's request code.
        pictureSelectionModel.theme(R.style.picture_Sina_style)
                .isCamera(false)
                .glideOverride(160, 160)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below, including early returns, depends on the request code; the publish
        // button is recoloured only when no early return is taken.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> imgs = PictureSelector.obtainMultipleResult(data);
                if (feedsContentType == FeedsContentType.FRRDSTYPE_IMAGE) {
                    // Nine images fill the grid, so the add cell is appended only below nine; e.g.
                    // four picks become five entries.
                    if (imgs.size() != 9) {
                        imgs.add(new LocalMedia());
                    }
                    // Starts the upload chain at the first image with a path whose upload state is
                    // 3, before the adapter shows the new list.
                    uploadFirstPending(imgs);
                    photoAdapter.setNewData(imgs);
                    photoAdapter.notifyDataSetChanged();

                    // The drag hint appears once per install, the first time the grid holds three
                    // entries (two images plus the add cell, or more).
                    if (!SpHelper.getInstance().getBoolean("sp_myfeed_drag_picture_tips_showed", false)) {
                        if (photoAdapter.getData().size() >= 3 && viewDragPictureTip.getVisibility() == View.GONE) {
                            viewDragPictureTip.setVisibility(View.VISIBLE);
                            SpHelper.getInstance().putBoolean("sp_myfeed_drag_picture_tips_showed", true);
                        }
                    }
                } else if (feedsContentType == FeedsContentType.FEEDSTYPE_SD_VIDEO) {
                    // A single-select video result; the file must be readable and non-empty before
                    // any size check.
                    String videoPath = imgs.get(0).getPath();
                    mVideoOutputPath = videoPath;
                    File file = new File(videoPath);
                    boolean canRead = file.canRead();
                    long fileLength = file.length();
                    if (!canRead || fileLength == 0) {
                        resetContentType();
                        CommonUtils.showSingleToast("请选择正确的视频文件");
                        return;
                    }
                    try {
                        // The configured limit is in megabytes with 60 as default, so the default
                        // cap is 60 * 1024 * 1024 = 62,914,560 bytes; a value that fails to parse
                        // lands in the catch and the size check is skipped.
                        String pVideoSize = ConfigManager.getInstance().getConfigMap()
                                .get("YiCheFeedPublishVideoFileLengthMax");
                        long textSize = Long.parseLong(CommonUtils.isEmpty(pVideoSize) ? "60" : pVideoSize);
                        if (fileLength > textSize * 1024 * 1024) {
                            resetContentType();
                            CommonUtils.showSingleToast(String.format("请选择视频大小为%sM以下", textSize));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A negative duration from the picker is clamped to zero so it cannot break
                    // the length check or the stored time.
                    duration = imgs.get(0).getDuration();

                    if (duration < 0) {
                        duration = 0;
                    }

                    try {
                        // The limit is in seconds (default 600) while duration is compared in
                        // milliseconds, so the default allows up to 600,000; an unparsable value
                        // skips this check.
                        String pVideoLong = ConfigManager.getInstance().getConfigMap()
                                .get("YiCheFeedPublishVideoPlayLengthMax");
                        long textSize = Long.parseLong(CommonUtils.isEmpty(pVideoLong) ? "600" : pVideoLong);
                        if (duration > textSize * 1000) {
                            resetContentType();
                            CommonUtils.showSingleToast(String.format("请选择视频时间为%s秒以下", textSize));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a file that passed all checks goes to the compression screen, whose
                    // answer returns under request code 1007.
                    openVideoCompress();
                }
            } else if (requestCode == 1007) {
                // Compression returns the output path and a cover image; an empty path rolls the
                // content type back, otherwise the video card replaces the image grid.
                mVideoOutputPath = data.getStringExtra("EXTRA_VIDEO_PATG");
                coverPath = data.getStringExtra("EXTRA_VIDEO_COVER");
                if (TextUtils.isEmpty(mVideoOutputPath)) {
                    resetContentType();
                } else {
                    rlSdVideoParent.setVisibility(View.VISIBLE);
                    mRecyViewImg.setVisibility(View.GONE);
                    // The duration saved during picking is stored as a string for the request.
                    videoInfo.setTime("" + duration);
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop().transform(new RoundCornerTransform(MyApp.getApplication(), 10));
                    ImageLoader.loadWithOptions(mContext,
                            requestOptions,
                            coverPath,
                            R.drawable.bg_default_image,
                            imgSdVideoCover);
                }
            } else if (requestCode == REQUEST_CODE_SELECT_CAR) {
                // The chosen car series comes back as a Parcelable; refreshCarName swaps the
                // add-car label for its name.
                selectedCar = data.getParcelableExtra("ret_value");
                refreshCarName();
            } else if (requestCode == 100) {
                // Missing coordinates default to 0; the place name longer than four characters is
                // cut to four plus "...", e.g. "Shanghai Pudong" shows as "Shan...".
                double currentLatitude = data.getDoubleExtra("extraLatitude", 0);
                double currentLongitude = data.getDoubleExtra("extraLongitude", 0);
                longitude = String.valueOf(currentLongitude);
                latitude = String.valueOf(currentLatitude);
                locationName = data.getStringExtra("extraAddress");
                tvAddress.setText(locationName.length() > 4 ? locationName.substring(0, 4) + "..." : locationName);
                imgAddressDel.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling the picker or the compression screen restores the content type from
            // whatever view is still showing.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 1007) {
                resetContentType();
            } else if (requestCode == 189) {
                // A cancelled result with request code 189 puts an add cell back at the end of the
                // grid.
                photoAdapter.addData(new LocalMedia());
            }
        }
        refreshPublishButton();
    }


    /**
     * Runs on the main thread for events posted to the default EventBus; unknown codes fall
     * through the switch without effect.
     */
    public void onEventMainThread(EventCenter event) {
        String eventCode = event.getEventCode();
        switch (eventCode) {
            // The short video's title is prepended as a hashtag line, e.g. title "Road trip" and
            // text "Hello" become "#Road trip#\nHello", with the cursor moved to the end.
            case "EVENT_FOR_SHORT_VIDEO_SANME_SHOP_TO_FEEDS":
                shortVideo = (MarkerVideoBean) event.getData();
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop().transform(new RoundCornerTransform(MyApp.getApplication(), 10));
                ImageLoader.loadWithOptions(mContext,

                        requestOptions,
                        shortVideo.getCoverImg(),
                        R.drawable.bg_default_image,
                        imgNetVideoCover);
                String oldText = etText.getText().toString();
                if (!CommonUtils.isEmpty(oldText))
                    etText.setText("#" + shortVideo.getVideoTitle() + "#" + "\n" + oldText);
                else
                    etText.setText("#" + shortVideo.getVideoTitle() + "#" + "\n");
                etText.requestFocus();
                etText.setSelection(etText.getText().length());
                rlNetVideoParent.setVisibility(View.VISIBLE);
                mRecyViewImg.setVisibility(View.GONE);
                break;
            case "EVENT_FOR_SHORT_VIDEO_IS_NOTHING":
                // The short video screen returned nothing, so the post goes back to text mode.
                feedsContentType = FeedsContentType.FEEDSTYPE_TEXT;
                break;
            case "EVENT_FOR_TEMPLATE_CONTENT":
                String stringData = (String) event.getData();
                // Template text replaces the whole input; empty template text leaves it unchanged.
                if (!CommonUtils.isEmpty(stringData)) {
                    etText.setText(stringData);
                }
                break;
        }
    }

    /**
     * Only a non-null bean replaces the selected template; there is no path here that clears it.
     */
    public void onEventMainThread(MyFeedTemplateLIstBean bean) {
        if (bean == null) {
            return;
        }
        this.selectedTemplate = bean;
    }

    @Override
    public void upLoadPhotoSuccess(LocalMedia media) {
        // Success and failure both hand the returned media to updateUploadedMedia, so a failed
        // image does not stop the chain.
        updateUploadedMedia(media);
    }

    @Override
    public void upLoadImageFail(LocalMedia media) {
        updateUploadedMedia(media);
    }

    @Override
    public void getSignSuccess(String bean) {
        // Last step before the video upload: the loading dialog shown while the signature was
        // fetched is closed and the signature joins the paths in the publish parameters.
        loadingDialog.dismiss();
        if (publishParam == null) {
            publishParam = new TXUGCPublishTypeDef.TXPublishParam();
        }
        publishParam.signature = bean;
        publishParam.videoPath = mVideoOutputPath;
        publishParam.coverPath = coverPath;
        publishVideo();
    }

    /**
     * 提交信息
     */
    @Override
    public void onPushFeedSuccess(BaseNewNetBean<SendTheFeedBean> bean) {
        // Web-page callers receive publishIsUpload "1" and the new feed id through the JS bridge;
        // a JSON error is only printed and the toast and finish still follow.
        if (jsCallback != null && !CommonUtils.isEmpty(source) && source.equals("Html")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("publishIsUpload", "1");
                jsonObject.put("publishID", bean.getData().getFeedId());
                BaseBridge.bridgeCallback(true, jsCallback, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An isShow of 1 shows a two-line success toast from the response; any other value shows
        // the plain response message.
        if (bean.getData().getIsShow() == 1) {
            ToastUtils.showSuccessToastWithContent(bean.getData().getMainTitle(), bean.getData().getSubtitle());
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
        // Other screens listening for this event can refresh their feed lists before this screen
        // closes.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_REFRESH_FEED_LIST"));
        finish();
    }

    @Override
    public SendFeedInfoBean getPushFeedData() {
        // Builds the request from the current state; the feed type code depends on the content
        // kind and on whether trimmed text exists.
        SendFeedInfoBean bean = new SendFeedInfoBean();
        if (selectedTemplate != null) {
            bean.setFeedtempid(selectedTemplate.getId());
        }

        switch (feedsContentType) {
            case FeedsContentType.FEEDSTYPE_TEXT:
                // A text post with blank text leaves the feed type unset.
                if (!CommonUtils.isEmpty(etText.getText().toString().trim())) {
                    bean.setFeedtype(100);
                    bean.setTextContent(etText.getText().toString().trim());
                }
                break;
            case FeedsContentType.FRRDSTYPE_IMAGE:
                if (!CommonUtils.isEmpty(etText.getText().toString().trim())) {
                    // Image posts use 210 with text and 200 without, and send the adapter's full
                    // list.
                    bean.setFeedtype(210);
                } else {
                    bean.setFeedtype(200);
                }
                bean.setImgLists(photoAdapter.getData());
                break;
            case FeedsContentType.FEEDSTYPE_SD_VIDEO:
                // Local video uses 610 with text and 600 without; the URL, cover and id come from
                // the upload result stored in videoInfo.
                if (videoInfo == null) {
                    return bean;
                }
                if (!CommonUtils.isEmpty(etText.getText().toString().trim())) {
                    bean.setFeedtype(610);
                } else {
                    bean.setFeedtype(600);
                }
                bean.setFeedVideoId(videoInfo.getVideoId());
                bean.setFeedVideoUrl(videoInfo.getMediaUrl());
                bean.setFeedVideoImg(videoInfo.getMediaZipUrl());
                bean.setFeedVideoDuration(videoInfo.getTime());

                break;
            case FeedsContentType.FEEDSTYPE_NET_VIDEO:
                if (shortVideo == null) {
                    return bean;
                }
                // Short video uses 510 with text and 500 without, and also sends the short video's
                // quote position.
                if (!CommonUtils.isEmpty(etText.getText().toString().trim())) {
                    bean.setFeedtype(510);
                } else {
                    bean.setFeedtype(500);
                }
                bean.setFeedVideoId(shortVideo.getVideoId());
                bean.setFeedVideoUrl(shortVideo.getVideoUrl());
                bean.setFeedVideoImg(shortVideo.getCoverImg());
                bean.setQuotevideopos(shortVideo.getQuotevideopos());
                break;
        }
        // Trimmed text is set for every content kind, after the switch.
        if (!CommonUtils.isEmpty(etText.getText().toString().trim())) {
            bean.setTextContent(etText.getText().toString().trim());
        }
        if (!CommonUtils.isEmpty(locationName)) {
            bean.setPositionName(locationName);
        }
        if (!CommonUtils.isEmpty(latitude)) {
            bean.setLat(latitude);
        }
        if (!CommonUtils.isEmpty(longitude)) {
            bean.setLng(longitude);
        }
        // Without a chosen car the request carries no series id.
        if (selectedCar == null) {
            return bean;
        }
        bean.setCsids(selectedCar.getSerialID());
        return bean;
    }


    private void publishVideo() {
        // Clears any earlier cancellation so the progress and completion callbacks of this upload
        // are not ignored.
        progressCancelled = false;
        workProgressFragment.show(getSupportFragmentManager(), "work_progress");
        ugcPublisher = new TXUGCPublish(getApplicationContext(), "customID");
        TXUGCPublishTypeDef.ITXVideoPublishListener listener = new TXUGCPublishTypeDef.ITXVideoPublishListener() {


            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                if (progressCancelled) {
                    return;
                }
                // The percentage is computed in long arithmetic, then formatted with the "0"
                // pattern and parsed back, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25, which
                // becomes 25.
                workProgressFragment.setProgress((int) Long.parseLong(decimalFormat.format(uploadBytes * 100 / totalBytes * 1.0)));
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // The progress dialog closes on every completion, but a cancelled upload stops
                // here without pushing or showing an error.
                if (workProgressFragment != null && workProgressFragment.isAdded()) {
                    workProgressFragment.dismiss();
                }
                if (progressCancelled) {
                    return;
                }
                // Return code 0 stores the video URL, cover URL and id in videoInfo, then pushes
                // the feed, which reads them through getPushFeedData.
                if (result.retCode == 0) {
                    videoInfo.setMediaUrl(result.videoURL);
                    videoInfo.setMediaZipUrl(result.coverURL);
                    videoInfo.setVideoId(result.videoId);
                    feedPresenter.pushFeeds();
                } else {
                    CommonUtils.showSingleToast("上传视频失败,请检查网络设置");
                }
            }
        };
        ugcPublisher.setListener(listener);
        // The file is checked only after the progress dialog is shown, so a missing file must
        // dismiss it again.
        if (!new File(mVideoOutputPath).exists()) {
            workProgressFragment.dismiss();
            CommonUtils.showSingleToast("视频不存在，请重新选择");
            return;
        }
        publishParam.videoPath = mVideoOutputPath;
        publishParam.coverPath = coverPath;

        ugcPublisher.publishVideo(publishParam);
    }


    private void openVideoCompress() {
        // Request code 1007 matches the branch in onActivityResult that reads the compressed video
        // and its cover.
        TCVideoCompressActivity.startForResult(SendTheFeedActivity.this, mVideoOutputPath, 1007);
    }


    /**
     * Set by the progress dialog's stop button; tells the running upload's callbacks to ignore
     * later progress and the completion.
     */
    private boolean progressCancelled;

    /**
     * Rolls the content type back from the visible view after a cancelled or rejected pick: a
     * visible grid means images if it holds entries or text if empty, and it also gets a new add
     * cell at the end; otherwise the visible video card decides.
     */
    private void resetContentType() {
        if (mRecyViewImg.getVisibility() == View.VISIBLE) {
            if (photoAdapter.getItemCount() > 0) {
                feedsContentType = FeedsContentType.FRRDSTYPE_IMAGE;
            } else {
                feedsContentType = FeedsContentType.FEEDSTYPE_TEXT;
            }
            photoAdapter.addData(new LocalMedia());
        } else if (rlSdVideoParent.getVisibility() == View.VISIBLE) {
            feedsContentType = FeedsContentType.FEEDSTYPE_SD_VIDEO;
        } else {
            feedsContentType = FeedsContentType.FEEDSTYPE_NET_VIDEO;
        }
    }

    /**
     * One handler for the header buttons, car selection, video cards, template entry, drag hint
     * and location row.
     */
    @OnClick({R.id.tv_right, R.id.tv_left, R.id.tv_add_car, R.id.tv_select_car_name,
            R.id.img_net_delete_video, R.id.img_sd_delete_video, R.id.ly_sd_video, R.id.ly_net_video,
            R.id.tv_to_template, R.id.image_tips_close, R.id.ll_add_location_parent})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_left:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_right:
                UmengEventUtils.logUmengEvent(SendTheFeedActivity.this, "YiCheFeedPublishButton");
                // Publishing needs publishable content and no image chain in progress; only local
                // video goes through the network check and video upload, other kinds push
                // directly.
                if (!canPublish()) {
                    return;
                }
                if (uploading) {
                    ToastUtils.showToast("图片正在上传中，请稍等");
                    return;
                }
                if (FeedsContentType.FEEDSTYPE_SD_VIDEO == feedsContentType) {
                    checkNetworkAndPublish();
                } else {
                    feedPresenter.pushFeeds();
                }
                break;
            case R.id.tv_select_car_name:
                // Tapping the shown car name clears the choice and brings back the add-car label.
                selectedCar = null;
                refreshCarName();
                break;
            case R.id.tv_add_car:
                intent = new Intent(this, RecommendCarListActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_CAR);
                break;
            case R.id.img_net_delete_video:
                shortVideo = null;
                rlNetVideoParent.setVisibility(View.GONE);
                mRecyViewImg.setVisibility(View.VISIBLE);
                // Removing the short video returns to text mode with the grid visible.
                feedsContentType = FeedsContentType.FEEDSTYPE_TEXT;
                refreshPublishButton();
                break;
            case R.id.img_sd_delete_video:
                // Removing the local video returns to text mode and appends an add cell to the
                // grid.
                rlSdVideoParent.setVisibility(View.GONE);
                mRecyViewImg.setVisibility(View.VISIBLE);
                feedsContentType = FeedsContentType.FEEDSTYPE_TEXT;
                photoAdapter.addData(new LocalMedia());
                photoAdapter.notifyDataSetChanged();
                refreshPublishButton();
                break;
            case R.id.ly_net_video:
                // A tap on the short video card opens its web page, if there is a short video.
                if (shortVideo == null) {
                    return;
                }
                JumpPageUtils.nativeJump(SendTheFeedActivity.this, shortVideo.getH5Url());
                break;
            case R.id.ly_sd_video:
                // The local video plays only when both the compressed file path and its cover path
                // exist.
                if (CommonUtils.isEmpty(mVideoOutputPath) || CommonUtils.isEmpty(coverPath)) {
                    return;
                }
                VideoPlayerActivity.launchSingle(SendTheFeedActivity.this, mVideoOutputPath, coverPath, 0L);
                break;
            case R.id.tv_to_template:
                UmengEventUtils.logUmengEvent(SendTheFeedActivity.this, "YiCheDynamicSelectTemplatesButton");
                FeedTemplateListActivity.start(SendTheFeedActivity.this);
                break;
            case R.id.image_tips_close:
                viewDragPictureTip.setVisibility(View.GONE);
                break;
            case R.id.ll_add_location_parent:
                // The location row toggles: with any of the three location values empty it starts
                // locating, otherwise it clears all three and restores the label.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtils.showToast("网络连接错误");
                    return;
                }
                if (CommonUtils.isEmpty(longitude) || CommonUtils.isEmpty(latitude) || CommonUtils.isEmpty(locationName)) {
                    startLocation();
                } else {
                    longitude = "";
                    latitude = "";
                    locationName = "";
                    tvAddress.setText("添加位置");
                    imgAddressDel.setVisibility(View.GONE);
                }
                break;
        }
    }


    private void initPhotoList() {
        // The list starts empty, so this adds the add cell and the grid opens showing only that
        // cell.
        if (selectedMedia.size() != 9) {
            selectedMedia.add(new LocalMedia());
        }
        photoAdapter = new FeedstPhotoAdapter(selectedMedia);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyViewImg.setLayoutManager(layoutManager);

        mRecyViewImg.setAdapter(photoAdapter);
        photoAdapter.closeLoadAnimation();
        ((DefaultItemAnimator) mRecyViewImg.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyViewImg.getItemAnimator().setChangeDuration(0);
        mRecyViewImg.setItemViewCacheSize(5);
        // Three columns with 10 dp gaps, matching the grid's column count.
        SpaceItemDecoration decoration = new SpaceItemDecoration(3, CommonUtils.dip2px(10.0F), false);
        mRecyViewImg.addItemDecoration(decoration);
        setupDragHelper();
    }

    /**
     * Drag to reorder in all four directions; swiping is disabled by passing 0 as swipe flags.
     */
    private void setupDragHelper() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The add cell (no path) and any image in upload state 3 cannot be dragged; the
                // latter also shows a toast.
                LocalMedia localmedia = photoAdapter.getData().get(viewHolder.getAdapterPosition());
                if (localmedia.getPath() == null) {
                    return makeMovementFlags(0, 0);
                }
                if (localmedia.getUoLoadState() == 3) {
                    CommonUtils.showToast("图片上传中，不允许拖动");
                    return makeMovementFlags(0, 0);
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                Logger.e("========testonMove- fromPosition" + fromPosition);
                int toPosition = target.getAdapterPosition();
                Logger.e("========testonMove- toPosition" + toPosition);
                LocalMedia localMedia2 = photoAdapter.getData().get(toPosition);
                // Dropping onto an image in upload state 3 is refused.
                if (localMedia2.getUoLoadState() == 3) {
                    return false;
                }
                // Adjacent swaps shift the items between the two positions, e.g. moving 0 to 2 in
                // [A, B, C] swaps 0-1 then 1-2, giving [B, C, A].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(photoAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(photoAdapter.getData(), i, i - 1);
                    }
                }
                photoAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(mRecyViewImg);
    }

    private void refreshCarName() {
        // Shows either the add-car label or the chosen series name, never both.
        if (selectedCar != null) {
            tvAddCar.setVisibility(View.GONE);
            tvSelectCarName.setText(selectedCar.getSerialName());
            tvSelectCarName.setVisibility(View.VISIBLE);
        } else {
            tvAddCar.setVisibility(View.VISIBLE);
            tvSelectCarName.setVisibility(View.GONE);
        }
    }

    private void uploadFirstPending(List<LocalMedia> medias) {
        // Only the first image with a path whose upload state is 3 is started; the rest follow
        // through updateUploadedMedia, and with none found uploading stays false.
        for (int i = 0; i < medias.size(); i++) {
            LocalMedia media = medias.get(i);
            if (media.getPath() == null) {
                continue;
            }
            if (media.getUoLoadState() == 3) {
                uploadIndex = i;
                uploading = true;
                photoAdapter.setNewData(medias);
                photoAdapter.notifyDataSetChanged();
                feedPresenter.upLoadPhoto(media);
                break;
            }
        }
    }

    /**
     * Chains the uploads: the result replaces the entry at uploadIndex, then the next position is
     * uploaded. E.g. with [A, B, add], A finishes at 0, B starts at 1; B finishes, index 2 is the
     * add cell, and uploading ends.
     */
    private void updateUploadedMedia(LocalMedia media) {
        // When the finished image is the last entry (nine images and no add cell) the chain ends
        // here.
        if (uploadIndex >= photoAdapter.getData().size() - 1) {
            uploading = false;
            photoAdapter.setMediaData(uploadIndex, media);
            refreshPublishButton();
            return;
        }
        photoAdapter.setMediaData(uploadIndex, media);
        uploadIndex += 1;
        LocalMedia nextMedia = photoAdapter.getData().get(uploadIndex);
        // The next entry is uploaded whatever its upload state; only a missing path stops the
        // chain.
        if (nextMedia.getPath() == null) {
            uploading = false;
        } else {
            feedPresenter.upLoadPhoto(nextMedia);
        }
        refreshPublishButton();
    }

    private void refreshPublishButton() {
        // Blue when publishable, grey otherwise; the button stays clickable and onClick rechecks
        // canPublish.
        if (canPublish()) {
            tvRight.setTextColor(getResources().getColor(R.color.c3477FF));
        } else {
            tvRight.setTextColor(getResources().getColor(R.color.cA5A7AC));
        }
    }


    /**
     * A negative position counts as a placeholder; an entry without a path is one only while no
     * upload runs, so taps and deletes on it are ignored during uploads.
     */
    private boolean isPlaceholderAt(int position) {
        if (position < 0) {
            return true;
        }
        LocalMedia media = photoAdapter.getData().get(position);
        return media.getPath() == null && !uploading;
    }


    private boolean canPublish() {
        // Any image in upload state 2 blocks publishing.
        if (hasUploadingMedia()) {
            return false;
        }
        if (etText.getText().toString().trim().length() > 0) {
            return true;
        }
        if (mRecyViewImg.getVisibility() == View.VISIBLE) {
            // A visible grid needs more than one entry, i.e. at least one image besides the add
            // cell; otherwise a visible video card is enough.
            return photoAdapter.getItemCount() > 1;
        } else {
            return rlSdVideoParent.getVisibility() == View.VISIBLE ||
                    rlNetVideoParent.getVisibility() == View.VISIBLE;
        }
    }

    // 检验 网络 并 发布
    private void checkNetworkAndPublish() {
        // The network type string decides: "WIFI" fetches the signature at once, any other
        // non-empty type asks before using mobile data, and an empty type shows a no-network
        // toast.
        String isWifi = NetworkUtils.getNetworkType();
        // WiFi 环境直接获取签名上传
        if ("WIFI".equals(isWifi)) {
            loadingDialog.show();
            feedPresenter.getVideoSign();
        } else if (!"".equals(isWifi)) {
            // 如果是流量状态出现提示
            showDataWarningDialog("当前为非wifi环境,是否使用流量上传?");
        } else {// 网不可用
            CommonUtils.showSingleToast("网络不可用，请检查网络设置");
        }
    }

    CommonDialog dialog;

    protected void showDataWarningDialog(String content) {
        // The dialog is built once and reused, so the message given on the first call is the one
        // shown on later calls too.
        if (dialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setMessage(content, 18);
            builder.setPositiveButton("上传", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 获取签名
                    loadingDialog.show();
                    // Confirming creates fresh publish parameters before the signature request,
                    // whose result continues in getSignSuccess.
                    publishParam = new TXUGCPublishTypeDef.TXPublishParam();
                    feedPresenter.getVideoSign();
                }
            });
            builder.setNegativeButton("暂不上传", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }


    /**
     * Returns false before the grid exists, since canPublish can run before initPhotoList.
     */
    private boolean hasUploadingMedia() {
        if (photoAdapter == null) {
            return false;
        }
        for (LocalMedia media : photoAdapter.getData()) {
            if (media.getUoLoadState() == 2) {
                return true;
            }
        }
        return false;
    }


    private void initWorkLoadingProgress() {
        // Created once; the stop button cancels the running upload, marks it cancelled so its
        // callbacks are ignored, and resets the progress to zero.
        if (workProgressFragment == null) {
            workProgressFragment = VideoWorkProgressFragment.newInstance("视频上传中...");
            workProgressFragment.setCanCancel(true);
            workProgressFragment.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ugcPublisher.canclePublish();
                    progressCancelled = true;
                    workProgressFragment.setProgress(0);
                    workProgressFragment.dismiss();
                }
            });
        }
        workProgressFragment.setProgress(0);
    }


    private void initLoadingDialog() {
        // Cancelable by the back key but not by touching outside; it covers the wait for the video
        // signature.
        loadingDialog = new LoadingDialog2();
        loadingDialog.createLoadingView(this, "");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 更新评论字数
     */
    private void updateTextCount(int count) {
        // Fills the counter string resource with the current character count.
        etTextNum.setText(getString(R.string.input_text_limit_2000, count));
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and the text field exists.
        if (inputMethodManager.isActive() && etText != null) {
            inputMethodManager.hideSoftInputFromWindow(etText.getWindowToken(), 0);
        }
    }


    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result or any of the four listed failure types shows a toast and leaves the
            // stored location unchanged.
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError ||
                    bdLocation.getLocType() == BDLocation.TypeNetWorkException ||
                    bdLocation.getLocType() == BDLocation.TypeOffLineLocationFail ||
                    bdLocation.getLocType() == BDLocation.TypeOffLineLocationNetworkFail) {
                CommonUtils.showToast("定位失败请检查网络或定位权限");
                return;
            }
            // The longitude, latitude and city are stored as strings; the handler shows the city
            // and stops locating.
            longitude = String.valueOf(bdLocation.getLongitude());
            latitude = String.valueOf(bdLocation.getLatitude());
            locationName = bdLocation.getCity();
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Bound to the looper of the thread that builds the activity, so the view update and stopping
     * the location client run there rather than inside the location callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tvAddress.setText(locationName);
            imgAddressDel.setVisibility(View.VISIBLE);
            locationManager.unregisterListener(locationListener);
            locationManager.stop();
        }
    };

    private void startLocation() {

        // Uses the shared location client from the map bootstrap; the listener is registered
        // before permission is asked and the client starts only after a grant.
        locationManager = BaiduMapBootstrap.mapHelper;
        BaiduLocationManager.setLocationOption(locationManager.getDefaultOption());
        // Add Location Listener
        locationManager.registerListener(locationListener);

        locationPermissions = new RxPermissions(this);
        locationPermissions.request(locationPermissionList).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A denial offers to ask again through the alert dialog with tag 1; a grant starts
                // locating and shows an in-progress label.
                if (!aBoolean) {
                    showAlertDialog("需要开启定位权限", 1);
                } else {
                    locationManager.start();
                    tvAddress.setText("定位中...");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location was never started if the client is still null, so there is nothing to stop.
        if (locationManager == null) return;
        locationManager.unregisterListener(locationListener);
        locationManager.stop();

    }

    /**
     * 获取权限失败时弹窗提示
     */
    protected void showAlertDialog(String title, int tag) {

        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(title, 18);
        builder.setTitle(null, 0);
        // Tag 1 asks again for the location permissions, tag 2 opens the app's system settings;
        // other tags do nothing.
        builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (tag) {
                    case 1:
                        ActivityCompat.requestPermissions(SendTheFeedActivity.this, locationPermissionList, 1);
                        break;
                    case 2:
                        CommonUtils.openAppSettings(SendTheFeedActivity.this);
                        break;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining closes the whole screen, not only the dialog.
                SendTheFeedActivity.this.finish();
            }
        });
        builder.create().show();
    }


    /**
     * Int constants for the content kind: 0 text, 1 images, 2 local video, 3 short video picked
     * from the short video screen.
     */
    public @interface FeedsContentType {
        int FEEDSTYPE_NET_VIDEO = 3;
        int FEEDSTYPE_SD_VIDEO = 2;
        int FEEDSTYPE_TEXT = 0;
        int FRRDSTYPE_IMAGE = 1;
    }

    /**
     * Starts as text and is changed by the picker choice, the event handlers, the delete buttons
     * and resetContentType.
     */
    @FeedsContentType
    private int feedsContentType = FeedsContentType.FEEDSTYPE_TEXT;
    /**
     * Duration of the picked local video in the picker's units, checked against the limit in
     * milliseconds and later stored as the video time.
     */
    long duration;
    private boolean showTemplateGuide = true;

    @Override
    public void onCheckAuthenticationSuccess(ContentMarketAuthentication bean) {
        // A null answer or hasAuthentication equal to 1 lets the user continue to the template
        // guide; any other value shows the authentication dialog.
        if (bean == null || bean.getHasAuthentication() == 1) {
            showTemplateGuide();
        } else {
            showAuthDialog(bean);
        }
    }

    @Override
    public void onCheckAuthenticationFail(String message) {
        // 失败了 不拦截
        showTemplateGuide();
    }

    /**
     * The dialog shows the server's message; one button opens profile editing, the other closes
     * this screen.
     */
    private void showAuthDialog(ContentMarketAuthentication bean) {
        if (bean == null) {
            return;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle("提示", 16);
        builder.setMessage(bean.getMessage(), 15);
        builder.setPositiveButton("前往认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditPersonalDataActivity.startFirstFrom(SendTheFeedActivity.this);
            }
        });
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    private void showTemplateGuide() {
        // The guide shows only while the stored flag is still true, and the flag is cleared right
        // after, so it appears once per install.
        showTemplateGuide = SpHelper.getInstance().getBoolean("sp_feeed_is_first_pop_template", true);
        if (showTemplateGuide) {
            FeedTemplateGuideDialog dialog = new FeedTemplateGuideDialog();
            dialog.show(getSupportFragmentManager(), "");
            SpHelper.getInstance().putBoolean("sp_feeed_is_first_pop_template", false);
        }
    }
}
