/*
 * Fills the five view fields of a CommonPushMessageAdapter row holder from a row view, and sets
 * them back to null on unbind.
 */
package com.mivanix.partner.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.partner.R;

public class CommonPushMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind. A null value here is also what makes a second unbind fail.
     */
    private CommonPushMessageAdapter.ViewHolder target;

    @UiThread
    public CommonPushMessageAdapter$ViewHolder_ViewBinding(CommonPushMessageAdapter.ViewHolder pViewHolder,
                                                            View pView) {
        this.target = pViewHolder;

        // Each lookup requires the view to exist under pView with the stated type; otherwise
        // ButterKnife throws an exception that quotes the field name, such as 'ivTypeIcon'.
        pViewHolder.ivTypeIcon = Utils.findRequiredViewAsType(pView, R.id.message_iv_type_icon, "field " +
                "'ivTypeIcon'", ImageView.class);
        pViewHolder.tvTitle = Utils.findRequiredViewAsType(pView, R.id.message_tv_title, "field 'tvTitle'",
                TextView.class);
        pViewHolder.tvTime = Utils.findRequiredViewAsType(pView, R.id.message_tv_time, "field 'tvTime'",
                TextView.class);
        pViewHolder.tvContent = Utils.findRequiredViewAsType(pView, R.id.message_tv_content, "field " +
                "'tvContent'", TextView.class);
        pViewHolder.ivRightArrow = Utils.findRequiredViewAsType(pView, R.id.message_iv_right_arrow, "field " +
                "'ivRightArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonPushMessageAdapter.ViewHolder pViewHolder = target;
        // Releasing twice is rejected, since target is already null.
        if (pViewHolder == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling the fields drops the holder's references to the row's views.
        pViewHolder.ivTypeIcon = null;
        pViewHolder.tvTitle = null;
        pViewHolder.tvTime = null;
        pViewHolder.tvContent = null;
        pViewHolder.ivRightArrow = null;
    }
}
