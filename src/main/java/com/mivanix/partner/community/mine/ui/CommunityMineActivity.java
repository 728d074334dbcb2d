/*
 * Hosts a CommunityMineFragment for a given user in the activity_community_mine layout, with the
 * base activity's header hidden. The user ID written by callActivity is read back in handleExtras
 * and passed to the fragment in initView.
 */
package com.mivanix.partner.community.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.CommunityMineTranslate;

@IntentSchemeTag(tagClass = CommunityMineTranslate.class)
public class CommunityMineActivity extends BaseUIActivity {

    @BindView(R.id.layout)
    FrameLayout layout;

    private String userID;

    private FragmentManager fragmentManager;
    private CommunityMineFragment fragment;

    /**
     * 跳转到我的页面
     *
     * @param context       上下文环境
     * @param userID    用户ID
     */
    public static void callActivity(Context context, String userID) {
        Intent intent = new Intent(context, CommunityMineActivity.class);
        // The extra key must match the one read in handleExtras.
        intent.putExtra("ArgumentUserID", userID);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        userID = bundle.getString("ArgumentUserID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_mine;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the title bar that the base activity provides.
        setHeadVisible(false);
    }

    @Override
    protected void initView() {
        // The fragment is built from userID, so handleExtras must already have run.
        fragment = CommunityMineFragment.newInstance(userID);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace clears whatever fragment the container holds before adding this one; commit only
        // schedules the transaction, it does not run it at once.
        transaction.replace(R.id.layout, fragment);
        transaction.commit();
    }

    @Override
    protected void initEvents() {

    }

}
