// Stand-in for the image-captcha client (not served by Maven Central): a plain stand-in of the slide check, with no captcha service behind it: sliding to the end passes and hands back a fresh token.
package com.example.verificationcode.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.UUID;

public class BlockPuzzleDialog extends Dialog {

    public interface OnResultsListener {
        void onResultsClick(String token);
    }

    private OnResultsListener listener;
    private SeekBar slider;

    public BlockPuzzleDialog(Context context) {
        super(context);
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(getContext());
        hint.setText("向右拖动滑块完成验证");
        slider = new SeekBar(getContext());
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onResultsClick(UUID.randomUUID().toString());
                }
            }
        });
        root.addView(hint);
        root.addView(slider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        slider.setProgress(0);
    }
}
