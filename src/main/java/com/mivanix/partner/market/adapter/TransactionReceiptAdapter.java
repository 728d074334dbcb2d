/*
 * Shows a grid of receipt photos made up of an add slot, each photo's upload state, delete buttons
 * and a switch that suppresses image reloading. An item with a null path is the add slot. setData
 * and setMediaData turn image loading off, so replacing one item, for example to change its upload
 * state, refreshes its label without reloading its picture. setNewData turns loading back on,
 * while resetMedia lets the caller choose. hideActions is applied after all other binding, so it
 * overrides the delete button and the label on every item.
 */
package com.mivanix.partner.market.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class TransactionReceiptAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    // 是否加载图片, 单个item刷新时关闭
    private boolean imageLoadEnabled = true;
    /**
     * When true, delete buttons and labels are hidden on all items, whatever their upload state.
     */
    private boolean hideActions = false;

    public TransactionReceiptAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(R.layout.item_select_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia info) {

        // The whole tile is registered as a child click, so taps on the add slot and on photos
        // reach the adapter's child click listener.
        holder.addOnClickListener(R.id.root_layout);

        ImageView img = holder.getView(R.id.photo_img_cover);

        // The add slot gets no delete button, the add icon as its picture, and an empty label with
        // no background.
        if (info.getPath() == null) {

            // setGone with false hides the view, and with true shows it.
            holder.setGone(R.id.photo_img_delete, false);
            holder.setImageResource(R.id.photo_img_cover, R.mipmap.icon_add_photo);
            holder.setText(R.id.tv_set_first_photo, "");
            holder.setBackgroundRes(R.id.tv_set_first_photo, 0);

        } else {

            // 上传状态
            switch (info.getUoLoadState()) {

                // State 1: the delete button is shown and clickable, and the label is cleared.
                case 1: {

                    setViewVisibleWithClick(R.id.photo_img_delete, true, holder);

                    // 设置封面或显示上传进度
                    holder.setText(R.id.tv_set_first_photo, "");
                    holder.setBackgroundRes(R.id.tv_set_first_photo, 0);

                    break;
                }

                // State 2: the delete button is shown and clickable, and the label shows an
                // upload-failed text on a colored background.
                case 2: {

                    setViewVisibleWithClick(R.id.photo_img_delete, true, holder);

                    // 设置封面或显示上传进度
                    holder.setText(R.id.tv_set_first_photo, "上传失败");
                    holder.setBackgroundRes(R.id.tv_set_first_photo, R.drawable.bg_cf9a66_4dp);

                    break;
                }

                // State 3: only the label changes, to an uploading text on a dark background.
                case 3: {

                    // 设置封面或显示上传进度
                    holder.setText(R.id.tv_set_first_photo, "上传中...");
                    holder.setBackgroundRes(R.id.tv_set_first_photo, R.drawable.bg_c232324_4dp);

                    break;
                }

            }

            // Skipped while loading is off, so a single-item refresh keeps the picture already
            // shown; 4 is passed as the corner radius.
            if (imageLoadEnabled) {
                ImageLoader.loadWithPlaceholderAndRadius(

                        mContext, info.getPath(), R.mipmap.icon_default_send_used_car, img, 4);
            }

        }

        // Runs last so it overrides the state-based visibility set above.
        if (hideActions) {

            holder.setGone(R.id.photo_img_delete, false);
            holder.setGone(R.id.tv_set_first_photo, false);

        }

    }

    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
    }

    /**
     * Applies the visibility through setGone and registers the view for child clicks, so delete
     * taps reach the adapter's child click listener.
     */
    private void setViewVisibleWithClick(int id, boolean visible, BaseViewHolder holder) {
        holder.setGone(id, visible);
        holder.addOnClickListener(id);
    }

    @Override
    public void setData(int position, @NonNull LocalMedia data) {
        // Routed through setMediaData so that every single-item update turns image loading off.
        setMediaData(position, data);
    }

    /**
     * Loading stays off after this returns, for every row bound later, until setNewData or
     * resetMedia with true turns it back on.
     */
    public void setMediaData(int position, @NonNull LocalMedia data) {
        // 关闭图片加载
        setImageLoadEnabled(false);
        // 刷新 adapter 设置 data
        super.setData(position, data);
    }

    @Override
    public void setNewData(@Nullable List<LocalMedia> data) {
        // 恢复图片加载
        if (!imageLoadEnabled) {
            setImageLoadEnabled(true);
        }
        // A full replacement through this method always binds with image loading on.
        super.setNewData(data);
    }

    /**
     * 重新设置媒体
     *
     * @param loadEnable 是否加载图片
     */
    public void resetMedia(@Nullable List<LocalMedia> data, boolean loadEnable) {
        // Unlike setNewData, this can keep loading off, for example to redraw the same photos
        // after a list change without reloading them.
        setImageLoadEnabled(loadEnable);
        super.setNewData(data);
    }

    public void setImageLoadEnabled(boolean imageLoadEnabled) {
        this.imageLoadEnabled = imageLoadEnabled;
    }
}
