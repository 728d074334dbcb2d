// Stand-in for the RongCloud IM kit's io.rong.imkit.widget.AsyncImageView: an ImageView that loads a portrait from its address, showing a default picture until then.
package io.rong.imkit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(String imageUrl, int defaultResId) {
        if (TextUtils.isEmpty(imageUrl)) {
            setImageResource(defaultResId);
            return;
        }
        Glide.with(getContext()).load(imageUrl)
                .apply(new RequestOptions().placeholder(defaultResId).error(defaultResId))
                .into(this);
    }
}
