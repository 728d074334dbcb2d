/*
 * Opens a screen that shows the caller's title and places a praise-mode TopicMessageFragment in
 * the fl_content container.
 */
package com.mivanix.partner.community.message.ui;

import android.content.Context;
import android.content.Intent;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.utils.FragmentSwitcher;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CommunityMsgTranslate;

/**
 * 点赞通知列表
 */
@IntentSchemeTag(tagClass = CommunityMsgTranslate.class)
public class PraiseMsgActivity extends BaseUIActivity {
    public static void launch(Context context, String titleName) {
        Intent intent = new Intent(context, PraiseMsgActivity.class);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleName(getIntent().getStringExtra("titleName"));
        FragmentSwitcher switcher = new FragmentSwitcher(this, R.id.fl_content);
        // 1 equals CommunityMessageFragment.TYPE_PRAISE, the same mode used for that screen's
        // praise tab.
        TopicMessageFragment com = TopicMessageFragment.newInstance(1);
        switcher.addFragment(com);
        // The fragment is added and committed inside initView, right after the title is set from
        // the "titleName" extra written by launch.
        switcher.commit();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }
}
