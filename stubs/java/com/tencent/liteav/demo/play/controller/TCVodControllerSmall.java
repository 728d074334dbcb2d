// Stand-in for the LiteAV player demo's window-mode controller (not a published library): a play/pause button and a seek bar over the video.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class TCVodControllerSmall extends RelativeLayout {
    public interface Callback {
        void onPlayPauseClick();

        void onSeekTo(int seconds);
    }

    private final ImageView playButton;
    private final SeekBar seekBar;
    private Callback callback;

    public TCVodControllerSmall(Context context) {
        this(context, null);
    }

    public TCVodControllerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPlayPauseClick();
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (callback != null) {
                    callback.onSeekTo(bar.getProgress());
                }
            }
        });
        bar.addView(playButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, params);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void updatePlayState(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Both in seconds. */
    public void updateProgress(int current, int duration) {
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(Math.max(current, 0));
    }
}
