/*
 * Sign-in success dialog sized to 80% of the screen width and centred. The constructor sets
 * dialogWidth and the window size before it inflates the content, because initViews uses that
 * width. initViews sizes the image to it, loads an image URL from ConfigManager, places a click
 * area near the image's bottom, and wires the close button and, when a click URL is set, a jump.
 * Touching outside does not close the dialog, but the back key does.
 */
package com.mivanix.partner.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * 签到成功弹框
 */
public class SignSuccessDialog extends Dialog {


    private Context context;

    /**
     * Set in the constructor before initViews runs, and used there to size the image and work out
     * the click area's margin.
     */
    private int dialogWidth;

    public SignSuccessDialog(Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a screen 1080 pixels wide gives a dialog width of 864.
        dialogWidth = (int) (dm.widthPixels * 0.8);
        //设置宽度为屏幕宽度的80%
        lp.width = dialogWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.view_sign_success_dialog, null);
        initViews(view);

        // Outside taps are ignored, while setCancelable(true) still lets the back key cancel.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(view);

    }

    private void initViews(View view){
        ImageView imageSuccess = (ImageView) view.findViewById(R.id.image_success);
        View viewOnclick = view.findViewById(R.id.view_onlick);
        ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);

        String imageUrl = ConfigManager.getInstance().loadConfigMap().get("YiCheSingnEnterDescrptionImagePopUrl");
        final String clickUrl = ConfigManager.getInstance().loadConfigMap().get("YiCheSingnEnterDescrptionImageClickUrl");
        //按宽335 高420的比例设置图片尺寸
        ViewGroup.LayoutParams params = imageSuccess.getLayoutParams();
        // The image height keeps the 335:420 ratio with integer division. For example, a width of
        // 864 gives 864*420/335 = 1083.
        int imageHeight = dialogWidth * 420 / 335;
        params.height = imageHeight;
        params.width = dialogWidth;
        imageSuccess.setLayoutParams(params);
        ImageLoader.loadWithPlaceholder(context,imageUrl, R.mipmap.bg_default_feed_image,imageSuccess);

        // The top margin places the click area 100dp above the image's bottom edge. At density 3
        // that is 1083 - 300 = 783 pixels. An image shorter than 100dp makes this margin negative.
        int margin = imageHeight - CommonUtils.dip2px(100f);
        RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams) viewOnclick.getLayoutParams();
        viewLayoutParams.setMargins(0,margin,0,0);
        viewOnclick.setLayoutParams(viewLayoutParams);
        // With an empty click URL the area gets no listener, so only the close button or the back
        // key dismisses the dialog.
        if (!CommonUtils.isEmpty(clickUrl)) {
            //有跳转地址时点击跳转
            viewOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The event is logged before the jump, and the dialog is dismissed after the
                    // jump has started.
                    UmengEventUtils.logEvent(context,"YiCheSignInClickReleaseNowButton");
                    JumpPageUtils.nativeJump(context,clickUrl);
                    dismiss();

                }
            });

        }
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Close logs its own event and then dismisses, without any jump.
                UmengEventUtils.logEvent(context,"YiCheSignInClickCloseButton");
                dismiss();

            }
        });

    }


}
