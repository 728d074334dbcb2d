/*
 * Shows a summary of a live-stream application (cover image, title and scheduled time) plus a
 * notice whose middle phrase links to a rules page. Callers open it through start, which packs the
 * data bean and date into the intent. handleExtras reads them back under the same keys into
 * fields, and initView then uses those fields through showLiveInfo, which fills the views and
 * builds the notice.
 */
package com.mivanix.partner.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.ApplyLiveDataBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * 申请直播提交界面
 */
public class ApplyForLiveSubmitActivity extends BaseUIActivity {
    private ImageView coverImage;
    private TextView titleView;
    private TextView dateView;
    private TextView specView;
    /**
     * Set from the "dataBean" extra; when null, showLiveInfo leaves every view empty, including
     * the notice.
     */
    private ApplyLiveDataBean liveDataBean;
    private String liveDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_live_submit;
    }

    @Override
    protected void initView() {
        coverImage = findViewById(R.id.img_live_cover);
        titleView = findViewById(R.id.tv_live_title);
        dateView = findViewById(R.id.tv_live_date);
        specView = findViewById(R.id.tv_live_specification);
        showLiveInfo();
    }


    @Override
    protected void initEvents() {

    }

    /**
     * The extra keys here must match those read in handleExtras, and the bean must be Parcelable
     * because it is read back with getParcelable.
     */
    public static void start(Context context, ApplyLiveDataBean liveDataBean, String liveDate) {
        Intent intent = new Intent(context, ApplyForLiveSubmitActivity.class);
        intent.putExtra("dataBean", liveDataBean);
        intent.putExtra("liveDate", liveDate);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        liveDataBean = bundle.getParcelable("dataBean");
        liveDate = bundle.getString("liveDate");
    }

    private void showLiveInfo() {
        if (liveDataBean == null) {
            return;
        }

        ImageLoader.loadWithPlaceholderAndRadius(mContext, liveDataBean.getLiveImg(),
                R.mipmap.icon_default_send_used_car, coverImage, 8);

        titleView.setText(liveDataBean.getLiveTitle());

        // Joins the date passed to start with the bean's own time string, separated by two spaces.
        dateView.setText("直播时间：" + liveDate + "  " + liveDataBean.getLiveTime());

        // Only reached when the bean is present, so the notice is skipped together with the other
        // fields.
        initAgreement();
    }

    private void initAgreement() {

        String step2 = "2.直播中请您务必遵守";
        String surl = "《示例平台直播规范》";
        String step3 = "，如有违禁现象示例平台将有权终止直播";

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(step2 + surl + step3);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link target is looked up from config on each tap rather than cached, so it
                // follows the config value at click time.
                String agreementUrl = ConfigManager.getInstance().getConfig("YiCheShortZhiBoBroadcastSpecification");
                JumpPageUtils.nativeJump(ApplyForLiveSubmitActivity.this, agreementUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link color from super but drops the underline.
                ds.setUnderlineText(false);
            }
        };
        // Covers exactly the bracketed phrase: step2 has 11 characters and surl 10, so the span
        // runs from 11 to 21; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside it.
        spanBuilder.setSpan(span, step2.length(),
                step2.length() + surl.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        specView.setText(spanBuilder);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3477FF"));
        spanBuilder.setSpan(colorSpan, step2.length(),
                step2.length() + surl.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        specView.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the TextView picks up the color span added after the first setText.
        specView.setText(spanBuilder);
    }
}
