/*
 * Lists the user's fast-reply messages and opens an editor to add or change one. onCreate builds
 * the list in initView and then fetches data in initData, whose IMBll.getFastReplyList callback
 * hands the list to onGetDataSuccess to refill the adapter and toggle the empty view. A row tap
 * and the right header button both go through jumpToEditActivity. An OK result from the editor
 * runs initData again, so the list shows the change.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.FastReplyAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.bll.IMBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import com.mivanix.partner.common.base.activity.BaseNetActivity;

public class FastReplySettingActivity extends BaseNetActivity {
    /**
     * Request code for the editor; onActivityResult only checks the result code, not this value.
     */
    private static final int REQUEST_EDIT_FAST_REPLY = 1;
    private PullToRefreshListView refreshList;
    private FastReplyAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before initView, which looks up the refresh list inside it.
        addContentView(R.layout.common_refresh_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleName("设置快捷消息");
        setRightButtonText("新增");
        setRightButtonVisible(true);

        refreshList = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // Pull gestures are off, so the list is reloaded only through initData.
        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new FastReplyAdapter(this);
        mAdapter.setType(FastReplyAdapter.TYPE_SETTING);
        refreshList.setAdapter(mAdapter);

        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row through the parent view, which maps the clicked position to the
                // adapter's item.
                QuickReplyBean item = (QuickReplyBean) parent.getItemAtPosition(position);
                // An existing message passes its ID and text, so the editor opens filled in.
                jumpToEditActivity("编辑快捷消息", item.getID(), item.getMessage());
            }
        });
    }


    @Override
    protected void initData() {
        IMBll.getFastReplyList(this, new BllCallBack<List<QuickReplyBean>>() {

            @Override
            public void onSuccess(BaseBean baseBean, List<QuickReplyBean> data) {
                onGetDataSuccess(data);
            }

            @Override
            public void onFailure(String error) {
                // On failure the list already shown is kept and only a toast appears.
                showToast(error);
            }
        });

    }

    private void onGetDataSuccess(List<QuickReplyBean> dataList) {
        // Clearing first makes a reload replace the rows instead of appending; a null or empty
        // list leaves the adapter empty, so the empty UI is shown.
        mAdapter.clear();
        if (!AppUtils.checkListIsNull(dataList))
            mAdapter.addAll(dataList);

        if (mAdapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }

    @Override
    public void onClickRight(View v) {
        // Empty ID and content open the editor with no existing message.
        jumpToEditActivity("新增快捷消息", "", "");
    }

    public void jumpToEditActivity(String title, String id, String msg) {
        Intent it = new Intent(this, FastReplyEditActivity.class);
        it.putExtra("KEY_TITLE", title);
        it.putExtra("KEY_ID", id);
        it.putExtra("KEY_CONTENT", msg);
        startActivityForResult(it, REQUEST_EDIT_FAST_REPLY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result refetches the whole list; a cancelled edit leaves it untouched.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }
}
