/*
 * Turns a list of subtitle beans into Tencent UGC TXSubtitle objects. For each bean it builds a
 * horizontal LinearLayout holding a TextView, measures and lays it out off screen, and snapshots
 * its drawing cache into a Bitmap used as the subtitle image. Start and end times are shifted so
 * that the first bean starts at zero. The reflective real-height helper only feeds a log line.
 */
package com.mivanix.partner.txcloud.subtitle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean;
import com.mivanix.partner.bean.video.TemplateVideoDetaiBean.SubtitleListBean;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.CommonUtils;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditConstants.TXSubtitle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SubtitleBuilder {

    /**
     * Returns null, not an empty list, when CommonUtils.isListEmpty reports the list empty, so
     * callers must check for null.
     */
    public static List<TXSubtitle> buildSubtitles(Activity activity, List<SubtitleListBean> models) {
        if (CommonUtils.isListEmpty(models)) {
            return null;
        }

        List<TXSubtitle> txSubtitles = new ArrayList<>();
        // Every time is offset by the first element's start, not by the smallest start in the
        // list.
        long subTitleOffTime = models.get(0).getSubtitlestarttime();

        for (SubtitleListBean model : models) {
            int screenWidth = CommonUtils.getScreenWidth();

            final LinearLayout subtitleLayout = new LinearLayout(activity);
            subtitleLayout.setOrientation(LinearLayout.HORIZONTAL);
            subtitleLayout.setBackgroundResource(R.drawable.bg_c80000000);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            subtitleLayout.setLayoutParams(params);

            // 添加字幕文字
            TextView datetext = new TextView(activity);
            datetext.setText(model.getSubtitlecontent());
            datetext.setTextSize(15);
            datetext.setTextColor(activity.getResources().getColor(R.color.cFFFB50));
            // The text is narrower than the layout by 120dp, so long lines wrap inside the
            // full-width background.
            datetext.setWidth(screenWidth - CommonUtils.dip2px(120F));
            datetext.setGravity(Gravity.CENTER);
            datetext.setPadding(0, CommonUtils.dip2px(12F), 0, CommonUtils.dip2px(12F));
            subtitleLayout.addView(datetext);

            // 将布局渲染为字幕图片
            subtitleLayout.setDrawingCacheEnabled(true);
            // Both specs are UNSPECIFIED, so the measured height follows the wrapped text; layout
            // then forces the width to screenWidth.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            subtitleLayout.measure(widthSpec, heightSpec);
            subtitleLayout.layout(0, 0, screenWidth, subtitleLayout.getMeasuredHeight());

            // The Bitmap is built from the cache before destroyDrawingCache releases it, and
            // layout must already have run for the cache to have a size.
            Bitmap subtitleBitmap = Bitmap.createBitmap(subtitleLayout.getDrawingCache());
            subtitleLayout.destroyDrawingCache();

            TXSubtitle subtitle = new TXSubtitle();
            subtitle.titleImage = subtitleBitmap;
            TXVideoEditConstants.TXRect rect = new TXVideoEditConstants.TXRect();
            rect.width = subtitleLayout.getWidth();
            // Taller screens get a lower fixed y position; rect.x is never set here.
            if (CommonUtils.getScreenHeight() > 1920) {
                rect.y = (float) 850;
            } else {
                rect.y = (float) 780;
            }

            Logger.d("--------------------------AppUtils.getScreenHeight():" + CommonUtils.getScreenHeight());
            Logger.d("--------------------------getHasVirtualKey(activity):" + getRealScreenHeight(activity));

            Logger.d("--------------------------rect.x:" + rect.x + ",----rect.y:" + rect.y);
            subtitle.frame = rect;
            // For example, a first start of 5 and this bean spanning 8 to 10 gives startTime 3000
            // and endTime 5000.
            subtitle.startTime = (model.getSubtitlestarttime() - subTitleOffTime) * 1000;
            subtitle.endTime = (model.getSubtitleendtime() - subTitleOffTime) * 1000;

            txSubtitles.add(subtitle);

            Logger.d("************************已成功生成字幕：" + model.getSubtitlecontent());
        }

        return txSubtitles;
    }

    @SuppressLint("NewApi")
    private static int getRealScreenHeight(Activity activity) {
        // Stays 0 if the reflective call throws.
        int screenHeight = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        try {
            // Display.getRealMetrics is looked up by reflection, and any failure is printed and
            // swallowed.
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenHeight;
    }
}
