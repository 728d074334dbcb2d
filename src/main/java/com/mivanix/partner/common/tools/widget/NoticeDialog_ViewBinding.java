/*
 * Wires NoticeDialog's annotated views and click handlers to the dialog's inflated layout, and
 * undoes that wiring on unbind. The single-argument constructor searches from the window's decor
 * view, so the content view must already be set. The join button and the close icon both forward
 * clicks to the dialog's onClick through debouncing listeners, which filter out clicks that arrive
 * in quick succession. unbind clears the dialog's fields and listeners and can succeed only once.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class NoticeDialog_ViewBinding implements Unbinder {
    private NoticeDialog target;

    private View viewBtnJoin;
    private View viewImageClose;

    @UiThread
    public NoticeDialog_ViewBinding(NoticeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
        this.target = target;

        View view;
        // The button is fetched as a plain View first because it serves both as the typed field
        // and as the click source kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnJoin, "field 'btnJoin' and method 'onClick'");
        target.btnJoin = Utils.castView(view, R.id.btnJoin, "field 'btnJoin'", Button.class);
        viewBtnJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.image = Utils.findRequiredViewAsType(source, com.mivanix.partner.common.R.id.image, "field 'image'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        // The close icon has no field on the dialog. Only its view is kept, in viewImageClose, so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.imageClose, "method 'onClick'");
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDialog target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnJoin = null;
        target.image = null;
        target.tvTitle = null;
        target.tvContent = null;

        // Clearing the listeners removes the views' reference back to the dialog through the
        // anonymous listeners.
        viewBtnJoin.setOnClickListener(null);
        viewBtnJoin = null;
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
    }
}
