// Stand-in for the Flutter engine (not served by Maven Central): an empty view in place of the Flutter surface; no Dart runs here, so no call ever arrives.
package io.flutter.view;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterView extends FrameLayout implements BinaryMessenger {
    public FlutterView(Context context) {
        super(context);
    }
}
