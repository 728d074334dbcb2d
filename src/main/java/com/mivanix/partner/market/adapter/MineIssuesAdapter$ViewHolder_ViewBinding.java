/*
 * Wires a MineIssuesAdapter.ViewHolder to its views and colors. The constructor looks up each view
 * in the inflated row, writes it into the holder's package-visible fields and resolves two colors
 * from resources. unbind releases the view references.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.CompoundImagesView;

public class MineIssuesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MineIssuesAdapter.ViewHolder target;

    @UiThread
    public MineIssuesAdapter$ViewHolder_ViewBinding(MineIssuesAdapter.ViewHolder target, View source) {
        this.target = target;

        // Optional lookups leave a field null when the row lacks that id, so one holder class can
        // serve both the year layout and the normal issue layout.
        target.llContent = Utils.findOptionalViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.civ = Utils.findOptionalViewAsType(source, R.id.civ, "field 'civ'", CompoundImagesView.class);
        target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvYear = Utils.findOptionalViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        // Both colors are resolved once per holder, from the row view's own context.
        Context context = source.getContext();
        target.cGray = ContextCompat.getColor(context, R.color.c_f35);
        target.cTrans = ContextCompat.getColor(context, R.color.transparent);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineIssuesAdapter.ViewHolder target = this.target;
        // A second call is an error, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the two color ints are primitives and keep their
        // values.
        target.llContent = null;
        target.tvTime = null;
        target.civ = null;
        target.tvContent = null;
        target.tvYear = null;
    }
}
