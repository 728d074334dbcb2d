/*
 * A CommunityPostView variant that changes only the click recorder: initRecorder installs a
 * PersonalClickRecord built from the inherited context.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.mivanix.partner.community.common.strategy.impl.PersonalClickRecord;

public class CommunityPostCollectionView extends CommunityPostView {

    public CommunityPostCollectionView(@NonNull Context context) {
        super(context);
    }

    public CommunityPostCollectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initRecorder() {
        clickRecorder = new PersonalClickRecord(mContext);
    }
}
