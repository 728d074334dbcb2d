/*
 * Saves strings to files and reads them back, either on the calling thread or on a new background
 * thread whose result is posted to a Handler. The default directory is set in the constructor only
 * when external storage is mounted; in any other state it stays null and saveFile writes nothing.
 * Asynchronous reads run readFileAt on their own thread and then go through deliver, so callbacks
 * run on the thread that built this object. readAsyncWithDefault falls back to a bundled asset
 * when the cached file is missing or empty.
 */
package com.mivanix.partner.common.tools.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {

    private Context context;
    private String filePath;

    /**
     * Created with the no-argument Handler constructor during field initialisation, so it binds to
     * the Looper of the thread constructing the FileCache; that thread must have a Looper or
     * construction throws.
     */
    private FileCacheHandler readHandler = new FileCacheHandler();

    static class FileCacheHandler extends Handler {
        private String fileName;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }

    public FileCache(Context context) {
        this.context = context;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = AppConstants.FILE_CACHE_DIR;
        }
    }

    public void saveFile(String content, String fileName) {
        writeToFile(content, filePath, fileName);
    }

    public void writeToFile(String content, String filePath, String fileName) {
        // Null or empty content and a null directory are ignored without error, so this method
        // creates no empty files.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            // Opening the stream truncates an existing file of the same name, so each save
            // replaces the previous content; the text is encoded as UTF-8.
            outputStream = new FileOutputStream(new File(filePath, fileName));
            outputStream.write(content.getBytes("UTF-8"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String readFile(String fileName) {
        return readFileAt(filePath, fileName);
    }

    public String readFileAt(String filePath, String fileName) {
        FileInputStream inputStream = null;
        File file = new File(filePath, fileName);
        // A missing file yields null rather than an exception, and async callers receive that null
        // as their result.
        if (!file.exists()) {
            Logger.d("文件不存在");
            return null;
        }
        try {
            inputStream = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read call; I/O errors are
            // printed and the method falls through to return null.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            return new String(b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void readAsync(String fileName, FileReadCallBack readCallBack) {
        readAsyncFrom(this.filePath, fileName, readCallBack);
    }

    public void readAsyncWithDefault(final String fileName, final FileReadCallBack readCallBack) {
        readHandler.setFileName(fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = readFileAt(filePath, fileName);
                // Example: for fileName "menu" with no cached file or an empty one, the result is
                // read from the asset "menu.txt".
                if (result == null || TextUtils.isEmpty(result)) {
                    result = CommonUtils.readAssetText(fileName + ".txt");
                }
                deliver(readCallBack, result);
            }
        }).start();
    }

    public void readAsyncFrom(final String filePath, final String fileName, final FileReadCallBack readCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(readCallBack, readFileAt(filePath, fileName));
            }
        }).start();
    }

    /** Hands a read's result to that read's own callback, on the handler's thread. */
    private void deliver(final FileReadCallBack readCallBack, final String result) {
        readHandler.post(new Runnable() {
            @Override
            public void run() {
                if (readCallBack != null) {
                    readCallBack.onReadBack(result);
                }
            }
        });
    }

    public interface FileReadCallBack {
        void onReadBack(String result);
    }

}
