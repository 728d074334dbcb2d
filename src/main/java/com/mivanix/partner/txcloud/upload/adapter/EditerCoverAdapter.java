/*
 * Shows a list of Bitmap frames as thumbnails, one item_video_cover row per bitmap; convert hands
 * each item to bindCover, which a subclass can override to change how a cover is bound.
 */
package com.mivanix.partner.txcloud.upload.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class EditerCoverAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    public EditerCoverAdapter(@Nullable List<Bitmap> data) {
        super(R.layout.item_video_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Bitmap bitmap) {
        bindCover(baseViewHolder, bitmap);
    }

    protected void bindCover(BaseViewHolder holder, Bitmap bitmap) {
        ImageView imageView = holder.getView(R.id.iv_video_progress_thumbnail);
        ImageLoader.loadBitmap(mContext,bitmap, imageView);
        // Registering the thumbnail as a child click target sends taps to the adapter's
        // OnItemChildClickListener with the item position, so the host can tell which cover was
        // picked.
        holder.addOnClickListener(R.id.iv_video_progress_thumbnail);
    }
}
