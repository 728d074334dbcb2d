/*
 * Connects IntentionLevel_1 to its five level slots. For each id it finds the required view, casts
 * it into the matching field, keeps the view and attaches a debouncing click listener that
 * forwards to onViewClicked. unbind undoes all of this, and it can succeed only once.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class IntentionLevel_1_ViewBinding implements Unbinder {
    private IntentionLevel_1 target;

    /**
     * These view references are kept only so that unbind can remove the click listeners later.
     */
    private View levelHView;
    private View levelAView;
    private View levelBView;
    private View levelCView;
    private View levelDView;

    @UiThread
    public IntentionLevel_1_ViewBinding(IntentionLevel_1 target) {
        // The target itself is the root in which the slot ids are searched.
        this(target, target);
    }

    @UiThread
    public IntentionLevel_1_ViewBinding(final IntentionLevel_1 target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, since a missing view breaks both the
        // field and the click wiring. findRequiredView throws when the id is absent.
        view = Utils.findRequiredView(source, R.id.levelH, "field 'levelH' and method 'onViewClicked'");
        // castView fails when the view at this id is not a LinearLayout.
        target.levelH = Utils.castView(view, R.id.levelH, "field 'levelH'", LinearLayout.class);
        levelHView = view;
        // DebouncingOnClickListener passes a click on through doClick and ignores repeat clicks
        // that come in before it re-enables, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same steps repeat for slots A, B, C and D, reusing the single local view variable.
        view = Utils.findRequiredView(source, R.id.levelA, "field 'levelA' and method 'onViewClicked'");
        target.levelA = Utils.castView(view, R.id.levelA, "field 'levelA'", LinearLayout.class);
        levelAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.levelB, "field 'levelB' and method 'onViewClicked'");
        target.levelB = Utils.castView(view, R.id.levelB, "field 'levelB'", LinearLayout.class);
        levelBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.levelC, "field 'levelC' and method 'onViewClicked'");
        target.levelC = Utils.castView(view, R.id.levelC, "field 'levelC'", LinearLayout.class);
        levelCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.levelD, "field 'levelD' and method 'onViewClicked'");
        target.levelD = Utils.castView(view, R.id.levelD, "field 'levelD'", LinearLayout.class);
        levelDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntentionLevel_1 target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's slot fields are cleared before the listeners are removed.
        target.levelH = null;
        target.levelA = null;
        target.levelB = null;
        target.levelC = null;
        target.levelD = null;

        // Removing each listener lets go of the anonymous listener, which holds the target. Each
        // view reference is set to null after its listener is removed.
        levelHView.setOnClickListener(null);
        levelHView = null;
        levelAView.setOnClickListener(null);
        levelAView = null;
        levelBView.setOnClickListener(null);
        levelBView = null;
        levelCView.setOnClickListener(null);
        levelCView = null;
        levelDView.setOnClickListener(null);
        levelDView = null;
    }
}
