/*
 * Map screen that centres on one point passed in the intent extras and marks it with a fixed icon,
 * at a close zoom level of 18.
 */
package com.mivanix.partner.im.activity;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mivanix.partner.R;

public class DetailMapActivity extends MapActivity {
    private BitmapDescriptor centerIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.ic_map_center);

    @Override
    protected void initView() {
        // super.initView must run first, because it assigns baiduMap.
        super.initView();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18f);
        baiduMap.setMapStatus(msu);
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras default to 0, so an intent without lat and lng centres the map at
        // latitude 0, longitude 0.
        double x = getIntent().getDoubleExtra("lat", 0);
        double y = getIntent().getDoubleExtra("lng", 0);
        //更新定位为中心点
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(x, y));
        baiduMap.setMapStatus(msu);
        // 定位中心图标
        MarkerOptions centerOp = new MarkerOptions().position(new LatLng(x, y))
                .icon(centerIcon);
        baiduMap.addOverlay(centerOp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The icon bitmap is released only after super.onDestroy has torn the map down, so the
        // marker no longer uses it.
        centerIcon.recycle();
    }
}
