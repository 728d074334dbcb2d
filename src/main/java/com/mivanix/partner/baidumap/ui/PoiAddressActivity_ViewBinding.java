/*
 * Binds the activity's search row and POI list views to its fields, and sends search-row clicks to
 * onClickView through a debouncing listener. unbind clears both fields and the listener, and a
 * second unbind call throws.
 */
package com.mivanix.partner.baidumap.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class PoiAddressActivity_ViewBinding implements Unbinder {
    private PoiAddressActivity target;

    private View clickView;

    @UiThread
    public PoiAddressActivity_ViewBinding(PoiAddressActivity target) {
        // With no explicit root, views are looked up from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PoiAddressActivity_ViewBinding(final PoiAddressActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the view id is absent, and the quoted text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.poi_rl_search, "field 'poiRlSearch' and method 'onClickView'");
        target.poiRlSearch = Utils.castView(view, R.id.poi_rl_search, "field 'poiRlSearch'", RelativeLayout.class);
        // Kept so that unbind can detach the click listener.
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickBindingView) {
                target.onClickView(clickBindingView);
            }
        });
        target.poiRecyclerView = Utils.findRequiredViewAsType(source, R.id.poi_recyclerView, "field 'poiRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.poiRlSearch = null;
        target.poiRecyclerView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
