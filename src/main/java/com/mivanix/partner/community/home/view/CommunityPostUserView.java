/*
 * Shows the author of a post, with avatar, name and description, and opens that author's profile
 * when the block is tapped. The content is built by setPostUserInfo, not by the constructors. The
 * optional analytics event name set by setUmengStaticName is read when the tap happens.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

public class CommunityPostUserView extends RelativeLayout {
    /**
     * An empty name means taps log no event. The value is read at tap time, so setting it after
     * setPostUserInfo still takes effect.
     */
    private String umengStaticName = "";
    private Context context;

    public CommunityPostUserView(Context context) {
        super(context);
        this.context = context;
    }

    public CommunityPostUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }



    /**
     * The layout is inflated into this view on each call, in place of the copy from an earlier call.
     * With a null bean the inflated views stay empty and no click listener is attached.
     */
    public void setPostUserInfo(final PostUserInfoBean postUserInfo){
        // Inflating with this as the parent adds children, so clearing first keeps repeated calls
        // from stacking copies of the layout.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The returned view is this layout itself, so the click listener below covers the whole
        // block and the findViewById calls search the new children.
        View view = inflater.inflate(R.layout.view_community_post_user,this);
        ImageView imageUser = view.findViewById(R.id.image_user);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        if(postUserInfo!=null){
            ImageLoader.loadCenterCropWithPlaceholder(context, postUserInfo.getHeadImage(), R.drawable.customer_default_img,imageUser);
            tvName.setText(postUserInfo.getName());
            tvDescription.setText(postUserInfo.getUserDescription());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                // The account id is concatenated with an empty string to pass it as text, and the
                // profile opens before the event is logged.
                CommunityMineActivity.callActivity(context,postUserInfo.getDasAccountID()+"");
                if(!CommonUtils.isEmpty(umengStaticName)){
                    UmengEventUtils.logUmengEvent(context,umengStaticName);
                }

                }
            });
        }
    }

    public void setUmengStaticName(String umengStaticName) {
        this.umengStaticName = umengStaticName;
    }
}
