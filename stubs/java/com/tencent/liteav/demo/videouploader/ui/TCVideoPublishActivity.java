// Stand-in for the LiteAV demo's publish screen (demo code, not served): shows the video it was given under "key_video_editer_path".
package com.tencent.liteav.demo.videouploader.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class TCVideoPublishActivity extends Activity {
    public static final String KEY_VIDEO_PATH = "key_video_editer_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView pathView = new TextView(this);
        pathView.setGravity(Gravity.CENTER);
        String path = getIntent().getStringExtra(KEY_VIDEO_PATH);
        pathView.setText(path == null ? "" : path);
        setContentView(pathView);
    }
}
