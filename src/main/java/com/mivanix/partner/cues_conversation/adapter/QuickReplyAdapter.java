/*
 * Shows quick-reply messages in a RecyclerView, one row per QuickReplyBean, and each row has a
 * swipe menu with delete and edit icons. Every click reports the row index captured when the row
 * was bound to the listener set at that moment. Listeners therefore need to be set before rows
 * bind, or the rows need rebinding afterwards. Each SwipeMenuView that gets bound is also gathered
 * into a shared list that callers can fetch.
 */
package com.mivanix.partner.cues_conversation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.common.tools.widget.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷回复的adapter
 */
public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.QuickReplyViewHolder> {

    /**
     * 侧滑删除、编辑的item监听
     */
    public interface OnSwipeClickListener {

        /**
         * 删除本条快捷回复
         *
         * @param position
         */
        void onQuickReplyDel(int position);

        /**
         * 编辑本条快捷回复
         *
         * @param position
         */
        void onQuickReplyEdit(int position);
    }

    /**
     * 快捷回复item点击事件
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Held by reference, not copied, so the caller's later changes show here once notified; it
     * must not be null because getItemCount calls size() on it.
     */
    private List<QuickReplyBean> mData;
    /**
     * Holds one entry per distinct SwipeMenuView. Holders are recycled, so the size is bounded by
     * the holders created, not by the items.
     */
    private List<SwipeMenuView> swipeMenuViews = new ArrayList<>();
    private OnSwipeClickListener swipeClickListener;
    private OnItemClickListener itemClickListener;

    public QuickReplyAdapter(Context context, List<QuickReplyBean> data) {
        mData = data;
    }

    /**
     * Returns the live list itself, so changes made by the caller affect the adapter.
     */
    public List<SwipeMenuView> getSwipeMenuViews() {
        return swipeMenuViews;
    }

    /**
     * 设置侧滑item点击事件
     *
     * @param swipeClickListener
     */
    public void setOnSwipeClickListener(OnSwipeClickListener swipeClickListener) {
        // Only rows bound after this call get delete and edit handlers.
        this.swipeClickListener = swipeClickListener;
    }

    /**
     * 设置item点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public QuickReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_reply, parent, false);
        return new QuickReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuickReplyViewHolder holder, final int position) {
        // A recycled holder binds many times, and this linear contains check stops its menu view
        // from being added more than once.
        if (!swipeMenuViews.contains(holder.swipeMenuView)) {
            swipeMenuViews.add(holder.swipeMenuView);
        }
        // The text comes from the bean at this position, so position must be below mData.size().
        holder.tvMessage.setText(mData.get(position).getMessage());
        if (swipeClickListener != null) {
            holder.imageDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index from bind time. If a row is bound at index 3, a tap
                    // reports 3 until onBindViewHolder runs for it again.
                    swipeClickListener.onQuickReplyDel(position);
                }
            });
            holder.imageEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeClickListener.onQuickReplyEdit(position);
                }
            });
        }
        if (itemClickListener != null) {
            holder.layoutMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * The fields are package-private so that ButterKnife.bind in the constructor can assign them.
     * That call fails if any id is missing from item_quick_reply.
     */
    public class QuickReplyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipeMenuView)
        SwipeMenuView swipeMenuView;
        @BindView(R.id.layout_message)
        View layoutMessage;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.image_del)
        ImageView imageDel;
        @BindView(R.id.image_edit)
        ImageView imageEdit;

        public QuickReplyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
