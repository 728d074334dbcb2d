/*
 * Shows a list of issues that mixes year header rows with normal rows, choosing the layout from
 * each item's year flag. getView reuses convert views per type and keeps a ViewHolder in each
 * view's tag. It binds every item together with the item before it, so a run of items on the same
 * day shows the time label only on its first row. That time label is a span with a day style on
 * its first two characters and a month style on the rest.
 */
package com.mivanix.partner.market.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldelix.engine.db.DBModel.IssueBean;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.CompoundImagesView;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class MineIssuesAdapter extends BaseListAdapter<IssueBean> {
    /*类型常量，用于呈现不同布局*/
    private static final int TYPE_YEAR = 0;
    private static final int TYPE_NORMAL = 1;

    public MineIssuesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type constants so the list recycles year rows only into year rows and
        // normal rows only into normal rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isYearType() ? TYPE_YEAR : TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is offered for reuse; a reused view already has the
        // matching layout because the type count and item type keep the two kinds apart.
        if (convertView == null) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_issue, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_issue_year, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For position 0 the previous item is null; for later positions it may be a year header
        // rather than an issue.
        holder.bind(getItem(position), position > 0 ? getItem(position - 1) : null);
        return convertView;
    }

    class ViewHolder {
        @BindColor(R.color.c_f35) int cGray;
        @BindColor(R.color.transparent) int cTrans;
        @Nullable @BindView(R.id.civ) CompoundImagesView civ;
        @Nullable @BindView(R.id.tv_content) TextView tvContent;
        @Nullable @BindView(R.id.tv_time) TextView tvTime;
        @Nullable @BindView(R.id.ll_content) LinearLayout llContent;
        @Nullable @BindView(R.id.tv_year) TextView tvYear;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void bind(IssueBean item, IssueBean preItem) {
            // Year rows carry only the year text, and the normal-row views may be null in that
            // layout, so binding stops here.
            if (item.isYearType()) {
                tvYear.setText(item.getYearTime());
                return;
            }
            // Reset first, because a recycled row may still carry the gray background set further
            // down.
            tvContent.setBackgroundColor(cTrans);
            int pl = mContext.getResources().getDimensionPixelSize(R.dimen.margin_left_issue_item);
            int pt = mContext.getResources().getDimensionPixelSize(R.dimen.margin_top_issue_item);
            int pr = mContext.getResources().getDimensionPixelSize(R.dimen.default_margin);
            int pb = mContext.getResources().getDimensionPixelSize(R.dimen.margin_bottom_issue_item);
            String time = item.getTimeInItem();
            // An item on the same day as the one above drops its top padding and hides its time
            // with INVISIBLE. INVISIBLE keeps the label's space, so the content stays aligned with
            // rows that show a time.
            if (item.isSameDayToPre(preItem)) {
                llContent.setPadding(pl, 0, pr, pb);
                tvTime.setVisibility(View.INVISIBLE);
            } else {
                llContent.setPadding(pl, pt, pr, pb);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(buildTimeSpan(time));
            }
            // Without thumbnails, only items that have text get the gray background; an item with
            // neither images nor text keeps the transparent one.
            if (item.getImageThumbs() == null || item.getImageThumbs().isEmpty()) {
                civ.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getTextContent())) {
                    tvContent.setBackgroundColor(cGray);
                }
            } else {
                civ.setVisibility(View.VISIBLE);
                civ.setImagesUrl(item.getImageThumbs());
            }
            tvContent.setText(item.getTextContent());
        }

        /**
         * Returns null for an empty time, which clears the label. Any other time needs at least
         * two characters for the spans. For example, a five-character time gets the day style on
         * indices 0–1 and the month style on indices 2–4.
         */
        private Spannable buildTimeSpan(String time) {
            if (TextUtils.isEmpty(time)) return null;
            Spannable spannable = new SpannableString(time);
            TextAppearanceSpan spanDay = new TextAppearanceSpan(mContext, R.style.text_item_issue_time_day);
            TextAppearanceSpan spanMonth = new TextAppearanceSpan(mContext, R.style.text_item_issue_time_month);
            spannable.setSpan(spanDay, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(spanMonth, 2, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return spannable;
        }
    }
}
