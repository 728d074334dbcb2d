package com.mivanix.partner.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivanix.partner.AppTestSupport;

/** Steps the "my" tab's tests share: the start's config, list rows. */
final class MineSupport {
    private MineSupport() {
    }

    /** The config the start downloads: the README's start data's. */
    static void startConfig() throws Exception {
        AppTestSupport.useStartConfig();
    }

    /** The text of a view in the given row of a list. */
    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
