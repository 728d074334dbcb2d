/*
 * Shows a list of image URLs full screen in a swipeable pager, with a page indicator and an
 * optional button that saves the current image. The static start helpers check the list and pack
 * it, the starting index and the download flag into an Intent. initView then calls initPages,
 * which reads them back, builds ImagePagerAdapter and wires up the indicator and the download
 * button. Each page loads its URL through Glide as a file, decodes it into a bitmap sized for the
 * device and hands it to a zoomable image view. Tapping an image or pressing back closes the
 * screen with the same fade animation used to open it.
 */
package com.mivanix.partner.common.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageViewForEnlarge;
import com.mivanix.partner.GlideUtils;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.widget.viewPager.ViewPageSelect;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.presenter.DownloadPresenterImpl;
import com.mivanix.partner.common.view.contract.DownloadContract;
import com.gyf.immersionbar.ImmersionBar;

import io.rong.imkit.plugin.image.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagesEnlargeScanActivity extends BaseUIActivity implements DownloadContract.DownloadView{
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;

    @BindView(R.id.page_selector)
    ViewPageSelect viewPageSelect;

    @BindView(R.id.imageBtn_download)
    ImageButton imageBtnDownload;

    /**
     * Typed reference kept so the download button can call downloadBitmap; initEvents also stores
     * the same object in the inherited presenter field.
     */
    private DownloadPresenterImpl downloadPresenter;

    /***
     * 控制是否显示下载按钮
     */
    private boolean needDownload = true;

    /**
     * 使用从第一个位置展示图片效果
     *
     * @param context
     * @param listData
     */
    public static void start(Context context, ArrayList<String> listData) {
        startAt(context, listData, 0);
    }

    /**
     * 使用从指定位置展示图片效果
     *
     * @param context
     * @param listData
     * @param index
     */
    public static void startAt(Context context, ArrayList<String> listData, int index) {
        startAtWithDownload(context, listData, index, false);
    }

    /**
     *
     * 使用从指定位置展示图片效果  并且是否显示下载按钮功能
     * @param context
     * @param listData
     * @param index
     * @param needDownload
     */
    public static void startAtWithDownload(Context context, ArrayList<String> listData, int index, boolean needDownload) {
        // A null or empty list starts nothing, so the viewer never opens without at least one
        // image.
        if (listData == null || listData.isEmpty()) {
            return;
        }

        // A negative or too-large start index falls back to the first image; for example, -1
        // becomes 0.
        if (index < 0 || index >= listData.size()) {
            index = 0;
        }

        Intent intent = new Intent(context, ImagesEnlargeScanActivity.class);
        intent.putStringArrayListExtra("listData", listData);
        intent.putExtra("currIndex", index);
        intent.putExtra("needDownload", needDownload);
        context.startActivity(intent);

        // The fade transition can only be applied through an Activity; starting from any other
        // Context keeps the default transition.
        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.imageview_fade_in, R.anim.imageview_fade_out);
        }
    }

    @Override
    protected void initImmersionBar() {
        // Sets up the system bars through ImmersionBar; init applies the chained settings.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarDarkIcon(false, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        // A transparent background and a hidden header leave the pager as the only visible
        // content.
        setContentBackgroundColor(getResources().getColor(R.color.transparent));
        setHeadVisible(false);


        initPages();
    }

    @Override
    protected void initEvents() {
        downloadPresenter = new DownloadPresenterImpl();
        presenter = downloadPresenter;
    }

    private void initPages(){

        // Without an Intent there is no image list, so the screen closes at once.
        if (getIntent() == null) {
            finish();

            return;
        }

        /**
         * 是否显示下载按钮
         */
        needDownload = getIntent().getBooleanExtra("needDownload",false);

        final List<String> imageList = getIntent().getStringArrayListExtra("listData");
        // A missing or empty list also closes the screen, since the adapter and the indicator need
        // at least one entry.
        if (imageList == null || imageList.isEmpty()) {
            finish();

            return;
        }

        // The dot indicator is shown only when there is more than one page to switch between.
        if (imageList.size() > 1) {
            viewPageSelect.setVisibility(View.VISIBLE);
        } else {
            viewPageSelect.setVisibility(View.GONE);
        }
        viewPageSelect.setIndicatorResources(R.drawable.main_view_grey, R.drawable.main_view_white);
        // The indicator count matches the adapter's page count, so the positions passed from
        // onPageSelected stay in range.
        viewPageSelect.setSize(imageList.size());


        ImagePagerAdapter adapter = new ImagePagerAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        // Only onPageSelected does any work: it moves the indicator dot to the page now shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPageSelect.setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after setAdapter, because the pager can only move to a page once it has an adapter;
        // an index of 2 opens on the third image.
        if (getIntent() != null && getIntent().hasExtra("currIndex")) {
            int index = getIntent().getIntExtra("currIndex", 0);
            viewPager.setCurrentItem(index);
        }

        // needDownload defaults to false when the extra is absent, so the button appears only when
        // startAtWithDownload is called with true.
        if(needDownload){
            imageBtnDownload.setVisibility(View.VISIBLE);

        }else{
            imageBtnDownload.setVisibility(View.GONE);
        }

        //下载图片按钮
        imageBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager's current item indexes imageList directly, because the adapter was
                // built from the same list in the same order.
                int curIndex = viewPager.getCurrentItem();
                downloadPresenter.downloadBitmap(imageList.get(curIndex));

            }
        });
    }

    /**
     * Called by the download presenter; it shows the saved-to-album message without using the
     * bitmap.
     */
    @Override
    public void onDownload(Bitmap bitmap) {
        showMessage(0, "已保存至相册");
    }

    //处理系统返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the screen closes with the fade animation; every other key goes
        // to the base handler.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                closeWithAnimation();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void closeWithAnimation() {
        // overridePendingTransition comes right after finish so that the fade applies to this
        // closing transition.
        finish();
        ImagesEnlargeScanActivity.this.overridePendingTransition(R.anim.imageview_fade_in, R.anim.imageview_fade_out);
    }

    /**
     * Creates each page on demand from one URL and removes it when the pager discards it.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<String> imageUrls;

        ImagePagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Pages are added at full size so the zoomable view fills the pager.
            View contentView = createPageView(context, container, imageUrls.get(position));
            container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this position.
            container.removeView((View)object);
        }

        private View createPageView(Context context, ViewGroup parent, String url) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_scan_images, parent, false);
            final SubsamplingScaleImageViewForEnlarge imageView = view.findViewById(R.id.imageview);
            // A single tap on any page closes the whole viewer.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeWithAnimation();
                }
            });
            // Zoom is kept between 1x and 2x, with double-tap quick scale, pinch zoom and panning
            // enabled.
            imageView.setMinimumScaleType(1);
            imageView.setMaxScale(2.0f);
            imageView.setMinScale(1.0f);
            imageView.setQuickScaleEnabled(true);
            imageView.setZoomEnabled(true);
            imageView.setPanEnabled(true);


            final ProgressBar progressBar = view.findViewById(R.id.progress_bar);
            // Glide delivers the download here, and onResourceReady casts it to File, so the
            // request built below has to produce a file.
            SimpleTarget fileTarget = new SimpleTarget() {

                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    File file = (File) resource;
                    displayImage(file, transition);
                }

                public void displayImage(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    Bitmap bitmap = null;
                    // The first decode only fills outWidth and outHeight and returns no pixels;
                    // RGB_565 later uses 2 bytes per pixel instead of the 4 of ARGB_8888.
                    BitmapFactory.Options options=new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeFile(resource.getPath(), options);
                    // Height is passed before width; a true result sends the image through the
                    // special handling below.
                    boolean isExceedingRatio = CommonUtils.isExceedingRatio(options.outHeight, options.outWidth);
                    if (isExceedingRatio) {
                        imageView.setMinimumScaleType(3);
                        // On API 23 and lower the image is decoded at half size and then shrunk to
                        // 90 percent. A 1000x4000 image becomes 500x2000 and then 450x1800, which
                        // takes about 1.6 MB in RGB_565.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            bitmap = BitmapFactory.decodeFile(resource.getPath(), options);
                            Matrix matrix = new Matrix();
                            float scale = 0.9f;
                            matrix.setScale(scale, scale);
                            if (bitmap != null) {
                                // createBitmap, using the 0.9 matrix with filtering, makes the
                                // smaller copy that is shown; the half-size decode itself is never
                                // displayed.
                                Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                // The explicit initial state gives scale 1, point (0,0) and
                                // orientation 0 for the view's first display.
                                imageView.setImage(ImageSource.cachedBitmap(resizeBitmap)
                                        , new ImageViewState(1, new PointF(0, 0), 0));
                            }
                        } else {
                            // Newer API levels decode the image at full size with no sampling,
                            // still with the same initial state.
                            options.inJustDecodeBounds = false;
                            bitmap = BitmapFactory.decodeFile(resource.getPath(), options);
                            if (bitmap != null) {
                                imageView.setImage(ImageSource.cachedBitmap(bitmap)
                                        , new ImageViewState(1, new PointF(0, 0), 0));
                            }
                        }
                    } else {
                        // Images that do not exceed the ratio are decoded at full size and shown
                        // with the view's own starting state.
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(resource.getPath(), options);
                        if (bitmap != null) {
                            imageView.setImage(ImageSource.cachedBitmap(bitmap));
                        }
                    }


                    // The spinner is hidden after any decode attempt, even when decoding returned
                    // null and no image was set.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load shows the bundled placeholder image and also stops the
                    // spinner.
                    imageView.setImage(ImageSource.resource(R.drawable.ic_default_scan_image));
                    progressBar.setVisibility(View.GONE);
                }
            };

            // The request goes through this context's Glide RequestManager and delivers into
            // fileTarget, one target per page.
            GlideUtils.getRequestManagerForContext(context)
                    .downloadOnly()
                    .load(url)
                    .into(fileTarget);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough, because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_enlarge_scan;
    }
}
