/*
 * Cuts a centered square out of a bitmap and paints it as an anti-aliased circle into a square
 * bitmap, optionally stroking a colored ring just inside its edge. Glide calls transform, which
 * ignores the requested output size and passes the work to cropCircle. The ring's width and color
 * live in strokeWidth and borderPaint, and the disk cache key encodes both, so bordered and plain
 * results are cached apart.
 */
package com.mivanix.partner.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CircleCropTransform extends BitmapTransformation {

    /**
     * Null when built with the one-argument constructor; cropCircle and updateDiskCacheKey both
     * test it to tell the two modes apart.
     */
    private Paint borderPaint;
    private float strokeWidth = 0f;

    /**
     * 裁剪圆形bitmap，直接截取原图，省略缩放步骤
     */
    public CircleCropTransform(Context context) {
    }

    /**
     * 裁剪圆形bitmap，添加圆形边框
     * @param borderWidth 圆形边框宽度（px）
     * @param borderColor 圆形边框颜色
     */
    public CircleCropTransform(Context context, int borderWidth, int borderColor) {
        strokeWidth = borderWidth;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                         int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // The side is the shorter source side less half the stroke, truncated to int; e.g. a
        // 300×200 source with a 4 px border gives 200 − 2 = 198, and with no border strokeWidth is
        // 0 so the whole shorter side is kept.
        int diameter = (int) (Math.min(source.getWidth(), source.getHeight())
                - strokeWidth / 2);

        // In that example the offsets are (300 − 198) / 2 = 51 and (200 − 198) / 2 = 1, which
        // centers the square.
        final int offsetWidth = (source.getWidth() - diameter) / 2;
        final int offsetHeight = (source.getHeight() - diameter) / 2;

        Bitmap bitmap = Bitmap.createBitmap(source, offsetWidth, offsetHeight, diameter, diameter);

        Bitmap result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        final float radius = diameter / 2.f;
        canvas.drawCircle(radius, radius, radius, paint);

        if (borderPaint != null) {
            // A stroke is centered on its path, so pulling the radius in by half the width keeps
            // the ring inside the bitmap: with radius 99 and width 4 it spans 97 ± 2.
            canvas.drawCircle(radius, radius, radius - strokeWidth / 2, borderPaint);
        }
        return result;
    }

    @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String key = getClass().getName() + ";" + strokeWidth + ";"
                + (borderPaint != null ? String.valueOf(borderPaint.getColor()) : "none");
        messageDigest.update(key.getBytes(Charset.forName("UTF-8")));
    }
}
