/*
 * Binds IntelligentHallTagActivity's recyclerView from a root view, by default the window's decor
 * view, and clears it again in unbind(). The lookup fails if recycler_view is absent, so binding
 * must follow setting the content. unbind() throws when called a second time.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class IntelligentHallTagActivity_ViewBinding implements Unbinder {
    private IntelligentHallTagActivity target;

    @UiThread
    public IntelligentHallTagActivity_ViewBinding(IntelligentHallTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligentHallTagActivity_ViewBinding(IntelligentHallTagActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntelligentHallTagActivity target = this.target;
        // The target field doubles as the bound flag: null means the bindings were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
