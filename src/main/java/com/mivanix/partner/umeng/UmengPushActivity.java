/*
 * Opens when a user taps an Umeng push notification. It parses the JSON that the push SDK hands to
 * onMessage and opens a screen chosen by the message's logical type. dispatchMessage starts the
 * target activity and then sets backToHomeEnabled. After that, onResume relabels the title and
 * icon, and a tap on the icon, the title or the page background starts MainActivity. A message
 * with no extra goes straight to MainActivity, and numeric types from 100 to 199 open the common
 * message list.
 */
package com.mivanix.partner.umeng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.message.ui.CommunityMessageActivity;
import com.mivanix.partner.homepage.myfeed.ui.MyFeedMessageListActivity;
import com.mivanix.partner.message.CommonMessageActivity;
import com.mivanix.partner.message.PushMessageActivity;
import com.mivanix.partner.umeng.bean.UPushMessage;
import com.umeng.message.UmengNotifyClickActivity;

public class UmengPushActivity extends UmengNotifyClickActivity {
    private static String TAG = "com.mivanix.partner.umeng.UmengPushActivity";

    /**
     * Starts false so the page ignores taps until a message has been dispatched; every path
     * through dispatchMessage sets it true, including the early return for a missing message.
     */
    private boolean backToHomeEnabled = false;

    ImageView ivIcon;
    TextView tvTitle;
    RelativeLayout rlPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umeng_push);
        ivIcon = findViewById(R.id.iv_icon);
        // The title id comes from the io.rong.imkit R class, not the app's own R, so
        // activity_umeng_push must contain a view with that id; otherwise tvTitle is null and the
        // listener call below throws.
        tvTitle = findViewById(io.rong.imkit.R.id.tv_title);
        rlPage = findViewById(R.id.rl_page);
        ivIcon.setOnClickListener(backHomeClickListener);
        tvTitle.setOnClickListener(backHomeClickListener);
        rlPage.setOnClickListener(backHomeClickListener);
    }

    /**
     * One listener is shared by three views so the whole page acts as a single back-home button;
     * it does nothing while backToHomeEnabled is false.
     */
    View.OnClickListener backHomeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (backToHomeEnabled) {
                startActivity(new Intent(UmengPushActivity.this, MainActivity.class));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Takes effect only on a resume after dispatchMessage has set the flag, for example when
        // the user returns from the screen it opened.
        if (backToHomeEnabled) {
            tvTitle.setText("返回首页");
            ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.umeng_icon_back_home));
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The "body" extra carries the raw JSON of the whole push, which fastjson maps onto
        // UPushMessage below.
        String msg = intent.getStringExtra("body");
        Log.i(TAG, msg);
        UPushMessage pushMessage = JSON.parseObject(msg, UPushMessage.class);
        Log.i(TAG, String.valueOf(pushMessage));
        dispatchMessage(pushMessage);
    }

    private void dispatchMessage(UPushMessage pushMessage) {
        Intent intent = new Intent();
        // Without extra there is no type to route on, so the user lands on the home screen.
        if (pushMessage == null || pushMessage.extra == null) {
            backToHomeEnabled = true;
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        UPushMessage.Extra msgExtra = pushMessage.extra;
        Log.i(TAG, pushMessage.extra.toString());
        String type = msgExtra.msgtypelogic;
        Log.i(TAG, String.valueOf(type));
        // The analytics event is logged before routing, so types that later fall through to
        // MainActivity are counted too.
        UmengEventUtils.logAppEvent(UmengEventKeys.pushMessageJumpEvent(type));
        // Notice and business pushes share PushMessageActivity, which tells them apart by the
        // msg_type extra.
        if (TextUtils.equals(PushMessageBean.MSG_TYPE_NOTICE, type) ||
                TextUtils.equals(PushMessageBean.MSG_TYPE_BUSINESS, type)) {
            intent = new Intent(UmengPushActivity.this, PushMessageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("msg_type", type);
            startActivity(intent);
        } else if (TextUtils.equals(PushMessageBean.MSG_TYPE_COMMIUNITY, type)) {
            UmengEventUtils.logUmengEvent(UmengPushActivity.this, "YiChe-Community_MessageEnter");
            UmengEventUtils.logAppEvent("YiChe-Community_MessageEnter");
            intent = new Intent(UmengPushActivity.this, CommunityMessageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (TextUtils.equals(PushMessageBean.MSG_TYPE_MY_FEED, type)) {
            // Both feed types open the same list screen and differ only in the fixed code string
            // passed; the push title goes along as the screen title.
            MyFeedMessageListActivity.start(UmengPushActivity.this, "19", msgExtra.msgtitlelogic);
        } else if (TextUtils.equals(PushMessageBean.MSG_TYPE_SHORT_VIDEO, type)) {
            MyFeedMessageListActivity.start(UmengPushActivity.this, "9", msgExtra.msgtitlelogic);
        } else if (!CommonUtils.isEmpty(type) && isCommonMessageType(type)) {
            intent = new Intent(UmengPushActivity.this, CommonMessageActivity.class);
            intent.putExtra("msg_type", type);
            intent.putExtra("msg_title", msgExtra.msgtitlelogic);
            startActivity(intent);
        } else {
            startActivity(new Intent(UmengPushActivity.this, MainActivity.class));
        }
        // Set after every branch so the placeholder page becomes a back-home button once the user
        // returns to it.
        backToHomeEnabled = true;

    }

    /**
     * The range is half-open: "100" and "199" match, "200" does not.
     */
    private static boolean isCommonMessageType(String type) {
        int value = CommonUtils.parseInt(type);
        return value >= 100 && value < 200;
    }

}
