// Stand-in for the LiteAV demo's volume slider (demo code, not served): a plain SeekBar reporting
// its position as a fraction from 0 to 1.
package com.tencent.liteav.demo.ugccommon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TCReversalSeekBar extends SeekBar {
    private OnSeekProgressListener listener;

    public interface OnSeekProgressListener {
        void onSeekDown();

        void onSeekUp();

        void onSeekProgress(float progress);
    }

    public TCReversalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setProgress(50);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onSeekProgress(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onSeekDown();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onSeekUp();
                }
            }
        });
    }

    public void setOnSeekProgressListener(OnSeekProgressListener listener) {
        this.listener = listener;
    }
}
