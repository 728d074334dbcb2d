/*
 * Connects AudioPlayerDialog's layout to its seven view fields. It routes clicks on the play-state
 * and close buttons to onViewClicked through debounced listeners. ButterKnife.bind in the dialog's
 * constructor, called after setContentView, creates this object. unbind, called from dismiss,
 * clears every field and listener, and a second call throws.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class AudioPlayerDialog_ViewBinding implements Unbinder {
    private AudioPlayerDialog target;

    private View viewState;
    private View viewImageClose;

    @UiThread
    public AudioPlayerDialog_ViewBinding(AudioPlayerDialog target) {
        // Looks up views from the window's decor view, which is why the dialog sets its content
        // view before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioPlayerDialog_ViewBinding(final AudioPlayerDialog target, View source) {
        this.target = target;

        View view;
        // One lookup both fills the field and attaches the handler, so the id must exist and be an
        // ImageView or binding throws.
        view = Utils.findRequiredView(source, R.id.state, "field 'audioState' and method 'onViewClicked'");
        target.audioState = Utils.castView(view, R.id.state, "field 'audioState'", ImageView.class);
        viewState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.currentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTime'", TextView.class);
        target.audioProgress = Utils.findRequiredViewAsType(source, R.id.audio_progress, "field 'audioProgress'", ProgressBar.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageClose, "field 'imageClose' and method 'onViewClicked'");
        target.imageClose = Utils.castView(view, R.id.imageClose, "field 'imageClose'", ImageButton.class);
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The loading_progress id comes from the common module's R class, matching the annotation
        // on the field.
        target.loadingProgress = Utils.findRequiredViewAsType(source, com.mivanix.partner.common.R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        target.tv_failed = Utils.findRequiredViewAsType(source, R.id.tv_failed, "field 'tv_failed'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioPlayerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the dialog's fields so they no longer point at the window's views.
        target.audioState = null;
        target.currentTime = null;
        target.audioProgress = null;
        target.totalTime = null;
        target.imageClose = null;
        target.loadingProgress = null;
        target.tv_failed = null;

        // Without these listeners, taps after unbind no longer reach the dialog.
        viewState.setOnClickListener(null);
        viewState = null;
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
    }
}
