/*
 * Shows phone and online customer leads as ListView rows, with items of view type 0 drawn as
 * pinned section headers and type 1 as lead rows. getView inflates one of two layouts, keeps a
 * ViewHolder in the view's tag and rebinds it on every call. Lead rows format the last lead time
 * against the current time. They show a status text with a colored dot only when the filter set
 * through setStatus equals the first entry of EnumConstants.statusList. The item's type code picks
 * the source icon and label. Both dot drawables are loaded and sized once in the constructor and
 * shared by every row.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.PhoneCustomer;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.EnumConstants;
import com.mivanix.partner.widget.PinnedSectionListView;

import java.util.Date;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class PhoneCustomerAdapter extends BaseListAdapter<PhoneCustomer> implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Pattern used to parse the stored lead time, and the input pattern passed to
     * AppUtils.formatDateTime.
     */
    private static final String mDateFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Ids of the first and second entries of EnumConstants.statusList, read once when the class is
     * loaded.
     */
    private static final String STATUS_ALL = EnumConstants.statusList.get(0).getId();
    private static final String STATUS_UN_CONNECT = EnumConstants.statusList.get(1).getId();
    private Drawable mConnetedDrawable;
    private Drawable mUnConnetedDrawable;

    /**
     * Must be called before any lead row is bound, because setData calls mStatus.equals and a null
     * filter would throw.
     */
    public void setStatus(String status) {
        this.mStatus = status;
    }

    private String mStatus;

    public PhoneCustomerAdapter(Context ctx) {
        super(ctx);
       mConnetedDrawable = mContext.getResources().getDrawable(R.drawable.icon_red_circel);
        mUnConnetedDrawable = mContext.getResources().getDrawable(R.drawable.icon_gray_circel);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // the minimum size here; without them the dot would have zero size.
        mConnetedDrawable.setBounds(0, 0, mConnetedDrawable.getMinimumWidth(),
                mConnetedDrawable.getMinimumHeight());
        mUnConnetedDrawable.setBounds(0, 0, mUnConnetedDrawable.getMinimumWidth(),
                mUnConnetedDrawable.getMinimumHeight());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_title_header, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_customer, null);
            }
            holder = new ViewHolder(getItemViewType(position), convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setData(position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Items' getViewType values must stay within 0 and 1 for ListView recycling to work.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    private class ViewHolder {
        private View mConvertView;
        private TextView tvStickyHeader;
        private TextView tvName;
        private TextView tvStatus;
        private TextView tvSource;
        private TextView tvTime;
        private ImageView iamgePhoneType, imageSource;

        public ViewHolder(int type, View convertView) {
            mConvertView = convertView;
            mConvertView.setTag(this);
            if (type == 0) {
                tvStickyHeader = (TextView) convertView.findViewById(R.id.tv_sticky_header);
            } else {
                tvName = (TextView) mConvertView.findViewById(R.id.tvName);
                tvStatus = (TextView) mConvertView.findViewById(R.id.tvStatus);
                tvSource = (TextView) mConvertView.findViewById(R.id.tvSource);
                tvTime = (TextView) mConvertView.findViewById(R.id.tvTime);
                iamgePhoneType = (ImageView) mConvertView.findViewById(R.id.iamgePhoneType);
                imageSource = (ImageView) mConvertView.findViewById(R.id.imageSource);
            }
        }

        public void setData(int position) {
            PhoneCustomer bean = getItem(position);
            if (getItemViewType(position) == 0) {
                tvStickyHeader.setText(bean.getCustomerName());
            } else {
                tvName.setText(bean.getCustomerNameForList());
                tvStatus.setText(bean.getFollowStatusName());
                String craeateTime = bean.getLastLeadCreateTime();
                // When AppUtils.compareDate returns 0 for the parsed lead time and now, only HH:mm
                // is shown; any other result shows the fuller yyyy.MM.dd HH:mm form, both
                // reformatted from the yyyy-MM-dd HH:mm:ss input.
                if (AppUtils.compareDate(AppUtils.paseString2Date(craeateTime, mDateFormat), new Date()) == 0) {
                    tvTime.setText(AppUtils.formatDateTime(craeateTime, mDateFormat, "HH:mm"));
                } else {
                    tvTime.setText(AppUtils.formatDateTime(craeateTime, mDateFormat, "yyyy.MM.dd HH:mm"));
                }
                // Status text and dot appear only under the all-status filter; under any other
                // filter the text is hidden.
                if (mStatus.equals(STATUS_ALL)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    // Leads whose follow status equals the second status id get the red dot, all
                    // others the gray one.
                    if (STATUS_UN_CONNECT.equals(bean.getFollowStatus())) {
                        tvStatus.setCompoundDrawables(mConnetedDrawable, null, null, null);
                    } else {
                        tvStatus.setCompoundDrawables(mUnConnetedDrawable, null, null, null);
                    }
                } else {
                    tvStatus.setVisibility(View.GONE);
                }

                // getType must be non-null; type "1" shows the online source icon and label and
                // hides the phone-type icon.
                if (bean.getType().equals("1")) {//线上下单
                    imageSource.setBackgroundResource(R.drawable.icon_clue_online);
                    tvSource.setText("来自在线下单");
                    iamgePhoneType.setVisibility(View.GONE);
                } else {
                    imageSource.setBackgroundResource(R.drawable.icon_clue_phone);
                    tvSource.setText("来自电话咨询");
                    if (bean.getType().equals("2")) {//2为400电话
                        iamgePhoneType.setBackgroundResource(R.drawable.icon_400);
                    } else {
                        iamgePhoneType.setBackgroundResource(R.drawable.icon_170);
                    }
                    // Visibility is set in both branches so a recycled row never keeps the icon
                    // state of the lead it showed before.
                    iamgePhoneType.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
