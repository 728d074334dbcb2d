/*
 * Shows a horizontally paged image banner with a row of indicator dots and timed advancing.
 * setData builds one dot per item, decides looping from the list size and installs an
 * ImageCycleAdapter. The adapter maps each pager position onto the list with a modulo and reuses
 * page views that the pager drops. PageChangeListener moves the selected dot and, when a scroll
 * settles, schedules the next advance; touching the pager cancels the pending advance until the
 * finger lifts. Loading images from URLs and handling clicks are left to the caller's
 * ImageCycleViewListener.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.community.home.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageCycleView extends LinearLayout {
    protected Context mContext;
    /**
     * 是否为自动轮播(默认自动轮播)
     */
    protected boolean autoPlay = true;

    /**
     * Endless-paging flag read by the adapter's getCount; setData rewrites it from the list size,
     * false for one item and true otherwise.
     */
    protected boolean loop = true;

    protected boolean showIndicator = true;

    /**
     * Applied only when the adapter creates a new page view, and pooled views keep the values they
     * were made with, so set this and imageRound before setData.
     */
    protected ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_XY;

    protected int imageRound = 0;

    /**
     * 图片轮播视图
     */
    protected ViewPager viewPager = null;


    /**
     * 指示点视图
     */
    protected ImageView mImageView = null;

    /**
     *滚动图片指示视图列表
     */
    protected  ImageView[] indicatorViews = null;

    /**
     * Holds the dots; each setData clears it and fills it again.
     */
    protected ViewGroup indicatorContainer;

     /**
      * Index 0 marks the selected dot and index 1 marks every other dot.
      */
     protected int[] indicatorDrawables;

    /**
     * 滚动图片视图适配器
     */
    protected ImageCycleAdapter adapter;

    /**
     * 当前指示器位置
     */
    private int currentIndicator = 0;


    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public ImageCycleView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The banner layout is inflated into this view first, because the pager and dot container ids
     * are looked up inside it.
     */
    private void init(Context context) {
        this.mContext = context;
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(mContext).inflate(R.layout.ad_cycle_view, this);

        viewPager = (ViewPager) findViewById(R.id.adv_pager);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // Holding or dragging the pager cancels the pending advance, and lifting the finger
        // schedules a new one; returning false lets the pager still handle the touch for swiping.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopAutoPlay();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        stopAutoPlay();
                        break;
                    case MotionEvent.ACTION_UP:
                        startAutoPlay();
                        break;
                    default:
                        stopAutoPlay();
                        break;
                }
                return false;
            }
        });
        indicatorContainer = (ViewGroup) findViewById(R.id.circles);
        indicatorDrawables = new int[]{R.drawable.main_view_grey, R.drawable.main_view_white};

    }


    /**
     * 设置是否循环滚动
     */
    public void setRepeatCycle(boolean b) {
        // setData overwrites loop from the list size, so a value set here before setData does not
        // survive it.
        loop = b;
    }

    public void setShowIndicator(boolean b) {
        showIndicator = b;

    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setImageRound(int round) {
        imageRound = round;
    }



    /**
     * Converts sp to whole pixels with the font scale, rounding to nearest: 6sp at a scaled
     * density of 2.0 gives 6*2+0.5 = 12.5, cast to 12.
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public enum ImageSourceType {
        NET,
        LOCAL
    }

    public interface ImageCycleViewListener {
        /**
         * 单击图片事件
         */
        void onImageClick(int position, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }

    /**
     * Pager adapter over either a list of URL strings or a list of drawable resource ids, chosen
     * by ImageSourceType; it reads loop, imageRound and imageScaleType from the outer view.
     */
    protected class ImageCycleAdapter extends PagerAdapter {

        /**
         * 图片视图缓存列表
         */
        private ArrayList<ImageView> recycledViews;

        private ArrayList<String> netUrls;

        private List<Integer> localResIds;

        private ImageCycleViewListener listener;

        private ImageSourceType dataSource;

        private Context mContext;
        private int count = 0;

        public ImageCycleAdapter(Context context, List data, ImageCycleViewListener imageCycleViewListener, ImageSourceType imageType) {

            dataSource = imageType;
            // count is the real item count and is used only when not looping.
            count = data != null ? data.size() : 0;
            switch (imageType) {
                case NET:
                    // For NET the list must be an ArrayList, or this cast throws
                    // ClassCastException.
                    netUrls = (ArrayList<String>) data;
                    break;
                case LOCAL:
                    localResIds = data;
                    break;
                default:
                    break;
            }
            mContext = context;
            listener = imageCycleViewListener;
            recycledViews = new ArrayList<ImageView>();
        }

        @Override
        public int getCount() {
            // When looping, reports Integer.MAX_VALUE pages and relies on instantiateItem to wrap
            // positions back onto the list.
            if (loop)
                return Integer.MAX_VALUE;
            else
                return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removed pages go into recycledViews so instantiateItem can reuse them instead of
            // creating new ones.
            ImageView view = (ImageView) object;
            viewPager.removeView(view);
            recycledViews.add(view);
        }

        /**
         * Maps the pager position to a list index with position % size, so with three URLs page 7
         * shows item 1. It then takes a pooled view or builds a new RoundImageView.
         */
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = null;
            switch (dataSource) {
                case NET:
                    String imageUrl = netUrls.get(position % netUrls.size());
                    if (recycledViews.isEmpty()) {
                        imageView = new RoundImageView(mContext, imageRound);
                        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        imageView.setScaleType(imageScaleType);
                    } else {
                        imageView = recycledViews.remove(0);
                    }
                    // The listener is set again on each bind, so a reused view reports its current
                    // item index rather than the one it had before.
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onImageClick(position % netUrls.size(), v);
                        }
                    });

                    // Tags the view with its URL, then leaves the actual loading to the caller's
                    // displayImage.
                    imageView.setTag(imageUrl);
                    listener.displayImage(imageUrl, imageView);
                    break;
                case LOCAL:
                    Integer resId = localResIds.get(position % localResIds.size());
                    if (recycledViews.isEmpty()) {
                        imageView = new RoundImageView(mContext, imageRound);
                        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        imageView.setScaleType(imageScaleType);
                    } else {
                        imageView = recycledViews.remove(0);
                    }
                    // Set on every call, as a pooled view still shows the image of its last position.
                    imageView.setImageResource(resId);
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onImageClick(position % localResIds.size(), v);
                        }
                    });

                    break;
                default:
                    break;
            }
            // The same view is added to the container and returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(imageView);
            return imageView;
        }

    }

    /**
     * 页面切换监听，更新指示器并恢复自动轮播
     *
     */

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {



        public void onPageScrollStateChanged(int pageState) {
            switch (pageState) {
                // Each time a scroll comes to rest, the next timed advance is scheduled; together
                // with autoPlayRunnable this is what keeps the banner cycling.
                case ViewPager.SCROLL_STATE_IDLE:
                    startAutoPlay();
                    break;
            }
        }


        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }


        /**
         * Reduces the looping position to a dot index, so position 10 with 4 dots selects dot 2.
         * That dot gets the first drawable and all others get the second.
         */
        public void onPageSelected(int position) {
            int newPosition = position % indicatorViews.length;
            currentIndicator = newPosition;
            ImageView indicator = indicatorViews[newPosition];
            indicator.setBackgroundResource(indicatorDrawables[0]);
            for (int i = 0; i < indicatorViews.length; i++) {
                if (newPosition != i)
                    indicatorViews[i].setBackgroundResource(indicatorDrawables[1]);
            }
        }
    }


    /**
     * Null or empty input hides the whole view and returns before any adapter is set.
     */
    public void setData(final List list, final ImageCycleViewListener imageCycleViewListener, ImageSourceType imageType) {

        if (list == null || list.size() <= 0) {

            setVisibility(View.GONE);

            return;
        }
        setVisibility(View.VISIBLE);
        indicatorContainer.removeAllViews();
        int size = list.size();
        indicatorViews = new ImageView[size];

        //添加指示点视图
        for (int i = 0; i < size; i++) {
            mImageView = new ImageView(mContext);

            // Each dot is 6sp square with 2sp margins on the left and right.
            LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(sp2px(mContext, 6), sp2px(mContext, 6));
            laParams.setMargins(sp2px(mContext,2), 0, sp2px(mContext,2), 0);

            mImageView.setLayoutParams(laParams);
            indicatorViews[i] = mImageView;

            // The first dot starts selected, matching the pager's starting item 0.
            if (i == 0) {
                indicatorViews[i].setBackgroundResource(indicatorDrawables[0]);
            } else {
                indicatorViews[i].setBackgroundResource(indicatorDrawables[1]);
            }
            indicatorContainer.addView(indicatorViews[i]);
            // With one item, looping is turned off and the dot just added is removed, so a single
            // image shows no indicator; the array still holds that dot for onPageSelected.
            if (size == 1) {
                loop = false;
                indicatorContainer.removeAllViews();
            } else {

                loop = true;
            }
        }
        // The adapter reads loop when getCount is called, so loop has to be decided above before
        // the adapter is installed.
        adapter = new ImageCycleAdapter(mContext, list, imageCycleViewListener, imageType);
        viewPager.setAdapter(adapter);
    }

    /**
     * Handler on the thread that creates the view, used to post autoPlayRunnable.
     */
    private Handler mHandler = new Handler();
    private float mScale;
    /**
     * Set by stopAutoPlay; autoPlayRunnable reposts itself only while it is false.
     */
    private boolean isStop;

    /**
     * 恢复自动轮播
     */
    public void resumeAutoPlay() {
        startAutoPlay();
    }

    /**
     * 暂停自动轮播
     */
    public void pauseAutoPlay() {
        stopAutoPlay();
    }

    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing until setData has built the indicators; each run moves one page
            // forward.
            if (indicatorViews != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                if (!isStop){
                    mHandler.postDelayed(autoPlayRunnable, 3000);
                }
            }
        }
    };

    /**
     * 开始自动播放
     */
    private void startAutoPlay() {
        // Clearing any pending run first keeps at most one advance queued, so repeated idle events
        // do not stack up timers.
        stopAutoPlay();
        if (autoPlay) {
            mHandler.postDelayed(autoPlayRunnable, 3000);
        }
    }

    /**
     * 停止自动播放
     */
    private void stopAutoPlay() {
        // Acts only when autoPlay is on; it marks the view as stopped and drops any queued
        // advance.
        if (autoPlay) {
            isStop = true;
            mHandler.removeCallbacks(autoPlayRunnable);
        }
    }
}
