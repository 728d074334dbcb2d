/*
 * Downloads one URL to a local file on whatever thread runs it and reports each stage through a
 * Handler bound to the thread that built the task. run() moves the volatile status through
 * prepare, start and downloading, writes the body in 1 KB reads and posts progress about every 50
 * KB. After the streams close, it picks between completed, cancelled and a final downloading
 * report; errors post a code and stop. cancel() may be called from another thread: it flips the
 * status the read loop checks and deletes the file. Messages reach a listener only if one was set
 * before they were sent.
 */
package com.mivanix.partner.common.update.download;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    private String fileUrl;
    private String url;
    private File file;
    /**
     * Taken from Content-Length unless preset above zero; -1 when the server gives no length.
     */
    private long totalBytes;
    private long downloadedBytes;
    /**
     * Volatile because cancel() writes it from another thread while the read loop polls it.
     */
    private volatile int status;
    /**
     * Progress step: 50 × 1024 = 51,200 bytes, about fifty full 1 KB reads.
     */
    private int notifyStepBytes = 50 * 1024;

    private DownloadHandler handler;

    public DownloadTask() {
        this.status = DownloadStatus.STATUS_IDLE;
        // The Handler binds to the constructing thread's Looper, so construction needs a Looper
        // thread and every listener callback runs there.
        this.handler = new DownloadHandler(this);
    }

    @Override
    public void run() {


        InputStream is = null;
        BufferedInputStream bis = null;

        FileOutputStream fos = null;
        status = DownloadStatus.STATUS_PREPARE;
        sendStatus(DownloadStatus.STATUS_PREPARE);
        try {
            file = new File(this.fileUrl);
            // Any earlier file is deleted, so each run writes from scratch.
            if (file.exists()) {
                file.delete();
            }
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            status = DownloadStatus.STATUS_START;
            sendStatus(DownloadStatus.STATUS_START);
            Request request = new Request.Builder()
                    .url(url)
                    .header("RANGE", "bytes=" + downloadedBytes + "-")
                    .build();
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();

            ResponseBody body = response.body();
            // A non-2xx status or a missing body ends the run with ERROR_RESPONSE and nothing
            // written.
            if (!response.isSuccessful() || body == null) {
                response.close();
                status = DownloadStatus.DOWNLOAD_STATUS_ERROR;
                sendError(DownloadStatus.ERROR_RESPONSE);
                return;
            }
            status = DownloadStatus.STATUS_DOWNLOADING;
            //设置总大小
            if (totalBytes <= 0) {
                totalBytes = body.contentLength();
            }
            is = body.byteStream();
            fos = new FileOutputStream(file);

            bis = new BufferedInputStream(is);
            long ostemp = 0L;
            int length = 0;
            byte[] bytes = new byte[1024];
            while ((length = bis.read(bytes)) > 0) {
                // Cancellation is only noticed after a read returns, so a stalled read delays it;
                // the chunk just read is discarded.
                if (status == DownloadStatus.STATUS_CANCEL) {
                    break;
                }
                fos.write(bytes, 0, length);
                fos.flush();
                downloadedBytes += length;
                ostemp += length;
                // Counts bytes since the last report; e.g. with full 1024-byte reads, the 50th
                // read reaches 51,200 and posts one message.
                if (ostemp >= notifyStepBytes) {
                    sendStatus(DownloadStatus.STATUS_DOWNLOADING);
                    ostemp = 0L;
                }
            }
            // final progress update, also when the download was cancelled
            sendStatus(DownloadStatus.STATUS_DOWNLOADING);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            status = DownloadStatus.DOWNLOAD_STATUS_ERROR;
            sendError(DownloadStatus.ERROR_IO);
            // Returning here still runs the finally block but skips the completion checks, so the
            // listener gets only the error.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            status = DownloadStatus.DOWNLOAD_STATUS_ERROR;
            sendError(DownloadStatus.ERROR_IO);
            return;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Completion requires a positive size that was fully received; a short read never becomes
        // COMPLETED. An unknown length (-1) is what the stream gave once it ended uncancelled.
        if (totalBytes < 0 && status != DownloadStatus.STATUS_CANCEL) {
            totalBytes = downloadedBytes;
        }
        // E.g. 5,000,000 of 5,000,000 bytes completes; 3,000,000 of 5,000,000 keeps DOWNLOADING
        // and is reported that way again below.
        if (totalBytes == downloadedBytes && totalBytes > 0) {
            status = DownloadStatus.STATUS_COMPLETED;
        }
        // A cancelled run ends with the partial file removed and a CANCEL message, whatever was
        // received.
        if (DownloadStatus.STATUS_CANCEL == status) {
            File file = new File(this.fileUrl);
            if (file.exists()) {
                file.delete();
            }
            sendStatus(DownloadStatus.STATUS_CANCEL);
        } else {
            sendStatus(status);
        }
    }

    /**
     * Posts to the Handler instead of calling the listener, so callbacks run on the constructing
     * thread, not the download thread.
     */
    private void sendStatus(int status) {
        DownloadTaskListener listener = getListener();
        if (listener == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = status;
        message.obj = this;
        handler.sendMessage(message);
    }

    private void sendError(int errorCode) {
        DownloadTaskListener listener = getListener();
        if (listener == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = DownloadStatus.DOWNLOAD_STATUS_ERROR;
        message.obj = this;
        message.arg1 = errorCode;
        handler.sendMessage(message);
    }

    public float getProgress() {
        // Integer percentage worked out in long arithmetic before widening to float; e.g. 1,500 of
        // 4,000 bytes gives 37, not 37.5.
        return downloadedBytes * 100 / totalBytes ;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    private DownloadTaskListener listener;

    public DownloadTaskListener getListener() {
        return listener;
    }

    public void setListener(DownloadTaskListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the loop's next check; the running download then posts the CANCEL message
     * itself.
     */
    public void cancel() {

        setStatus(DownloadStatus.STATUS_CANCEL);
        File file = new File(fileUrl);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Holds the task through a SoftReference, and messages are dropped once the task has been
     * collected. Each message's what selects the matching private callback, and arg1 carries the
     * error code.
     */
    private static class DownloadHandler extends Handler {
        private SoftReference<DownloadTask> taskRef = null;

        public DownloadHandler(DownloadTask task) {
            taskRef = new SoftReference<DownloadTask>(task);
        }

        @Override
        public void handleMessage(Message msg) {

            if (taskRef != null && taskRef.get() != null) {
                switch (msg.what) {
                    case DownloadStatus.STATUS_PREPARE:
                        taskRef.get().onPrepare();
                        break;
                    case DownloadStatus.STATUS_START:
                        taskRef.get().onStart();
                        break;
                    case DownloadStatus.STATUS_DOWNLOADING:
                        taskRef.get().notifyDownloading();
                        break;
                    case DownloadStatus.STATUS_CANCEL:
                        taskRef.get().onCancel();
                        break;
                    case DownloadStatus.STATUS_COMPLETED:
                        taskRef.get().onCompleted();
                        break;
                    case DownloadStatus.DOWNLOAD_STATUS_ERROR:
                        taskRef.get().onError(msg.arg1);
                        break;
                }

            }

        }

    }

    private void onPrepare() {
        if (listener != null) {
            listener.onPrepare(this);
        }
    }

    private void onStart() {
        if (listener != null) {
            listener.onStart(this);
        }
    }

    private void notifyDownloading() {
        if (listener != null) {
            listener.onDownloading(this);
        }
    }

    private void onCompleted() {
        if (listener != null) {
            listener.onCompleted(this);
        }
    }

    private void onCancel() {
        if (listener != null) {
            listener.onCancel(this);
        }
    }

    private void onError(int errorCode) {
        if (listener != null) {
            listener.onError(this, errorCode);
        }
    }
}
