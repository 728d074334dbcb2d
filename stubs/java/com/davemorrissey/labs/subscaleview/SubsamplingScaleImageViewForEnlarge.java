// Stands in for the enlarge-screen variant of subsampling-scale-image-view's view: the served view as it is.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.util.AttributeSet;

public class SubsamplingScaleImageViewForEnlarge extends SubsamplingScaleImageView {

    public SubsamplingScaleImageViewForEnlarge(Context context) {
        super(context);
    }

    public SubsamplingScaleImageViewForEnlarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
