/*
 * Lets the user pick one VR car serial, or "all", and hands the choice back to the launching
 * screen as an activity result. The current selection arrives through the intent and is read in
 * handleExtras. initView then builds the list from the rows in MarketVRCarDataHolder and shows the
 * current selection. Tapping a row finishes with that serial's id and name. Tapping the "select
 * all" text finishes with RESULT_OK and no data.
 */
package com.mivanix.partner.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.market.adapter.MarketVRSelectCarSerialsAdapter;
import com.mivanix.partner.market.widget.MarketVRCarDataHolder;
import com.mivanix.partner.market.widget.MarketVRCarDecoration;

import java.util.List;

public class MarketVRSelectCarSerialsActivity extends BaseUIActivity {
    /**
     * Key used both ways: the launcher passes the current serial id under it, and the result
     * intent returns the chosen id under it.
     */
    public static final String EXTRA_SELECT_ID = "selectId";
    public static final String EXTRA_SELECT_NAME = "selectName";
    private ImageView selectAllImage;
    private TextView selectAllText;
    private RecyclerView recyclerView;
    /**
     * Holds the id read in handleExtras; when it is empty, "all" counts as the current choice, so
     * the check image beside the select-all text is shown.
     */
    private String selectedId = "";

    /**
     * Sends the caller's current serial id so the list can mark it; the result comes back to the
     * caller's onActivityResult under requestCode.
     */
    public static void launchForResult(Activity from, int requestCode, String carSerialId) {
        Intent intent = new Intent(from, MarketVRSelectCarSerialsActivity.class);
        intent.putExtra(EXTRA_SELECT_ID, carSerialId);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleExtras(Bundle arguments) {
        selectedId = arguments.getString(EXTRA_SELECT_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_vr_select_car_serials;
    }

    @Override
    protected void initView() {
        setTitleName("选择车型");
        selectAllText = (TextView) findViewById(R.id.tv_select_all_car);
        selectAllImage = (ImageView) findViewById(R.id.image_select_all_car);
        // The select-all check image is visible only when no serial id was passed in, so "all"
        // appears selected by default.
        if (CommonUtils.isEmpty(selectedId)) {
            selectAllImage.setVisibility(View.VISIBLE);
        } else {
            selectAllImage.setVisibility(View.GONE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // 创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Rows come from the shared MarketVRCarDataHolder, not from the intent, so the holder must
        // already be filled before this screen opens.
        final List data = MarketVRCarDataHolder.getInstance().getData();
        // On empty data this early return leaves the list without an adapter and the select-all
        // text without a click listener.
        if (CommonUtils.isListEmpty(data)) {
            return;
        }
        // The decoration is inserted at index 0 and gets the same row list as the adapter.
        recyclerView.addItemDecoration(new MarketVRCarDecoration(this, data), 0);

        final MarketVRSelectCarSerialsAdapter adapter = new MarketVRSelectCarSerialsAdapter();
        // Giving the adapter the incoming id lets it mark the current serial row.
        adapter.setCarSerialId(selectedId);
        adapter.replaceData(data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                if (view.getId() == R.id.layout_root) {
                    // The click position is used directly as an index into data, so this relies on
                    // the adapter's rows being in the same order as data; every clickable row is
                    // cast to VRCarSerial.
                    MarketVRCarBrand.VRCarSerial carSerial = (MarketVRCarBrand.VRCarSerial) data.get(position);
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_SELECT_ID, carSerial.getCsid
                            ());
                    intent.putExtra(EXTRA_SELECT_NAME, carSerial.getCsname());
                    // Returns both the id and the display name, so the caller can show the name
                    // without looking it up again.
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESULT_OK with a null intent tells the caller "all serials"; no id or name extra
                // is sent.
                setResult(RESULT_OK, null);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initEvents() {

    }
}
