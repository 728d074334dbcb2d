// Stand-in for PictureSelector 2.x LocalMedia: one picked image or video.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private boolean compressed;
    private String mimeType;
    private long duration;
    private int width;
    private int height;
    private int position;
    /**
     * uoLoadState, url, imgurl, firstPhoto, invalid and invalidReason have no counterpart in the
     * library's LocalMedia, so only code built against this class can use them.
     */
    private int uoLoadState = 3;
    private String url;
    private String imgurl;
    private boolean firstPhoto;
    private boolean invalid;
    private String invalidReason;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Upload state the app keeps on each image: 1 uploaded, 2 failed, 3 (new media) waiting for upload. */
    public int getUoLoadState() {
        return uoLoadState;
    }

    public void setUoLoadState(int uoLoadState) {
        this.uoLoadState = uoLoadState;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public boolean getFirstPhoto() {
        return firstPhoto;
    }

    public void setFirstPhoto(boolean firstPhoto) {
        this.firstPhoto = firstPhoto;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }
}
