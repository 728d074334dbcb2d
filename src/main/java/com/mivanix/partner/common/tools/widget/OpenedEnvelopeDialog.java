/*
 * Shows a red-envelope result dialog in one of two states. In the opened state it shows the
 * sender, coin amount and message; in the expired state an overdue mark replaces the amount. A
 * static instance keeps one dialog for reuse, and getInstance keeps returning it until it is
 * dismissed or its activity is finishing or destroyed. Both show methods call show before filling
 * the views, and they can add an underlined activity link whose click navigates and logs
 * analytics. dismiss clears the shared instance, so the next getInstance builds a new dialog.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 *  已拆开红包弹框
 */

public class OpenedEnvelopeDialog extends BaseSizedDialog {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.tv_activity)
    TextView tvActivity;

    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.ll_opened)
    RelativeLayout llOpened;
    @BindView(R.id.tv_count)
    AutoFitTextView tvCoin;
    @BindView(R.id.iv_overdue)
    ImageView ivOverdue;
    @BindView(R.id.btn_close)
    Button btnClose;

    /**
     * Shared by all callers. It holds at most one dialog, and dismiss resets it to null.
     */
    private static OpenedEnvelopeDialog instance = null;

    /**
     * While a dialog is still undismissed and its activity is alive, it is returned as is and the
     * passed context is ignored.
     */
    public static OpenedEnvelopeDialog getInstance(@NonNull Context context) {
        // Example: if an activity finishes while its dialog was never dismissed, isHostGone
        // returns true and a new dialog is built from the passed context, instead of reusing the
        // one tied to the finished activity.
        if (instance == null || isHostGone(instance)) {
            instance = new OpenedEnvelopeDialog(context);
        }
        return instance;
    }

    private static boolean isHostGone(OpenedEnvelopeDialog dialog) {
        Context c = dialog.getContext();
        // Unwraps ContextWrapper layers until an Activity is reached, because the dialog's context
        // may be a wrapper around the activity rather than the activity itself.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // When no Activity is found, the host counts as alive and the existing instance keeps
        // being reused.
        if (!(c instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) c;
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        return activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public OpenedEnvelopeDialog(@NonNull Context context) {
        super(context, 1.24f);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.dialog_redenvelope_opened);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window height set earlier is extended by both dimensions; for example, a 20px margin
        // and a 40px close size add 60px.
        int marginBottom = getContext().getResources().getDimensionPixelSize(R.dimen.margin_redenvelope_bg_bottom);
        int closeSize = getContext().getResources().getDimensionPixelSize(R.dimen.size_redenvelope_close);

        Window window = getWindow();
        Point size = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height += marginBottom + closeSize;
        window.setAttributes(params);
    }

    public void showOpenedEnvelope(String headUrl, String senderName, int coin, String message, Boolean hasActivity, String activity, String activityUrl) {

        // show runs before any view is filled, so the dialog appears even when later arguments are
        // null.
        show();
        llOpened.setVisibility(View.VISIBLE);
        ivOverdue.setVisibility(View.INVISIBLE);

        // With an empty head URL no load is started and the header image is left as it is.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadCenterCropWithPlaceholder(getContext(), headUrl, com.mivanix.partner.common.R.drawable.icon_im_head_default, ivHeader);
        }


        tvFrom.setText(String.format("来自 %s 的红包", senderName));
        // Concatenating with an empty string turns the int amount into its decimal text, so 50
        // becomes "50".
        tvCoin.setText(coin + "");
        tvMsg.setText(message);
        // Unlike the expired path, the opened path adds the link even when the activity text is
        // empty.
        if (hasActivity) {
            setupActivityLink(activity, activityUrl);
        }


    }

    public void showExpiredEnvelope(String headUrl, String senderName, String message, Boolean hasActivity, String activity, String activityUrl) {

        show();
        // INVISIBLE, unlike GONE, keeps the amount block's space reserved in the layout while it
        // is hidden.
        llOpened.setVisibility(View.INVISIBLE);
        ivOverdue.setVisibility(View.VISIBLE);


        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadCenterCropWithPlaceholder(getContext(), headUrl, com.mivanix.partner.common.R.drawable.icon_im_head_default, ivHeader);
        }


        tvFrom.setText(String.format("%s的红包 已经过期", senderName));
        tvMsg.setText(message);
        if (hasActivity && !CommonUtils.isEmpty(activity)) {
            setupActivityLink(activity, activityUrl);
        }
    }

    /**
     * Moves the message down by 25dp, shows the given text underlined through HTML, and makes a
     * tap on it open url.
     */
    public void setupActivityLink(String text, final String url) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvMsg.getLayoutParams();
        params.topMargin = CommonUtils.dip2px(25.0f);
        tvMsg.setLayoutParams(params);

        // The text is inserted into the HTML without escaping, so any markup it contains is
        // interpreted as well.
        String actText = "<u>" + text + "</u>";

        Spanned msg;

        // The flag-taking fromHtml exists only from API 24; older releases have only the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            msg = Html.fromHtml(actText, Html.FROM_HTML_MODE_LEGACY);
        else {
            msg = Html.fromHtml(actText);
        }
        tvActivity.setText(msg);

        tvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty url makes the tap a no-op, with no navigation and no analytics events.
                if (!CommonUtils.isEmpty(url)) {
                    JumpPageUtils.nativeJump(getContext(), url);
                    UmengEventUtils.logAppEvent(UmengEventKeys.redEnvelopesLinkExplainEvent(url));
                    UmengEventUtils.logUmengEvent(getContext(), "YiChe_ClickRedEnvelopesLinkExplain");
                }

            }
        });
    }


    @Override
    public void dismiss() {
        // Every dismiss clears the shared instance, even if it currently points at a different
        // dialog.
        if (instance != null) {
            instance = null;
        }
        super.dismiss();
    }

    @OnClick(R.id.btn_close)
    public void onClickView(View view) {
        dismiss();
    }
}
