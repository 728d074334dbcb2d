/*
 * A ViewPager whose swipe paging can be switched off and whose height follows the page being
 * shown. With scanScroll false, interception is refused so touches reach the page's children, and
 * the pager's own onTouchEvent consumes events without paging. onMeasure measures the child at the
 * current item's index with the pager's own specs. It then takes its height from
 * computeMeasuredHeight, which also records each result in lastMeasuredHeight for the next pass.
 */
package com.mivanix.partner.common.widget.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivanix.partner.common.utils.Logger;

public class NoScrollViewPagerMeasureHeight extends ViewPager {
    private boolean scanScroll = true;
    private int lastMeasuredHeight = 0;

    public NoScrollViewPagerMeasureHeight(Context context) {
        super(context);
    }

    public NoScrollViewPagerMeasureHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      return super.dispatchTouchEvent(ev);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views inside the page keep the gesture, so their own clicks
        // and scrolls still work.
        if (scanScroll){
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scanScroll) {
            return super.onTouchEvent(ev);
        }else{
            // Claims the event without calling super, so a drag is swallowed and never turns the
            // page.
            return true;
        }
    }

    /**
     * 设置其是否能滑动换页
     * @param isCanScroll false 不能换页， true 可以滑动换页
     */
    public void setScanScroll(boolean isCanScroll){
        this.scanScroll = isCanScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the child whose index equals the current item. When no child sits at that index,
        // view is null and the height falls back as computeMeasuredHeight describes.
        View view = getChildAt(getCurrentItem());
        if (view != null) {
            //measure current view
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), computeMeasuredHeight(heightMeasureSpec, view));
    }

    /**
     * get current view Height
     * @param measureSpec heightMeasureSpec
     * @param view layout
     * @return height current View Height
     */
    private int computeMeasuredHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY keeps the parent's size. AT_MOST caps the child's height: a spec of AT_MOST 800
        // with a child of 1200 gives 800. UNSPECIFIED uses the child's height. A null view gives
        // 0.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        /**
         * 在这里获取measureHeight
         */
        Logger.e("--------measureHeight" + result);
        /**
         * 获取上一页的高度与当前页高度的减值
         */
        if (lastMeasuredHeight > 0){
            Logger.e("--------measureHeight+viewHeight-result" + (lastMeasuredHeight - result));
            if(lastMeasuredHeight - result>0){
                Logger.e("--------measureHeight正数");
            }
            if(lastMeasuredHeight - result<0){
                Logger.e("--------measureHeight负数");

            }
        }
        // Stored even when it is 0, which makes the next pass skip the difference logging.
        lastMeasuredHeight = result;

        return result;
    }
}
