package com.mivanix.partner.common.tools.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewpager:居中显示
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.7f;
    /**
     * Equals MIN_SCALE, the scale a page reaches at position ±1, so a page crossing into range
     * does not jump in size.
     */
    private static float outsideScale = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Position is the page's offset from the centred page, in page widths.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
            view.setScaleX(outsideScale);
            view.setScaleY(outsideScale);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // Pulls neighbouring pages toward the centre so their edges show beside the
                // current page.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            // Alpha maps scale 0.9..1 onto 0.7..1, e.g. scale 0.95 gives 0.85.
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity)
            // This page is way off-screen to the right.
            view.setAlpha(0);
            view.setScaleX(outsideScale);
            view.setScaleY(outsideScale);
        }
    }
}
