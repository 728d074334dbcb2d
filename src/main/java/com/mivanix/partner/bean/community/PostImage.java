/*
 * One image of a post: a long id plus two media addresses, MediaZipUrl and MediaUrl, each stored
 * and returned unchanged, with no fallback between them.
 */
package com.mivanix.partner.bean.community;

public class PostImage {

    private long Id;
    private String MediaZipUrl;
    private String MediaUrl;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public String getMediaZipUrl() {
        return MediaZipUrl;
    }

    public void setMediaZipUrl(String mediaZipUrl) {
        this.MediaZipUrl = mediaZipUrl;
    }

    public String getMediaUrl() {
        return MediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.MediaUrl = mediaUrl;
    }


}
