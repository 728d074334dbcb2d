/*
 * Pairs a title with a Context, both fixed at construction and only readable afterwards; the
 * instance keeps a strong reference to that Context for as long as it lives.
 */
package com.mivanix.partner.common.bean.event;

import android.content.Context;

public class RefreshJSTitle {
    private Context mContext;

    public RefreshJSTitle(Context mContext, String title) {
        this.title = title;
        this.mContext = mContext;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public Context getContext() {
        return mContext;
    }

}
