/*
 * Binds the photo grid of a used-car appeal form, with the same add-tile and upload-state layout
 * as the listing photo grid but without any first-photo handling. A null path marks the add tile.
 * Otherwise the upload state sets the delete icon and label: state 1 clears the label, state 2
 * shows a failed-upload text and state 3 an in-progress text, each in its own text color. Delete
 * taps reach the owner as child clicks through setDeleteVisible.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @describe 二手车申诉 照片适配器
 */

public class UsedCarAppealPhotoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public UsedCarAppealPhotoAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_used_car_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper, LocalMedia item) {
        helper.addOnClickListener(R.id.root_layout);
        ImageView imageView = helper.getView(R.id.photo_img_cover);

        if (item.getPath() == null) {
            helper.setGone(R.id.photo_img_delete, false)
                    .setImageResource(R.id.photo_img_cover, R.mipmap.icon_appeal_add_photo);
            helper.setText(R.id.tv_set_first_photo, "")
                    .setBackgroundRes(R.id.tv_set_first_photo, 0);
        } else {
            // States 2 and 3 set only the label's text color, never its background.
            switch (item.getUoLoadState()) {
                case 1:
                    setDeleteVisible(R.id.photo_img_delete, true, helper);
                    helper.setText(R.id.tv_set_first_photo, "")
                            .setBackgroundRes(R.id.tv_set_first_photo, 0);
                    break;
                case 2:
                    setDeleteVisible(R.id.photo_img_delete, true, helper);
                    helper.setText(R.id.tv_set_first_photo, "上传失败")
                            .setTextColor(R.id.tv_set_first_photo, mContext.getResources().getColor(R.color.cF94A66));
                    break;
                case 3:
                    helper.setText(R.id.tv_set_first_photo, "上传中...")
                            .setTextColor(R.id.tv_set_first_photo, mContext.getResources().getColor(R.color.c5D6069));
                    break;
                default:
                    break;
            }
            // The image loads from getPath, not getUrl as in the listing grid, with a radius
            // argument of 4.
            ImageLoader.loadWithPlaceholderAndRadius(mContext, item.getPath(), R.drawable.bg_default_image, imageView, 4);

        }
    }


    /**
     * setGone maps true to visible, and the view is also registered for child clicks.
     */
    private void setDeleteVisible(int res, boolean needShow, BaseViewHolder helper) {
        helper.setGone(res, needShow).addOnClickListener(res);
    }

}
