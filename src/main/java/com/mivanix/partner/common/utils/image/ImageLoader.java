/*
 * Static helpers that start Glide requests into an ImageView, each fixing a different mix of
 * placeholder, scaling, caching and shape transformation. Most go through GlideApp; loadRounded
 * uses Glide directly. Many are thin wrappers: loadDefault and loadWithDefaultPlaceholder funnel
 * into loadWithPlaceholderAndRadius, loadRoundedCorners into loadWithCorners, the border variants
 * into loadCircleWithBorder, loadSquare into loadWithOptions, and loadResourceDefault into
 * loadResourceBlurred. Shapes come from RoundCornerTransform, RoundedCornerTransform,
 * CircleCropTransform and library transformations.
 */
package com.mivanix.partner.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mivanix.partner.GlideApp;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageLoader {

    /**
     * Built once when the class is initialized, using whatever MyApplication.instance holds at
     * that moment; being public and static, reassigning it changes what loadResource, loadWithSize
     * and loadSquare apply.
     */
    public static com.bumptech.glide.request.RequestOptions sharedOptions = new com.bumptech.glide.request.RequestOptions()
            .centerCrop()
            .transform(new RoundCornerTransform(MyApplication.instance, 4));

    public static void loadWithPlaceholder(Context context, String path, int placeHolderResID, ImageView imageView) {
        // An empty path still goes through into() with "", so the view is bound to a new request
        // and shows the placeholder instead of keeping an earlier image.
        if (CommonUtils.isEmpty(path)) {
            GlideApp.with(context)
                    .load("")
                    .placeholder(placeHolderResID)
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(path)
                    .placeholder(placeHolderResID)
                    .into(imageView);
        }
    }

    public static void loadCenterCropWithPlaceholder(Context context, String path, int placeHolderResID, ImageView imageView) {
        // Same empty-path handling as loadWithPlaceholder, with center cropping on both branches.
        if (CommonUtils.isEmpty(path)) {
            GlideApp.with(context)
                    .load("")
                    .placeholder(placeHolderResID)
                    .centerCrop()
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(path)
                    .placeholder(placeHolderResID)
                    .centerCrop()
                    .into(imageView);
        }
    }

    public static void loadRounded(Context context, String path, ImageView view) {
        // An empty path issues no request at all, so the view keeps whatever it showed before.
        if (!CommonUtils.isEmpty(path)) {
            // bitmapTransform builds options whose only transformation is Glide's RoundedCorners
            // with a fixed 10 px radius.
            Glide.with(context)
                    .load(path)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(view);
        }
    }

    public static void loadWithRadius(Context context, String path, ImageView view, int radius) {
        if (!CommonUtils.isEmpty(path)) {
            // Unlike the other radius helpers there is no center crop here, and the placeholder is
            // always R.mipmap.bg_default_image_v whatever the caller wants.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .transform(new RoundCornerTransform(context, radius));
            GlideApp.with(context)
                    .load(path)
                    .placeholder(R.mipmap.bg_default_image_v)
                    .apply(options)
                    .into(view);
        }
    }

    public static void loadFileWithPlaceholder(Context context, File file, int placeHolderResID, ImageView imageView) {
        // Both caches are bypassed, so a file rewritten at the same path is decoded afresh on each
        // call.
        if (file != null && file.exists()) {
            GlideApp.with(context)
                    .load(file)
                    .placeholder(placeHolderResID)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(imageView);
        } else {
            // A null or missing file makes the placeholder resource itself the loaded image, with
            // no cropping.
            GlideApp.with(context)
                    .load(placeHolderResID)
                    .into(imageView);
        }
    }

    public static void loadImage(Context context, String path, ImageView imageView) {
        if (CommonUtils.isEmpty(path)) {
            GlideApp.with(context)
                    .load("")
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(path)
                    .into(imageView);
        }
    }

    /**
     * Unlike loadImage, the url is passed on exactly as given, with no empty check.
     */
    public static void loadUrl(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .into(imageView);
    }

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        GlideApp.with(context)
                .load(bitmap)
                .into(imageView);
    }


    public static void loadFileOrDefault(Context context, File file, int placeHolderResID, ImageView imageView) {
        GlideApp.with(context)
                .load(file)
                .into(imageView);
        // An existing file is loaded as is; otherwise the resource is loaded as the image, with no
        // placeholder or cropping.
        if (file != null && file.exists()) {
            GlideApp.with(context)
                    .load(file)
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(placeHolderResID)
                    .into(imageView);
        }
    }

    /**
     * 使用默认占位图加载图片
     */
    public static void loadDefault(Context context, String url, ImageView imageView) {
        // Radius 0 routes through loadImage, so despite the name no placeholder and no cropping
        // are applied here.
        loadWithDefaultPlaceholder(context, url, imageView, 0);
    }

    /**
     * @param radius 不为0才添加圆角
     */
    public static void loadWithDefaultPlaceholder(Context context, String path, ImageView imageView, int radius) {
        loadWithPlaceholderAndRadius(context, path, R.drawable.bg_default_image, imageView, radius);
    }

    /**
     * @param radius 不为0才添加圆角
     */
    public static void loadWithPlaceholderAndRadius(Context context, String path, int placeHolderResID, ImageView imageView, int radius) {
        // The zero branch drops placeHolderResID and defers to loadImage; any other radius,
        // negative included, gets center crop plus RoundCornerTransform.
        if (radius == 0) {
            loadImage(context, path, imageView);
        } else {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .centerCrop()
                    .transform(new RoundCornerTransform(context, radius));
            GlideApp.with(context)
                    .load(path)
                    .placeholder(placeHolderResID)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * No placeholder is set; scaling and corners come entirely from sharedOptions.
     */
    public static void loadResource(Context context, int resId, ImageView imageView) {
        GlideApp.with(context)
                .load(resId)
                .apply(sharedOptions)
                .into(imageView);
    }

    public static void loadRoundedCorners(Context context, String path, ImageView imageView, int radius) {
        // In RoundedCornerTransform a false flag leaves a corner rounded and a true one paints it
        // back square, so this rounds the left corners and keeps the right ones square.
        loadWithCorners(context, path, imageView, radius, false, true, false, true);
    }

    public static void loadWithCorners(Context context, String path, ImageView imageView, int radius, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        // The radius here is in dp; RoundedCornerTransform converts it to pixels.
        RoundedCornerTransform transform = new RoundedCornerTransform(context, radius);
        transform.setCorners(roundTopLeft, roundTopRight, roundBottomLeft, roundBottomRight);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .transform(transform);
        GlideApp.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    public static void loadWithSize(Context context, String path, int placeHolderResID, int size, ImageView imageView) {
        // override(size) asks Glide for a size×size result instead of the view's own dimensions.
        GlideApp.with(context)
                .load(path)
                .placeholder(placeHolderResID)
                .override(size)
                .apply(sharedOptions)
                .into(imageView);
    }

    public static void loadSquare(Context context, String path, int placeHolderResID, ImageView imageView) {
        // placeHolderResID is passed as the placeholder only; the size follows the view.
        loadWithOptions(context, sharedOptions, path, placeHolderResID, imageView);
    }

    public static void loadWithOptions(Context context, com.bumptech.glide.request.RequestOptions options, String path, int placeHolderResID, ImageView imageView) {
        GlideApp.with(context)
                .load(path)
                .placeholder(placeHolderResID)
                .apply(options)
                .into(imageView);
    }

    public static void loadResourceBlurred(Context context, int resId, ImageView imageView, int times, int sampling) {

        // Transformations run in the order given: the blur with times and sampling first, then a
        // fixed corner radius of 6 on the blurred result.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .transform(
                        new jp.wasabeef.glide.transformations.BlurTransformation(times, sampling),
                        new RoundCornerTransform(MyApplication.instance, 6));
        GlideApp.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);

    }

    public static void loadResourceDefault(Context context, int resId, ImageView imageView) {
        // Fixed blur arguments of 250 and 2 for every caller.
        loadResourceBlurred(context, resId, imageView, 250, 2);
    }

    public static void loadWithBorder(Context context, String path, int placeHolderResID
            , ImageView imageView, int borderColor) {
        // The border width comes from the header_border_width dimension, already in pixels.
        loadCircleWithBorder(context, path, placeHolderResID
                , imageView, context.getResources().getDimensionPixelSize(R.dimen.header_border_width), borderColor);
    }

    public static void loadWithBorderColor(Context context, String path, int placeHolderResID
            , ImageView imageView, String hexBorderColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // any request starts.
        loadCircleWithBorder(context, path, placeHolderResID
                , imageView, context.getResources().getDimensionPixelSize(R.dimen.header_border_width), Color.parseColor(hexBorderColor));

    }

    public static void loadCircleWithBorder(Context context, String path, int placeHolderResId, ImageView imageView, int borderWidth, int borderColor) {
        // An empty path is replaced with "" so a request still starts and the placeholder shows.
        if (CommonUtils.isEmpty(path)) path = "";
        GlideApp.with(context)
                .load(path)
                .placeholder(placeHolderResId)
                .centerCrop()
                .transform(new CircleCropTransform(context, borderWidth, borderColor))
                .into(imageView);
    }

    public static void loadBitmapWithRadius(Context context, Bitmap bitmap, int placeHolderResID, ImageView imageView, int radius) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .transform(new RoundCornerTransform(context, radius));

        // The bitmap is encoded to PNG synchronously on the calling thread; the quality of 100 has
        // no effect since PNG is lossless, and a null bitmap fails here.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        GlideApp.with(context)
                .load(bytes)
                .placeholder(placeHolderResID)
                .apply(options)
                .into(imageView);
    }

}
