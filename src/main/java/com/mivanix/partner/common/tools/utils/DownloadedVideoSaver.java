/*
 * Registers a downloaded video in the MediaStore video table and then attaches a local thumbnail
 * to the new row. Alongside that it holds separate static file helpers: writing a string as UTF-8,
 * reading a file back into a string, deleting one file, formatting byte counts, taking a URL's
 * extension, saving a Bitmap as PNG and checking a 10 KB threshold. insertVideo must insert the
 * video row before insertThumbnail runs, because the thumbnail step finds the video's _ID by
 * querying on the stored file path. No state is shared and every member is static.
 */
package com.mivanix.partner.common.tools.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class DownloadedVideoSaver {

    /**
     * 插入视频
     */

    public static boolean insertVideo(Context context, String videoPath, String thumbPath, long duration) {
        File videoFile = new File(videoPath);

        if (!videoFile.exists()) {
            return true;
        }

        try {
            System.out.println("downloadRecord" + videoFile.getAbsolutePath() + "/" + videoFile.getName());

            // Title, display name, path, size and the two date columns come from
            // initCommonContentValues. Only the video-specific columns are added here, and the
            // MIME type is fixed to video/mp4 whatever the file's real format.
            ContentValues cv = initCommonContentValues(videoFile);
            cv.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis());
            cv.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
            cv.put(MediaStore.Video.VideoColumns.DURATION, duration);

            // This insert must come before insertThumbnail, whose query finds the new row by its
            // DATA path. That lookup passes videoFile.getPath() while the row stores
            // getAbsolutePath(), so the two match only when videoPath is already absolute.
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cv);

            // 保存视频缩略图
            if (!thumbPath.startsWith("http")) {
                // Only a thumbnail given as a local path is registered. A value starting with
                // "http" is treated as a remote URL and skipped, which leaves the video without a
                // thumbnail row.
                DownloadedVideoSaver.insertThumbnail(context, videoFile.getPath(), thumbPath);
            }

            return true;
        } catch (Exception e) {
            // Any failure in building values, inserting, or adding the thumbnail is reported as
            // false. A thumbnail failure therefore yields false even though the video row was
            // already inserted.
            e.printStackTrace();

            return false;
        }
    }

    /**
     * 初始化通用ContentValues
     */
    private static ContentValues initCommonContentValues(File file) {
        ContentValues cv = new ContentValues();

        long current = System.currentTimeMillis();

        // Title and display name both get the full file name with its extension, e.g. "clip.mp4".
        cv.put(MediaStore.MediaColumns.TITLE, file.getName());
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        cv.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, current); //修改时间
        cv.put(MediaStore.Video.VideoColumns.DATE_ADDED, current); //添加时间
        cv.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        // File.length() gives the byte count at the moment of the call, and 0 if the file is
        // missing.
        cv.put(MediaStore.MediaColumns.SIZE, file.length());

        return cv;
    }

    /**
     * 给视频插入视频缩略图
     *
     * @param context   上下文
     * @param videoPath 视频文件路径
     * @param thumbPath 视频缩略图文件路径
     */
    private static void insertThumbnail(Context context, String videoPath, String thumbPath) {
        // Finds the video row by its exact DATA path and asks only for _ID. The path is bound as a
        // selection argument rather than formatted into the SQL text.
        Cursor cursor = context.getContentResolver().
                query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID},
                        String.format("%s = ?", MediaStore.MediaColumns.DATA),
                        new String[]{videoPath}, null);

        if (cursor != null) {
            try {
            // Only the first matching row is used. With no match, nothing is inserted and the
            // method returns silently.
            if (cursor.moveToFirst()) {
                String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));

                ContentValues cv = new ContentValues();
                cv.put(MediaStore.Video.Thumbnails.DATA, thumbPath);
                // VIDEO_ID links this thumbnail row to the video row found above.
                cv.put(MediaStore.Video.Thumbnails.VIDEO_ID, videoId);
                cv.put(MediaStore.Video.Thumbnails.KIND, MediaStore.Video.Thumbnails.MINI_KIND);

                BitmapFactory.Options opts = new BitmapFactory.Options();
                // With inJustDecodeBounds set, the decoder reads only the image header and fills
                // outWidth and outHeight without allocating pixels, so sizing a large thumbnail
                // costs almost no memory.
                opts.inJustDecodeBounds = true;

                // 只解码尺寸，结果写入 opts
                BitmapFactory.decodeFile(thumbPath, opts);

                // If the thumbnail is missing or cannot be decoded, the sizes stay non-positive,
                // and the width and height columns are then left out rather than stored as bad
                // values.
                if (opts.outWidth > 0 && opts.outHeight > 0) {
                    cv.put(MediaStore.Video.Thumbnails.WIDTH, opts.outWidth);
                    cv.put(MediaStore.Video.Thumbnails.HEIGHT, opts.outHeight);
                }

                context.getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, cv);
            }

            } finally {
                // Closed in finally so the cursor is released even when the insert throws.
                cursor.close();
            }
        }
    }

    //存储文件
    public static void writeStringToFile(String content, String rootpath, String fileName) {
        // Null or empty content and a null root directory are silent no-ops, so no empty file is
        // created.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (rootpath == null) {
            return;
        }
        File path = new File(rootpath);
        if (!path.exists()) {
            // Missing directories are created, but the mkdirs result is not checked, so a failure
            // shows up as FileNotFoundException when the stream opens.
            path.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // An existing file is overwritten, not appended to, and the string is encoded as
            // UTF-8.
            out = new FileOutputStream(new File(rootpath, fileName));
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    //读取文件
    public static String readFile(String rootpath, String fileName) {
        String content = null;
        File file = new File(rootpath, fileName);
        // A missing file yields an empty string, while a read error yields null, so callers must
        // handle both results.
        if (!file.exists()) {
            Logger.d("文件不存在");
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read. The bytes are then
            // decoded with the platform default charset.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            content = new String(buffer);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return content;

    }

    /**
     * 删除单个文件
     *
     * @param fileName 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Logger.d("删除单个文件" + fileName + "成功！");
                return true;
            } else {
                Logger.d("删除单个文件" + fileName + "失败！");
                return false;
            }
        } else {
            Logger.d("删除单个文件失败：" + fileName + "不存在！");
            return false;
        }
    }

    private static String formatFileSizeDecimal(long fileS) {
        // Picks the largest unit that keeps the value below 1024 and prints two decimals. For
        // example, 1536 bytes becomes 1.5 and then "1.50KB", and 512 bytes becomes "512.00B". Zero
        // is special-cased to "0B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    private static String formatFileSizeInt(long fileS) {
        String fileSizeString = "";
        // Below one megabyte the value is truncated by integer division, so 1536 bytes gives
        // "1KB".
        if (fileS < 1024) {
            fileSizeString = String.valueOf(fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = String.valueOf(fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            long l = fileS / 1048576 * 100;
            fileSizeString = String.valueOf(l / 100) + "." + String.valueOf(l % 100) + "MB";
        } else {
            long l = fileS / 1048576 * 100 / 1024;
            fileSizeString = String.valueOf(l / 100) + "." + String.valueOf(l % 100) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取url的文件类型
     */
    public static String getFileExtension(String url) {
        if ((url != null) && (url.length() > 0)) {
            int i = url.lastIndexOf('.');

            // Returns the text after the last dot, so "a/clip.mp4" gives "mp4". With no dot, a dot
            // as the final character, or null or empty input, the argument comes back unchanged.
            if ((i > -1) && (i < (url.length() - 1))) {
                return url.substring(i + 1);
            }
        }
        return url;
    }

    //保存图片
    public static void saveBitmap(Bitmap bmp, String filepath) {

        File file = new File(filepath);
        if (file.exists()) {
            // Any existing file is deleted first so the new image fully replaces it.
            file.delete();

        }
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            // Write errors are only printed, and the caller gets no success signal.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断是否大于10K
     */
    public static boolean isLargeFile(File file) {
        try {
            long size = CommonUtils.getFileSize(file);
            // The limit is 10 * 1024 = 10240 bytes and must be strictly exceeded. Any exception
            // while reading the size counts as not large.
            if (size > 10 * 1024) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
