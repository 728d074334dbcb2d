/*
 * Shows a three-column grid of car entries passed in by the caller and lets the user pick one,
 * returning the picked csId as a result. The caller supplies the list and the current choice as
 * intent extras, and the adapter holds the selection. Tapping an item moves the selection and
 * reset moves it to the first entry. Confirm sends it back with RESULT_OK, and tapping the blank
 * area closes without a result.
 */
package com.mivanix.partner.tencentvideo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.MarkerVideoCarBean;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.tencentvideo.ui.adapter.ShortVideoFilterAdapter;

import java.util.List;

public class ShortVideoFilterActivity extends Activity {

    /**
     * The list extra must be Serializable, because it is read back with an unchecked cast to a
     * List of MarkerVideoCarBean.
     */
    public static final String EXTRA_CAR_LIST = "car_list";
    /**
     * Used both for the incoming current choice and for the returned one, so the caller reads the
     * same key back.
     */
    public static final String EXTRA_CHECKED_ID = "checked_id";

    private View blankView;
    private RecyclerView recyclerView;
    private TextView resetButton;
    private TextView confirmButton;

    private ShortVideoFilterAdapter adapter;

    private List<MarkerVideoCarBean> carList;
    private int checkedId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_filter);

        blankView = findViewById(R.id.view_blank);
        recyclerView = findViewById(R.id.recycler_view);
        resetButton = findViewById(R.id.filter_reset);
        confirmButton = findViewById(R.id.filter_confirm);

        blankView.setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShortVideoFilterAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        carList = (List<MarkerVideoCarBean>) getIntent().getSerializableExtra(EXTRA_CAR_LIST);
        adapter.setNewData(carList);

        // Defaults to -1 when the caller sends no choice.
        checkedId = getIntent().getIntExtra(EXTRA_CHECKED_ID, -1);
        adapter.setSelectedCsId(checkedId);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvItem:
                        // The id is looked up in carList by adapter position, and the whole grid
                        // is redrawn so the old highlight clears.
                        int selectedCsId = carList.get(position).getCsId();
                        ShortVideoFilterActivity.this.adapter.setSelectedCsId(selectedCsId);
                        ShortVideoFilterActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_blank:
                    // Finishing without setResult leaves the result as RESULT_CANCELED, which the
                    // caller's onActivityResult does not act on.
                    finish();
                    break;
                case R.id.filter_reset:
                    resetFilter();
                    UmengEventUtils.logEvent(ShortVideoFilterActivity.this,"ShortVideo-Reset");
                    break;
                case R.id.filter_confirm:
                    submitResult();
                    UmengEventUtils.logEvent(ShortVideoFilterActivity.this,"ShortVideo-Finish");
                    break;
            }
        }
    };

    /**
     * Does nothing when the list is null or empty; otherwise the first entry becomes the
     * selection, not -1.
     */
    private void resetFilter() {
        if (!CommonUtils.isListEmpty(carList)) {
            adapter.setSelectedCsId(carList.get(0).getCsId());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns whatever the adapter holds, so with no tap and no reset this is the incoming checked
     * id.
     */
    private void submitResult() {
        int selectedCsId = adapter.getSelectedCsId();

        Intent data = new Intent();
        data.putExtra(EXTRA_CHECKED_ID, selectedCsId);

        setResult(Activity.RESULT_OK, data);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.push_right_out);
    }

}
