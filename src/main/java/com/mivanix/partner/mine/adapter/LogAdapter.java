/*
 * Shows EPLog entries as rows with creation time, flag and content. It inflates with the mContext
 * inherited from BaseListAdapter and keeps a holder in each row's tag, so a recycled row skips the
 * findViewById lookups.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelix.engine.db.DBModel.EPLog;
import com.mivanix.partner.R;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

/**
 * 日志
 */
public class LogAdapter extends BaseListAdapter<EPLog> {


    public LogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_log_list, null);
            // The holder's constructor sets itself as the tag, which the else branch below reads
            // back.
            holder = new LogViewHolder(convertView);
        }else {
            holder = (LogViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        return convertView;
    }

    class LogViewHolder{

        private View itemView;
        private TextView tvTime;
        private TextView tvFlag;
        private TextView tvContent;

        public LogViewHolder(View convertView){
            itemView = convertView;
            itemView.setTag(this);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvFlag = (TextView) itemView.findViewById(R.id.tv_flag);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }

        public void bind(EPLog info){
            // An empty time or content clears the view, so a recycled row keeps no old text.
            if(!TextUtils.isEmpty(info.getCreateTime())){
                tvTime.setText(info.getCreateTime());
            }else {
                tvTime.setText("");
            }
            // Adding the value to an empty string turns the flag into its text form before it is
            // set.
            tvFlag.setText("" + info.getFlag());
            if(!TextUtils.isEmpty(info.getContent())){
                tvContent.setText(info.getContent());
            }else {
                tvContent.setText("");
            }
        }

    }

}
