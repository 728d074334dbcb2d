/*
 * Butter Knife binding that fills MessageFreeActivity's start label, end label and switch fields
 * from the layout and clears them again on unbind. The one-argument constructor looks the views up
 * in the window's decor view. findRequiredViewAsType fails if an id is missing or has the wrong
 * type.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class MessageFreeActivity_ViewBinding implements Unbinder {
    private MessageFreeActivity target;

    @UiThread
    public MessageFreeActivity_ViewBinding(MessageFreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageFreeActivity_ViewBinding(MessageFreeActivity target, View source) {
        this.target = target;

        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.switch_control = Utils.findRequiredViewAsType(source, R.id.switch_control, "field 'switch_control'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFreeActivity target = this.target;
        // A second unbind throws, since target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_start_time = null;
        target.tv_end_time = null;
        target.switch_control = null;

    }
}
