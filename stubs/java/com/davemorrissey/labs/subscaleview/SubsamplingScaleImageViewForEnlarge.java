// Stands in for the app's enlarge variant of subsampling-scale-image-view's view (not served): the library view itself.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.util.AttributeSet;

public class SubsamplingScaleImageViewForEnlarge extends SubsamplingScaleImageView {

    public SubsamplingScaleImageViewForEnlarge(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SubsamplingScaleImageViewForEnlarge(Context context) {
        super(context);
    }
}
