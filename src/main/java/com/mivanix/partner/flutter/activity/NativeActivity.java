/*
 * Native page opened from Flutter. It toasts the url extra it receives and, when the left title
 * button is pressed, sets RESULT_OK with a fixed JSON string under params before the base class
 * handles the press.
 */
package com.mivanix.partner.flutter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 由 Flutter 打开的原生页面，返回时带回参数
 */

public class NativeActivity extends BaseUIActivity {
    @BindView(R.id.tv_params)
    TextView tvParams;

    @Override
    protected void handleExtras(Bundle extras) {
        CommonUtils.showToast(extras.getString("url", ""));
    }

    @Override
    protected void onClickLeft(View v) {
        Intent intent = new Intent();
        intent.putExtra("params", "{\"key\":\"bbbb\",\"state\":\"aaaa\"}");
        // setResult runs before super.onClickLeft, so the result is already set when the base
        // handling runs.
        setResult(RESULT_OK, intent);
        super.onClickLeft(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flutter_native;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {

    }
}
