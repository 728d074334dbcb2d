// Stand-in for the Tencent UGCKit video kit (not served by Maven Central): a dialog with a title, a progress bar and, when allowed, a stop button.
package com.tencent.qcloud.ugckit.component.dialogfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VideoWorkProgressFragment extends DialogFragment {
    private static final String KEY_TITLE = "title";

    private TextView titleView;
    private ProgressBar progressBar;
    private Button stopButton;
    private View.OnClickListener stopListener;
    private boolean canCancel;
    private int progress;

    public static VideoWorkProgressFragment newInstance(String title) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        if (stopButton != null) {
            stopButton.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnClickStopListener(View.OnClickListener listener) {
        this.stopListener = listener;
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
            titleView.setText(title() + " " + progress + "%");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(inflater.getContext());
        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        stopButton = new Button(inflater.getContext());
        stopButton.setText(android.R.string.cancel);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopListener != null) {
                    stopListener.onClick(v);
                }
            }
        });
        root.addView(titleView);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(stopButton);
        setCanCancel(canCancel);
        setProgress(progress);
        return root;
    }

    private String title() {
        Bundle args = getArguments();
        String title = args == null ? null : args.getString(KEY_TITLE);
        return title == null ? "" : title;
    }
}
