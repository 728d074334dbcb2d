// Stand-in for the VerticalViewPager library (not served): a support ViewPager paged by vertical swipes.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A swipe up or down is handed to the pager as a swipe left or right. */
    private MotionEvent swapped(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        float x = height == 0 ? 0 : event.getY() / height * width;
        float y = width == 0 ? 0 : event.getX() / width * height;
        event.setLocation(x, y);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapped(event));
        swapped(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapped(event));
    }
}
