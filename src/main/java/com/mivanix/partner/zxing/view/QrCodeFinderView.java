/*
 * Draws the overlay above a QR-code camera preview. It paints a mask outside a centered scan
 * rectangle, a thin frame, thick corner brackets and a horizontal laser line across the middle
 * whose alpha pulses. The constructor sets colors and fixed pixel sizes, then init inflates the
 * scanner layout into this view and derives frameRect from the inner FrameLayout's layout params
 * and the screen width. onDraw paints the layers in order and schedules the next redraw after
 * SCAN_INTERVAL_MS. Each pass advances laserAlphaIndex, so the laser steps through LASER_ALPHAS.
 * All helpers share mPaint, so each one sets its own color first.
 */
package com.mivanix.partner.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.zxing.util.ScreenUtils;

/**
 * 二维码扫描预览区域
 */
public final class QrCodeFinderView extends RelativeLayout {

    /**
     * One pulse of the laser. At one step per 100 ms redraw, the 8 entries take about 800 ms
     * before repeating.
     */
    private static final int[] LASER_ALPHAS = {0, 64, 128, 192, 255, 192, 128, 64};
    private static final int OPAQUE = 255;
    private static final long SCAN_INTERVAL_MS = 100L;
    /**
     * 拍摄区域边框宽度
     */
    private int frameWidth,cornerWidth,cornerLength;
    /**
     * 蒙版颜色
     */
    private int maskColor;
    /**
     * 中间拍摄区域边框颜色
     */
    private int frameColor;
    /**
     * 激光线滚动颜色
     */
    private int laserColor;
    /**
     * 文字颜色
     */
    private int mTextColor;
    /**
     * 一个滚动轮回中，激光线透明度的索引
     */
    private int laserAlphaIndex;
    /**
     * 拍摄区域的矩形
     */
    private Rect frameRect;

    /**
     * The draw helpers share this single Paint, so each one must set its own color, and alpha
     * where that matters, before drawing.
     */
    private Paint mPaint = new Paint();

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs and defStyleAttr go only to the superclass. Colors come from resources, and frameWidth
     * 1, cornerWidth 8 and cornerLength 40 are raw pixels that are not scaled by density.
     */
    public QrCodeFinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = getResources();
        maskColor = resources.getColor(R.color.qr_code_finder_mask);
        frameColor = resources.getColor(R.color.qr_code_finder_frame);
        laserColor = resources.getColor(R.color.qr_code_finder_laser);
        mTextColor = resources.getColor(R.color.qr_code_white);
        frameWidth = 1;
        cornerWidth = 8;
        cornerLength = 40;

        laserAlphaIndex = 0;

        init(context);
    }

    private void init(Context context) {
        // 编辑的时候不初始化
        if (isInEditMode()) {
            return;
        }

        // A ViewGroup skips onDraw by default. Without this call the mask, frame and laser would
        // never be painted.
        setWillNotDraw(false);



        // With a non-null root, inflate attaches the layout to this view and returns the root,
        // which is why the cast to RelativeLayout holds.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_qr_code_scanner, this);

        FrameLayout frameLayout = (FrameLayout) relativeLayout.findViewById(R.id.qr_code_fl_scanner);

        //计算中间位置拍摄区域矩形
        frameRect = new Rect();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        // lp.width and lp.height are used as pixel sizes, so the layout must give the scanner box
        // fixed dimensions. Centering uses the screen width, not this view's width. For example, a
        // 1080 px screen and a 600 px box give left 240 and right 840.
        frameRect.left = (ScreenUtils.getScreenWidth() - lp.width) / 2;
        frameRect.top = lp.topMargin;
        frameRect.right = frameRect.left + lp.width;
        frameRect.bottom = frameRect.top + lp.height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // In edit mode init returns before frameRect is created, so drawing stops here.
        if (isInEditMode() || frameRect == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        //绘制遮掩层
        mPaint.setColor(maskColor);
        // The four rectangles cover the areas above, left of, right of and below the frame. The +1
        // offsets keep the pixel column at right and the row at bottom unmasked.
        canvas.drawRect(0, 0, width, frameRect.top, mPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom + 1, mPaint);
        canvas.drawRect(frameRect.right + 1, frameRect.top, width, frameRect.bottom + 1, mPaint);
        canvas.drawRect(0, frameRect.bottom + 1, width, height, mPaint);

        //绘制拍摄区域边框
        drawFrame(canvas, frameRect);
        //绘制拍摄区域四角
        drawCorners(canvas, frameRect);
        //绘制滚动激光线
        drawLaser(canvas, frameRect);
        //延时重绘
        postInvalidateDelayed(SCAN_INTERVAL_MS, frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);
    }

    private void drawFrame(Canvas canvas, Rect frame) {
        mPaint.setColor(frameColor);
        // Each edge stops cornerLength short of both corners, leaving room for the brackets. For
        // example, a 600 px wide frame gets a top edge 520 px long.
        canvas.drawRect(frame.left + cornerLength, frame.top,
                frame.right - cornerLength, frame.top + frameWidth, mPaint);
        canvas.drawRect(frame.left, frame.top + cornerLength,
                frame.left + frameWidth, frame.bottom - cornerLength, mPaint);
        canvas.drawRect(frame.right - frameWidth, frame.top + cornerLength,
                frame.right, frame.bottom - cornerLength, mPaint);
        canvas.drawRect(frame.left + cornerLength, frame.bottom - frameWidth,
                frame.right - cornerLength,  frame.bottom, mPaint);
    }

    private void drawCorners(Canvas canvas,Rect frameRect) {
        mPaint.setColor(laserColor);
        // Forces full opacity whatever alpha laserColor itself carries, so the corners stay solid
        // while the laser fades.
        mPaint.setAlpha(OPAQUE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(cornerWidth);
        int left = frameRect.left;
        int top = frameRect.top;
        int right = frameRect.right;
        int bottom = frameRect.bottom;
        //左上角
        canvas.drawRect(left, top, left + cornerLength, top + cornerWidth, mPaint);
        canvas.drawRect(left,top,left+cornerWidth,top+cornerLength,mPaint);
        //右上角
        canvas.drawRect(right-cornerLength,top,right,top+cornerWidth,mPaint);
        canvas.drawRect(right-cornerWidth,top,right,top+cornerLength,mPaint);
        //左下角
        canvas.drawRect(left,bottom-cornerLength,left+cornerWidth,bottom,mPaint);
        canvas.drawRect(left,bottom-cornerWidth,left+cornerLength,bottom,mPaint);
        //右下角
        canvas.drawRect(right-cornerLength,bottom-cornerWidth,right,bottom,mPaint);
        canvas.drawRect(right-cornerWidth,bottom-cornerLength,right,bottom,mPaint);
    }

    /**
     * The x position estimates the text width as textSize times the character count and centers it
     * on the screen width. y starts from the frame top minus 40 px and a font-metrics correction,
     * then moves 150 px higher. The second line is drawn 60 px below the first.
     */
    private void drawText(Canvas canvas, Rect frameRect) {
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(getResources().getDimension(R.dimen.text_size_13sp));

        int space = 40;
        String text = getResources().getString(R.string.qr_code_auto_scan_notification);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float fontTotalHeight = metrics.bottom - metrics.top;
        float offY = fontTotalHeight / 2- metrics.bottom;
        float newY = frameRect.top - space - offY;

        int space2 = 150;

        canvas.drawText(text, (ScreenUtils.getScreenWidth() - mPaint
                .getTextSize() * text.length()) / 2, newY-space2, mPaint);


        String text1 = getResources().getString(R.string.qr_code_auto_scan_notification);
        canvas.drawText(text1, (ScreenUtils.getScreenWidth() - mPaint.getTextSize() * text1.length()) / 2, newY - space2 +3*20f, mPaint);
    }

    private void drawLaser(Canvas canvas, Rect laserFrame) {
        mPaint.setColor(laserColor);
        //设置激光透明度并动态改变
        mPaint.setAlpha(LASER_ALPHAS[laserAlphaIndex]);
        laserAlphaIndex = (laserAlphaIndex + 1) % LASER_ALPHAS.length;
        // For a frame with top 300 and height 600, middle is 600, and the laser is a 3 px tall bar
        // from 599 to 602, inset 2 px on the left and 1 px on the right.
        int middle = laserFrame.height() / 2 + laserFrame.top;
        canvas.drawRect(laserFrame.left + 2, middle - 1, laserFrame.right - 1, middle + 2, mPaint);
    }
}
