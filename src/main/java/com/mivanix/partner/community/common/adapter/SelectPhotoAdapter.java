/*
 * Shows a grid or list of picked photos, with an add-photo cell for any item whose path is null.
 * Each bind registers clicks on the item root and, for real photos, on the delete icon, so the
 * host handles taps through the adapter's child-click callback. Real photos show the delete icon
 * and load the image from the media path. Placeholder cells hide the delete icon and show a fixed
 * add icon.
 */
package com.mivanix.partner.community.common.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @Description:
 * 选择图片adapter
 */
public class SelectPhotoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public SelectPhotoAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        LocalMedia img = item;
        bindPhoto(helper, img);
    }

    /**
     * A null path marks the add cell, so callers append a LocalMedia without a path to get one;
     * the delete icon is hidden there, so it cannot remove the add cell.
     */
    protected void bindPhoto(BaseViewHolder helper, LocalMedia img) {
        // Registered on every cell, photo or placeholder, so the host must tell the two apart by
        // the item's path.
        helper.addOnClickListener(R.id.root_layout);
        ImageView photoImg = helper.getView(R.id.photo_img_cover);
        if (img.getPath() == null) {
            helper.setGone(R.id.photo_img_delete, false).setImageResource(R.id.photo_img_cover, R.mipmap.icon_photo_add);
        } else {
            helper.setGone(R.id.photo_img_delete, true).addOnClickListener(R.id.photo_img_delete);
            ImageLoader.loadDefault(mContext, img.getPath(), photoImg);
        }
    }
}
