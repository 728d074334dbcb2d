// Stand-in for FlutterBoost (not served by Maven Central): an activity that shows an empty Flutter view, as no engine runs here.
package com.taobao.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.view.FlutterView;

public class BoostFlutterActivity extends Activity {
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
