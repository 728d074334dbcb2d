/*
 * Hook the share helpers call with the bean just before sending it.
 */
package com.mivanix.partner.common.umeng.utils;

import com.mivanix.partner.common.bean.umeng.ShareBean;

/**
 * 分享之前回调
 */
public interface OnShareBeforeListener {
    public void onShareBefore(ShareBean shareBean);
}
