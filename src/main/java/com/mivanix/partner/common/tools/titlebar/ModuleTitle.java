/*
 * Compound title bar that inflates a shared layout into itself and exposes a caption and two
 * clickable icons. Every constructor chains to the three-argument one, which inflates the layout
 * and looks up the three views, so subclasses can set text and icons right after super returns.
 */
package com.mivanix.partner.common.tools.titlebar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;

public class ModuleTitle extends LinearLayout {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_title_icon1)
    ImageView ivTitleIcon1;
    @BindView(R.id.iv_title_icon2)
    ImageView ivTitleIcon2;
    public Context mContext;

    public ModuleTitle(Context context) {
        this(context, null);
    }

    public ModuleTitle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModuleTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The views are assigned by findViewById here, so they are set even when no separate binder is
     * used.
     */
    private void init(Context context) {
        this.mContext = context;
        View moduleTitle = LayoutInflater.from(context).inflate(R.layout.layout_module_title, this);
        tvTitleName = (TextView) moduleTitle.findViewById(R.id.tv_title_name);
        ivTitleIcon1 = (ImageView) moduleTitle.findViewById(R.id.iv_title_icon1);
        ivTitleIcon2 = (ImageView) moduleTitle.findViewById(R.id.iv_title_icon2);
    }

    /**
     * No listeners leaves both icons unchanged; one listener goes to the first icon; two or more
     * set the first two icons in order and ignore the rest.
     */
    public void setOnTitleClickListener(OnClickListener... listener) {
        if (listener.length == 1) {
            ivTitleIcon1.setOnClickListener(listener[0]);
        } else if (listener.length >= 2) {
            ivTitleIcon1.setOnClickListener(listener[0]);
            ivTitleIcon2.setOnClickListener(listener[1]);
        }
    }

    public void setTitleName(String title) {
        tvTitleName.setText(title);
    }

    /**
     * Package-private, so only classes in this package change the icons.
     */
    void setIvTitleIcon1(int resId) {
        ivTitleIcon1.setImageResource(resId);
    }

    void setIvTitleIcon2(int resId) {
        ivTitleIcon2.setImageResource(resId);
    }
}
