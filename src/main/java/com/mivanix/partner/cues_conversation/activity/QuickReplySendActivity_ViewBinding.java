/*
 * Binds QuickReplySendActivity's four view fields and routes clicks on the group-manage icon and
 * the add text to onViewClicked. It keeps both click views so that unbind can detach their
 * listeners. unbind may run only once: it clears the activity's bound fields and its own
 * references.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.viewPager.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class QuickReplySendActivity_ViewBinding implements Unbinder {
    private QuickReplySendActivity target;

    private View viewGroupManage;
    private View viewAdd;

    @UiThread
    public QuickReplySendActivity_ViewBinding(QuickReplySendActivity target) {
        // With no source given, the window's decor view is searched, so every view in the
        // activity's layout can be found.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public QuickReplySendActivity_ViewBinding(final QuickReplySendActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.slidingtablayout= Utils.findRequiredViewAsType(source,R.id.slidingtablayout,"field 'slidingtablayout'", SlidingTabLayout.class);
        target.viewpager= Utils.findRequiredViewAsType(source,R.id.viewpager,"field 'viewpager'", NoScrollViewPager.class);
        target.linearlayoutEmpty= Utils.findRequiredViewAsType(source,R.id.linearlayout_empty,"field 'linearlayoutEmpty'", LinearLayout.class);
        target.layoutData= Utils.findRequiredView(source,R.id.layout_data,"field 'layoutData'");
        View view;
        view=Utils.findRequiredView(source,R.id.image_group_manage,"method 'onViewClicked'");
        // The view is kept so that unbind can remove its listener.
        viewGroupManage=view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view=Utils.findRequiredView(source,R.id.tv_add,"method 'onViewClicked'");
        viewAdd=view;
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
        QuickReplySendActivity target=this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;

        target.slidingtablayout=null;
        target.viewpager=null;
        target.linearlayoutEmpty=null;
        target.layoutData=null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        viewGroupManage.setOnClickListener(null);
        viewGroupManage = null;

        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
