/*
 * Lists quick-reply groups by name, and each row has a delete icon that reports the tapped row's
 * position. The listener is looked up when a click happens, not when the row binds, so it can be
 * set at any time. setData swaps in a new list and redraws every row.
 */
package com.mivanix.partner.cues_conversation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class QuickReplyGroupManageAdapter extends RecyclerView.Adapter<QuickReplyGroupManageAdapter.GroupManageViewHolder> {

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    private List<QuickReplyGroup> mData;
    private OnItemDeleteListener itemDeleteListener;

    public QuickReplyGroupManageAdapter(Context context, List<QuickReplyGroup> data) {
        mData = data;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when CommonUtils.isListEmpty holds for mData and otherwise returns the list
        // size.
        return CommonUtils.isListEmpty(mData) ? 0 : mData.size();
    }

    @Override
    public GroupManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quick_reply_group_manage, parent, false);
        return new GroupManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupManageViewHolder holder, final int position) {
        holder.tvName.setText(mData.get(position).getGroupName());
        // Each bind installs a fresh handler, which replaces the one a recycled view had for its
        // earlier position.
        holder.imageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked when the click happens, so a listener set after rows were bound still
                // gets the call, and a tap with no listener does nothing.
                if (itemDeleteListener != null) {
                    itemDeleteListener.onItemDelete(position);
                }
            }
        });
    }

    public class GroupManageViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final ImageView imageDel;

        public GroupManageViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and then reused for every row this holder
            // binds.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            imageDel = (ImageView) itemView.findViewById(R.id.image_del);
        }
    }

    public void setData(List<QuickReplyGroup> data) {
        mData = data;
        // Rebinding all rows refreshes the names and the positions captured in the delete
        // handlers, so they match the new list.
        notifyDataSetChanged();
    }
}
