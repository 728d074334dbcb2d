/*
 * Binds feed image thumbnails into cells, loading each thumbnail URL with center-crop, a
 * rounded-corner transform and a default image. The request options are built once in the
 * constructor and reused for every cell.
 */
package com.mivanix.partner.homepage.myfeed.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;

public class FeedImageAdapter extends BaseQuickAdapter<MyFeedBean.FeedImage, BaseViewHolder> {

    private ImageView imageView;
    private RequestOptions requestOptions;
    private Context context;

    public FeedImageAdapter(Context context) {
        super(R.layout.item_feed_image);
        this.context = context;

        // Built once here and shared by every bind, so each cell gets the same crop and corner
        // transform.
        requestOptions = new RequestOptions()
                .centerCrop()
                .transform(new RoundCornerTransform(MyApplication.getApplication(), 6));


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyFeedBean.FeedImage feedImage) {
        bindImage(baseViewHolder,feedImage);
    }

    protected void bindImage(BaseViewHolder holder,MyFeedBean.FeedImage feedImage){
        // Makes the cell a child-click target, so image taps reach the adapter's item-child click
        // listener.
        holder.addOnClickListener(R.id.layout_image_item);
        imageView = holder.getView(R.id.feed_image);
        // Loads with the adapter's inherited mContext and passes bg_default_feed_image as the
        // default image for the load.
        ImageLoader.loadWithOptions(mContext,requestOptions,feedImage.getThumfeedimgurl(),R.mipmap.bg_default_feed_image,imageView);

    }
}
