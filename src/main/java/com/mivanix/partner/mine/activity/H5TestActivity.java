/*
 * Debug screen that opens whatever URL is typed into its edit box in JSBridgeActivity. onLoad
 * takes the View argument of a click handler and reads urlEditText, which onCreate must have
 * looked up first.
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.widget.ClearEditText;

public class H5TestActivity extends BaseNetActivity {

    ClearEditText urlEditText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("H5");
        addContentView(R.layout.activity_atest);
        urlEditText = (ClearEditText) findViewById(R.id.edit_url);
    }

    public void onLoad(View view) {
        final String url = urlEditText.getText().toString();
        // The text just read is written back into the box before the page is launched.
        urlEditText.setText(url);
        JSBridgeActivity.callActivity(this, url);
    }

}
