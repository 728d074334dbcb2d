/*
 * Reads every music track on external storage from the MediaStore into MusicBaseItem objects,
 * sorted by title. One instance per process holds the application's ContentResolver, so the first
 * Context passed supplies only its application context. A null cursor gives an empty list.
 */
package com.mivanix.partner.txcloud.editer.bgm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐读取：系统媒体库中的音乐（路径、时长毫秒、歌手、歌名），按歌名排序
 */
public class MusicLoader {
    private static MusicLoader instance;
    private final ContentResolver resolver;

    private MusicLoader(Context context) {
        resolver = context.getApplicationContext().getContentResolver();
    }

    public static synchronized MusicLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MusicLoader(context);
        }
        return instance;
    }

    public List<MusicBaseItem> getAllMusic() {
        List<MusicBaseItem> musicList = new ArrayList<>();
        // This column order fixes the indices read below: 0 is the path, 1 the duration, 2 the
        // artist and 3 the title.
        String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE};
        // Keeps only rows whose IS_MUSIC value is not 0, ordered by title.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return musicList;
        }
        try {
            while (cursor.moveToNext()) {
                long duration = cursor.getLong(1);
                musicList.add(new MusicBaseItem(cursor.getString(0), duration, MusicBeanUtils.formatDuration(duration),
                        cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            // Closed in finally, so the cursor is freed even if reading a row throws.
            cursor.close();
        }
        return musicList;
    }
}
