/*
 * A title bar that inflates its own layout and exposes only the back arrow: setOnBackClickListener
 * attaches the caller's handler to that image. Every constructor runs init, so the image is
 * already looked up before that setter can be called.
 */
package com.tencent.liteav.demo.videorecord.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.liteav.demo.videorecord.R;

public class EPRecordTitleBarLayout extends LinearLayout {

    private ImageView ivLeftBack;

    public EPRecordTitleBarLayout(Context context) {
        super(context);
        init();
    }

    public EPRecordTitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EPRecordTitleBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.ep_record_title_bar_layout, this);

        ivLeftBack = findViewById(R.id.iv_left_back);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        ivLeftBack.setOnClickListener(listener);
    }

}
