// Stand-in for MPAndroidChart 3.x (not served by Maven Central): what a line renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.MPPointF;

public interface LineDataProvider {
    LineData getLineData();

    MPPointF getPixelForValues(float x, float y, YAxis.AxisDependency axis);
}
