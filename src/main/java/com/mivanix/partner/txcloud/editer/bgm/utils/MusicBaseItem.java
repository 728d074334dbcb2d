/*
 * Plain holder for one track. MusicLoader fills it through the full constructor, and the list
 * adapter reads the song, singer and formatted duration. The formatted text is stored, not
 * derived, so setDuration does not update it; keep the two in step when changing either.
 */
package com.mivanix.partner.txcloud.editer.bgm.utils;

/**
 * 音乐条目的播放信息：本地路径、时长（毫秒）及其显示文字、歌手和歌名
 */
public class MusicBaseItem {

    private String path;
    /**
     * Milliseconds, as MusicLoader reads them from the media store.
     */
    private long duration;
    /**
     * Display form of duration; it is set separately and not recomputed.
     */
    private String formatDuration;
    private String singerName;
    private String songName;

    public MusicBaseItem(String path, long duration, String formatDuration, String singerName, String songName) {
        this.path = path;
        this.duration = duration;
        this.formatDuration = formatDuration;
        this.singerName = singerName;
        this.songName = songName;
    }

    public MusicBaseItem() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFormatDuration() {
        return formatDuration;
    }

    public void setFormatDuration(String formatDuration) {
        this.formatDuration = formatDuration;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }
}
