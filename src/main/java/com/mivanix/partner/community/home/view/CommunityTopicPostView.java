/*
 * Specializes CommunityPostView for topic listings: it installs AllTopicClickRecord as the click
 * recorder and handles taps on tags in mention text. A tag of type "full" opens the post detail
 * and an "at" tag opens the mentioned user's page. Each of these actions is followed by the
 * matching recorder call.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mivanix.partner.common.tools.widget.mentions.text.MentionTag;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.common.strategy.impl.AllTopicClickRecord;
import com.mivanix.partner.community.mine.ui.CommunityMineActivity;

public class CommunityTopicPostView extends CommunityPostView {

    public CommunityTopicPostView(@NonNull Context context) {
        super(context);
    }

    public CommunityTopicPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides the parent's recorder hook so that clicks from this view are recorded through
     * AllTopicClickRecord.
     */
    @Override
    void initRecorder() {
        clickRecorder = new AllTopicClickRecord(mContext);
    }

    @Override
    public void onClickTag(MentionTag tag, View v) {
        // Cleared first so the flag ends up false whichever branch runs, including for a null tag
        // or an unmatched type.
        tagClickInProgress = false;
        if (tag != null) {
            if (tag.getType().equals("full")) {
                openPostDetail();

                clickRecorder.clickAllRecord();
            } else if (tag.getType().equals("at")) {
                // An empty id maps to user 0 (id "" gives "0"), while a non-numeric id makes
                // parseInt throw; for example, id "42" becomes 42 and is passed on as "42".
                int userId = CommonUtils.isEmpty(tag.getId()) ? 0 : Integer.parseInt(tag.getId());
                CommunityMineActivity.callActivity(mContext, userId + "");

                clickRecorder.clickATUser();
            }

        }

    }
}
