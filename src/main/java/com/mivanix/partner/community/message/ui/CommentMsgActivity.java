/*
 * Hosts a single TopicMessageFragment, created with argument 0, inside the generic fragment layout
 * and titled with the name passed to launch; it has no presenter of its own.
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
 * 回复消息我的页面
 */
@IntentSchemeTag(tagClass = CommunityMsgTranslate.class)
public class CommentMsgActivity extends BaseUIActivity {

    /**
     * Starts the screen with the title text that initView reads back.
     */
    public static void launch(Context context, String titleName) {
        Intent intent = new Intent(context, CommentMsgActivity.class);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleName(getIntent().getStringExtra("titleName"));
        // The fragment is placed in fl_content of activity_fragment, and nothing is shown until
        // commit runs.
        FragmentSwitcher switcher = new FragmentSwitcher(this, R.id.fl_content);
        switcher.addFragment(TopicMessageFragment.newInstance(0));
        switcher.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Overridden with an empty body, which replaces whatever the base class does here.
     */
    @Override
    protected void initImmersionBar() {

    }
}
