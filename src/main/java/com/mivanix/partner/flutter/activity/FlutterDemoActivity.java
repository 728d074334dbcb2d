package com.mivanix.partner.flutter.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.flutter.router.FlutterRouter;

public class FlutterDemoActivity extends BaseUIActivity {

    @BindView(R.id.btn_first_flutter_page)
    Button btnFirstFlutterPage;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flutter_demo;
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.btn_first_flutter_page})
    public void btnClick(View view) {
        // All ids in the @OnClick list share btnClick, so the id check picks the action per
        // button.
        if (view.getId() == R.id.btn_first_flutter_page) {
            FlutterRouter.openUrl(this, "flutter://Marketing-YiCheConsultation?id=123&name=demo_user");
        }
    }


}
