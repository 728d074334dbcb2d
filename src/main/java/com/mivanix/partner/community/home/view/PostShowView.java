/*
 * Base FrameLayout for post media views, generic over the type of data it shows. Subclasses
 * override setShowData, while the base version does nothing. It holds a click-record listener set
 * by the owner, which subclasses call when the user acts on the media.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PostShowView<T> extends FrameLayout {

    protected ClickRecordListener recordListener;

    public PostShowView(@NonNull Context context) {
        super(context);
    }

    public PostShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecordListener(ClickRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * The default does nothing, so a subclass that doesn't override it ignores its data.
     */
    public void setShowData(T postUIBean) {
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ClickRecordListener {
        void onClickRecord();
    }
}
