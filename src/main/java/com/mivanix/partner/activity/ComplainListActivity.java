/*
 * Loads the complaint reasons from the server into a simple list. Tapping a reason opens
 * ComplainSubmitActivity with that reason's id, plus the target id and name this screen received
 * in its intent.
 */
package com.mivanix.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.bll.ComplainBll;
import com.mivanix.partner.callback.BllCallBack;

import java.util.ArrayList;
import java.util.List;

public class ComplainListActivity extends BaseNetActivity {
    private ListView listView;
    private List<ComplainBean> mData = new ArrayList<>();
    private ArrayAdapter<ComplainBean> adapter;
    private String targetId;
    private String targetName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("投诉");
        addContentView(R.layout.activity_complain_list);
        // Read before initView, because the item click listener forwards both values.
        targetId = getIntent().getStringExtra("targetId");
        targetName = getIntent().getStringExtra("targetName");
        initView();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        // The adapter wraps mData directly and shows each bean's toString() in R.id.tv of the item
        // layout.
        adapter = new ArrayAdapter<>(this, R.layout.item_complain, R.id.tv, mData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComplainBean bean = (ComplainBean) parent.getItemAtPosition(position);
                if (bean != null) {
                    Intent intent = new Intent(ComplainListActivity.this, ComplainSubmitActivity.class);
                    intent.putExtra("reasonId", bean.getComplaintReasonID());
                    intent.putExtra("targetId", targetId);
                    intent.putExtra("targetName", targetName);
                    startActivity(intent);
                }
            }
        });
        // Requested once when the view is set up. A null or empty result leaves the list empty,
        // and a failure is ignored, which also leaves it empty.
        ComplainBll.getComplainList(this, new BllCallBack<List<ComplainBean>>() {
            @Override
            public void onSuccess(BaseBean baseBean, List<ComplainBean> idNameBeen) {
                if (idNameBeen != null && !idNameBeen.isEmpty()) {
                    adapter.addAll(idNameBeen);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
