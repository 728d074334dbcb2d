/*
 * Binds each PostImage into a square RoundImageView whose side depends on how many images the
 * adapter holds. With more than one image, the side is a third of the available width; with
 * exactly one, it is half. Both sizes start from the activity width minus dip2px(49), less the
 * spacing.
 */
package com.mivanix.partner.community.home.adapter;

import android.app.Activity;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostImage;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.community.home.view.RoundImageView;

public class PostImageAdapter extends BaseQuickAdapter<PostImage,BaseViewHolder> {

    /**
     * The context given to the constructor, used for image loads. The width calculation uses the
     * base adapter's mContext instead.
     */
    private Context context;
    private int width;
    /**
     * Multiplied by 2 for the multi-image size and by 3 for the single-image size before going
     * through dip2px.
     */
    private int spacing = 4;
    private RoundImageView imageView;

    public PostImageAdapter(Context context) {
        super(R.layout.item_community_post_image, null);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PostImage item) {
        bindImage(helper, item);
    }

    protected void bindImage(final BaseViewHolder helper, final PostImage item) {
        if (item == null) {
            return;
        }
        // mContext must be an Activity, or the cast throws ClassCastException. The width is
        // recomputed on every bind.
        width = CommonUtils.getActivityWidth((Activity) mContext) - CommonUtils.dip2px(49);
        imageView = helper.getView(R.id.post_image);
        imageView.setRound(CommonUtils.dip2px(10));
        // The choice depends on the whole list size, not the item. When the count goes from one to
        // two, every row must be rebound to get the new size.
        if (getData().size() > 1) {
            // Example: if width is 660 px and dip2px(8) is 24, the side is (660 - 24) / 3 = 212
            // px. Integer division drops any remainder.
            imageView.getLayoutParams().width = (width - CommonUtils.dip2px(spacing * 2)) / 3;
            imageView.getLayoutParams().height = (width - CommonUtils.dip2px(spacing * 2)) / 3;

            ImageLoader.loadWithPlaceholder(context, item.getMediaZipUrl(), R.drawable.bg_default_image, imageView);
        } else {
            // Example: with width 660 and dip2px(12) = 36, the side is (660 - 36) / 2 = 312 px,
            // and the larger placeholder drawable is used.
            imageView.getLayoutParams().width = (width - CommonUtils.dip2px(spacing * 3)) / 2;
            imageView.getLayoutParams().height = (width - CommonUtils.dip2px(spacing * 3)) / 2;
            ImageLoader.loadWithPlaceholder(context, item.getMediaZipUrl(), R.drawable.bg_default_image_big, imageView);
        }
    }
}
