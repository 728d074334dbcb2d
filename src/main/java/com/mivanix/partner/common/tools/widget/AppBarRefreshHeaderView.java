/*
 * An image view that serves as a refresh indicator. It loads the loading frame animation when
 * constructed, startAnimation plays it, and reset stops it.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.mivanix.partner.R;

public class AppBarRefreshHeaderView extends AppCompatImageView {

    private AnimationDrawable animationDrawable;

    public AppBarRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.animation_loading);
        // The cast requires animation_loading to be an AnimationDrawable, and both other methods
        // depend on this field.
        animationDrawable = (AnimationDrawable) getDrawable();
    }

    public void startAnimation() {
        animationDrawable.start();
    }

    public void reset() {
        clearAnimation();
        animationDrawable.stop();
    }
}
