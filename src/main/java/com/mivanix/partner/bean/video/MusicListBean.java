/*
 * Holds one entry of a music list as plain fields with getters and setters: singer, duration,
 * title, album, thumbnail, voice and music IDs, and an active flag.
 */
package com.mivanix.partner.bean.video;

public class MusicListBean {

    /**
     * Singer : string
     * Duration : 0
     * Title : string
     * Album : string
     * ThumbPic : string
     * VoiceId : string
     * MusicId : string
     * IsActive : true
     */

    private String Singer;
    /**
     * Duration reads 0 when never set.
     */
    private int Duration;
    private String Title;
    private String Album;
    private String ThumbPic;
    private String VoiceId;
    private String MusicId;
    /**
     * The accessors for this flag are isActive and setActive rather than getIsActive; it reads
     * false when never set.
     */
    private boolean IsActive;

    public String getMusicId() {
        return MusicId;
    }

    public void setMusicId(String musicId) {
        MusicId = musicId;
    }

    public String getVoiceId() {
        return VoiceId;
    }

    public void setVoiceId(String voiceId) {
        VoiceId = voiceId;
    }

    public String getSinger() {
        return Singer;
    }

    public void setSinger(String Singer) {
        this.Singer = Singer;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAlbum() {
        return Album;
    }

    public void setAlbum(String Album) {
        this.Album = Album;
    }

    public String getThumbPic() {
        return ThumbPic;
    }

    public void setThumbPic(String ThumbPic) {
        this.ThumbPic = ThumbPic;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }
}
