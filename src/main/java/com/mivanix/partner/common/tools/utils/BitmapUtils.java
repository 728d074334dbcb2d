/*
 * Static helpers for measuring, decoding, JPEG-compressing and saving Bitmaps. The compressing
 * methods share one loop: encode into a byte buffer, and while the size in whole kilobytes is
 * above a limit, reset the buffer and re-encode at a quality 10 lower. decodeSampled, the only
 * instance method, decodes a file in two passes so the image is shrunk while it loads.
 */
package com.mivanix.partner.common.tools.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getSimpleName();

    public static int getBitmapByteCount(Bitmap bitmap) {
        // Picks the most exact byte count the running SDK offers; on the oldest path a 100x100
        // ARGB_8888 bitmap gives 400 row bytes times 100 rows, which is 40000.
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        } else {
            if (Build.VERSION.SDK_INT >= 12) {
                return bitmap.getByteCount();
            } else {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        }
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        Bitmap bitmaptemp = null;// 声明位图对象
        int i = 90;// 设置压缩比
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division by 1024 rounds down, so anything up to 400 KB plus 1023 bytes counts as
        // 400 and ends the loop; at most ten passes run, at qualities 90 down to 0.
        while (baos.toByteArray().length / 1024 > 400 && i >= 0) { // 循环判断如果压缩后图片是否大于
            // 400kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, baos);// 这里压缩i%，把压缩后的数据存放到baos中
            i -= 10;
        } ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The result is a new Bitmap decoded from the JPEG bytes, so it carries JPEG's loss and
        // has no alpha; the input bitmap is left as it was.
        bitmaptemp = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmaptemp;
    }

    /**
     * 内存高效加载大图
     */
    public static Bitmap getBitmap(String pathName) {
        // Decodes at full resolution, so memory grows with the image's pixel count; RGB_565 halves
        // that compared with ARGB_8888 but drops transparency.
        BitmapFactory.Options opt1 = new BitmapFactory.Options();
        opt1.inJustDecodeBounds = false;
        // On recent Android versions the decoder ignores these two flags.
        opt1.inPurgeable = true;// 同时设置才会有效
        opt1.inInputShareable = true;// 当系统内存不够时候图片自动被回收

        // 设置下采样因子为1，不缩放
        opt1.inSampleSize = 1;

        // 使用RGB_565减少内存占用
        opt1.inPreferredConfig = Bitmap.Config.RGB_565;
        // 重新将图片数据进行编码，转化为bitmap对象
        return BitmapFactory.decodeFile(pathName, opt1);
    }

    /**
     * 压缩到指定大小以内并保存图片
     */
    public static void saveCompressed(Bitmap bitmap, String file, int maxKb) throws IOException {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options,
                byteArrayOutputStream);
        // Quality drops by 10 each pass and stops at 0; if even quality 0 exceeds maxKb,
        // that result is saved.
        while (byteArrayOutputStream.toByteArray().length / 1024 > maxKb && options >= 10) {
            byteArrayOutputStream.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options,
                    byteArrayOutputStream);
        }
        // The file is created or overwritten; an IOException from opening or writing goes to the
        // caller.
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(byteArrayOutputStream.toByteArray());
        fos.flush();
        fos.close();
    }

    /**
     * 存储并压缩图片
     */
    public static File compressToFile(Bitmap bitmap, File file, int maxKb) throws IOException {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Starting at 85 means even a small bitmap is saved at quality 85; the passes go 75, 65
        // and so on down to 5, after which options is below 10 and the loop ends.
        int options = 85;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options,
                byteArrayOutputStream);
        while (byteArrayOutputStream.toByteArray().length / 1024 > maxKb && options >= 10) {
            byteArrayOutputStream.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options,
                    byteArrayOutputStream);
        }

        Logger.d("--options--"+options);
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(byteArrayOutputStream.toByteArray());
        fos.flush();
        fos.close();

        // Returns the same File object it was given.
        return file;
    }

    /***
     * 将图片保存到默认目录
     *
     * 目录不存在且创建失败时返回false
     * */
    public static boolean saveToDefaultDir(String fileName, Bitmap bitmap) {
        File file = new File(AppConstants.COMPLAIN_DIR);
        if (!file.exists()) {
            boolean result = file.mkdirs();
            if (!result) {
                Logger.d("图片文件错误");
                return false;
            }
        }
        try {
            // The file name is joined straight onto COMPLAIN_DIR with no separator added.
            FileOutputStream fileOutputStream = new FileOutputStream(AppConstants.COMPLAIN_DIR+ fileName);
            // Returns compress's own result; the stream is closed afterwards.
            try {
                // Saves at quality 100 with no size limit.
                return  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 依据图片长边的比例进行采样压缩
     *
     */
    public Bitmap decodeSampled(String pathName, float reqWidth, float reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只是读取边界信息，不返回图片
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set, this pass fills only outWidth and outHeight; the same
        // Options, still set to RGB_565, drive the real decode below.
        BitmapFactory.decodeFile(pathName, options);

        options.inJustDecodeBounds = false;
        // 计算缩放比
        int height = options.outWidth;
        int width = options.outHeight;
        int sampleSize = 1;
        // A 4000x3000 image with reqWidth 1000 gives 4000 / 1000 = 4; a square image matches
        // neither branch and keeps 1. The decoder rounds a value that is not a power of 2 down, so
        // 3 acts as 2.
        if (height > width && height > reqWidth) {
            sampleSize = (int) (options.outWidth / reqWidth);
        } else if (height < width && width > reqHeight) {
            sampleSize = (int) (options.outHeight / reqHeight);
        }
        // Guards against a zero or negative factor, such as one that comes from a negative
        // requested size.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(pathName, options);
    }
}
