package com.mivanix.partner.common.tools.widget.viewPager.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks side pages toward 85% and fades them toward edgeAlpha; the centered page stays full
 * size.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.0f;
    /**
     * 1 keeps side pages fully opaque.
     */
    private float edgeAlpha = 1f;

    public ZoomPageTransformer() {
    }

    public ZoomPageTransformer(float edgeAlpha) {
        this.edgeAlpha = edgeAlpha;
    }

    /**
     * position is the offset from center in page widths. Scale falls linearly from 1.0 at 0 to
     * 0.85 at ±1, so 0.5 gives 0.925. With edgeAlpha 0.5, alpha at 0.5 is 0.5 + 0.5 * 0.5 = 0.75.
     */
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(edgeAlpha);

        } else if (position < 1) { // [-1,1)
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            if (position > 0) {
                view.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor);
            }

            // Scale the page down (between MIN_SCALE and MAX_SCALE)
            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);

            // Fade the page relative to its distance from the center.
            view.setAlpha(edgeAlpha + (1 - edgeAlpha) * (1 - Math.abs(position)));
        } else { // [1,+Infinity)
            // This page is way off-screen to the right.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(edgeAlpha);
        }
    }
}
