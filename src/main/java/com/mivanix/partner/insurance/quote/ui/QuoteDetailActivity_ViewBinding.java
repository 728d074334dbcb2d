/*
 * Binds QuoteDetailActivity's recycler view, bottom bar and SMS button, taking them from the
 * window decor view or from a given root, and clears them on unbind. Only views are bound here;
 * the activity sets the SMS button's click handler itself.
 */
package com.mivanix.partner.insurance.quote.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class QuoteDetailActivity_ViewBinding implements Unbinder {
    private QuoteDetailActivity target;

    @UiThread
    public QuoteDetailActivity_ViewBinding(QuoteDetailActivity target) {
        // Looks views up under the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuoteDetailActivity_ViewBinding(QuoteDetailActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Bound as a plain View, so its type is not checked.
        target.layoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.tvSendMsg = Utils.findRequiredViewAsType(source, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuoteDetailActivity target = this.target;
        // The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.layoutBottom = null;
        target.tvSendMsg = null;
    }
}
