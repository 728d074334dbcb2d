/*
 * Butterknife view binding for QuoteCompActivity: looks up the table's three RecyclerViews and its
 * horizontal scroll view by id, assigns them to the activity's fields, and clears those fields
 * again in unbind.
 */
package com.mivanix.partner.insurance.vehicleDetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.insurance.vehicleDetail.view.ObservableHorizontalScrollView;

public class QuoteCompActivity_ViewBinding implements Unbinder {
    private QuoteCompActivity target;

    @UiThread
    public QuoteCompActivity_ViewBinding(QuoteCompActivity target) {
        // Searches the activity's window decor view, so the activity's layout must already be set
        // for the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuoteCompActivity_ViewBinding(QuoteCompActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different class,
        // and names the quoted field in the message.
        target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'titleRecyclerView'", RecyclerView.class);
        target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'typeRecyclerView'", RecyclerView.class);
        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'contentRecyclerView'", RecyclerView.class);
        target.contentHScrollView = Utils.findRequiredViewAsType(source, R.id.hsv_content, "field 'contentHScrollView'", ObservableHorizontalScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuoteCompActivity target = this.target;
        // A second unbind throws. target is nulled before the fields, so the binding stops
        // referring to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRecyclerView = null;
        target.typeRecyclerView = null;
        target.contentRecyclerView = null;
        target.contentHScrollView = null;
    }
}
