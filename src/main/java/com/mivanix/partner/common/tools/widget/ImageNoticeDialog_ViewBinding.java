/*
 * Connects ImageNoticeDialog's annotated fields and click handler to views from its layout, in the
 * ButterKnife binder style. The constructor looks up each required view, casts it and stores it on
 * the dialog. Clicks on the image and the close button are routed to the dialog's onClick through
 * a debouncing listener. unbind clears those fields and listeners and may run only once.
 */
package com.mivanix.partner.common.tools.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class ImageNoticeDialog_ViewBinding implements Unbinder {
    private ImageNoticeDialog target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View viewImgNotice;
    private View viewImageClose;

    @UiThread
    public ImageNoticeDialog_ViewBinding(ImageNoticeDialog target) {
        // Uses the dialog window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageNoticeDialog_ViewBinding(final ImageNoticeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the message text names the field and
        // method that need it.
        view = Utils.findRequiredView(source, R.id.imgNotice, "field 'image' and method 'onClick'");
        target.image = Utils.castView(view, R.id.imgNotice, "field 'image'", ImageView.class);
        viewImgNotice = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageClose, "field 'imageClose' and method 'onClick'");
        target.imageClose = Utils.castView(view, R.id.imageClose, "field 'imageClose'", ImageButton.class);
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
        target.rlShowView = Utils.findRequiredViewAsType(source, R.id.rl_showView, "field 'rlShowView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageNoticeDialog target = this.target;
        // A second unbind throws, since the target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.imageClose = null;
        target.rlImage = null;
        target.rlShowView = null;

        viewImgNotice.setOnClickListener(null);
        viewImgNotice = null;
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
    }
}
