/*
 * Title bar preset with a fixed caption and two icons, built on ModuleTitle.
 */
package com.mivanix.partner.common.tools.titlebar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.mivanix.partner.R;

/**
 * @description: 社区
 */
public class CommunityTitle extends ModuleTitle {
    public CommunityTitle(Context context) {
        super(context);
        initView();
    }

    public CommunityTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommunityTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs after the superclass constructor has inflated the layout and looked up the views, so
     * the setters below find non-null views; each constructor must call it.
     */
    private void initView() {
        setTitleName("社区");
        setIvTitleIcon1(R.drawable.title_icon_mine);
        setIvTitleIcon2(R.drawable.title_icon_search);
    }
}
