/*
 * Reuses SaveTextActivity for the auto-reply editor and only chooses the title. The Intent's
 * "type" extra picks the offline title for OUTLINE_TYPE (1). Any other value picks the online
 * title, including a missing extra, which defaults to ONLINE_TYPE (0).
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mivanix.partner.R;

/**
 * Description:自动回复
 */
public class AutoReplyActivity extends SaveTextActivity {
    public static final int ONLINE_TYPE = 0;
    public static final int OUTLINE_TYPE = 1;

    public static final String TYPE = "type";
    private int type = ONLINE_TYPE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(TYPE, ONLINE_TYPE);
        if (type == OUTLINE_TYPE) {
            setTitleName(R.string.auto_reply_outlin);
        } else {
            setTitleName(R.string.auto_reply_online);
        }
    }
}
