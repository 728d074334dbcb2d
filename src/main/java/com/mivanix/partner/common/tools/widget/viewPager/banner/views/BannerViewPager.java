/*
 * Builds a self-contained, auto-scrolling image banner. initView inflates a layout holding a
 * ViewPager and an indicator row; fluent setters then configure images, page transform, margins
 * and indicator dots, and attachView adds the inflated layout to this view. Calls must follow that
 * order, since most setters use views or the adapter created in initView, and the indicator
 * builders read the list passed to setImageList. A Handler-driven AutoScrollTask advances the
 * pager; touches pause and resume it, and window detach and attach stop and restore it. Page
 * selection, from swipes or the timer, maps the pager position to a list index that drives the
 * indicators and the scroll listener.
 */
package com.mivanix.partner.common.tools.widget.viewPager.banner.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.viewPager.banner.adapter.BannerPagerAdapter;
import com.mivanix.partner.common.tools.widget.viewPager.banner.transformer.ZoomPageTransformer;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class BannerViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private Activity activity;
    private ViewPager mViewPager;
    private LinearLayout indicatorLayout;
    private View mLayout;
    private int currentIndex = 0;
    /**
     * Starting point far from zero, so the user can swipe left many pages before reaching the
     * start of the unbounded adapter.
     */
    private int initialPosition = 2000;
    private List<String> mList;
    private Handler mHandler = null;
    private AutoScrollTask autoScrollTask = null;
    private int autoScrollInterval = 5 * 1000;
    private BannerPagerAdapter adapter;
    private OnClickBannerListener clickListener;
    private OnScrollBannerListener scrollListener;
    private int selectedIndicatorRes = R.drawable.community_banner_white;
    private int unselectedIndicatorRes = R.drawable.community_banner_gray;

    /**
     * Set by either indicator builder; until then setImageBackground does nothing, so
     * indicatorViews is never read while null.
     */
    private boolean hasIndicators = false;
    private ImageView[] indicatorViews;
    /**
     * Remembers across detach whether auto-scroll was running, so onAttachedToWindow restarts it
     * only in that case.
     */
    private boolean resumeOnAttach = false;

    public BannerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context is cast to Activity, so this view can only be built with an Activity
        // context; any other context throws ClassCastException.
        activity = (Activity) context;
    }

    public BannerViewPager setOnClickBannerListener(OnClickBannerListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public BannerViewPager setOnScrollBannerListener(OnScrollBannerListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager initView() {
        // Inflated with a null parent, so it has no layout params of its own until attachView adds
        // it here.
        mLayout = LayoutInflater.from(activity).inflate(R.layout.layout_banner, null);
        mViewPager = (ViewPager) mLayout.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) mLayout.findViewById(R.id.lineIndicator);
        adapter = new BannerPagerAdapter(activity);
        adapter.setOnClickImagesListener(new BannerPagerAdapter.OnClickImagesListener(){
            @Override
            public void onImagesClick(int position) {
                if (clickListener != null){
                    clickListener.onBannerClick(position);
                }
            }
        });
        mViewPager.setAdapter(adapter);
        //设置viewpage的初始位置
        mViewPager.setCurrentItem(initialPosition);
        // Keeps two pages on each side of the current one created, so neighbouring pages stay
        // built during swipes.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        return this;
    }

    public BannerViewPager setImageList(List<String> imageUrls) {
        // The list is shared with the adapter. mList also sizes the indicators and is the modulus
        // for page selection, so it must not be empty once pages are selected.
        this.mList = imageUrls;
        adapter.setImageUrls(imageUrls);
        return this;
    }

    public BannerViewPager useDefaultTransformer() {
        return setZoomScale(1f);
    }

    public BannerViewPager setZoomScale(float zoomScale) {
        // The value becomes the transformer's edge alpha, not its scale. Side pages shrink towards
        // 0.85 and fade towards this alpha as they move off centre, so 1 leaves them fully opaque.
        ZoomPageTransformer pageTransformer = new ZoomPageTransformer(zoomScale);
        mViewPager.setPageTransformer(true, pageTransformer);
        return this;
    }

    /**
     * margin is the gap between pages in dp. pageWidth is applied in dp as equal left and right
     * margins on the pager, which narrows it by twice that amount.
     */
    public BannerViewPager setPageMargins(int margin,int pageWidth) {
        //设置图片之间的间距
        mViewPager.setPageMargin(CommonUtils.dip2px(margin));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(CommonUtils.dip2px(pageWidth),0,CommonUtils.dip2px(pageWidth),0);
        mViewPager.setLayoutParams(layoutParams);
        return this;
    }

    public BannerViewPager initIndicators(int marginDp) {
        // Builds one dot per image after clearing any earlier dots, and marks currentIndex as
        // selected.
        hasIndicators = true;
        indicatorViews = new ImageView[mList.size()];
        indicatorLayout.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            ImageView indicatorImg = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Half the spacing on each side gives roughly marginDp between neighbouring dots. For
            // example, 8dp at density 2 is 16px, so 8px per side and 16px between dots; an odd
            // pixel count loses one to integer division.
            layoutParams.setMargins(CommonUtils.dip2px(marginDp)/2, 0, CommonUtils.dip2px(marginDp)/2, 0);
            indicatorImg.setLayoutParams(layoutParams);
            if (i == currentIndex) {
                indicatorImg.setImageResource(selectedIndicatorRes);
            } else {
                indicatorImg.setImageResource(unselectedIndicatorRes);
            }
            indicatorViews[i] = indicatorImg;
            indicatorLayout.addView(indicatorImg);
        }
        return this;
    }

    public BannerViewPager initIndicatorsWithResources(int marginDp, int selectedIndicatorRes, int unselectedIndicatorRes) {
        // Stores the given drawables first, so both the dots built here and later updates through
        // setImageBackground use them.
        hasIndicators = true;
        this.selectedIndicatorRes = selectedIndicatorRes;
        this.unselectedIndicatorRes = unselectedIndicatorRes;
        indicatorViews = new ImageView[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            ImageView indicatorImg = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(CommonUtils.dip2px(marginDp)/2, 0, CommonUtils.dip2px(marginDp)/2, 0);
            indicatorImg.setLayoutParams(layoutParams);
            if (i == currentIndex) {
                indicatorImg.setImageResource(this.selectedIndicatorRes);
            } else {
                indicatorImg.setImageResource(this.unselectedIndicatorRes);
            }
            indicatorViews[i] = indicatorImg;
            indicatorLayout.addView(indicatorImg);
        }
        return this;
    }

    public BannerViewPager setIndicatorPadding(int bottom) {
        indicatorLayout.setPadding(0, 0, 0, CommonUtils.dip2px(bottom));
        return this;
    }

    public BannerViewPager attachView() {
        // Replaces any children of this layout with the inflated banner, so it must follow
        // initView.
        this.removeAllViews();
        addView(mLayout);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handled at dispatch level so the timer reacts even when the ViewPager consumes the
        // touch: a press pauses scrolling, and release or cancel resumes it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The task only exists after startAutoScroll ran with more than one image, so
                // touches on a single-image banner start nothing.
                if (autoScrollTask != null) {
                    autoScrollTask.start();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BannerViewPager startAutoScroll(int interval) {
        this.autoScrollInterval = interval;
        // Lists with fewer than two images never create the handler or task, which leaves the
        // banner static.
        if (mList == null || mList.size() <= 1) {
            return this;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (autoScrollTask == null) {
            autoScrollTask = new AutoScrollTask();
        }
        // start does nothing if the task is already running, so repeated calls don't stack posts.
        autoScrollTask.start();
        return this;
    }

    public void stopTimer() {
        if (autoScrollTask != null) {
            autoScrollTask.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach && autoScrollTask != null) {
            resumeOnAttach = false;
            autoScrollTask.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // State is captured before stopTimer clears isRunning, because otherwise the banner would
        // never resume on reattach.
        resumeOnAttach = autoScrollTask != null && autoScrollTask.isRunning;
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the unbounded pager position to a list index: position 2001 with 3 images gives 0.
        currentIndex = position % mList.size();
        if (scrollListener != null){
            scrollListener.onBannerScrollSelected(currentIndex);
        }
        setImageBackground(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Self-rescheduling runnable on mHandler. isRunning guards both the reschedule in run and the
     * posting in start, so at most one post is pending.
     */
    private class AutoScrollTask implements Runnable {
        boolean isRunning = false;

        @Override
        public void run() {
            if (isRunning) {
                // Advances one pager position and the modulo keeps currentIndex within the list.
                // setCurrentItem also triggers onPageSelected, which repeats the same indicator
                // update.
                int item = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(item);
                currentIndex = item % mList.size();
                setImageBackground(currentIndex);
                mHandler.postDelayed(this, autoScrollInterval * 1000);
            }
        }

        public void start() {
            if (!isRunning) {
                isRunning = true;
                // Clearing any queued copy first leaves a single pending post after a restart.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, autoScrollInterval * 1000);
            }
        }

        public void stop() {
            if (isRunning) {
                // Removing the pending callback ends the chain, since run only reschedules itself.
                mHandler.removeCallbacks(this);
                isRunning = false;
            }
        }
    }

    /**
     * Highlights the dot at selectPosition and resets all the others; nothing happens until
     * indicators are built.
     */
    private void setImageBackground(int selectPosition) {
        if (hasIndicators){
            for (int i = 0; i < indicatorViews.length; i++) {
                if (i == selectPosition) {
                    indicatorViews[i].setImageResource(selectedIndicatorRes);
                } else {
                    indicatorViews[i].setImageResource(unselectedIndicatorRes);
                }
            }
        }
    }

    /**
     * Receives the image index from the adapter click, already reduced to the range 0 to size-1.
     */
    public interface OnClickBannerListener{
        void onBannerClick(int position);
    }

    /**
     * onBannerScrollSelected receives the list index computed in onPageSelected.
     */
    public interface OnScrollBannerListener{
        void onBannerScroll(int position, float positionOffset, int positionOffsetPixels);
        void onBannerScrollSelected(int position);
    }

}
