/*
 * Lists announcements in a pull-to-refresh list and opens each one according to its kind.
 * NoticeBll.getNoticeList loads the list when the screen is created and on every pull-down.
 * showNotices ends the refresh animation and replaces the adapter's contents with the result.
 * Tapping a row opens plain content, a web page or an image preview, depending on the notice's
 * fields.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.bean.NoticeBean;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.im.activity.ScanImagesActivity;
import com.mivanix.partner.mine.adapter.NoticeAdapter;
import com.mivanix.partner.mine.request.NoticeBll;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 通知列表界面
 */

public class NoticeActivity extends BaseNetActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.refresh_list)
    PullToRefreshListView refresh_list;

    private NoticeAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // These MobclickAgent calls pair with onPause to mark the analytics session for this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("公告通知");
        addContentView(R.layout.activity_notice);
        // initView runs before initData, so the adapter exists before any result reaches
        // showNotices.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only pull-down refresh is enabled; onPullUpToRefresh is left empty.
        refresh_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refresh_list.setOnRefreshListener(this);
        adapter = new NoticeAdapter(this);
        refresh_list.setAdapter(adapter);

        refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticeBean noticeBean = (NoticeBean) parent.getItemAtPosition(position);
                // Type 1 notices show their text content. All other types branch on isClickJumpUrl
                // below.
                if (noticeBean.getNoticeType() == 1) {
                    Intent intent = new Intent(NoticeActivity.this, NoticeContentShowActivity.class);
                    intent.putExtra("key_content", noticeBean.getNoticeContent());
                    startActivity(intent);
                } else {
                    /**
                     * isClickJumpUrl
                     * 1 跳转链接, 其他 点击后跳转大图
                     */
                    if (noticeBean.getIsClickJumpUrl() == 1) {
                        //埋点
                        UmengEventUtils.logUmengEvent(NoticeActivity.this, "ep_announcement_list");
                        // The analytics event is logged, then the notice's jump URL opens in
                        // JSBridgeActivity.
                        JSBridgeActivity.callActivity(NoticeActivity.this, noticeBean.getJumpUrl());
                    } else {
                        // The image preview opens with deletion turned off.
                        Intent intent = new Intent(NoticeActivity.this, ScanImagesActivity.class);
                        intent.putExtra("titleName", "图片预览");
                        intent.putExtra("imgPath", noticeBean.getImgUrl());
                        intent.putExtra("deleteable", false);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        NoticeBll.getNoticeList(this, new BllCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, Object obj) {
                // The cast assumes the callback delivers a List of NoticeBean.
                List<NoticeBean> arrivalList = (List<NoticeBean>) obj;
                showNotices(arrivalList);
            }

            @Override
            public void onFailure(String errmsg) {
                // On failure the refresh indicator is stopped and the error message is shown.
                refresh_list.onRefreshComplete();
                showToast(errmsg);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down reloads the whole list through the same request used at creation.
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * 显示通知列表
     *
     * @param noticeList
     */
    private void showNotices(List<NoticeBean> noticeList) {
        // The refresh indicator is stopped first. The adapter is cleared before adding, so each
        // load replaces the list rather than appending to it, and a null or empty result leaves it
        // empty with the empty view shown.
        refresh_list.onRefreshComplete();
        adapter.clear();
        if (!CommonUtils.isListEmpty(noticeList)) {
            adapter.addAll(noticeList);
        }
        if (adapter.getCount() > 0) {
            showEmptyUI(false);
        } else {
            showEmptyUI(true);
        }
    }
}
