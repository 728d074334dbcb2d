/*
 * Drives a screen for filming a video from a template, split into a cover photo and a series of
 * storyboard clips. `templateData` holds the storyboard list, with a synthetic cover entry at
 * index 0. `selectedFunctionIndex` points into that list. `materialType` is the current pager
 * page, which picks what is shown: the effect video, the course video, or the user's own clip.
 * Tapping the horizontal list updates the selection, the time range and the shoot button. Finished
 * recordings come back through event-bus events, and finished cover photos come back through
 * `onActivityResult`; both fill the selected entry. Moving on requires every entry to be complete.
 */
package com.mivanix.partner.tencentvideo.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivanix.partner.R
import com.mivanix.partner.bean.eventCenter.FollowRecordSuccessEvent
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean
import com.mivanix.partner.common.base.activity.BaseUIActivity
import com.mivanix.partner.common.tools.utils.ScreenConditionData
import com.mivanix.partner.common.widget.ListDialogHelper
import com.mivanix.partner.common.umeng.utils.UmengEventKeys
import com.mivanix.partner.common.umeng.utils.UmengEventUtils
import com.mivanix.partner.common.utils.AppConstants
import com.mivanix.partner.common.utils.CommonUtils
import com.mivanix.partner.common.utils.IntentUtils
import com.mivanix.partner.common.utils.Logger
import com.mivanix.partner.common.utils.SpHelper
import com.mivanix.partner.common.utils.eventbus.EventBusCommon
import com.mivanix.partner.common.utils.eventbus.EventCenter
import com.mivanix.partner.common.utils.image.ImageLoader
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager
import com.mivanix.partner.kotlin.utils.showAlert
import com.mivanix.partner.kotlin.utils.showAlertWithCallBack
import com.mivanix.partner.kotlin.utils.DialogCallBack
import com.mivanix.partner.tencentvideo.ui.adapter.VideoFunctionAdapter
import com.mivanix.partner.txcloud.followrecord.FollowRecordActivity
import com.mivanix.partner.txcloud.followrecord.FollowRecordVideoJoinActivity
import com.mivanix.partner.txcloud.player.view.VideoParagraphPlayerView
import com.flyco.tablayout.SlidingTabLayout
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.rtmp.TXVodPlayer
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Locale

/**
 * The base class supplies `getLayoutId`, `initView`, `afterInitView` and `handleExtras` as hooks;
 * this class fills them in to build the pager, the storyboard list and the button handlers.
 */
class EditTemplateVideoSplitScreenActivity : BaseUIActivity() {
    /**
     * Labels for the three pager pages; the page index doubles as `materialType`.
     */
    private lateinit var tabs: Array<String>
    private var placeholderLayout: LinearLayout? = null
    private var coverTextView: TextView? = null
    private lateinit var functionAdapter: VideoFunctionAdapter
    /**
     * End time, in seconds, of the storyboard last shown by `updateProgressText`: the summed
     * lengths of the storyboards up to it in list order.
     */
    private var totalSeconds: Int = 0
    private var materialType: Int = 0
    /**
     * Parcelable detail passed through `start`. Once the list is built, `storyboardls[0]` is the
     * added cover entry and later entries are the real storyboards.
     */
    private var templateData: TemplateVideoDetaiBean? = null
    /**
     * 腾讯视频
     */
    private var playerView: VideoParagraphPlayerView? = null
    private var coverImageView: ImageView? = null
    private var txVodPlayer: TXVodPlayer? = null
    /**
     * Start second of the first storyboard's time range; it is only read here, as the value
     * formatted for position 1.
     */
    private var startTime: Int = 0
    /**
     * Formatted start and end labels of the storyboard last shown.
     */
    private var playProgressText = "0"
    private var endProgressText = "0"

    /**
     * Absolute path of the file the camera was asked to write. It is set before the camera opens
     * and read back when `REQUEST_TAKE_PHOTO` returns.
     */
    private var coverPhotoPath = ""

    /**
     * Filled from the extras by `handleExtras`, then passed to the analytics event on the
     * next-step button.
     */
    private var pageSourceId = -1//来源

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_template_video_split_screen
    }

    override fun initEvents() {

    }

    /**
     * Index into `storyboardls`: 0 is the cover, 1 and up are storyboards. It starts at 1 to match
     * the first real storyboard, which `initFunctionList` marks as selected.
     */
    private var selectedFunctionIndex = 1
    /**
     * Holds the stored flag read in `showBubbleOnce`; it is true only on the first launch.
     */
    private var isFirstShowBubble = true


    override fun initView() {
        setHeadVisible(false)
        initViewPager()
        initFunctionList()
        initData()
        showBubbleOnce()
    }

    private fun showBubbleOnce() {
        // The preference defaults to true, so the bubble shows on the first run. It is written
        // false right away, so later launches skip it even if this screen closes before the 3000
        // ms hide fires.
        isFirstShowBubble = SpHelper.getInstance().getBoolean("SP_FEED_IS_FIRST_SHOW_BUBBLE", true)
        if (isFirstShowBubble) {
            val bubbleImageView = findViewById<ImageView>(R.id.img_bubble)
            bubbleImageView.visibility = View.VISIBLE
            Handler().postDelayed(Runnable {
                val bubbleImageView = findViewById<ImageView>(R.id.img_bubble)
                bubbleImageView.visibility = View.GONE
            }, 3000)
            SpHelper.getInstance().putBoolean("SP_FEED_IS_FIRST_SHOW_BUBBLE", false)
        }
    }

    /**
     * Wires the back, shoot, subtitle and next-step buttons; it runs after `initView` has built
     * the list and pager.
     */
    override fun afterInitView() {
        val backImageView = findViewById<ImageView>(R.id.img_back)
        backImageView.setOnClickListener {
            // With nothing complete, including the cover, back exits straight away; otherwise a
            // discard prompt is shown instead.
            if (hasNoCompletedStoryboard()) {
                finish()
            } else {
                showAlert("确认放弃拍摄内容吗？", "放弃", "再想想")
            }
        }
        val shootingTextView = findViewById<TextView>(R.id.btn_shooting)
        shootingTextView.setOnClickListener {
            UmengEventUtils.logUmengEvent(this, "YiChe_ShortVideoTPSBClickShot")
            // The shoot button branches on two things. Index 0 goes to the cover photo flow and
            // other indexes go to recording. An entry that is already complete first asks for
            // confirmation.
            val selectedStoryboard = templateData!!.storyboardls[selectedFunctionIndex]
            if (selectedStoryboard.isComplete) {
                if (selectedFunctionIndex > 0) {
                    confirmReshoot()
                } else {
                    confirmReplaceCover()
                }
            } else {
                if (selectedFunctionIndex > 0) {
                    openFollowRecord()
                } else {
                    showCoverSourceDialog()
                }
            }

        }
        val updateSubtitleTextView = findViewById<TextView>(R.id.tv_update_subtitle)
        updateSubtitleTextView.setOnClickListener {
            UmengEventUtils.logUmengEvent(this, "YiChe_ShortVideoTPSBModeifySubTitle")
            // Subtitles can be edited only while no storyboard after the cover is complete; the
            // edited list comes back through `EVENT_FOR_EDIT_SUBTITLE_LIST`.
            if (hasNoShotsRecorded()) {
                ModifySubtitlesShortVideoActivity.start(this, templateData!!.subtitleList)
            } else {
                CommonUtils.showToast("分镜拍摄确认后不能修改字幕")
            }

        }
        val nextStepTextView = findViewById<TextView>(R.id.tv_title_right)
        nextStepTextView.setOnClickListener {
            UmengEventUtils.logAppEvent(UmengEventKeys.shortVideoTpSbClickShotEvent(pageSourceId))
            UmengEventUtils.logUmengEvent(this, "YiChe_ShortVideoTPSBClickNext")
            // Collects clip paths in list order, skipping the cover entry. Any incomplete entry,
            // including an unshot cover, aborts with a toast before anything is started.
            val videos = ArrayList<String>()
            for (storyboardlsBean in templateData!!.storyboardls) {
                if (!storyboardlsBean.isComplete) {
                    CommonUtils.showToast("您尚未完成当前任务的拍摄")
                    return@setOnClickListener
                }
                if (!storyboardlsBean.isCover) {
                    videos.add(storyboardlsBean.mineVideoPath)
                }
            }
            // Hands the clips, the cover photo path and the template id to the join screen, then
            // closes this one.
            FollowRecordVideoJoinActivity.start(this, videos,
                    templateData?.coverPath,
                    templateData?.tempid.toString())
            finish()
        }
    }

    /**
     * Builds the horizontal storyboard strip from `templateData`. If the data is not set yet, the
     * strip stays empty and no cover entry is added.
     */
    private fun initFunctionList() {
        functionAdapter = VideoFunctionAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recy_view_function)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val functionRecyclerView = findViewById<RecyclerView>(R.id.recy_view_function)
        functionRecyclerView.adapter = functionAdapter

        val templateVideoData = templateData
        if (templateVideoData != null) {
            // The cover entry is a local placeholder prepended to the template's own list. Every
            // index in this class counts it. For example, the template's first storyboard moves to
            // index 1.
            val storyboardlsbean = TemplateVideoDetaiBean.StoryboardlsBean()
            storyboardlsbean.isCover = true
            storyboardlsbean.storyboardname = "封面"
            // This marks the original first storyboard before the insert, so after the shift it
            // sits at index 1, matching `selectedFunctionIndex`.
            templateVideoData.storyboardls[0].isSelect = true
            templateVideoData.storyboardls.add(0, storyboardlsbean)
            functionAdapter.setNewData(templateVideoData.storyboardls)
            updateProgressText(1)
        }
        // The order matters here. The index is stored first, because
        // `updatePlaceholderVisibility`, `playStoryboardVideo` and `updateCoverVisibility` all
        // read `selectedFunctionIndex` rather than the click position.
        functionAdapter.setOnItemClickListener { _, _, position ->
            selectedFunctionIndex = position
            updatePlaceholderVisibility()
            selectFunction(position)
            // The cover has no clip, so playback pauses and both time labels are reset to 00:00.
            if (position == 0) {
                playerView?.pausePlay()
                val playProgressTextView = findViewById<TextView>(R.id.tv_video_play_progress)
                playProgressTextView.text = "00:00"
                val endProgressTextView = findViewById<TextView>(R.id.tv_video_end_progress)
                endProgressTextView.text = "00:00"
            } else {
                // The old clip is released before the newly selected storyboard's URL is loaded.
                playerView?.releaseVideo()
                playStoryboardVideo(position)
                updateProgressText(position)
            }
            updateShootButtonText(position)
            updateCoverVisibility()
        }

    }

    /**
     * Complete entries show the reshoot label. Incomplete storyboards show the start-shooting
     * label, and an incomplete cover shows the shoot-cover label.
     */
    private fun updateShootButtonText(position: Int) {
        val selectedStoryboard = functionAdapter.data[position] as TemplateVideoDetaiBean.StoryboardlsBean
        if (selectedStoryboard.isComplete) {
            val shootingTextView = findViewById<TextView>(R.id.btn_shooting)
            shootingTextView.text = "重新拍摄"
        }
        if (position > 0) {
            if (!selectedStoryboard.isComplete) {
                val shootingTextView = findViewById<TextView>(R.id.btn_shooting)
                shootingTextView.text = "开始拍摄"
            }
            return
        }
        if (position == 0) {
            if (!selectedStoryboard.isComplete) {
                val shootingTextView = findViewById<TextView>(R.id.btn_shooting)
                shootingTextView.text = "拍摄封面"
            }
        }

    }

    /**
     * 计算开始和结束时间
     */
    private fun updateProgressText(position: Int) {
        // Position 1 restarts the range at `startTime`. Any other position starts at the summed
        // lengths of the storyboards before it and adds its own length. For example, storyboards
        // of 5 s and 8 s give 00:00–00:05, then 00:05–00:13. The total follows the list order,
        // not whichever position was shown before.
        val selectedStoryboard = templateData!!.storyboardls[position]
        if (position == 1) {
            totalSeconds = selectedStoryboard.storyboardsecondsint
            playProgressText = changeTime(startTime)
            endProgressText = changeTime(selectedStoryboard.storyboardsecondsint)
        } else {
            totalSeconds = 0
            for (i in 1 until position) {
                totalSeconds += templateData!!.storyboardls[i].storyboardsecondsint
            }
            playProgressText = changeTime(totalSeconds)
            totalSeconds += selectedStoryboard.storyboardsecondsint
            endProgressText = changeTime(totalSeconds)
        }
        val playProgressTextView = findViewById<TextView>(R.id.tv_video_play_progress)
        playProgressTextView.text = playProgressText
        val endProgressTextView = findViewById<TextView>(R.id.tv_video_end_progress)
        endProgressTextView.text = endProgressText
    }

    /**
     * Plays nothing for the cover or when there is no data. The source depends on the page: page 0
     * uses the effect URL, page 1 the course URL, and page 2 the clip the user recorded.
     */
    private fun playStoryboardVideo(position: Int) {
        if (selectedFunctionIndex <= 0) {
            return
        }
        val templateVideoData = templateData
        if (templateVideoData != null) {
            val selectedStoryboard = templateVideoData.storyboardls[position]
            var url = ""
            when (materialType) {
                0 -> {
                    url = selectedStoryboard.effectvideourl

                }
                1 -> {
                    url = selectedStoryboard.coursevideourl
                }
                2 -> {
                    url = if (CommonUtils.isEmpty(selectedStoryboard.mineVideoPath)) "" else selectedStoryboard.mineVideoPath
                }
            }
            // An empty URL, such as an unrecorded storyboard on page 2, leaves the player without
            // new data.
            if (CommonUtils.isEmpty(url)) {
                return
            }
            playerView?.setVideoData(url, selectedStoryboard.storyboardtipimg, 0)
            playerView?.startPlay()
        }
    }

    /**
     * Toggles the current page's cover image against its player and sets the prompt text. Only for
     * the cover entry does it load an image: the user's photo on page 2, otherwise the template
     * image.
     */
    private fun updateCoverVisibility() {
        if (selectedFunctionIndex <= 0) {
            coverImageView?.visibility = View.VISIBLE
            playerView?.visibility = View.GONE
            coverTextView?.text = "快来拍摄你的专属封面吧"
        } else {
            coverImageView?.visibility = View.GONE
            playerView?.visibility = View.VISIBLE
            coverTextView?.text = "快开始跟着模版拍摄吧"
        }
        if (selectedFunctionIndex > 0) {
            return
        }
        val templateData = templateData
        if (templateData != null) {
            val coverUrl = if (materialType == 2) {
                if (templateData.coverPath == null) {
                    ""
                } else {
                    templateData.coverPath
                }
            } else {
                if (templateData.tempimg == null) {
                    ""
                } else {
                    templateData.tempimg
                }
            }
            if (CommonUtils.isEmpty(coverUrl)) {
                return
            }
            ImageLoader.loadUrl(this, coverUrl, coverImageView)
        }

    }


    /**
     * Sets up the three-page pager and its tab strip. Swiping is turned off with
     * `setScanScroll(false)`, so pages change through the tabs and through `currentTab` set in
     * code.
     */
    private fun initViewPager() {
        tabs = arrayOf("效果", "教程", "我的")
        val pagerAdapter = MyPagerAdapter()
        val viewPager = findViewById<NoScrollViewPager>(R.id.view_pager)
        viewPager.adapter = pagerAdapter
        val noScrollViewPager = findViewById<NoScrollViewPager>(R.id.view_pager)
        noScrollViewPager.offscreenPageLimit = 1
        val tabLayout = findViewById<SlidingTabLayout>(R.id.tab_layout)
        tabLayout.setTabSpaceEqual(true)
        findViewById<SlidingTabLayout>(R.id.tab_layout).onPageSelected(0)
        val tabLayout1 = findViewById<SlidingTabLayout>(R.id.tab_layout)
        val noScrollViewPager1 = findViewById<NoScrollViewPager>(R.id.view_pager)
        tabLayout1.setViewPager(noScrollViewPager1, tabs)
        val noScrollViewPager2 = findViewById<NoScrollViewPager>(R.id.view_pager)
        noScrollViewPager2.setScanScroll(false)
        // The transformer is used as a "page settled" hook. A page at offset 0 is fully in view,
        // so its views are bound as the current `playerView` and related fields, and playback
        // resumes there.
        findViewById<NoScrollViewPager>(R.id.view_pager).setPageTransformer(false, object : ViewPager.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                if (position != 0f) {
                    return
                }
                bindPlayerView(page)

                playerView?.resumePlay()
                txVodPlayer = playerView?.txLivePlayer
            }
        })
        // Leaving a page stops and releases its player before `materialType` changes. The
        // transformer then binds and plays on the new page once it settles.
        findViewById<NoScrollViewPager>(R.id.view_pager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

                Logger.e("---onPageSelected--$position")
                playerView?.pausePlay()
                playerView?.releaseVideo()
                materialType = position
            }


            override fun onPageScrollStateChanged(state: Int) {


            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * Records which pager position a player view came from, so the adapter can release it when
     * that page is destroyed.
     */
    inner class PlayerInfo {
        var pos: Int = 0
        var player: TXVodPlayer? = null
        var playUrl: String? = null
        var playerView: VideoParagraphPlayerView? = null // 图像view本身
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The check stops a second registration if `onCreate` runs again on the same instance;
        // `onEventMainThread` receives the events.
        if (!EventBusCommon.getDefault().isRegistered(this)) {
            EventBusCommon.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The cover entry has its player hidden, so resuming is skipped there.
        if (selectedFunctionIndex <= 0) {
            return
        }
        playerView?.resumePlay()
    }

    override fun onPause() {
        super.onPause()
        playerView?.pausePlay()
    }

    override fun onDestroy() {
        EventBusCommon.getDefault().unregister(this)
        val viewPager = findViewById<NoScrollViewPager>(R.id.view_pager)
        val pagerAdapter = viewPager?.adapter as? MyPagerAdapter
        if (viewPager != null) {
            for (i in 0 until viewPager.childCount) {
                val pageView = viewPager.getChildAt(i).findViewById<VideoParagraphPlayerView>(R.id.video_play_view)
                if (pageView != null && pagerAdapter?.playerInfoList?.none { it.playerView === pageView } != false) {
                    pageView.releaseVideo()
                }
            }
        }
        pagerAdapter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Handles two events: a subtitle list edited elsewhere, and a finished storyboard recording.
     * Both are ignored until the template data exists.
     */
    fun onEventMainThread(eventCenter: EventCenter<Any>) {

        if (templateData == null) {
            return
        }
        if (eventCenter.eventCode == "EVENT_FOR_EDIT_SUBTITLE_LIST") {

            val data = eventCenter.data
            // The list is replaced in place, so `openFollowRecord` later filters the edited
            // subtitles.
            data as ArrayList<TemplateVideoDetaiBean.SubtitleListBean>

            templateData!!.subtitleList.clear()
            templateData!!.subtitleList.addAll(data)

        }
        if (eventCenter.eventCode == "EVENT_FOR_SHORT_VIDEO_FOLLOW_RECORD_SUCCESS") {
            //拍摄成功，回填数据
            val data = eventCenter.data
            data as FollowRecordSuccessEvent

            // The recording is stored on whichever entry is selected when the event arrives, which
            // is normally the one that launched the recorder.
            val selectedStoryboardlsBean = templateData!!.storyboardls[selectedFunctionIndex]
            selectedStoryboardlsBean.mineVideoPath = data.videoUrl
            selectedStoryboardlsBean.isComplete = true
            functionAdapter.notifyDataSetChanged()
            // Greys out the subtitle button, since `hasNoShotsRecorded` now returns false and
            // editing is refused.
            findViewById<TextView>(R.id.tv_update_subtitle).setTextColor(Color.parseColor("#FF929292"))


            // Switches to the "mine" page so the new clip plays from `mineVideoPath`.
            findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 2
            playStoryboardVideo(selectedFunctionIndex)
            updatePlaceholderVisibility()
            updateShootButtonText(selectedFunctionIndex)

        }

    }

    /**
     * Keeps exactly one `isSelect` flag set in the list for the adapter's highlight.
     */
    private fun selectFunction(position: Int) {
        val templateVideoData = templateData
        if (templateVideoData != null) {
            for (storyboardlsBean in templateVideoData.storyboardls) {
                storyboardlsBean.isSelect = false
            }
            templateVideoData.storyboardls[position].isSelect = true
            functionAdapter.notifyDataSetChanged()
        }
    }

    private fun markStoryboardComplete(position: Int) {
        val templateVideoData = templateData
        if (templateVideoData != null) {
            templateVideoData.storyboardls[position].isComplete = true
            functionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The path is shown right away and saved as `coverPath`, which feeds both the cover image on
     * page 2 and the join screen.
     */
    private fun setCoverFromPath(path: String) {
        //选完照片，切换到“我的”页
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 2
        ImageLoader.loadUrl(this, path, coverImageView)
        markStoryboardComplete(0)
        val templateVideoData = templateData
        if (templateVideoData != null) {
            templateVideoData.coverPath = path
        }
    }


    override fun handleExtras(extras: Bundle?) {
        super.handleExtras(extras)
        if (extras == null) {
            return
        }
        // Both keys match those written by `start`. `getInt` returns 0 when the key is absent,
        // which replaces the -1 default.
        this.templateData = extras.getParcelable(PARAM_DATA_FOLLOW_VIDEO_DETAIL)
        this.pageSourceId = extras.getInt(PAGE_SOURCE_ID)


    }

    /**
     * Only successful results are handled. A camera photo is read from the pre-set
     * `coverPhotoPath`, and a gallery pick uses the compressed path of the first selected item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_TAKE_PHOTO -> {

                // Guards against a result arriving when no target path was set.
                if (TextUtils.isEmpty(coverPhotoPath)) {
                    CommonUtils.showToast("图片错误，请重新拍摄")
                    return
                }
                setCoverFromPath(coverPhotoPath)
            }
            PictureConfig.CHOOSE_REQUEST -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (CommonUtils.isListEmpty(selectList)) {
                    return
                }
                val path = selectList[0].compressPath
                setCoverFromPath(path)

            }
        }
        // Refreshes the placeholder and the button label for the current entry after a cover is
        // set.
        updatePlaceholderVisibility()
        updateShootButtonText(selectedFunctionIndex)
    }

    /**
     * Asks for camera and storage access together. `RxPermissions.request` emits one boolean,
     * which is true only if all of them are granted.
     */
    private fun takePhotoWithPermission() {
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(granted: Boolean) {
                        if (granted) {
                            // Creates the capture directory if it is missing, then names the file
                            // after the current time in milliseconds. It records the path before
                            // launching the camera so `onActivityResult` can find the file.
                            val tempFile = File(AppConstants.CAPTURE_PATH)
                            if (!tempFile.exists()) {
                                tempFile.mkdirs()
                            }
                            val fileName = System.currentTimeMillis().toString() + ".jpg"
                            val file = File(tempFile.absolutePath, fileName)
                            coverPhotoPath = file.absolutePath
                            IntentUtils.takePhoto(this@EditTemplateVideoSplitScreenActivity, REQUEST_TAKE_PHOTO, file)
                        } else {
                            CommonUtils.showToast(getString(R.string.tip_lacks_permission_camra_storage))
                        }
                    }

                    override fun onError(throwable: Throwable) {}

                    override fun onComplete() {
                    }
                })
    }


    /**
     * Formats seconds as mm:ss. Minutes are taken modulo 60, so hours are dropped: 75 gives 01:15,
     * and 3661 gives 01:01.
     */
    private fun changeTime(i: Int): String {
        val minute = Math.floor((i / 60).toDouble()).toInt()
        val second = i % 60

        val minuteStr = String.format(Locale.CHINA, "%02d", minute % 60)
        val secondStr = String.format(Locale.CHINA, "%02d", second)
        return minuteStr + ":" + secondStr
    }

    /**
     * Points the activity's shared view fields at the page that just settled. Later updates then
     * affect only that page.
     */
    private fun bindPlayerView(contentView: View) {
        val contentGroup = contentView as ViewGroup
        playerView = contentGroup.findViewById<VideoParagraphPlayerView>(R.id.video_play_view)
        coverImageView = contentGroup.findViewById<ImageView>(R.id.img_video_cover)
        placeholderLayout = contentGroup.findViewById<LinearLayout>(R.id.ll_video_placeholder)
        coverTextView = contentGroup.findViewById<TextView>(R.id.tv_cover_text)

        updatePlaceholderVisibility()
        updateCoverVisibility()
        playStoryboardVideo(selectedFunctionIndex)
    }

    /**
     * Skips index 0, so a finished cover does not lock subtitle editing. Missing data counts as
     * "shots exist", which returns false.
     */
    private fun hasNoShotsRecorded(): Boolean {
        if (null == templateData) {
            return false
        }
        for ((index, storyboardlsBean) in templateData!!.storyboardls.withIndex()) {
            if (index > 0) {
                if (storyboardlsBean.isComplete) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Unlike `hasNoShotsRecorded`, this includes the cover. Missing data counts as nothing done,
     * so back can exit without a prompt.
     */
    private fun hasNoCompletedStoryboard(): Boolean {
        if (null == templateData) {
            return true
        }
        for (storyboardlsBean in templateData!!.storyboardls) {
            if (storyboardlsBean.isComplete) {
                return false
            }
        }
        return true
    }

    /**
     * Opens the recorder for the selected storyboard with its tip image, its length in seconds,
     * and only the subtitles whose `storyboardid` matches.
     */
    private fun openFollowRecord() {
        val templateVideoData = templateData
        if (templateVideoData != null) {
            val item = ArrayList<TemplateVideoDetaiBean.SubtitleListBean>()
            val bean: TemplateVideoDetaiBean.StoryboardlsBean = templateVideoData.storyboardls[selectedFunctionIndex]
            val storyboardId = bean.storyboardid
            for (storyboardlsBean in templateVideoData.subtitleList) {
                if (storyboardlsBean.storyboardid == storyboardId) {
                    item.add(storyboardlsBean)
                }
            }
            FollowRecordActivity.startWithTip(this, "-1",
                    bean.storyboardtipimg, bean.storyboardsecondsint, item)
        }

    }


    /**
     * Option 0 takes a photo with the camera and option 1 opens the picker for one image; other
     * options do nothing. Results return through `onActivityResult`.
     */
    private fun showCoverSourceDialog() {

        ListDialogHelper.showListDialog(this, ScreenConditionData.photoSourceOptions, { _, _, position, _ ->

            when (position) {
                0 -> takePhotoWithPermission()
                1 -> openPictureSelector(REQUEST_PICK_PHOTO, 1, false)
                else -> {

                }
            }
        })
    }

    /**
     * 更新占位图显示
     */
    private fun updatePlaceholderVisibility() {
        // The placeholder stays hidden on the effect and course pages, and hidden once the entry
        // is complete. It shows only on page 2 for an entry not yet shot.
        if (null == templateData) {
            return
        }
        val templateVideoData = templateData
        val selectedStoryboard = templateVideoData!!.storyboardls[selectedFunctionIndex]

        val shouldHidePlaceholder = selectedStoryboard.isComplete or (materialType < 2)
        if (shouldHidePlaceholder) {
            placeholderLayout?.visibility = View.GONE
        } else {
            placeholderLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The left button confirms and reopens the photo-source choice; the right button just closes
     * the dialog.
     */
    private fun confirmReplaceCover() {
        showAlertWithCallBack("确认替换该封面", "若确认替换，新照片将覆盖已拍摄的照片", "确认替换", "再想想",
                object : DialogCallBack {
                    override fun onLeftBtnClick() {
                        showCoverSourceDialog()
                    }

                    override fun onRightBtnClick() {

                    }
                })
    }

    /**
     * Confirming reopens the recorder. The new recording then replaces `mineVideoPath` through the
     * success event.
     */
    private fun confirmReshoot() {
        showAlertWithCallBack("确认重新拍摄该分镜", "确认重拍后，已拍摄的视频将会被删除且不可找回", "确认重拍", "再想想",
                object : DialogCallBack {
                    override fun onLeftBtnClick() {
                        openFollowRecord()
                    }

                    override fun onRightBtnClick() {

                    }
                })
    }

    /**
     * Builds the three pages from the same item layout and tracks player views for pages 0 and 1
     * in `playerInfoList`.
     */
    inner class MyPagerAdapter : PagerAdapter() {

        var playerInfoList: ArrayList<PlayerInfo> = ArrayList()

        override fun getCount(): Int {
            return tabs.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = LayoutInflater.from(container.context)
            // Page 2 starts with the placeholder visible and gets no `PlayerInfo`. Its player is
            // still reached through `bindPlayerView` once the page settles.
            val inflaterView = layoutInflater.inflate(R.layout.item_video_edit_template, null)
            val playerView = inflaterView.findViewById<VideoParagraphPlayerView>(R.id.video_play_view)
            val llVideoPlaceholder = inflaterView.findViewById<LinearLayout>(R.id.ll_video_placeholder)
            val coverTextView = inflaterView.findViewById<TextView>(R.id.tv_cover_text)
            playerView.visibility = View.VISIBLE
            if (position == 2) {
                llVideoPlaceholder.visibility = View.VISIBLE
                if (selectedFunctionIndex <= 0) {
                    coverTextView?.text = "快来拍摄你的专属封面吧"
                } else {
                    coverTextView?.text = "快开始跟着模版拍摄吧"
                }
            } else {
                val info = PlayerInfo()
                info.playerView = playerView
                info.player = playerView.txLivePlayer
                info.pos = position
                playerInfoList.add(info)
            }
            container.addView(inflaterView)

            return inflaterView
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Releases any tracked players for the page before its view is removed.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            removePlayerInfosAt(position)
            container.removeView(`object` as View)
        }

        /**
         * Repeats the lookup until none is left, so duplicate entries for the same position are
         * all released and removed.
         */
        protected fun removePlayerInfosAt(i: Int) {
            var result = findPlayerInfoByPos(i)
            while (result != null) {
                result.playerView?.releaseVideo()
                // 移除
                playerInfoList.remove(result)
                result = findPlayerInfoByPos(i)
            }
        }

        /**
         * Returns the first entry with the given pager position, or null if there is none.
         */
        fun findPlayerInfoByPos(i: Int): PlayerInfo? {
            var result: PlayerInfo?
            for (index in playerInfoList.indices) {
                result = playerInfoList[index]
                if (result!!.pos == i) {
                    return result
                }
            }
            return null
        }

        /**
         * Matches by reference to the `TXVodPlayer` instance, not by equality.
         */
        fun findPlayerInfoByPlayer(player: TXVodPlayer): PlayerInfo? {
            var result: PlayerInfo?
            for (index in playerInfoList.indices) {
                result = playerInfoList[index]
                if (result!!.player === player) {
                    return result
                }
            }
            return null
        }

        /**
         * Releases every tracked player and empties the list.
         */
        fun onDestroy() {
            for (playerInfo in playerInfoList) {
                playerInfo.playerView?.releaseVideo()
            }
            playerInfoList.clear()
        }
    }

    /**
     * Holds the extras keys and request codes shared by `start`, `handleExtras` and
     * `onActivityResult`.
     */
    companion object Navigator {
        private const val PARAM_DATA_FOLLOW_VIDEO_DETAIL = "templateVideoDetaiBean"
        private const val PAGE_SOURCE_ID = "pageSourceId"
        private const val REQUEST_TAKE_PHOTO = 0x00
        /**
         * Equals the picker's request code, so a gallery result arrives in the `CHOOSE_REQUEST`
         * branch of `onActivityResult`.
         */
        const val REQUEST_PICK_PHOTO = PictureConfig.CHOOSE_REQUEST


        /**
         * @param context
         * @param dataBean     剪辑数据
         * @param pageSourceId 来源
         */
        @JvmStatic
        fun start(context: Context, dataBean: TemplateVideoDetaiBean, pageSourceId: Int) {
            // Passes the bean as a Parcelable and the source id; `handleExtras` reads both back
            // under the same keys.
            val intent = Intent(context, EditTemplateVideoSplitScreenActivity::class.java)
            intent.putExtra(PARAM_DATA_FOLLOW_VIDEO_DETAIL, dataBean as Parcelable)
            intent.putExtra(PAGE_SOURCE_ID, pageSourceId)
            Logger.e("-----PAGE_SOURCE_ID-----$pageSourceId")
            context.startActivity(intent)
        }
    }


}
