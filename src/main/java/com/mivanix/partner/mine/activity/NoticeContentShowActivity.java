/*
 * A title-less activity that shows text passed in the launching intent under KEY_CONTENT and
 * closes when its root layout is tapped. onCreate inflates the layout, binds the views, then calls
 * initView, which reads the extra into tvContent and sets the tap handler.
 */
package com.mivanix.partner.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.common.utils.IntentUtils;

public class NoticeContentShowActivity extends BaseActivity{

    public static final String KEY_CONTENT = "key_content";

    @BindView(R.id.layoutRoot)
    View layoutRoot;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);
        addContentView(R.layout.activity_notice_content_show);
        // Must come after addContentView, because binding looks up layoutRoot and tvContent in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        String content = IntentUtils.getStringExtra(getIntent(),KEY_CONTENT,"");
        tvContent.setText(content);
        layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
