/*
 * Shows one guide image sized to the screen width. Its URL comes from the app configuration, and a
 * bundled placeholder shows until it loads.
 */
package com.mivanix.partner.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * 首页二手车引导图
 */
public class UsedCarGuidView extends RelativeLayout {
    private ImageView guidView;

    public UsedCarGuidView(Context context) {
        super(context);
        initView(context);
    }

    public UsedCarGuidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_page_used_car_guid_view, this);
        guidView = (ImageView) view.findViewById(R.id.iv_guid);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The image width is taken as the screen width minus a 40dp margin.
        screenWidth -= CommonUtils.dip2px(40.0F);
        // Keeps a 335:434 width-to-height ratio with integer division; if the width after the
        // margin is 960px, the height is 960*434/335 = 1243px.
        int height = screenWidth * 434 / 335;
        ViewGroup.LayoutParams lp = guidView.getLayoutParams();
        lp.height = height;
        guidView.setLayoutParams(lp);
        // The URL is read once at construction, so later configuration changes do not reload the
        // image.
        ImageLoader.loadWithPlaceholder(context, ConfigManager.getInstance().getConfigMap().get("YiCheUserdCarExplainImageUrl"), R.mipmap.ic_homepage_usedcar_guid, guidView);

    }
}
