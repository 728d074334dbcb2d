/*
 * Binds the photo grid of a used-car listing form, where an item with a null path is the add-photo
 * tile and every other item is a photo in an upload state. The state decides the delete icon and
 * the label on the photo: state 1 shows either the "首图" badge or a "设为首图" button, state 2 marks a
 * failed upload, and state 3 an upload in progress. The setData, setNewData and setPhotoList paths
 * each set the needFirstPhoto flag before handing data to the base adapter.
 */
package com.mivanix.partner.usedcar.carsource.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @describe  二手车照片适配器
 */

public class SelectPhotoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    private boolean needFirstPhoto = true;

    public SelectPhotoAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(R.layout.item_select_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder helper, LocalMedia item) {
        helper.addOnClickListener(R.id.root_layout);
        ImageView imageView = helper.getView(R.id.photo_img_cover);
        // The add tile hides the delete icon and clears the label text and background, so a
        // recycled photo row loses its old badge.
        if (item.getPath() == null) {
            helper.setGone(R.id.photo_img_delete, false)
                    .setImageResource(R.id.photo_img_cover, R.mipmap.icon_add_photo);
            helper.setText(R.id.tv_set_first_photo, "")
                    .setBackgroundRes(R.id.tv_set_first_photo, 0);
        } else {
            switch (item.getUoLoadState()) {
                case 1:
                    setDeleteVisible(R.id.photo_img_delete, true, helper);
                    // Only a non-first photo registers the label for child clicks on this bind.
                    if (item.getFirstPhoto()) {
                        helper.setText(R.id.tv_set_first_photo, "首图")
                                .setBackgroundRes(R.id.tv_set_first_photo, R.drawable.bg_c232324_4dp);
                    } else {
                        helper.setText(R.id.tv_set_first_photo, "设为首图")
                                .setBackgroundRes(R.id.tv_set_first_photo, R.drawable.bg_c3477ff_4dp);
                        helper.addOnClickListener(R.id.tv_set_first_photo);
                    }
                    break;
                case 2:
                    setDeleteVisible(R.id.photo_img_delete, true, helper);
                    helper.setText(R.id.tv_set_first_photo, "上传失败")
                            .setBackgroundRes(R.id.tv_set_first_photo, R.drawable.bg_cf9a66_4dp);
                    break;
                case 3:
                    helper.setText(R.id.tv_set_first_photo, "上传中...")
                            .setBackgroundRes(R.id.tv_set_first_photo, R.drawable.bg_c232324_4dp);
                    break;
                // Other states change neither the delete icon nor the label; only the image is
                // loaded.
                default:
                    break;
            }
            // Photos load from getUrl with the default used-car image as placeholder and a radius
            // argument of 4; the add tile never reaches this call.
            ImageLoader.loadWithPlaceholderAndRadius(mContext, item.getUrl(), R.mipmap.icon_default_send_used_car, imageView, 4);

        }
    }

    /**
     * needShow goes straight to setGone, so true shows the view, which is also registered for
     * child clicks.
     */
    private void setDeleteVisible(int res, boolean needShow, BaseViewHolder helper) {
        helper.setGone(res, needShow).addOnClickListener(res);
    }

    @Override
    public void setData(int index, @NonNull LocalMedia data) {
        setPhotoData(index, data);
    }

    /**
     * 设置照片数据
     *
     * @param index 索引
     * @param data  图片数据
     */
    public void setPhotoData(int index, @NonNull LocalMedia data) {
        // Replacing one item clears the flag before the base adapter stores the item.
        setNeedFirstPhoto(false);
        super.setData(index, data);
    }

    @Override
    public void setNewData(@Nullable List<LocalMedia> data) {
        // A full replacement through setNewData always leaves the flag true.
        if (!needFirstPhoto) {
            setNeedFirstPhoto(true);
        }
        super.setNewData(data);
    }

    /**
     * 设置照片数据
     *
     * @param localMedia     照片列表
     * @param needFirstPhoto 第一张图片是否设为首图
     */
    public void setPhotoList(@Nullable List<LocalMedia> localMedia, boolean needFirstPhoto) {
        // The base setNewData is called directly so that the override above cannot reset the flag
        // just set to true.
        setNeedFirstPhoto(needFirstPhoto);
        super.setNewData(localMedia);
    }

    public void setNeedFirstPhoto(boolean needFirstPhoto) {
        this.needFirstPhoto = needFirstPhoto;
    }

}
