/*
 * Lists appeal call recordings, one row per recording bean, each titled by its position and with a
 * state view whose taps go to the adapter's item-child click listener.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.usedcar.ApplealDataBean;

/**
 * 申述录音信息
 */
public class AppealAudioAdapter extends BaseQuickAdapter<ApplealDataBean.RecordingFileUrlsBean, BaseViewHolder> {

    public AppealAudioAdapter() {
        super(R.layout.item_clues_audio);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplealDataBean.RecordingFileUrlsBean item) {
        convertAudioItem(helper, item);
    }

    protected void convertAudioItem(BaseViewHolder helper, ApplealDataBean.RecordingFileUrlsBean item) {
        helper.addOnClickListener(R.id.state);
        // Titles are 1-based from the adapter position, so the first row reads "通话录音1"; the bean
        // itself is not read here.
        helper.setText(R.id.tv_audio_title, "通话录音" + (helper.getAdapterPosition() + 1));
    }
}
