/*
 * Holds the details of one music track as plain fields with getters and setters: IDs, singer,
 * title, language, album, thumbnail and file URLs, plus int rate, duration and file size. It has
 * no logic or serialization of its own.
 */
package com.mivanix.partner.bean.video;

public class MusicDetail {
    /**
     * MusicId : string
     * VoiceId : string
     * Rate : 0
     * Singer : string
     * Duration : 0
     * FileSize : 0
     * Title : string
     * Language : string
     * Album : string
     * ThumbPic : string
     * FileUrl : string
     */
    private String MusicId;
    /**
     * Every String field stays null until its setter is called.
     */
    private String VoiceId;
    /**
     * Rate, Duration and FileSize are ints and read 0 when never set.
     */
    private int Rate;
    private String Singer;
    private int Duration;
    /**
     * As an int, this can hold at most 2,147,483,647; a larger size cannot be represented without
     * changing the type.
     */
    private int FileSize;
    private String Title;
    private String Language;
    private String Album;
    private String ThumbPic;
    private String FileUrl;

    public String getMusicId() {
        return MusicId;
    }

    public void setMusicId(String MusicId) {
        this.MusicId = MusicId;
    }

    public String getVoiceId() {
        return VoiceId;
    }

    public void setVoiceId(String VoiceId) {
        this.VoiceId = VoiceId;
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int Rate) {
        this.Rate = Rate;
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

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int FileSize) {
        this.FileSize = FileSize;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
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

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }
}
