/*
 * Renders EcoinRecordInfo items in a pinned-section list with two row kinds: view type 0 is a
 * month header that stays pinned at the top, and any other type is a record row with time, note
 * and signed amount. getView inflates the layout for the row's type only when no recycled view is
 * passed, builds a holder that stores itself as the view's tag, and otherwise takes the holder
 * back from the tag. bind then fills the fields of that type. Both date helpers read createTime in
 * DATE_PATTERN and compare it with the current time plus EncryptedData.timeOffSet, so "this month"
 * and "today" follow that shifted clock rather than the bare device clock.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.EcoinRecordInfo;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.widget.PinnedSectionListView;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

/**
 * e币历史记录Adapter
 */
public class EcoinRecordAdapter extends BaseListAdapter<EcoinRecordInfo> implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context mContext;
    /**
     * Format that createTime must be in, and also the format the current time is printed in before
     * both are cut down for comparison.
     */
    private final static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public EcoinRecordAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EcoinRecordViewHolder holder;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecoin_record_title_header, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecoin_record, null);
            }
            // The holder looks up only the views of the given type, so a recycled view must come
            // back with the same type; ListView ensures this through getItemViewType and
            // getViewTypeCount.
            holder = new EcoinRecordViewHolder(getItemViewType(position), convertView);
        } else {
            holder = (EcoinRecordViewHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself and must be 0 or 1, because getViewTypeCount reports
        // 2 and ListView needs types in that range.
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    private class EcoinRecordViewHolder {

        private View itemView;
        private TextView tvStickyHeader;
        private TextView tvTime;
        private TextView tvNote;
        private TextView tvCount;

        public EcoinRecordViewHolder(int type, View convertView) {
            itemView = convertView;
            itemView.setTag(this);

            if (type == 0) {
                tvStickyHeader = (TextView) itemView.findViewById(R.id.tv_sticky_header);
            } else {
                tvTime = (TextView) itemView.findViewById(R.id.tv_ecoin_time);
                tvNote = (TextView) itemView.findViewById(R.id.tv_record_note);
                tvCount = (TextView) itemView.findViewById(R.id.tv_ecoin_count);
            }
        }

        public void bind(int position) {
            EcoinRecordInfo info = getItem(position);
            if (getItemViewType(position) == 0) {
                tvStickyHeader.setText(formatHeaderDate(info.getCreateTime()));
            } else {
                tvTime.setText(formatRecordTime(info.getCreateTime()));
                tvNote.setText(info.getRecordNote());
                tvCount.setText(info.getECoinChange_String());
                // Negative changes are shown in black, while zero and positive changes use the
                // cF76C1D color. Both branches set a color so a recycled row never keeps the
                // previous row's color.
                if (info.getECoinChange() < 0) {
                    tvCount.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    tvCount.setTextColor(mContext.getResources().getColor(R.color.cF76C1D));
                }
            }
        }

        private String formatHeaderDate(String dateString) {
            String result = "";
            // A missing or empty time gives empty text instead of going to the parser.
            if (TextUtils.isEmpty(dateString)) {
                return result;
            }
            String monthPattern = "yyyy-MM";
            String dateFormat = "yyyy年MM月";
            String format1 = CommonUtils.convertDateFormat(dateString, DATE_PATTERN, monthPattern);
            String format2 = CommonUtils.convertDateFormat(DateUtils.formatTimestamp((System.currentTimeMillis() + EncryptedData.timeOffSet), DATE_PATTERN), DATE_PATTERN, monthPattern);
            // Both sides are cut to yyyy-MM, so any record from the current calendar month reads
            // "本月". Older months get the yyyy年MM月 form.
            if (format1.equals(format2)) {
                return "本月";
            }
            result = CommonUtils.convertDateFormat(dateString, DATE_PATTERN, dateFormat);
            return result;
        }

        private String formatRecordTime(String dateString) {
            String result = "";
            if (TextUtils.isEmpty(dateString)) {
                return result;
            }
            String datePattern = "yyyy-MM-dd";
            String dateFormat = "MM月dd日 HH:mm";
            String format1 = CommonUtils.convertDateFormat(dateString, DATE_PATTERN, datePattern);
            String format2 = CommonUtils.convertDateFormat(DateUtils.formatTimestamp((System.currentTimeMillis() + EncryptedData.timeOffSet), DATE_PATTERN), DATE_PATTERN, datePattern);
            // Both sides are cut to yyyy-MM-dd. A record from the same day shows "今天 " plus HH:mm,
            // and any other day shows month, day and time without the year.
            if (format1.equals(format2)) {
                return "今天 " + CommonUtils.convertDateFormat(dateString, DATE_PATTERN, "HH:mm");
            }
            result = CommonUtils.convertDateFormat(dateString, DATE_PATTERN, dateFormat);
            return result;
        }

    }

}
