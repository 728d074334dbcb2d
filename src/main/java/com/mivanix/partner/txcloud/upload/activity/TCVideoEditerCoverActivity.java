/*
 * Lets the user pick a cover frame for an edited video and returns it to the caller. The video
 * path from the intent is handed to the VideoEditerSDK singleton, which extracts thumbnails at an
 * interval scaled to the video length. Once the last expected thumbnail arrives, the list is
 * loaded into a horizontal strip and a large preview. selectedPosition is shared by the strip, the
 * previous/next arrows and the done button, and refreshCover keeps it in range. Pressing done
 * saves the chosen bitmap to a file and finishes with its path and index as the result.
 */
package com.mivanix.partner.txcloud.upload.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.txcloud.upload.adapter.EditerCoverAdapter;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.utils.BackgroundTasks;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TCVideoEditerCoverActivity extends BaseUIActivity {
    public static final String EXTRA_VIDEO_OUT_PATH = "videoOutPath";
    public static final String EXTRA_SELECT_POSITION = "selectPosition";
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.recyclerView_cover)
    RecyclerView recyclerViewCover;
    @BindView(R.id.img_cover_last)
    ImageView imgCoverLast;
    @BindView(R.id.img_cover_next)
    ImageView imgCoverNext;
    private EditerCoverAdapter coverAdapter;
    private int selectedPosition = 0;
    private List<Bitmap> thumbnails;
    private String videoOutPath;
    private String coverImagePath;

    /**
     * Starts the screen for a result; the caller's onActivityResult receives CoverImagePath and
     * selectPosition when a cover is chosen.
     */
    public static void start(Activity activity, String videoOutPath, int selectPosition, int reqCode) {
        Intent intent = new Intent(activity, TCVideoEditerCoverActivity.class);
        intent.putExtra(EXTRA_SELECT_POSITION, selectPosition);
        intent.putExtra(EXTRA_VIDEO_OUT_PATH, videoOutPath);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_cover;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // Position defaults to 0 when the caller passed none; it is clamped later, once the
        // thumbnail count is known.
        selectedPosition = bundle.getInt(EXTRA_SELECT_POSITION, 0);
        videoOutPath = bundle.getString(EXTRA_VIDEO_OUT_PATH);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        // With an empty path no thumbnails are extracted, so the list stays null and the arrows
        // and done button do nothing.
        if (!CommonUtils.isEmpty(videoOutPath)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewCover.setLayoutManager(layoutManager);
            extractThumbnails();
        }
    }

    //加载预览图
    private void loadThumbnails() {
        try {
            // Reads the bitmaps collected by the listener in extractThumbnails, so this must run
            // after extraction has finished.
            thumbnails = VideoEditerSDK.getInstance().getAllThumbnails();
        } catch (Exception e) {
            CommonUtils.showToast("页面走失了，请再试试吧");
            finish();
        }
        if (CommonUtils.isListEmpty(thumbnails)) {
            return;
        }
        // Shows the initial large cover first, clamping the position passed in by the caller,
        // before the strip is built.
        refreshCover();
        coverAdapter = new EditerCoverAdapter(thumbnails);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCover.setLayoutManager(layoutManager);
        recyclerViewCover.setAdapter(coverAdapter);
        coverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a strip item moves the selection to it and updates the preview and
                // arrows.
                selectedPosition = position;
                refreshCover();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("选择封面");
        setRightButtonVisible(true);
        setRightButtonText("完成");
    }

    @Override
    protected void onClickLeft(View v) {
        // Back returns RESULT_OK with no data, so the caller gets no cover path or position.
        setResult(RESULT_OK);
        finish();
        super.onClickLeft(v);
    }

    @Override
    protected void onClickRight(View v) {
        if (CommonUtils.isListEmpty(thumbnails)) {
            return;
        }
        // Clamped again so get() cannot go out of bounds; for example, with 5 thumbnails a
        // position of 7 becomes 4.
        if (selectedPosition < 0) {
            selectedPosition = 0;
        }
        if (selectedPosition > thumbnails.size() - 1) {
            selectedPosition = thumbnails.size() - 1;
        }
        //API 19 保存封面在当前线程，其他版本在后台线程
        if (Build.VERSION.SDK_INT == 19) {
            coverImagePath = CommonUtils.saveCoverImage(thumbnails.get(selectedPosition));
            Intent intent = new Intent();
            intent.putExtra("CoverImagePath", coverImagePath);
            intent.putExtra(EXTRA_SELECT_POSITION, selectedPosition);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On other API levels the file is written on the scheduler from Schedulers.io(), and
            // the result is delivered on the main thread, where setResult and finish run.
            final int position = selectedPosition;
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    coverImagePath = CommonUtils.saveCoverImage(thumbnails.get(position));
                    e.onNext(coverImagePath);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            finishWithCover((String) o);
                        }

                        public void finishWithCover(String coverImagePath) throws Exception {
                            Intent intent = new Intent();
                            intent.putExtra("CoverImagePath", coverImagePath);
                            intent.putExtra(EXTRA_SELECT_POSITION, position);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            finish();
                        }
                    });
        }
    }

    @OnClick({R.id.img_cover_last, R.id.img_cover_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cover_last:
                if (CommonUtils.isListEmpty(thumbnails)) {
                    return;
                }
                // The arrows step the selection by one; refreshCover clamps it and hides the arrow
                // at either end.
                selectedPosition--;
                refreshCover();
                break;
            case R.id.img_cover_next:
                if (CommonUtils.isListEmpty(thumbnails)) {
                    return;
                }
                selectedPosition++;
                refreshCover();
                break;
        }
    }

    private void refreshCover() {
        if (CommonUtils.isListEmpty(thumbnails)) {
            return;
        }
        // Clamps the position to 0..size-1 and updates arrow visibility. For example, with 5
        // thumbnails a position of 4 or more becomes 4 with only the previous arrow visible, and 0
        // or less becomes 0 with only the next arrow visible.
        if (selectedPosition <= 0) {
            selectedPosition = 0;
            imgCoverLast.setVisibility(View.INVISIBLE);
            imgCoverNext.setVisibility(View.VISIBLE);
        } else if (selectedPosition >= thumbnails.size() - 1) {
            selectedPosition = thumbnails.size() - 1;
            imgCoverLast.setVisibility(View.VISIBLE);
            imgCoverNext.setVisibility(View.INVISIBLE);
        } else {
            imgCoverLast.setVisibility(View.VISIBLE);
            imgCoverNext.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadBitmap(mContext, thumbnails.get(selectedPosition), imgCover);
    }


    //提取视频缩略图
    private void extractThumbnails() {
        onLoading();
        // Initialises the SDK only if no editor exists yet, then points it at this video and
        // clears old thumbnails so getAllThumbnails returns only this video's frames.
        if (VideoEditerSDK.getInstance().getEditer() == null) {
            VideoEditerSDK.getInstance().initSDK();
        }
        VideoEditerSDK.getInstance().setVideoPath(videoOutPath);
        VideoEditerSDK.getInstance().clearThumbnails();
        int duration = 0;
        int interval = 1000;
        TXVideoEditConstants.TXVideoInfo videoInfo = VideoEditerSDK.getInstance().getTXVideoInfo();
        if (videoInfo != null)
            duration = (int) videoInfo.duration;
        // The interval grows with the duration in milliseconds so the count stays bounded: up to
        // 20000 keeps 1000, 50000 gives 3000 and 16 thumbnails, and anything over 100000 gives
        // 6000. The first four checks are separate ifs, but their ranges do not overlap, so at
        // most one applies.
        if (20000 < duration && duration <= 40000)
            interval = 2000;
        if (40000 < duration && duration <= 60000)
            interval = 3000;
        if (60000 < duration && duration <= 80000)
            interval = 4000;
        if (80000 < duration && duration <= 100000)
            interval = 5000;
        else if (duration > 100000)
            interval = 6000;
        // Integer division; if videoInfo is null the duration stays 0 and so does the count.
        final int thumbnailCount = duration / interval;
        Logger.d("--------------------------interval:" + interval + "," + "-----thumbnailCount:" + thumbnailCount);
        VideoEditerSDK.getInstance().initThumbnailList(new TXVideoEditer.TXThumbnailListener() {
            @Override
            public void onThumbnail(final int index, long timeMs, Bitmap bitmap) {
                // Stores each frame as it arrives, then hops to the UI thread because loading and
                // the views must be touched there.
                VideoEditerSDK.getInstance().addThumbnailBitmap(timeMs, bitmap);
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loading ends when the index reaches count - 1; with a count of 0 any
                        // index satisfies this, so the first frame triggers loadThumbnails.
                        if (index >= thumbnailCount - 1) {
                            hideLoading();
                            loadThumbnails();
                        }
                    }
                });
            }
        }, interval, 280, 490);
    }
}
