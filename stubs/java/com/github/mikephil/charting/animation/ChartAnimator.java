// Stand-in for MPAndroidChart 3.x (not served by Maven Central): how much of the data is drawn; charts here are drawn whole.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
