/*
 * Binds a single-layout journal row: relative creation time, title, optional origin text and a
 * rounded thumbnail. Taps on the row root are reported as child clicks. The adapter is built with
 * no data, and rows arrive later through the adapter's data methods.
 */
package com.mivanix.partner.homepage.yichejournal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class YiCheJournalNormalAdapter extends BaseQuickAdapter<YiCheJournalContentBean, BaseViewHolder> {

    /**
     * Scratch view and radius fields, reassigned on every bind, so they only reflect the most
     * recently bound row.
     */
    private ImageView journalImageView;
    private int imageCornerRadius;
    private TextView originView;

    @Override
    protected void convert(BaseViewHolder helper, YiCheJournalContentBean item) {
        bindItem(helper, item);
    }

    public YiCheJournalNormalAdapter( ) {
        super(R.layout.item_yiche_journal_normal_img_text);
    }

    protected void bindItem(BaseViewHolder helper, YiCheJournalContentBean item) {
        // Null items are skipped entirely, so the recycled views keep the previous row's content.
        if (item == null) {
            return;
        }
        helper.addOnClickListener(R.id.ll_journal_root);
        // The time is shown relative to now in short form rather than as a calendar date.
        helper.setText(R.id.tv_journal_time, DateUtils.getTimeAgoShort(item.getCreateDatetime()));
        helper.setText(R.id.tv_journal_title, item.getTitle());
        originView = helper.getView(R.id.tv_journal_name);
        // The origin label is removed from layout when its text is empty, and it is made visible
        // again otherwise, because a recycled view may have been hidden for an earlier row.
        if (CommonUtils.isEmpty(item.getOriginDes())) {
            originView.setVisibility(View.GONE);
        } else {
            originView.setVisibility(View.VISIBLE);
            originView.setText(item.getOriginDes());
        }

        journalImageView = helper.getView(R.id.img_journal_small);
        imageCornerRadius = 10;
        ImageLoader
                .loadRoundedCorners(mContext, item.getImageUrl(),
                        journalImageView, imageCornerRadius);
    }
}
