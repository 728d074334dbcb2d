/*
 * Loads banner images for the banner widget through the app's ImageLoader, with centre cropping,
 * rounded corners and a default banner placeholder.
 */
package com.mivanix.partner.community.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;

public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The banner must pass an ImageView, or this cast throws ClassCastException.
        ImageView mImage = (ImageView) imageView;
        loadImage(context, path, mImage);
    }

    public void loadImage(Context context, Object path, ImageView mImage) {
        // A null path becomes an empty string. Any other object is passed on as its toString
        // value.
        String imagePath = "";
        if (path != null){
            imagePath = path.toString();
        }

        // The corner radius 6 is handed to RoundCornerTransform together with the application
        // context.
        ImageLoader.loadWithOptions(context, new com.bumptech.glide.request.RequestOptions().centerCrop()
                .transform(new RoundCornerTransform(MyApplication.getApplication(), 6)), imagePath, R.drawable.bg_default_banner, mImage);
    }
}
