/*
 * An EditText that keeps touch scrolling away from its parent while its own text can still scroll.
 * On touch down it asks the parent not to intercept. During moves it keeps that request only while
 * canScroll reports room to scroll, and it releases the request when the finger lifts. Each event
 * then goes to the normal EditText handling.
 */
package com.mivanix.partner.common.tools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class PLEditText extends EditText {


    public PLEditText(Context context) {
        super(context);
    }

    public PLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true); //通知父控件不允许拦截事件，否则直接由父控件进行处理
                break;
            case MotionEvent.ACTION_MOVE:
                if (canScroll(this)) { //自身可以滚动，通知父控件不要响应
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else { //自身不能滚动了，通知父控件可以响应事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP: //手指离开屏幕，父控件可以响应事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The base handler runs for every action, so cursor placement and selection keep working.
        return super.onTouchEvent(event);
    }

    /**
     * 判断是否能滚动
     */
    private boolean canScroll(EditText editText) {
        // The scroll range is the content height minus the visible text height, which is the view
        // height less the top and bottom compound padding. Example: 600px of text in a 300px view
        // with 20px padding on each side gives 600 − 260 = 340.
        int scrollY = editText.getScrollY();
        //计算控件可滚动高度:内容高度 - 可视区域高度
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if(scrollRange == 0) return false;
        // Returns true when the view has scrolled down at all or has not reached the bottom. With
        // a range of 340, scrollY 0 gives true because 0 < 339. Short text with a range of −100
        // gives false, since 0 > 0 and 0 < −101 both fail.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
