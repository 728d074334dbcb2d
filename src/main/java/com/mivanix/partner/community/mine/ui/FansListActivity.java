/*
 * Hosts either a follow list or a fan list in a single fragment. Callers start it with a list type
 * and a user id. onCreate reads both from the intent, picks a title for the user's own list or
 * another user's, and passes both values on to FansListFragment.
 */
package com.mivanix.partner.community.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.tools.utils.FragmentSwitcher;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.FansTranslate;

@IntentSchemeTag(tagClass = FansTranslate.class)
public class FansListActivity extends BaseUIActivity {

    /**
     * List types carried in the "type" extra; any value other than TYPE_FOLLOW is titled as a fan
     * list.
     */
    public static final int TYPE_FOLLOW = 0;
    public static final int TYPE_FANS = 1;

    private int type = TYPE_FOLLOW;
    /**
     * -1 stands for the logged-in user's own lists.
     */
    private int userId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initView() {

    }

    public static void startFansList(Context context, final int type) {
        // Opens the logged-in user's own list by passing -1 as the user id.
        startFansListForUser(context, type, -1);
    }

    public static void startFansListForUser(Context context, int type, int userId) {
        Intent intent = new Intent(context, FansListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupFragment();
    }

    private void setupFragment() {
        // The extras use the keys written by startFansListForUser; when they are missing, the
        // defaults give the follow list of the logged-in user.
        type = getIntent().getIntExtra("type", TYPE_FOLLOW);
        userId = getIntent().getIntExtra("userId", -1);

        if (isOwnList()) {
            if (type == TYPE_FOLLOW) {
                setTitleName("我的关注");
            } else {
                setTitleName("我的粉丝");
            }
        } else {
            if (type == TYPE_FOLLOW) {
                setTitleName("TA的关注");
            } else {
                setTitleName("TA的粉丝");
            }
        }

        // The fragment goes into fl_content of the activity layout with the same type and user id.
        FragmentSwitcher switcher = new FragmentSwitcher(this, R.id.fl_content, true);
        switcher.addFragment(FansListFragment.newInstance(type, userId));
        switcher.commit();
    }

    /**
     * A list is the user's own when no user was given or when the id equals the logged-in user's
     * parsed id; for example, userId 1024 while logged in as "1024".
     */
    public boolean isOwnList() {
        //-1表示自己页面的关注、粉丝
        return userId == -1 || userId == CommonUtils.parseInt(UserManager.getUserid());
    }
}
