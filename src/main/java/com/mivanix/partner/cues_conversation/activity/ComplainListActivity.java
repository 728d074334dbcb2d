/*
 * Complaint reason list for one chat target. handleExtras stores the target id and name, and
 * initView prepares the recycler view. initEvents attaches the presenter and requests the reasons.
 * Each result builds a fresh adapter, whose row clicks open ComplainSubmitActivity with the chosen
 * reason's id and the stored target.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.cues_conversation.presenter.ComplainPresenter;
import com.mivanix.partner.cues_conversation.adapter.ComplainAdapter;
import com.mivanix.partner.cues_conversation.contract.ComplainContract;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class ComplainListActivity extends BaseUIActivity implements ComplainContract.View {

    private String targetId;

    private String targetName;

    private ComplainPresenter complainPresenter;

    private RecyclerView reasonList;

    @Override
    protected void initEvents() {
        complainPresenter = new ComplainPresenter();
        // The presenter is stored in the inherited field and attached before getReasonList, so the
        // result callback reaches this view.
        presenter = complainPresenter;
        complainPresenter.attachView(this);

        complainPresenter.getReasonList();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        targetId = extras.getString("targetId");
        targetName = extras.getString("targetName");

    }

    @Override
    protected void initView() {
        setTitleName("投诉");
        reasonList = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reasonList.setLayoutManager(layoutManager);
        // A 0.5dp divider line drawn in the divider_line colour.
        reasonList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, ScreenUtils.dip2px(this, 0.5f), ContextCompat.getColor(this, R.color.divider_line)));
    }

    @Override
    public void onGetReasonListSuccess(final List<ComplainBean> list) {
        // A new adapter is created on every result and replaces the previous one on setAdapter.
        ComplainAdapter adapter = new ComplainAdapter();
        adapter.replaceData(list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.layout_root:
                        // Indexes the same list that was given to the adapter, so the position
                        // maps straight to the clicked reason.
                        ComplainSubmitActivity.start(ComplainListActivity.this, list.get(i).getComplaintReasonID(), targetId, targetName);

                }
            }
        });
        reasonList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_list;
    }

    @Override
    public void onSubmitComplainSuccess(String responseResult) {

    }
}
