/*
 * Shows a post author's header: avatar, name, an optional description behind a divider, a tag and
 * a time. The layout is inflated into this LinearLayout and its child views are bound by
 * ButterKnife in the constructor, so all setters need that construction to have finished.
 * setPostData and setUserInfoFields both end in the same three setters, the second by first
 * packing loose strings into a PostUserInfoBean.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class CommunityUserInfoLabel extends LinearLayout {

    private Context mContext;

    @BindView(R.id.iv_header)
    ImageView headerView;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_name_deputy)
    TextView tvNameDeputy;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.view_divider)
    View divider;

    public CommunityUserInfoLabel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before bind, because binding looks up the child views the layout has
        // just added.
        inflate(context, R.layout.layout_community_user, this);
        mContext = context;
        ButterKnife.bind(this);
    }

    public void setUserInfro(PostUserInfoBean userInfro) {
        // A null bean leaves the previous contents on screen.
        if (userInfro == null)
            return;
        tvName.setText(userInfro.getName());
        // The divider and the description are shown or hidden together, so a null or empty
        // description leaves only the name.
        if (!TextUtils.isEmpty(userInfro.getUserDescription())) {
            divider.setVisibility(VISIBLE);
            tvNameDeputy.setVisibility(VISIBLE);
            tvNameDeputy.setText(userInfro.getUserDescription());
        } else {
            divider.setVisibility(GONE);
            tvNameDeputy.setVisibility(GONE);
        }
        // The avatar is centre-cropped, with the default head image shown until the URL loads.
        ImageLoader.loadCenterCropWithPlaceholder(mContext,
            userInfro.getHeadImage(),
            com.mivanix.partner.common.R.drawable.icon_im_head_default,
            headerView);
    }

    public void setTag(String tag) {
        tvTag.setText(tag);
    }

    public void setTime(String time) {
        tvTime.setText(time);
    }

    public void setPostData(PostUserInfoBean userInfro, String tag, String time) {
        setUserInfro(userInfro);
        setTag(tag);
        setTime(time);
    }

    public void setUserInfoFields(String headerUrl, String name, String position,
                                  String tag, String time) {
        PostUserInfoBean userInfroBean = new PostUserInfoBean();
        userInfroBean.setHeadImage(headerUrl);
        userInfroBean.setName(name);
        // The position string is shown as the user description, so an empty position hides the
        // divider.
        userInfroBean.setUserDescription(position);
        setUserInfro(userInfroBean);
        setTag(tag);
        setTime(time);
    }
}
