// Stand-in for the LiteAV demo editor's list adapter base (demo code, not served): a RecyclerView
// adapter whose rows report taps with their position.
package com.tencent.liteav.demo.videoediter.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        onBindVH(holder, position);
    }

    public abstract void onBindVH(VH holder, int position);
}
