/*
 * Shows the complaint reasons fetched by ComplainRequest in a ListView, and opens
 * ComplainSubmitActivity for the reason the user taps. onCreate reads the target's id and name
 * from the launching Intent and passes them on unchanged with the chosen reason. initView wires
 * the adapter and the click handler, then starts the one reasons request; its callback appends the
 * results to the adapter.
 */
package com.mivanix.partner.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.im.bll.ComplainRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉列表
 */
@SuppressWarnings("unchecked")
public class ComplainListActivity extends BaseNetActivity {

    private ListView listView;
    private ArrayAdapter<ComplainBean> adapter;
    /**
     * Handed to the ArrayAdapter as its item list, so rows appear only once adapter.addAll adds to
     * it.
     */
    private List<ComplainBean> mData = new ArrayList<>();
    private String targetId;  //被投诉人Id
    private String targetName; //被投诉人名字

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("投诉");
        addContentView(R.layout.activity_complain_list);
        // Either extra may be null if the caller leaves it out; this screen only forwards them and
        // never checks them.
        targetId = getIntent().getStringExtra("targetId");
        targetName = getIntent().getStringExtra("targetName");
        initView();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        // ArrayAdapter shows each ComplainBean's toString() in the R.id.tv view of
        // R.layout.item_complain.
        adapter = new ArrayAdapter<>(this, R.layout.item_complain, R.id.tv, mData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComplainBean itemAtPosition = (ComplainBean) parent.getItemAtPosition(position);
                // Guards against a null entry in the list before its reason id is read.
                if(itemAtPosition == null) return;
                Intent intent = new Intent(ComplainListActivity.this,ComplainSubmitActivity.class);
                // Only the reason id and the two target extras are passed on, so the submit screen
                // gets nothing else from this list.
                intent.putExtra("reasonId",itemAtPosition.getComplaintReasonID());
                intent.putExtra("targetId",targetId);
                intent.putExtra("targetName",targetName);
                startActivity(intent);
            }
        });

        // Runs once per initView; a failure is ignored, which leaves the list empty with no
        // message shown.
        ComplainRequest.getComplainReasons(this, new BllCallBack() {
            @Override
            public void onSuccess(BaseBean baseBean, Object data) {
                // The callback's data is cast to List<ComplainBean> without a check, which is why
                // the class suppresses unchecked warnings.
                handleComplainList(baseBean, (List<ComplainBean>) data);
            }

            @Override
            public void onFailure(String val) {
            }
        });
    }

    private void handleComplainList(BaseBean baseBean, List<ComplainBean> data) {
        // A null or empty result changes nothing, so the list keeps whatever rows it already had.
        if(data == null || data.isEmpty()) {
            return;
        }

        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

}
