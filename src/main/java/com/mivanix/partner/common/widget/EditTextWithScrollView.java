/*
 * Makes an editable text field inside a scrolling parent keep vertical drags for itself while its
 * text overflows, then hand them back to the parent once its content reaches the top or bottom.
 * onMeasure records whether the text exceeds maxLines and the largest scroll offset. onTouchEvent
 * blocks parent interception on that basis, onScrollChanged releases it at either end, and each
 * new ACTION_DOWN sets up the block again for the next gesture.
 */
package com.mivanix.partner.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 0.0弹窗发表评论，滑动冲突
 * 1 禁止事件向父View传递后，不能上下滑动
 * 2 解决：首次向父view传递事件，事件滑动到顶部或底部时，禁止事件继续向父view传递。
 * 重新手指滑动后，重新监听并传递。
 */

public class EditTextWithScrollView extends AppCompatEditText {

    private boolean scrolledToEnd = false;
    private int scrollThreshold;
    private boolean hasOverflow;

    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (updateOverflow()) {
            // The largest vertical scroll offset is the text layout height plus padding, minus the
            // view height. For example, a 600px layout with 20px top and bottom padding in a 300px
            // view gives 340. When the text stops overflowing, the value from the last overflowing
            // measure is kept.
            scrollThreshold = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) scrolledToEnd = false;

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hasOverflow){
            //到达最顶端，不再请求禁止向父View传递
            //禁止事件向父View传递
            if (!scrolledToEnd) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);

        //滑动到顶部或底部时，交还父view拦截事件
        if (vert == scrollThreshold || vert == 0) {
            // Once scrolledToEnd is set, onTouchEvent no longer blocks the parent again for the
            // rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(false);
            scrolledToEnd = true;
        }
    }


    private boolean updateOverflow() {
        hasOverflow = getLineCount() > getMaxLines();
        return hasOverflow;
    }
}
