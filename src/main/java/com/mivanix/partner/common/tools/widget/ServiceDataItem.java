/*
 * A row view that shows a service's title, a result value, a type icon and a background image.
 * Both constructors inflate the item layout, bind its views and add it as a full-width child; the
 * setters then write into those bound views.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;

public class ServiceDataItem extends LinearLayout {
    @BindView(R.id.tv_service_title)
    TextView tvServiceTitle;
    @BindView(R.id.tv_service_result)
    TextView tvServiceResult;
    @BindView(R.id.iv_order_type)
    ImageView ivOrderType;
    @BindView(R.id.iv_background_type)
    ImageView ivBackgroundType;
    private Context context;

    public ServiceDataItem(Context context) {
        super(context);
        this.context = context;
        inflateView();
    }

    public ServiceDataItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        inflateView();
    }

    private void inflateView() {
        // Inflating without a parent means the layout's root params are ignored, so explicit width
        // and height are given when adding it below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_data, null);
        ButterKnife.bind(this, view);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);
    }

    public void setTitle(String value) {
        tvServiceTitle.setText(value);
    }

    public void setValues(String value) {
        tvServiceResult.setText(value);
    }

    /**
     * Takes a resource id, so this overloads rather than replaces View.setBackground; it changes
     * the background image view, not this layout's own background.
     */
    public void setBackground(int drawableId) {
        ivBackgroundType.setImageResource(drawableId);
    }

    public void setTypeIcon(int drawableId) {
        ivOrderType.setImageResource(drawableId);
    }
}
