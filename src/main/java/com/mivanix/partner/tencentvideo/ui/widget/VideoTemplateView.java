/*
 * Shows templates in a horizontal RecyclerView backed by one adapter created with the view.
 * setData replaces the rows and hides the whole view when there are none. A tap starts the
 * template play screen with the tapped template's id, as a string, and the current page source.
 * The click reads pageSource at tap time, so setPageSource can be called at any point before the
 * user taps.
 */
package com.mivanix.partner.tencentvideo.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.bean.video.VideoTemplateBean;
import com.mivanix.partner.tencentvideo.ui.TemplatePlayVideoActivity;
import com.mivanix.partner.tencentvideo.ui.adapter.VideoTemplateAdapter;

import java.util.List;

/**
 * 视频模板横向列表：点一个模板进入模板播放页。
 * The page source is handed on to the template screens for their statistics.
 */
public class VideoTemplateView extends RecyclerView {
    private final VideoTemplateAdapter adapter = new VideoTemplateAdapter();
    /**
     * Stays -1 until setPageSource is called, and is read at each tap, so a later change affects
     * only later taps.
     */
    private int pageSource = -1;

    public VideoTemplateView(Context context) {
        this(context, null);
    }

    public VideoTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                VideoTemplateBean bean = adapter.getItem(position);
                // A null item is skipped, so no screen is started for it.
                if (bean != null) {
                    TemplatePlayVideoActivity.start(getContext(), String.valueOf(bean.getTempid()), pageSource);
                }
            }
        });
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public void setData(List<VideoTemplateBean> templates) {
        adapter.replaceData(templates);
        // Null or empty input sets GONE, so the row takes no space; for example, three templates
        // make it VISIBLE.
        setVisibility(templates == null || templates.isEmpty() ? GONE : VISIBLE);
    }
}
