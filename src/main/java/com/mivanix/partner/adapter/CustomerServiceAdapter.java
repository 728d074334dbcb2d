/*
 * Feeds a RecyclerView with customer service records, one row for each entry of the list given to
 * the constructor. onCreateViewHolder inflates the item layout, and MyViewHolder looks up its
 * three text views only once. onBindViewHolder then fills those views from the record at the bound
 * position. The list is held by reference, so whoever owns it must notify the adapter after
 * changing it.
 */
package com.mivanix.partner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.CustomerServiceInfo;
import com.mivanix.partner.utils.BaseViewHolder;

import java.util.List;

public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.MyViewHolder> {


    private List<CustomerServiceInfo> mServiceList;
    private Context mContext;


    /**
     * Stores the caller's list itself rather than a copy, and getItemCount reads its size on every
     * call.
     */
    public CustomerServiceAdapter(Context context, List<CustomerServiceInfo> infoList){
        mContext = context;
        mServiceList = infoList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Passing the parent with attachToRoot false gives the row the parent's layout params but
         // leaves attaching the row to RecyclerView.
         MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_customer_service, parent, false));
         return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_time.setText(mServiceList.get(position).getDatetime());
        holder.tv_service_content.setText(mServiceList.get(position).getServicecontent());
        // A null or empty associated-info value shows the fixed placeholder text, so the cell is
        // never blank.
        holder.tv_car_info.setText(TextUtils.isEmpty(mServiceList.get(position).getAssociatedinfo()) ? "无" : mServiceList.get(position).getAssociatedinfo());
    }

    @Override
    public int getItemCount() {
        return mServiceList.size();
    }



    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_time,tv_service_content,tv_car_info;

        public MyViewHolder(View convertView){
            super(convertView);
            tv_time = (TextView)BaseViewHolder.get(convertView, R.id.tv_time);
            tv_service_content = (TextView)BaseViewHolder.get(convertView, R.id.tv_service_content);
            tv_car_info = (TextView)BaseViewHolder.get(convertView, R.id.tv_car_info);
        }
    }

}
