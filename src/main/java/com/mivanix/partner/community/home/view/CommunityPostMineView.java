/*
 * A CommunityPostView variant for the user's own post list. It records clicks with
 * PersonalClickRecord and hides the head image, name, description and focus indicator after base
 * initialization. It overrides the hot icon, top icon and focus state hooks with empty bodies, so
 * those updates do nothing in this view.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.community.common.strategy.impl.PersonalClickRecord;

public class CommunityPostMineView extends CommunityPostView {

    public CommunityPostMineView(@NonNull Context context) {
        super(context);
    }

    public CommunityPostMineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initRecorder() {
        clickRecorder = new PersonalClickRecord(mContext);
    }

    @Override
    protected void initData() {
        super.initData();
        headImage.setVisibility(GONE);
        tvPostName.setVisibility(GONE);
        tvPostDescription.setVisibility(GONE);
        ivIsFocused.setVisibility(GONE);
        // setPadding takes raw pixels, so 15 and 10 are not scaled by screen density.
        contentText.setPadding(0, 15, 0, 10);
    }

    @Override
    protected void updateHotIcon(PostItemBean item) {
    }

    @Override
    protected void updateTopIcon(PostItemBean item) {
    }


    @Override
    protected void updateFocusState() {

    }
}
