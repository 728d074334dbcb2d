/*
 * Shows a grid of picked media slots for a post. An item with no path is the add slot; every other
 * item shows its image, a status label and a delete button, all driven by its upload state. Taps
 * on the row and on the delete button arrive as child clicks. The loadImageEnabled flag decides
 * whether a bind reloads the image. A single-item update turns it off so that only the status
 * views change. It then stays off for all later binds until setNewData or setMediaList sets it
 * again.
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

public class FeedstPhotoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * Read on every bind; it starts true and stays true until a single-item update clears it.
     */
    private boolean loadImageEnabled = true;

    public FeedstPhotoAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_feeds_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        bindMedia(helper, item);
    }

    @Override
    public void setData(int index, @NonNull LocalMedia newData) {
        setMediaData(index, newData);
    }

    protected void bindMedia(BaseViewHolder helper, LocalMedia item) {
        helper.addOnClickListener(R.id.root_layout);
        ImageView photo = helper.getView(R.id.photo_img_cover);
        // No path marks the add slot. The delete button is hidden and the label's text and
        // background are cleared, but the label's visibility stays as the recycled view had it.
        if (item.getPath() == null) {
            helper.setGone(R.id.photo_img_delete, false)
                    .setImageResource(R.id.photo_img_cover, R.mipmap.icon_send_feed_add);
            helper.setText(R.id.tv_set_first_photo, "").setBackgroundRes(R.id.tv_set_first_photo, 0);
        } else {
            // State 1 hides the label and shows delete. State 2 shows the failure label and
            // delete. State 3 shows the in-progress label and leaves delete as it was. Any other
            // value changes none of these views.
            switch (item.getUoLoadState()) {
                case 1:
                    setDeleteVisible(R.id.photo_img_delete, true, helper);
                    helper.setGone(R.id.tv_set_first_photo, false);
                    break;
                case 2:
                    helper.setGone(R.id.tv_set_first_photo, true);
                    setDeleteVisible(R.id.photo_img_delete, true, helper);
                    helper.setText(R.id.tv_set_first_photo, "上传失败")
                            .setBackgroundRes(R.id.tv_set_first_photo, R.drawable.bg_cf9a66_4dp);

                    break;
                case 3:
                    helper.setGone(R.id.tv_set_first_photo, true);
                    helper.setText(R.id.tv_set_first_photo, "上传中...")
                            .setBackgroundRes(R.id.tv_set_first_photo, R.drawable.bg_c232324_4dp);

                    break;
            }
            // This is skipped after setMediaData, so the cover keeps whatever image the recycled
            // view already shows.
            if (loadImageEnabled) {
                ImageLoader.loadWithPlaceholderAndRadius(mContext,
                        item.getPath(),
                        R.mipmap.icon_default_send_used_car,
                        photo,
                        4);
            }
        }
    }

    /**
     * In this library, setGone with true makes the view visible. Registering the id sends taps on
     * it to the adapter's child click listener.
     */
    private void setDeleteVisible(int id, boolean setting, BaseViewHolder helper) {
        helper.setGone(id, setting).addOnClickListener(id);
    }

    /**
     * Clears the flag before the library replaces and rebinds the item. Nothing here restores the
     * flag, so later binds, such as those during scrolling, also skip image loading until a whole
     * list is set.
     */
    public void setMediaData(int index, @NonNull LocalMedia newData) {
        setLoadImageEnabled(false);
        super.setData(index, newData);
    }

    @Override
    public void setNewData(@Nullable List<LocalMedia> data) {
        // Any full list replacement turns image loading back on.
        if (!loadImageEnabled) setLoadImageEnabled(true);
        super.setNewData(data);
    }

    /**
     * Lets the caller choose the flag for a full replacement; for example, passing false refreshes
     * the upload states without reloading the images.
     */
    public void setMediaList(@Nullable List<LocalMedia> data, boolean loadImageEnabled) {
        setLoadImageEnabled(loadImageEnabled);
        super.setNewData(data);
    }

    public void setLoadImageEnabled(boolean loadImageEnabled) {
        this.loadImageEnabled = loadImageEnabled;
    }
}
