/*
 * Shows a configured web page about the head portrait flow and, once the page has been scrolled
 * far enough, adds an upload button beneath it. onCreate takes the address from ConfigManager and
 * only then listens for vertical scrolls. Each scroll checks the scroll ratio, and the button is
 * added at most once. A click on the button starts photo selection through PersonalTakePhotoUtils,
 * whose clipped result goes back to the caller as two extras before the activity finishes.
 * Activity results are forwarded to the same helper so that flow can complete.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.OnWebVerScrollListener;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.mine.presenter.PersonalTakePhotoUtils;

/**
 * 头像流程说明页：网页滚动到底部附近时，在底部添加上传头像按钮。
 **/
public class HeadExplainActivity extends JSBridgeActivity implements OnWebVerScrollListener {

    private boolean buttonAdded = false;
    private PersonalTakePhotoUtils photoUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so mUrl already holds the configured address while the
        // inherited setup runs. With an empty address no scroll listener is set, and the button
        // never appears.
        mUrl = ConfigManager.getInstance().getConfig("YiChePictureUploadExplainUrl");
        super.onCreate(savedInstanceState);
        if(!CommonUtils.isEmpty(mUrl)){
        	webview.setOnWebVerScrollListener(this);
        }
        photoUtils = new PersonalTakePhotoUtils(this);
    }

    private void addUploadButton(){

        // Scroll callbacks keep firing after the threshold is passed; this flag stops a second
        // button from being added.
        if (buttonAdded) return ;

        // The casts require the content view and the web view's layout params to be RelativeLayout
        // types.
        RelativeLayout content = (RelativeLayout) findViewById(R.id.content);
        Button btn = new Button(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The id lets the web view's ABOVE rule below refer to the button, so the page ends above
        // the button instead of being covered by it.
        btn.setId(R.id.btn_sure);
        btn.setLayoutParams(layoutParams);
        btn.setText("上传头像");
        btn.setTextColor(getResources().getColor(R.color.white));
        btn.setTextSize(20);
        btn.setBackgroundColor(Color.parseColor("#508cfe"));
        content.addView(btn);

        View webview = findViewById(R.id.webview);
        RelativeLayout.LayoutParams webLayoutParams = (RelativeLayout.LayoutParams)webview.getLayoutParams();
		webLayoutParams.addRule(RelativeLayout.ABOVE, R.id.btn_sure);
		webview.setLayoutParams(webLayoutParams);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtils.logUmengEvent(MyApplication.instance, "ClickUploadUserHeader");
                photoUtils.selectPhoto(new PersonalTakePhotoUtils.ClipImageListener() {
                    @Override
                    public void onClipImage(String headPortrait, String circleImgPath) {
                        // Both paths go back as result extras under fixed keys with RESULT_OK, and
                        // then the page closes.
                        Intent intent = new Intent();
                        intent.putExtra("img_head_portrait", headPortrait);
                        intent.putExtra("img_card_portrait", circleImgPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
        
        buttonAdded = true;
    }

    @Override
    public void onWebVerScroll(int l, int t) {
        if (isScrolledToBottom()){
            addUploadButton();
        }
    }

    /**
     * Compares the bottom edge of the visible area with 70% of the scaled content height. For
     * example, height 1000 plus scrollY 400, over content height 1000 times scale 2, gives 1400 /
     * 2000 = 0.7, which qualifies.
     */
    private boolean isScrolledToBottom() {
        return (webview.getHeight() + webview.getScrollY()) / (webview.getContentHeight() * webview.getScale()) >= 0.7;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, so photoUtils, which was built with this activity, receives
        // the results of whatever it started.
        photoUtils.onActivityResult(requestCode, resultCode, data);
    }
}
