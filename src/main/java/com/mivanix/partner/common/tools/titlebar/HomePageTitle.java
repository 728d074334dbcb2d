/*
 * Title bar preset with a fixed caption and one icon; the second icon is left as the layout gives
 * it.
 */
package com.mivanix.partner.common.tools.titlebar;

import android.content.Context;

import com.mivanix.partner.R;

public class HomePageTitle extends ModuleTitle {
    public HomePageTitle(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setTitleName("首页");
        setIvTitleIcon1(R.drawable.im_title_more);
    }
}
