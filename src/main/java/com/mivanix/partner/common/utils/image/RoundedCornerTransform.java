/*
 * Glide transformation that crops the middle of a source bitmap to the aspect ratio of the
 * requested output and draws it with rounded corners, any of which can be kept square instead.
 * transform picks the crop size from outWidth and outHeight, scales the radius to that crop, draws
 * into a bitmap from the pool fetched in the constructor, and wraps the result as a
 * BitmapResource. The corner flags are read during transform, so setCorners takes effect only if
 * called before Glide runs it.
 */
package com.mivanix.partner.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;
import com.mivanix.partner.common.utils.CommonUtils;

import java.security.MessageDigest;

/**
 * 功能:4边都可选择角的不规则弧度
 */

public class RoundedCornerTransform implements Transformation<Bitmap> {

    /**
     * Fetched once from Glide in the constructor; used both to obtain the output bitmap and as the
     * owner of the returned resource.
     */
    private BitmapPool bitmapPool;
    /**
     * Corner radius in pixels at output size, converted from the constructor's value by
     * CommonUtils.dip2px.
     */
    private float radius;

    /**
     * A true flag paints a plain square over that corner after the rounded rectangle, so true
     * yields a sharp corner; the defaults leave only the left corners rounded.
     */
    private boolean roundTopLeft = false;
    private boolean roundTopRight = true;
    private boolean roundBottomLeft = false;
    private boolean roundBottomRight = true;

    public RoundedCornerTransform(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = CommonUtils.dip2px(radius);
    }

    public void setCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int targetWidth, targetHeight;
        // Wide target: keep the full source width and derive the height from the output ratio;
        // e.g. a 200×100 output and a 400×300 source give 400×200. If that is taller than the
        // source, as with 400×150, the height becomes 150 and the width 150 × 2 = 300.
        if (outWidth > outHeight) {
            float f = (float) outHeight / (float) outWidth;
            targetWidth = source.getWidth();
            targetHeight = (int) (source.getWidth() * f);
            if (targetHeight > source.getHeight()) {
                targetHeight = source.getHeight();
                targetWidth = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // Tall target mirrors the wide case with width and height swapped.
            float f = (float) outWidth / (float) outHeight;
            targetHeight = source.getHeight();
            targetWidth = (int) (source.getHeight() * f);
            if (targetWidth > source.getWidth()) {
                targetWidth = source.getWidth();
                targetHeight = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // A square target uses the shorter source side for both sides, so the crop never
            // exceeds the source.
            targetHeight = targetWidth = Math.min(source.getWidth(), source.getHeight());
        }

        // The crop differs from the output size by targetHeight / outHeight, so the radius is
        // scaled by the same factor; cropping 400×200 for a 200×100 output turns an 8 px radius
        // into 16.
        float radius = this.radius * ((float) targetHeight / (float) outHeight);


        Bitmap result = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 平移着色器，使裁剪区域居中
        int offsetX = (source.getWidth() - targetWidth) / 2;
        // For a 400×150 source cropped to 300×150 this gives (50, 0), shifting the shader left by
        // 50 so the middle is drawn.
        int offsetY = (source.getHeight() - targetHeight) / 2;
        if (offsetX != 0 || offsetY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-offsetX, -offsetY);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // The corner squares below reuse the same shader, so they fill those corners with source
        // pixels and the image stays continuous.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (roundTopLeft)
            canvas.drawRect(0, 0, radius, radius, paint);
        if (roundTopRight)
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        if (roundBottomLeft)
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        if (roundBottomRight)
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);

        // Wrapping with the pool lets Glide return the bitmap to it when the resource is released.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    public String getId() {
        return getClass().getName();
    }

    @Override
    public int hashCode() {
        // The hash combines the class name with the pixel radius.
        return Util.hashCode(getId().hashCode(), Util.hashCode(radius));
    }
}
