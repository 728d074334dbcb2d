/*
 * Builds a QR code bitmap with ZXing and can stamp a logo at its centre. encodeQrCode turns the
 * text into a BitMatrix at the requested size and paints each pixel from it, using fixed colours
 * or a scaled background image for dark modules. When a logo is given, the result goes to
 * overlayBitmap, which draws the code onto a new bitmap and scales the logo about the centre to a
 * fraction of the code's size.
 */
package com.mivanix.partner.common.tools.utils;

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
 * Description: 二维码生成工具
 */
public class QrCodeUtils {

    /**
     * 生成二维码。注：目前版本默认皆为二维码类型
     *
     * @param text                   要处理的内容
     * @param width                  生成的图片宽度
     * @param height                 生成的图片高度
     * @param characterSet           生成图像的字符集编码方式
     * @param errorCorrectionLevel   设置二维码的纠错级别
     * @param margin                 设置二维码边距
     * @param onCol                  二维码通透色处
     * @param offCol                 二维码不透色处
     * @param logoBitmap             中间 logo 图
     * @param qrCodeLogoOptimization 二维码图中的 logo 相对于二维码图的比例
     * @param background             二维码图的背景图
     * @return 生成的二维码图
     */
    public static Bitmap encodeQrCode(
            String text,
            int width,
            int height,
            @Nullable String characterSet,
            @Nullable String errorCorrectionLevel,
            @Nullable String margin,
            int onCol,
            int offCol,
            @Nullable Bitmap logoBitmap,
            float qrCodeLogoOptimization,
            @Nullable Bitmap background
    ) {
        // Empty text returns null before any encoding work.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // Zero or negative sizes return null.
        if (width <= 0 || height <= 0) {
            return null;
        }

        try {
            Bitmap qr = null;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();

            // Only non-empty settings become hints, so ZXing's own defaults apply to anything left
            // null or empty.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);

            // Pixels are stored row by row, so (x, y) sits at y * width + x. With width 200, the
            // pixel (3, 2) is index 403.
            int[] pixels = new int[width * height];

            // 下面这里按照二维码的算法，逐个生成二维码的图片，两个 for 循环是图片横列扫描的结果
            if (background != null) {
                // The background is stretched to exactly the code's size without filtering, so
                // getPixel(x, y) below uses the same coordinates as the matrix.
                background = Bitmap.createScaledBitmap(background, width, height, false);
            }

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        if (background != null) {
                            // Dark modules copy the background's pixel, so the image shows through
                            // the code pattern while light modules stay offCol.
                            pixels[y * width + x] = background.getPixel(x, y);
                        } else {
                            pixels[y * width + x] = onCol;
                        }
                    } else {
                        pixels[y * width + x] = offCol;
                    }
                }
            }

            // 生成二维码图片的格式，使用 ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The bitmap is ARGB_8888, which keeps the alpha of onCol and offCol, so transparent
            // colours stay transparent.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logoBitmap != null) {
                qr = overlayBitmap(bitmap, logoBitmap, qrCodeLogoOptimization);
            } else {
                qr = bitmap;
            }

            return qr;
        } catch (WriterException e) {
            // Only WriterException is caught here, and it gives null, the same as invalid input.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 以二维码图为背景生成 logo 图
     *
     * @param background             二维码背景图
     * @param bitmap                 logo 图
     * @param qrCodeLogoOptimization logo 相对于二维码图的比例
     */
    @Nullable
    private static Bitmap overlayBitmap(@Nullable Bitmap background, @Nullable Bitmap bitmap, float qrCodeLogoOptimization) {
        if (background == null) {
            return null;
        }

        if (bitmap == null) {
            return background;
        }

        // A ratio outside 0..1 falls back to 0.2, so the logo takes a fifth of the code's width
        // and height.
        if (qrCodeLogoOptimization < 0 || qrCodeLogoOptimization > 1) {
            qrCodeLogoOptimization = 0.2f;
        }

        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Bitmap overlayBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(overlayBitmap);
        // The code is drawn first so the logo lands on top of it.
        canvas.drawBitmap(background, 0, 0, null);

        int halfBgWidth = bgWidth / 2;
        int halfBgHeight = bgHeight / 2;

        // Scaling about the centre keeps the centred logo centred. For example, a 400x400 code and
        // a 100x100 logo with ratio 0.2 give a scale of 0.8. The logo drawn at 150..250 then
        // shrinks to 160..240, an 80-pixel square, which is 0.2 of 400.
        canvas.scale(
                bgWidth * qrCodeLogoOptimization / bitmapWidth,
                bgHeight * qrCodeLogoOptimization / bitmapHeight,
                halfBgWidth,
                halfBgHeight
        );

        canvas.drawBitmap(bitmap, halfBgWidth - bitmapWidth / 2, halfBgHeight - bitmapHeight / 2, null);

        return overlayBitmap;
    }
}
