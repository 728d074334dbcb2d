/*
 * Supplies banner pages to a ViewPager from a list of image URLs and reports the real image index
 * on click. The page count is effectively unbounded, and each pager position is folded onto the
 * list with a modulo. This lets the pager scroll endlessly in either direction from a middle
 * starting item. imageUrls must be set and non-empty before any page is created.
 */
package com.mivanix.partner.common.tools.widget.viewPager.banner.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> imageUrls;
    private OnClickImagesListener listener;


    public void setOnClickImagesListener(OnClickImagesListener listener) {
        this.listener = listener;
    }

    public BannerPagerAdapter(Context context) {
        this.mContext = context;
    }

    public BannerPagerAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.mContext = context;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An unbounded count lets the pager wrap; instantiateItem maps each position back onto the
        // list.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View bannerView = LayoutInflater.from(mContext).inflate(R.layout.layout_banner_item,container,false);
        ImageView view = (ImageView) bannerView.findViewById(R.id.img_banner);
        // Folds the pager position onto the list: position 2000 with 3 URLs gives index 2000 % 3 =
        // 2. An empty list makes this divide by zero.
        final int index = position % imageUrls.size();
        loadImage(imageUrls.get(index), view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the folded index rather than the pager position, so listeners get a
                // value from 0 to size-1. A listener must be set before images are tapped.
                listener.onImagesClick(index);
            }
        });
        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the inflated root view as the page key, so an identity
        // comparison matches each page to its view.
        return arg0 == arg1;
    }

    public void loadImage(String imageUrl, ImageView imageView) {
        // Empty values and strings not starting with "http" fall back to the default banner
        // drawable. Other URLs load with that drawable as a placeholder.
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
            ImageLoader.loadResource(mContext, R.drawable.home_banner_default_0406, imageView);
        } else {
            ImageLoader.loadWithPlaceholder(mContext,imageUrl,R.drawable.home_banner_default_0406,imageView);
        }
    }

    public interface OnClickImagesListener{
        void onImagesClick(int position);
    }
}
