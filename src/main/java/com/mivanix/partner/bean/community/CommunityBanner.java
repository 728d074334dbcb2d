/*
 * Plain holder for one banner entry: an integer id, an image address and a target address, each
 * read and written through unchecked getters and setters.
 */
package com.mivanix.partner.bean.community;

public class CommunityBanner {
    private int bannerid;
    private String ImageUrl;
    private String DirectUrl;

    public int getBannerid() {
        return bannerid;
    }

    public void setBannerid(int bannerid) {
        this.bannerid = bannerid;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getDirectUrl() {
        return DirectUrl;
    }

    public void setDirectUrl(String directUrl) {
        DirectUrl = directUrl;
    }
}
