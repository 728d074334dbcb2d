/*
 * Connects ConversationSearchActivity's annotated fields to views under a root view, attaches the
 * cancel click, and undoes both in unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup throws if its id is missing or the view has the wrong type. The
 * cancel view gets a debouncing listener that forwards clicks to onViewClicked. unbind sets the
 * fields to null and removes that listener, and a second call throws IllegalStateException.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class ConversationSearchActivity_ViewBinding implements Unbinder {
    private ConversationSearchActivity target;

    /**
     * The cancel view is kept here so that unbind can remove its click listener.
     */
    private View cancelView;

    @UiThread
    public ConversationSearchActivity_ViewBinding(ConversationSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationSearchActivity_ViewBinding(final ConversationSearchActivity target, View source) {
        this.target = target;

        View view;
        target.etSearchStr = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearchStr'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'llEmptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchStr = null;
        target.tvCancel = null;
        target.listView = null;
        target.llEmptyLayout = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
