package com.mivanix.partner.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * @Description: 生成二维码
 */
public class QrCodeGenerator {

    /**
     * @param content         二维码携带信息
     * @param imgeWidth       生成二维码图案宽度
     * @param imgHeight       生成二维码图案高度
     * @param charset         字符转码格式
     * @param errorCorrection 容错级别
     * @param margin          二维码白边大小
     * @param onColor         二维码图案颜色 0 ~ 0xffffffff  范例:0xff000000 黑色 0xffffffff 白色
     * @param offColor        二维码图案背景颜色
     * @param LOGO            二维码中间 LOGO 图案
     * @param ratio           二维码中间 LOGO 图标缩放比例  范围 0~1  超出范围时取 0.2f
     * @param background      用于填充二维码图案的图片，为空时使用 onColor
     * @return
     */
    public static Bitmap createQrCode(String content, int imgeWidth, int imgHeight,
                                      String charset, String errorCorrection, String margin, int onColor,
                                      int offColor, Bitmap LOGO, float ratio,Bitmap background) {
        // 内容为空时不生成
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 图像数据转换，使用了矩阵转换
        if (imgeWidth <= 0 || imgHeight <= 0) return null;
        // Zero and negative sizes were rejected above; content must be non-empty to reach here.
        Bitmap bitmap;
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        try {
            if (!TextUtils.isEmpty(charset)) {
                hst.put(EncodeHintType.CHARACTER_SET, charset);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                // ZXing reads this as a level name such as "L", "M", "Q" or "H".
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            // ZXing scales the matrix to the requested size, so the loops below index it directly
            // with image coordinates.
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, imgeWidth, imgHeight,
                    hst);
            if (background != null) {
                // The background is scaled to exactly the code size so getPixel(x, y) stays in
                // range for every dark module.
                background = Bitmap.createScaledBitmap(background, imgeWidth, imgHeight, false);
            }
            // Row-major layout: pixel (x, y) sits at y * width + x, so with width 300, (10, 2) is
            // index 610.
            int[] pixels = new int[imgeWidth * imgHeight];
            for (int y = 0; y < imgHeight; y++) {
                for (int x = 0; x < imgeWidth; x++) {
                    if (matrix.get(x, y)) {
                        if (background != null) {
                            pixels[y * imgeWidth + x] = background.getPixel(x, y);
                        } else {
                            pixels[y * imgeWidth + x] = onColor;
                        }
                    } else {
                        pixels[y * imgeWidth + x] = offColor;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(imgeWidth, imgHeight,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, imgeWidth, 0, 0, imgeWidth, imgHeight);
            return LOGO == null ? bitmap : overlayLogo(bitmap, LOGO, ratio);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对二维码图像叠加 LOGO
     *
     * @param target 二维码图像Bitmap
     * @param logo   LOGO Bitmap
     * @param ratio  缩放比例 range 0~1 default 0.2f
     * @return
     */
    @Nullable
    private static Bitmap overlayLogo(@Nullable Bitmap target, @Nullable Bitmap logo, float ratio) {
        // A null target gives null, and a null logo returns the target unchanged.
        if (target == null) return null;
        if (logo == null) return target;
        // A ratio outside 0..1 falls back to 0.2.
        if (ratio < 0 || ratio > 1) ratio = 0.2f;
        int width1 = target.getWidth(), height1 = target.getHeight();
        int width2 = logo.getWidth(), height2 = logo.getHeight();
        // The result is drawn on a new bitmap, so the target itself is not modified.
        Bitmap newBitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(target, 0, 0, null);
        // Scaling about the centre makes the logo span ratio of each side. With a 400 px code,
        // ratio 0.2 and a 100 px logo, the scale is 0.8 and the logo is drawn 80 px wide, centred.
        canvas.scale(width1 * ratio / width2, height1 * ratio / height2,
                width1 / 2, height1 / 2);
        canvas.drawBitmap(logo, width1 / 2 - width2 / 2, height1 / 2 - height2 / 2, null);
        return newBitmap;
    }
}
