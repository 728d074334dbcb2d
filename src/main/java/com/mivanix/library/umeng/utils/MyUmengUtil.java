/*
 * Opens a share board offering the WEIXIN and WEIXIN_CIRCLE targets. When the user picks one, it
 * starts a second ShareAction aimed only at that platform. One overload shares a web link built
 * from a ShareBean and calls the before-share listener first, so the caller can remember which
 * bean is being shared. The other shares a single bitmap. Both report progress through the
 * caller's UMShareListener.
 */
package com.mivanix.library.umeng.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mivanix.library.umeng.R;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.mivanix.partner.common.umeng.utils.OnShareBeforeListener;

public class MyUmengUtil {

    public static void showShareDialog(final Activity activity, final ShareBean shareBean, final UMShareListener umShareListener, final OnShareBeforeListener shareBeforeListener) {
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                // The link card is built inside the click handler, so the bean's URL, image URL,
                // title and content are read when a platform is tapped, not when the board opens.
                UMWeb web = new UMWeb(shareBean.getTargetUrl());
                UMImage umImage = new UMImage(activity, shareBean.getShareImageUrl());
                // The remote image gets the bundled thumb drawable as its own thumbnail before it
                // becomes the card's thumbnail.
                umImage.setThumb(new UMImage(activity,R.drawable.thumb));
                web.setThumb(umImage);
                web.setTitle(shareBean.getShareTitle());//标题
                web.setDescription(shareBean.getShareContent());//描述

                // Runs before share(), so the listener sees the bean before any UMShareListener
                // callback. shareBeforeListener must not be null here.
                shareBeforeListener.onShareBefore(shareBean);

                new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
            }
        }).open();
    }


    public static void showShareDialog(final Activity activity, final Bitmap bmp, final UMShareListener umShareListener) {
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                new ShareAction(activity).setPlatform(share_media).withMedia(new UMImage(activity, bmp)).setCallback(umShareListener).share();
            }
        }).open();
    }
}
