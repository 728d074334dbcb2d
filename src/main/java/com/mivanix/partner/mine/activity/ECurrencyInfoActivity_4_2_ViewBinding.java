/*
 * Binds ECurrencyInfoActivity_4_2's views. The list, title bar, back icon, title text and help
 * icon are looked up in the decor view and assigned to the activity's fields. Both icons get
 * debouncing listeners that call onCilckView, which tells them apart by view id. unbind nulls
 * every field it set and removes both listeners, and a second call throws IllegalStateException.
 */
package com.mivanix.partner.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class ECurrencyInfoActivity_4_2_ViewBinding implements Unbinder {
    private ECurrencyInfoActivity_4_2 target;

    /**
     * Kept only so unbind can detach the listeners after the activity's fields are cleared.
     */
    private View viewImageEcurrencyBack;
    private View viewImageRightHelp;

    @UiThread
    public ECurrencyInfoActivity_4_2_ViewBinding(ECurrencyInfoActivity_4_2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ECurrencyInfoActivity_4_2_ViewBinding(final ECurrencyInfoActivity_4_2 target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Assigned as a plain View, since the activity only sets its background color.
        target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        view = Utils.findRequiredView(source, R.id.image_ecurrency_back, "field 'imageEcurrencyBack' and method 'onCilckView'");
        target.imageEcurrencyBack = Utils.castView(view, R.id.image_ecurrency_back, "field 'imageEcurrencyBack'", ImageView.class);
        viewImageEcurrencyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCilckView(v);
            }
        });
        target.tvEcurrencyTitle = Utils.findRequiredViewAsType(source, R.id.tv_ecurrency_title, "field 'tvEcurrencyTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_right_help, "field 'imageRightHelp' and method 'onCilckView'");
        target.imageRightHelp = Utils.castView(view, R.id.image_right_help, "field 'imageRightHelp'", ImageView.class);
        viewImageRightHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCilckView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ECurrencyInfoActivity_4_2 target = this.target;
        // target is cleared before the fields, so a repeated call fails here and doesn't touch
        // views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.layoutTitle = null;
        target.imageEcurrencyBack = null;
        target.tvEcurrencyTitle = null;
        target.imageRightHelp = null;

        viewImageEcurrencyBack.setOnClickListener(null);
        viewImageEcurrencyBack = null;
        viewImageRightHelp.setOnClickListener(null);
        viewImageRightHelp = null;
    }
}
