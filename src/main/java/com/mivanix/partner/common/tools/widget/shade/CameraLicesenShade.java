/*
 * Covers the screen with a coloured mask, leaving a centred frame rectangle uncovered, and draws a
 * frame image scaled into that rectangle. The constructors run init, which reads the screen size
 * and sets up paints, and then initFrame, which needs that size to place the frame and scale the
 * image. onDraw builds the mask on a screen-sized offscreen bitmap and copies it onto the view.
 */
package com.mivanix.partner.common.tools.widget.shade;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 可设置边框遮罩
 */
public class CameraLicesenShade extends View{
    private Context mContext;
    private int screenWidth;    //屏幕宽度
    private int screenHeight;   //屏幕高度

    private int shadeColor;     //遮罩的颜色

    private Paint shadePaint;   //遮罩的Paint
    private Canvas shadeCanvas; //遮罩的画布
    private Bitmap shadeBitmap; //遮罩的图层画布

    private Bitmap frameBitmap; //覆盖的图片

    private Paint clearPaint;   //中间清空的Paint
    private PorterDuffXfermode clearXfermode;   //相当于橡皮擦
    private Paint bitmapPaint;  //原画笔

    private int startX;         //实际扫描框的起点
    private int startY;         //实际扫描框的起点
    private int frameWidth;     //实际扫描框的宽度
    private int frameHeight;    //实际扫描框的高度

    public CameraLicesenShade(Context context) {
        this(context, null);
    }

    public CameraLicesenShade(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraLicesenShade(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        initFrame();
    }

    /**
     * Can be called from any thread, since postInvalidate schedules the redraw instead of drawing
     * now.
     */
    public void setmShadeColor(int shadeColor){
        this.shadeColor=shadeColor;
        shadePaint.setColor(shadeColor);
        postInvalidate();
    }

    /**
     * 初始化View
     */
    private void init() {
        if (screenWidth == 0){
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        shadePaint = new Paint();
        shadePaint.setColor(mContext.getResources().getColor(R.color.qr_code_finder_mask));

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(Color.TRANSPARENT);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        clearPaint.setXfermode(clearXfermode);

        bitmapPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new bitmap is allocated on every draw and starts fully transparent, so the frame area
        // stays see-through.
        shadeBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        shadeCanvas = new Canvas(shadeBitmap);

        // The top and bottom bands span the full width, while left and right cover only the
        // frame's height band, so the four rectangles surround the frame without overlapping.
        shadeCanvas.drawRect(0, 0, screenWidth, startY, shadePaint);  //上
        shadeCanvas.drawRect(0, startY, startX, startY + frameHeight, shadePaint); //左
        shadeCanvas.drawRect(0, startY + frameHeight, screenWidth, screenHeight, shadePaint);  //下
        shadeCanvas.drawRect(startX + frameWidth, startY, screenWidth, startY + frameHeight, shadePaint); //右

        // Drawn after the mask so the image sits on top, filling the uncovered rectangle exactly.
        shadeCanvas.drawBitmap(frameBitmap, startX, startY, null);

        canvas.drawBitmap(shadeBitmap, 0, 0, bitmapPaint);
    }

    /**
     * 初始化扫描框
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initFrame() {
        // The shorter screen side, less 45dp on each side, sets one frame side, and the other is
        // 418/286 times it. For example, on a 1080x1920 screen where dip2px(45) gives 135, the
        // frame is 810 by 810*418/286 = 1183 after truncation, with startX 135 and startY 368.
        if (screenWidth < screenHeight) {
            frameWidth = screenWidth - 2 * CommonUtils.dip2px(45);
            frameHeight = frameWidth * 418/286;
        }else{
            frameHeight = screenHeight - 2 * CommonUtils.dip2px(45);
            frameWidth = frameHeight * 418/286;
        }
        startX = (screenWidth - frameWidth) / 2;
        startY = (screenHeight - frameHeight) / 2;
        frameBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_camera_license_frame);
        float scaleWidth=((float)frameWidth)/frameBitmap.getWidth();
        float scaleHeight=((float)frameHeight)/frameBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Stretches the image to exactly frameWidth by frameHeight, with filtering, even if its
        // own aspect ratio differs.
        frameBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), matrix, true);
    }
}
