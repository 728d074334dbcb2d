/*
 * Callback that receives the ShareBean just before its share request is sent.
 */
package com.mivanix.library.umeng.utils;

import com.mivanix.library.umeng.bean.ShareBean;

public interface OnShareBeforeListener {
    public void onShareBefore(ShareBean bean);
}
