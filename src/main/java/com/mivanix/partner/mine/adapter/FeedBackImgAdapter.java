/*
 * Feeds image paths to LimitedListAdapter: getItemView draws one photo with a delete icon, and
 * getAddView supplies a separate add tile that reuses the same layout. Delete taps report the
 * row's position to the OnItemClickListener set through setOnItemClickListener.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.view.adapter.LimitedListAdapter;
import com.mivanix.partner.common.widget.adapter.ConvertViewHolder;

/**
 * 反馈页面的照片选择
 */
public class FeedBackImgAdapter extends LimitedListAdapter<String> {
    public FeedBackImgAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        String item = getItem(position);
        final ConvertViewHolder holder = ConvertViewHolder.create(mContext, convertView, parent, R.layout.item_feed_back_img, position);
        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        // CENTER_CROP fills the image view and crops any overflow, unlike the add tile's
        // FIT_CENTER icon.
        iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadDefault(mContext, item, iv_img);
        // The delete listener is attached only if a listener is set when the row binds; setting
        // one later takes effect at the next bind.
        if (itemClickListener != null) {
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row binds, so the callback reports the index
                    // this row had at that bind.
                    itemClickListener.onItemDelete(position);
                }
            });
        }
        view = holder.getConvertView();
        return view;
    }

    @Override
    public View getAddView() {
        // A fresh view is inflated on each call; it is never recycled through convertView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feed_back_img, null);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        // The add tile has nothing to delete, so its delete icon is hidden.
        iv_delete.setVisibility(View.GONE);
        // FIT_CENTER shows the whole add icon instead of cropping it.
        iv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv_img.setImageResource(R.mipmap.ic_feed_back_add_img);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemDelete(int position);
    }
}
