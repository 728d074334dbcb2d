/*
 * Hosts the topic list fragment under a simple title bar with a cancel button, either as a plain
 * screen or for a result. All setup happens in onCreate, after the base class has handled
 * creation, and the initView and initEvents hooks are left empty.
 */
package com.mivanix.partner.community.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.FragmentSwitcher;

public class TopicListActivity extends BaseUIActivity {


    private Button cancelButton;
    private TextView tvTitle;

    public static void start(Context context) {
        Intent it = new Intent(context, TopicListActivity.class);
        context.startActivity(it);
    }

    /**
     * The caller's requestCode comes back in its onActivityResult when this screen finishes.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent it = new Intent(activity, TopicListActivity.class);
        activity.startActivityForResult(it,requestCode);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title views are looked up after super.onCreate, so the layout from getLayoutId must
        // already be inflated by then; otherwise findViewById returns null.
        super.onCreate(savedInstanceState);
        cancelButton = (Button) findViewById(R.id.title_btnLeft);
        tvTitle = (TextView) findViewById(R.id.title_tvTitle);
        cancelButton.setText("取消");
        tvTitle.setText("全部话题");
        setHeadVisible(false);
        // Puts TopicListFragment into fl_content as the screen's only fragment; nothing is shown
        // there until commit is called.
        FragmentSwitcher fragmentSwitcher = new FragmentSwitcher(TopicListActivity.this, R.id.fl_content, true);
        fragmentSwitcher.addFragment(TopicListFragment.newInstance());
        fragmentSwitcher.commit();
      cancelButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Cancel just finishes; no result is set in this class.
              finish();
          }
      });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_title;
    }


}
