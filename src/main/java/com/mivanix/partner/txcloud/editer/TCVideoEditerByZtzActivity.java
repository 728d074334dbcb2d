/*
 * Edits the same way as its parent; only the hand-off changes, to short-video publishing with the
 * intent's template_id extra, which is null if absent.
 */
package com.mivanix.partner.txcloud.editer;

import com.mivanix.partner.txcloud.upload.activity.ShortVideoPublishActivity;

/**
 * 模板跟拍视频编辑：拼接好的视频配背景音乐，生成后去短视频发布，带上模板id。
 */
public class TCVideoEditerByZtzActivity extends TCVideoEditerByZhuActivity {

    @Override
    protected void onVideoGenerated(String videoPath, String coverPath) {
        ShortVideoPublishActivity.start4(this, videoPath, coverPath, getIntent().getStringExtra("template_id"));
    }
}
