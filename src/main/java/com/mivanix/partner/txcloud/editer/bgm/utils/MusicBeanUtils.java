/*
 * Converts server music beans into the editor's MusicItem and back again for reporting. List beans
 * become network items with blank path and rate. A fetched MusicDetail later fills in the local
 * path and rate, and an item becomes a MusicUseLog. Durations arrive in seconds, are stored in
 * milliseconds and are shown as mm:ss.
 */
package com.mivanix.partner.txcloud.editer.bgm.utils;

import com.mivanix.partner.bean.video.MusicDetail;
import com.mivanix.partner.bean.video.MusicListBean;
import com.mivanix.partner.bean.video.MusicUseLog;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MusicBeanUtils {

    /**
     * Shared static slots. Each call to toMusicItems or toMusicItem puts fresh objects in them, so
     * lists and items already returned are not changed by later calls.
     */
    private static List<MusicItem> musicItems;
    private static MusicItem tempItem;

    public static String getMusicPath(String voiceId) {
        // Example: voice id "abc" maps to BGM_DIR + "abc.mp3".
        return AppConstants.BGM_DIR + voiceId + ".mp3";
    }

    public static List<MusicItem> toMusicItems(List<MusicListBean> beanList) {
        musicItems = new ArrayList<>();
        // When CommonUtils.isListEmpty reports the input empty, an empty list is returned, not
        // null.
        if (CommonUtils.isListEmpty(beanList)) {
            return musicItems;
        }
        for (MusicListBean bean : beanList) {
            musicItems.add(toMusicItem(bean));
        }
        return musicItems;
    }

    /**
     * musicListBean 和 musicItem 的转换工具
     *
     * @param bean
     * @return
     */
    public static MusicItem toMusicItem(MusicListBean bean) {
        tempItem = new MusicItem();
        tempItem.setMusicId(bean.getMusicId());
        tempItem.setVoiceId(bean.getVoiceId());
        // Rate and path stay blank until fillMusicItem sets them from a MusicDetail.
        tempItem.setRate(0);
        tempItem.setPath("");
        // The bean's duration is in seconds, and ×1000 gives milliseconds: 125 becomes 125000.
        tempItem.setDuration(bean.getDuration() * 1000);
        tempItem.setFormatDuration(formatDuration(bean.getDuration() * 1000));
        tempItem.setSingerName(bean.getSinger());
        tempItem.setSongName(bean.getTitle());
        tempItem.setThumbPic(bean.getThumbPic());
        tempItem.setType(MusicItem.TYPE_NETWORK);
        tempItem.setSelect(false);
        return tempItem;
    }

    /**
     * 使用信息填充musicItem
     *
     * @param musicItem
     * @param musicDetail
     */
    public static void fillMusicItem(MusicItem musicItem, MusicDetail musicDetail) {
        // Overwrites every display field but leaves type and select as they were.
        musicItem.setMusicId(musicDetail.getMusicId());
        musicItem.setVoiceId(musicDetail.getVoiceId());
        musicItem.setRate(musicDetail.getRate());
        musicItem.setPath(
                MusicBeanUtils.getMusicPath(CommonUtils.isEmpty(musicDetail.getVoiceId()) ? "default" : musicDetail.getVoiceId()));
        musicItem.setDuration(musicDetail.getDuration() * 1000);
        musicItem.setFormatDuration(formatDuration(musicDetail.getDuration() * 1000));
        musicItem.setSingerName(musicDetail.getSinger());
        musicItem.setSongName(musicDetail.getTitle());
        musicItem.setThumbPic(musicDetail.getThumbPic());
    }


    /**
     * 格式化显示时长
     *
     * @param totalDur
     * @return
     */
    public static String formatDuration(long totalDur) {
        // The value is formatted as an instant in UTC. Only its minute and
        // second fields appear, and hours are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Example: 125000 ms gives "02:05", and 3725000 ms (1 h 2 min 5 s) also gives "02:05".
        return sdf.format(totalDur);
    }

    public static MusicUseLog toUseLog(MusicItem musicItem) {
        MusicUseLog musicUseLog = new MusicUseLog();
        musicUseLog.setVoiceId(musicItem.getVoiceId());
        musicUseLog.setRate(musicItem.getRate());
        musicUseLog.setMusicID(musicItem.getMusicId());
        // Milliseconds go back to whole seconds by truncation: 125999 becomes 125.
        musicUseLog.setPlayTime((int) (musicItem.getDuration() / 1000));
        return musicUseLog;
    }
}
