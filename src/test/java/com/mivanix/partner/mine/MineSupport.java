package com.mivanix.partner.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivanix.partner.common.utils.config.ConfigManager;

import java.util.HashMap;

/** Steps the "my" tab's tests share: the start's config, the app's toast text, list rows. */
final class MineSupport {
    private MineSupport() {
    }

    /** The config the start downloads: the keys (key, value, key, value...) a screen reads. */
    static void startConfig(String... keyValues) {
        HashMap<String, String> config = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            config.put(keyValues[i], keyValues[i + 1]);
        }
        ConfigManager.getInstance().setConfigMap(config);
    }

    /** The text of a view in the given row of a list. */
    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
