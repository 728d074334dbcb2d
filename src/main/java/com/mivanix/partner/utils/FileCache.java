/*
 * Caches text in files, by default under the external-storage cache folder. write stores a string
 * as UTF-8, and read returns a file's whole content or null. The callback overloads run the read
 * on a new thread and post the result back through a Handler bound to the thread that created this
 * object. readIfNullReadAssets adds a fallback to a bundled asset when the file is missing or
 * empty.
 */
package com.mivanix.partner.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {

    private Context context;
    private String filePath;
    /**
     * new Handler() binds to the creating thread's Looper, so this class must be constructed on a
     * thread that has one, such as the main thread, or construction throws.
     */
    private MHandler handler = new MHandler();

    static class MHandler extends Handler {

        private String fileName;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * 构造方法
     */
    public FileCache(Context context) {
        this.context = context;
        // SD卡已挂载时缓存到SD卡的APP_PATH下，否则不设置缓存路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // If storage is not mounted, filePath stays null. The short write overload then does
            // nothing, and the short read overloads look up fileName relative to the working
            // directory, since File treats a null parent as absent.
            filePath = Constants.FILE_CACHE_PATH;
        }
    }

    /**
     * 将数据写进文件，文件名称是外部传进来的
     */
    public void write(String result, String fileName) {
        write(result, filePath, fileName);
    }

    /**
     * @param result   缓存内容
     * @param filePath 缓存路径
     * @param fileName 缓存文件名称
     */
    public void write(String result, String filePath, String fileName) {
        // Empty content is never written, so an empty string cannot overwrite an existing cache
        // file.
        if (TextUtils.isEmpty(result) || filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            // mkdirs creates any missing parent folders; its result is not checked, so a failure
            // surfaces as the FileNotFoundException below.
            file.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // This overwrites any existing file. If the write throws, the stream is closed in finally.
            fos = new FileOutputStream(new File(filePath, fileName));
            fos.write(result.getBytes("UTF-8"));
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从文件读取返回相应字符串
     */
    public String read(String fileName) {
        return read(filePath, fileName);
    }

    /**
     * 从文件读取返回相应字符串
     */
    public String read(String filePath, String fileName) {
        String result = null;
        File file = new File(filePath, fileName);
        if (!file.exists()) {
            Logger.d("文件不存在");
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int length = fis.available();
            byte[] bytes = new byte[length];
            fis.read(bytes);
            fis.close();
            result = new String(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Null when the file is missing or reading threw; otherwise the bytes decoded with the
        // platform default charset.
        return result;
    }

    /**
     * 从文件异步读取返回相应字符串
     */
    public void read(String fileName, FileReadCallBack fileReadCallBack) {
        read(filePath, fileName, fileReadCallBack);
    }

    /**
     * 如果为空则读取assets(用于配置文件)
     */
    public void readIfNullReadAssets(final String fileName, final FileReadCallBack fileReadCallBack) {
        handler.setFileName(fileName);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String result = read(filePath, fileName);
                // A missing file and an empty file both fall through to the asset
                // "<fileName>.txt", e.g. config_text reads config_text.txt.
                if (result == null || TextUtils.isEmpty(result)) {
                    result = AppUtils.getFromAssets(fileName + ".txt");
                }
                deliver(fileReadCallBack, result);
            }
        }).start();
    }

    /**
     * 从文件异步读取返回相应字符串
     */
    public void read(final String filePath, final String fileName, final FileReadCallBack fileReadCallBack) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Each call starts its own thread, so concurrent reads may call back in any order.
                deliver(fileReadCallBack, read(filePath, fileName));
            }
        }).start();
    }

    /** Hands a read's result to that read's own callback, on the handler's thread. */
    private void deliver(final FileReadCallBack fileReadCallBack, final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed: the read still runs and its result is dropped.
                if (fileReadCallBack != null) {
                    fileReadCallBack.onReadBack(result);
                }
            }
        });
    }

    public interface FileReadCallBack {
        void onReadBack(String serializable);
    }
}
