/*
 * Connects HomepageSalesDataView's annotated fields to views in its layout and routes two kinds of
 * click to its handler. The constructor looks up each id in the source view, casts the view to the
 * field's type and stores it on the target. The card container and the quick entrance get
 * debouncing listeners that both call onViewClicked, which tells them apart by view id. unbind
 * undoes all of this and can run only once.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class HomepageSalesDataView_ViewBinding implements Unbinder {
    private HomepageSalesDataView target;

    private View rlClickView;
    private View quickEntranceView;

    @UiThread
    public HomepageSalesDataView_ViewBinding(HomepageSalesDataView target) {
        // The target view itself serves as the root that is searched for ids.
        this(target, target);
    }

    @UiThread
    public HomepageSalesDataView_ViewBinding(final HomepageSalesDataView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming the field and method in this description, if the id is
        // missing from the layout, so every bound id must exist in it.
        view = Utils.findRequiredView(source, R.id.rl_click, "field 'clickView' and method 'onViewClicked'");
        target.clickView = Utils.castView(view, R.id.rl_click, "field 'clickView'", RelativeLayout.class);
        // The clickable views are kept here so unbind can still remove their listeners after the
        // target's fields are cleared.
        rlClickView = view;
        // The debouncing listener ignores a click that arrives in quick succession after one it
        // has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);

        target.ivScoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_score_icon, "field 'ivScoreIcon'", ImageView.class);

        target.tvScorePercent = Utils.findRequiredViewAsType(source, R.id.tv_score_percent, "field 'tvScorePercent'", TextView.class);

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);

        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);

        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_quick_entrance, "field 'tvQuickEntrance' and method 'onViewClicked'");
        target.tvQuickEntrance = Utils.castView(view, R.id.tv_quick_entrance, "field 'tvQuickEntrance'", TextView.class);
        quickEntranceView = view;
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
        HomepageSalesDataView target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.clickView = null;
        target.tvScore = null;
        target.ivScoreIcon = null;
        target.tvScorePercent = null;
        target.tvDesc = null;
        target.tvRank = null;
        target.recyclerView = null;
        target.tvTips = null;
        target.tvQuickEntrance = null;

        // Removing the listeners stops the views from keeping the target reachable through the
        // anonymous listener classes.
        rlClickView.setOnClickListener(null);
        rlClickView = null;
        quickEntranceView.setOnClickListener(null);
        quickEntranceView = null;

    }

}
