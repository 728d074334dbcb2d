/*
 * Shows customer search results with the search key word highlighted in the blueCommon color. The
 * name line is always shown. The nickname and phone lines appear only when that field matches the
 * key word, and the info block that holds them is hidden when neither matches. setKeyWord stores
 * the word that every later bind uses.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.meldelix.engine.db.DBModel.Customer;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.SpannableStringUtils;
import com.mivanix.partner.widget.CircleImageView;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class CustomerSearchAdapter extends BaseListAdapter<Customer> {

    private Context context;

    /**
     * Read once in the constructor and used for every highlight.
     */
    private int textColor;
    private String keyWord;
    /**
     * Shared by all holders but reset at the start of each loadData, so it only describes the row
     * being bound.
     */
    private boolean isMatch;

    public CustomerSearchAdapter(Context context) {
        super(context);
        textColor = context.getResources().getColor(R.color.blueCommon);
    }

    /**
     * This only stores the word, so rows already on screen keep the old highlight until the list
     * redraws, for example after setData or notifyDataSetChanged.
     */
    public void setKeyWord(String mKeyWord) {
        this.keyWord = mKeyWord;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_customer_search, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.loadData(getItem(position));
        return convertView;
    }

    class ViewHolder {

        private View mConvertView;

        /**
         * Item Head
         */
        private CircleImageView iv_customer;
        private TextView tv_name;
        private LinearLayout ll_info;
        private TextView tv_nick_name;
        private TextView tv_phone;

        public ViewHolder(View convertView) {
            this.mConvertView = convertView;
            mConvertView.setTag(this);
            iv_customer = (CircleImageView) mConvertView
                    .findViewById(R.id.iv_customer);
            tv_name = (TextView) mConvertView.findViewById(R.id.tv_name);
            ll_info = (LinearLayout) mConvertView.findViewById(R.id.ll_info);
            tv_nick_name = (TextView) mConvertView.findViewById(R.id.tv_nick_name);
            tv_phone = (TextView) mConvertView.findViewById(R.id.tv_phone);
        }

        public void loadData(Customer item) {
            AppUtils.loadNetImage(item.getCustomerPortraitUrl(),
                    R.drawable.customer_default_img, iv_customer);
            // The name always goes through matcherSearchTitle with the key word and the highlight
            // color, whether or not it matches.
            tv_name.setText(SpannableStringUtils.matcherSearchTitle(textColor, item.getCustomerName(), keyWord));
            isMatch = false;
            // Cleared first because append adds to the recycled view's old text; without this, a
            // reused row would show the label twice.
            tv_nick_name.setText("");
            if (SpannableStringUtils.isMatchSearchText(item.getCustomerNickName(), keyWord)) {
                isMatch = true;
                tv_nick_name.setVisibility(View.VISIBLE);
                // The label "昵称：" (nickname) goes before the highlighted nickname.
                tv_nick_name.append("昵称：");
                tv_nick_name.append(SpannableStringUtils.matcherSearchTitle(textColor, item.getCustomerNickName(), keyWord));
            } else {
                tv_nick_name.setVisibility(View.GONE);
            }
            // The phone line is built the same way, with the label "电话：" (phone), after being
            // cleared for the same reason.
            tv_phone.setText("");
            if (SpannableStringUtils.isMatchSearchText(item.getCustomerPhone(), keyWord)) {
                isMatch = true;
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.append("电话：");
                tv_phone.append(SpannableStringUtils.matcherSearchTitle(textColor, item.getCustomerPhone(), keyWord));
            } else {
                tv_phone.setVisibility(View.GONE);
            }
            // The info block shows if either the nickname or the phone matched.
            if (isMatch) {
                ll_info.setVisibility(View.VISIBLE);
            } else {
                ll_info.setVisibility(View.GONE);
            }

        }

    }

}
