/*
 * An ImageView that takes whatever size its parent offers and crops each bitmap it is given to
 * that size. onMeasure records the offered width and height, and setImageBitmap uses them to scale
 * and center-crop the bitmap with ThumbnailUtils.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivanix.partner.common.utils.Logger;

/**
 * 封装尺寸可调整的ImageView控件
 */
public class ResizeImageView extends ImageView {

    private int width;
    private int height;

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeImageView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        Logger.d("===="  + widthSpecSize + "," + heightSpecSize + "," + getWidth());
        width = widthSpecSize;
        height = heightSpecSize;
        setMeasuredDimension(width, height);

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Before the first measure both sizes are zero, so the bitmap is shown uncropped.
        if (width > 0 && height > 0) {
            bm = ThumbnailUtils.extractThumbnail(bm, width, height);
        }
        super.setImageBitmap(bm);
    }
}
