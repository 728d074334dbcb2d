/*
 * Shows each DasAccount's account name in a one-text row. The row layout is inflated only when no
 * recycled view is given, and the looked-up TextView is kept in an AccountHolder attached as the
 * view's tag.
 */
package com.mivanix.partner.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.DasAccount;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class SalesAccountAdapter extends BaseListAdapter<DasAccount> {
    public SalesAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sales_account_select, null);
            holder = new AccountHolder(convertView);
        } else {
            // A recycled view was built by this adapter, so its tag is the AccountHolder set in
            // the constructor.
            holder = (AccountHolder) convertView.getTag();
        }
        holder.bindAccount(getItem(position));

        return convertView;
    }

    private class AccountHolder {
        private View rootView;
        private TextView tvName;

        public AccountHolder(View view) {
            this.rootView = view;
            // Tagging the root inside the constructor is what lets getView find the holder again
            // without repeating findViewById.
            this.rootView.setTag(this);
            tvName = (TextView) rootView.findViewById(R.id.tvName);
        }

        public void bindAccount(DasAccount account) {
            tvName.setText(account.getDasAccountName());
        }
    }
}
