// Stand-in for the LiteAV demo's editor holder (demo code, not served): one editor shared by the editing screens.
package com.tencent.liteav.demo.videoediter;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

public class TCVideoEditerWrapper {
    private static TCVideoEditerWrapper instance;
    private TXVideoEditer editer;
    private final List<Bitmap> thumbnails = new ArrayList<>();

    public static synchronized TCVideoEditerWrapper getInstance() {
        if (instance == null) {
            instance = new TCVideoEditerWrapper();
        }
        return instance;
    }

    public void setEditer(TXVideoEditer editer) {
        this.editer = editer;
    }

    public TXVideoEditer getEditer() {
        return editer;
    }

    public void addThumbnailBitmap(Bitmap bitmap) {
        thumbnails.add(bitmap);
    }

    public List<Bitmap> getAllThumbnails() {
        return thumbnails;
    }

    public void cleaThumbnails() {
        thumbnails.clear();
    }

    public void clear() {
        if (editer != null) {
            editer.release();
        }
        editer = null;
    }
}
