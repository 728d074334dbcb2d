/*
 * Builds a rounded header carousel. Construction inflates the layout, finds the Banner and the
 * RoundImageView, and gives both a height at a 326:90 ratio to the activity width less 40dp.
 * showBanners then turns the bean list into image URLs, attaches the click listener and starts
 * autoplay. Sizing casts the Context to Activity, so this view must be created with an Activity
 * context.
 */
package com.mivanix.partner.community.home.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.widget.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部Banner布局
 */
public class BannerView extends FrameLayout {

    private Banner banner;
    private RoundImageView bannerImage;
    private Context mContext;
    public RecyclerView recyclerView;

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_community_home_banner, this);
        bannerImage = (RoundImageView) view.findViewById(R.id.iv_banner);
        banner = (Banner) view.findViewById(R.id.community_home_banner);
        setupBanner();
    }

    private void setupBanner() {
        // Example: for a 1080px-wide activity where dip2px(40) gives 120px, the width is 960px and
        // the height is 960 * 90 / 326 = 265px, because integer division drops the fraction.
        int bannerWidth = CommonUtils.getActivityWidth((Activity) mContext) - CommonUtils.dip2px(40.0F);
        // 宽高比 326:90
        int bannerHeight = bannerWidth * 90 / 326;

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = bannerHeight;
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new BannerImageLoader());
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // The same params object, already holding the computed height, also sizes the static
        // image.
        bannerImage.setLayoutParams(layoutParams);
        bannerImage.setRound(CommonUtils.dip2px(10.0F));
    }

    /**
     * A null list changes nothing, so earlier images and the earlier listener stay. Listener
     * positions match indexes in banners because the URLs are added in list order.
     */
    public void showBanners(List<CommunityBanner> banners, OnBannerListener listener) {
        if (banners != null) {
            List<String> images = new ArrayList<>();
            // The loop variable shadows the banner field; after the loop, the name refers to the
            // carousel again.
            for (CommunityBanner banner : banners) {
                images.add(banner.getImageUrl());
            }
            banner.setImages(images);
            banner.setOnBannerListener(listener);
            banner.start();
        }
    }

}
