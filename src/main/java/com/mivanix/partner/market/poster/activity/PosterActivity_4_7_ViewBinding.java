/*
 * Butter Knife binding for PosterActivity_4_7: the constructor finds the RecyclerView, the search
 * view and the search TextView under a root view and writes them into the activity's
 * package-private fields, and unbind clears them again.
 */
package com.mivanix.partner.market.poster.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class PosterActivity_4_7_ViewBinding implements Unbinder {
    private PosterActivity_4_7 target;

    @UiThread
    public PosterActivity_4_7_ViewBinding(PosterActivity_4_7 target) {
        // With no root given, lookup starts from the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterActivity_4_7_ViewBinding(PosterActivity_4_7 target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing, naming the field in the message.
        target.recycleViewPoster = Utils.findRequiredViewAsType(source, R.id.recycle_view_poster, "field 'recycleViewPoster'", RecyclerView.class);
        target.searchView = Utils.findRequiredView(source, R.id.include_search_view, "field 'searchView'");
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterActivity_4_7 target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleViewPoster = null;
        target.searchView = null;
        target.tvSearch = null;
    }
}
