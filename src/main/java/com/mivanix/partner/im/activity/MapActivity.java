/*
 * Base map screen that sets up the layout, finds the map view and forwards the activity lifecycle
 * to it. onCreate calls initView and then initData, so subclasses can rely on mapView and baiduMap
 * being set in initData.
 */
package com.mivanix.partner.im.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseActivity;

public abstract class MapActivity extends BaseActivity {
    protected MapView mapView;
    protected BaiduMap baiduMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("位置");
        addContentView(R.layout.activity_map);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before super.onDestroy runs. mapView is nulled so the destroyed
        // view is not kept.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // MapView needs the activity's resume and pause passed on to it, each paired with the
        // matching activity callback.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void initView() {
        mapView = (MapView) findViewById(R.id.bmap_view);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
    }

    public void onMyLocationClick(View view) {
    }
}
