/*
 * Glide bitmap transformation that paints the source through a clamped BitmapShader into a pooled
 * ARGB_8888 bitmap of the same size, so that only the inside of a rounded rectangle is drawn. The
 * radius is converted to pixels once, in the constructor. equals, hashCode and updateDiskCacheKey
 * all derive from that radius, so Glide's caches keep results for different radii apart.
 */
package com.mivanix.partner.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mivanix.partner.common.utils.CommonUtils;

import java.security.MessageDigest;

/**
 * 功能:图片四个角都切成同样的圆角，半径以dp给出
 */
public class RoundCornerTransform extends BitmapTransformation {

    private static final String ID = "com.mivanix.partner.common.utils.image.RoundCornerTransform";
    /**
     * Radius in pixels, after the dp conversion.
     */
    private final float radius;

    public RoundCornerTransform(Context context, int radiusDp) {
        // Adapters build it in a field initialiser, before their context is set: the app's is used then.
        this.radius = context == null ? CommonUtils.dip2px(radiusDp) : CommonUtils.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result takes the source's size and ignores outWidth and outHeight.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // For example, a radius of 12.5 px adds 12500; radii less than 0.001 apart can share a
        // hash, but equals still tells them apart.
        return ID.hashCode() + (int) (radius * 1000);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, a radius of 24.0 px gives the key ID + "24.0".
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
