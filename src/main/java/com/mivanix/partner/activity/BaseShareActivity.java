/*
 * Base for screens that share through MyUmengUtil. It supplies a before-share listener that
 * remembers the bean being shared, and a UMShareListener that records the share when it starts and
 * toasts the outcome. Passing both to showShareDialog lets onStart find the bean.
 */
package com.mivanix.partner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mivanix.library.umeng.bean.ShareBean;
import com.mivanix.library.umeng.utils.OnShareBeforeListener;
import com.mivanix.partner.bll.MarketingBll;
import com.mivanix.partner.utils.AppUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseShareActivity extends BaseNetActivity {

    private ShareBean mCurShareBean = null;
    private OnShareBeforeListener shareBeforeListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so getShareBeforeListener returns null until super.onCreate has
        // run.
        shareBeforeListener = new OnShareBeforeListener() {
            @Override
            public void onShareBefore(ShareBean bean) {
                mCurShareBean = bean;
            }
        };
    }

    public OnShareBeforeListener getShareBeforeListener() {
        return shareBeforeListener;
    }


    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Nothing is recorded when the before-share listener never handed over a bean.
            if (mCurShareBean != null) {
                MarketingBll.insertShareInfo(BaseShareActivity.this, platform, mCurShareBean, 1);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AppUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AppUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AppUtils.showToast("分享取消");
            // Only a cancel clears the remembered bean; success and error leave it set.
            mCurShareBean = null;
        }
    };


}
