/*
 * Wraps an image carousel inflated into this frame and feeds it image URLs. init inflates and
 * configures the banner before any data arrives: image loader, 3000 ms auto-advance and a centred
 * indicator. setBannerData then supplies the images and the click listener and starts playback.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.BannerBean;
import com.mivanix.partner.community.widget.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomePageBannerView extends FrameLayout {

    public Banner banner;
    public RecyclerView recyclerView;

    public HomePageBannerView(Context context) {
        this(context, null);
    }

    public HomePageBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout directly to the frame, and the banner is
        // then found inside the returned view.
        View view = inflater.inflate(R.layout.view_home_page_banner, this);
        banner = (Banner) view.findViewById(R.id.community_home_banner);
        initBanner();
    }

    private void initBanner() {
        banner.setImageLoader(new BannerImageLoader());
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
    }

    public void setBannerData(List<BannerBean> bannerData, OnBannerListener onBannerListener) {
        // A null list leaves the banner untouched; an empty list still calls start, with no
        // images. URLs keep the order of bannerData.
        if (bannerData != null) {
            List<String> bannerImgs = new ArrayList<>();
            for (BannerBean bannerBean : bannerData) {
                bannerImgs.add(bannerBean.getDisplayedImageUrlPath());
            }
            banner.setImages(bannerImgs);
            banner.setOnBannerListener(onBannerListener);
            banner.start();
        }
    }

}
