/*
 * Binds journal rows of four view types into a list where rows from the same day are grouped under
 * one date header. The constructor maps each item type to its own layout. On every bind, bindItem
 * sets the shared parts first: the separator line, the date header and the "today" label. It then
 * fills the image, title and click target for the row's type. Child-click ids registered here are
 * the ones the owning fragment dispatches on.
 */
package com.mivanix.partner.homepage.yichejournal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.yichejournal.YiCheJournalContentBean;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class YiCheJournalMultiAdapter extends BaseMultiItemQuickAdapter<YiCheJournalContentBean, BaseViewHolder> {

    /**
     * Scratch fields overwritten on every bind, so they only ever hold the last bound row's image
     * view and radius.
     */
    private ImageView journalImageView;
    private int imageCornerRadius;

    @Override
    protected void convert(BaseViewHolder helper, YiCheJournalContentBean item) {
        bindItem(helper, item);
    }

    /**
     * Item types 1 and 2 are the "today" layouts and 3 and 4 are the "not today" ones; an item
     * whose type has no entry here has no layout registered.
     */
    public YiCheJournalMultiAdapter(List<YiCheJournalContentBean> data) {
        super(data);
        addItemType(1, R.layout.item_yiche_journal_today_img);
        addItemType(2, R.layout.item_yiche_journal_today_img_text);
        addItemType(3, R.layout.item_yiche_journal_notoday_img);
        addItemType(4, R.layout.item_yiche_journal_notoday_img_text);
    }

    protected void bindItem(BaseViewHolder helper, YiCheJournalContentBean item) {

        // The separator's visibility flag is true only for the row at adapter position 0 and false
        // for every later row.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.view_line_white_journal, true);
        } else {
            helper.setGone(R.id.view_line_white_journal, false);
        }

        // Show the date header only when the day differs from the previous item
        if (helper.getAdapterPosition() == 0 || DateUtils.compareDateStrings(item.getCreateDatetime(),
                this.getData().get(helper.getAdapterPosition() - 1).getCreateDatetime(), "yyyy-MM-dd") != 0) {
            // Position 0 short-circuits the check, so get(position - 1) never runs with index -1.
            // Each later row compares its creation date with the row above using the yyyy-MM-dd
            // pattern. For example, a second row from the same day gets its time label and oval
            // hidden, so only the first row of that day shows the reformatted date.
            helper.setGone(R.id.tv_journal_time, true).setGone(R.id.view_journal_oval, true)
                    .setText(R.id.tv_journal_time, DateUtils.convertDateFormat(item.getCreateDatetime(), "yyyy-MM-dd", "yyyy  MM月dd日"));
        } else {
            helper.setGone(R.id.tv_journal_time, false).setGone(R.id.view_journal_oval, false);
        }

        // Only "today" items get their tag text written, and rows of other items keep whatever the
        // layout already holds in that view.
        if (item.isToday()) {
            helper.setText(R.id.tv_journal_label, item.getTagContent());
        }

        // Each case registers a different child view for clicks. Types 1 and 3 make the image
        // clickable, while types 2 and 4 make the whole row container clickable and also set a
        // title.
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.img_journal);
                journalImageView = helper.getView(R.id.img_journal);
                imageCornerRadius = 10;
                ImageLoader
                        .loadWithDefaultPlaceholder(mContext, item.getImageUrl(),
                                journalImageView, imageCornerRadius);
                break;
            case 2:
                helper.addOnClickListener(R.id.rl_journal_today);
                helper.setText(R.id.tv_journal_title, item.getTitle());
                journalImageView = helper.getView(R.id.img_journal_small);
                imageCornerRadius = 0;
                // Type 2 loads the large image URL into the small image view with radius 0, unlike
                // the other cases, which use getImageUrl.
                ImageLoader
                        .loadWithDefaultPlaceholder(mContext, item.getLargeImageUrl(),
                                journalImageView, imageCornerRadius);

                break;

            case 3:
                helper.addOnClickListener(R.id.img_journal_notoday);
                journalImageView = helper.getView(R.id.img_journal_notoday);
                imageCornerRadius = 0;
                ImageLoader
                        .loadWithDefaultPlaceholder(mContext, item.getImageUrl(),
                                journalImageView, imageCornerRadius);
                break;

            case 4:
                helper.addOnClickListener(R.id.rl_journal_no_today);
                helper.setText(R.id.tv_journal_notoday_title, item.getTitle());
                journalImageView = helper.getView(R.id.img_journal_notoday_small);
                imageCornerRadius = 10;
                // Only type 4 goes through loadRoundedCorners; the other three types use the
                // default-placeholder loader.
                ImageLoader
                        .loadRoundedCorners(mContext, item.getImageUrl(),
                                journalImageView, imageCornerRadius);
                break;
            default:
                break;
        }

    }
}
