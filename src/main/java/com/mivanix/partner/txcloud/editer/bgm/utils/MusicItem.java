/*
 * Holds one background-music track in the editor list. It adds server ids, speed rate, thumbnail,
 * source type and a selection flag to the path, durations and names that MusicBaseItem carries.
 */
package com.mivanix.partner.txcloud.editer.bgm.utils;

/**
 * MusicItem音乐item
 */
public class MusicItem extends MusicBaseItem{

    //MusicId
    private String MusicId;
    //声音id，也用于拼接本地音乐路径
    private String VoiceId;
    //音频倍速
    private int Rate;
    //缩略图地址
    private String thumbPic;

    //音轨类型
    private int type;
    /**
     * Values for type. MusicBeanUtils.toMusicItem always sets TYPE_NETWORK.
     */
    public static int TYPE_NONE = 0;
    public static int TYPE_LOCAL = 1;   //本地音乐
    public static int TYPE_NETWORK = 2; //网络音乐

    //是否被选中
    private boolean isSelect;

    /**
     * Passes the path, length and names straight to MusicBaseItem. MusicBeanUtils uses the
     * no-argument form instead and fills the fields through setters.
     */
    public MusicItem(String path, long duration, String formatDuration, String singerName, String songName) {
        super(path, duration, formatDuration, singerName, songName);
    }

    public MusicItem() {
    }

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

    public int getRate() {
        return Rate;
    }

    public void setRate(int rate) {
        Rate = rate;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    public void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
