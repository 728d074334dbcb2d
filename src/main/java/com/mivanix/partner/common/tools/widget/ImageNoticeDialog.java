/*
 * Shows a notice image in a dimmed dialog that a tap outside cannot close. The constructor binds
 * the views and sizes the outer area. It then loads the image as a bitmap only to learn its size,
 * scales the image frame to a fixed width with the same aspect ratio, and loads the image again
 * into the view. Tapping the image may log events and open the notice's jump link before
 * dismissing, while the close button only dismisses. Each load is skipped when the owning activity
 * is finishing or destroyed.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivanix.partner.GlideUtils;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.NoticeBean;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;

public class ImageNoticeDialog extends Dialog {

    @BindView(R.id.imgNotice)
    ImageView image;
    @BindView(R.id.imageClose)
    ImageButton imageClose;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.rl_showView)
    RelativeLayout rlShowView;

    private Activity activity;

    private NoticeBean notice;

    /**
     * The content view and ButterKnife binding must come before initViews, which reads the bound
     * views.
     */
    public ImageNoticeDialog(Activity activity, NoticeBean notice) {
        super(activity, R.style.ClueDialog);
        setContentView(R.layout.view_notice_image_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.4f);

        this.activity = activity;
        this.notice = notice;

        initViews();
    }

    private void initViews() {
        // The outer area spans the screen width and the screen height less 95dp.
        ViewGroup.LayoutParams showLp = rlShowView.getLayoutParams();
        showLp.width = CommonUtils.getScreenWidth();
        showLp.height = CommonUtils.getScreenHeight() - CommonUtils.dip2px(95);
        rlShowView.setLayoutParams(showLp);

        // Skipped when the activity is finishing or destroyed, so no image request is started for
        // it.
        if (!isActivityInvalid(activity)) {
            GlideUtils.getRequestManagerForActivity(activity).asBitmap().load(notice.getImgUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Width is fixed at the screen width less 72dp and height follows the
                            // bitmap's ratio. If dip2px(72) is 216 on a 1080px screen, pointW =
                            // 864, and a 600x900 bitmap gives 900*864/600 = 1296.
                            int resW = resource.getWidth();
                            int resH = resource.getHeight();
                            ViewGroup.LayoutParams imageLp = image.getLayoutParams();
                            //按屏幕宽度等比缩放图片尺寸
                            int pointW = CommonUtils.getScreenWidth() - CommonUtils.dip2px(72);
                            int pointH = resH * pointW / resW;
                            imageLp.width = pointW;
                            imageLp.height = pointH;
                            image.setLayoutParams(imageLp);

                            // The wrapper gets the same size as the image.
                            ViewGroup.LayoutParams rlImageLp = rlImage.getLayoutParams();
                            rlImageLp.width = pointW;
                            rlImageLp.height = pointH;
                            rlImage.setLayoutParams(rlImageLp);


                            // Checked again because this callback runs only after the first load
                            // finishes, when the activity may already have closed.
                            if (!isActivityInvalid(activity)) {
                                GlideUtils.getRequestManagerForActivity(activity).load(notice.getImgUrl())
                                        .placeholder(R.drawable.notice_dialog_bg_default)
                                        .into(image);
                            }

                        }
                    });
        }
    }

    private SimpleTarget drawableTarget = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, Transition transition) {
            resizeImage((BitmapDrawable) resource, transition);
        }

        public void resizeImage(BitmapDrawable resource, Transition<? super BitmapDrawable> transition) {
            if (resource == null || resource.equals("")) {
                return;
            }
            int resourceHeight = resource.getIntrinsicHeight();
            int resourceWidth = resource.getIntrinsicWidth();
            int showMaxWidth = CommonUtils.getScreenWidth() - CommonUtils.dip2px(72);
            int showHeight = resourceHeight * showMaxWidth / resourceWidth;
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = showHeight;
            image.setLayoutParams(layoutParams);


            GlideUtils.getRequestManagerForActivity(activity).load("")
                    .placeholder(R.drawable.notice_dialog_bg_default)
                    .into(image);
        }
    };


    @OnClick({R.id.imgNotice, R.id.imageClose})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgNotice:
                // Jumps only when the notice exists, its isClickJumpUrl is 1 and it has a
                // non-empty jump URL; both events are logged before navigating.
                if (notice != null && notice.getIsClickJumpUrl() == 1 && !CommonUtils.isEmpty(notice.getJumpUrl())) {
                    UmengEventUtils.logUmengEvent(activity, "ep_announcement_alert");
                    UmengEventUtils.logAppEvent(UmengEventKeys.popAdvertisementJoinClickEvent(notice.getID()));
                    JumpPageUtils.nativeJump(activity, notice.getJumpUrl());
                }
                // Dismisses whether or not a jump happened.
                dismiss();

                break;
            case R.id.imageClose:
                dismiss();
                break;
            default:

                break;
        }
    }

    /**
     * isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so the SDK check guards it; && binds
     * tighter than ||, so that pair forms one condition.
     */
    private boolean isActivityInvalid(Activity activity) {
        if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return true;
        }
        return false;
    }

}
