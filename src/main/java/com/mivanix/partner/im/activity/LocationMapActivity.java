/*
 * Lets the user pick a place on a Baidu map and send it as a RongIM location message to targetId
 * in a private conversation. A LocationClient polling every 1000 ms updates the my-location dot.
 * The first fix, and the first one after each my-location tap, recentres the map at zoom 18.
 * Whenever the map stops moving, its centre becomes currentLatLng and is reverse-geocoded, and the
 * result fills the marker label and currentAddress. The right "发送" button sends the current centre
 * and address with a static map image URI, then closes the screen. baiduMap and mapView come from
 * MapActivity.
 */
package com.mivanix.partner.im.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.utils.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

/**
 * 位置消息发送界面
 */
public class LocationMapActivity extends MapActivity {

    private String targetId;
    private LocationReceiver locationReceiver = new LocationReceiver();
    private LocationClient locationClient;
    /**
     * While true, the next location fix moves the camera; it is cleared by that fix and set again
     * by onMyLocationClick.
     */
    private boolean firstLocate = true;
    private GeoCoder geoCoder;
    /**
     * Null until the map first settles; onClickRight sends nothing while it is null.
     */
    protected LatLng currentLatLng;
    /**
     * Can still be null at send time if the reverse-geocode reply has not arrived yet.
     */
    protected String currentAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightButtonText("发送");
        setRightButtonVisible(true);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases the geocoder before the base class tears down the
        // map.
        locationClient.stop();
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        startLocation();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener());
        // The target id is read here, not in onCreate, and is used only when the message is sent.
        targetId = getIntent().getStringExtra("targetId");
    }

    @Override
    protected void initView() {
        super.initView();
        View markMyLocation = findViewById(R.id.iv_my_location);
        if (markMyLocation.getVisibility() != View.VISIBLE)
            markMyLocation.setVisibility(View.VISIBLE);
        // The my-location layer must be on for setMyLocationData to draw the dot; NORMAL mode
        // leaves the camera alone, and the null marker keeps the SDK's default icon.
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration configuration = new MyLocationConfiguration
                (MyLocationConfiguration.LocationMode.NORMAL
                        , true, null);
        baiduMap.setMyLocationConfiguration(configuration);
        // This listener is the only thing that updates currentLatLng and triggers geocoding.
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener());
    }

    private void startLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption locOption = new LocationClientOption();
        locOption.setOpenGps(true);
        // bd09ll gives coordinates in Baidu's own system, which the map and the static image URL
        // take directly; the scan span asks for a fix every 1000 ms.
        locOption.setCoorType("bd09ll");
        locOption.setScanSpan(1000);
        locationClient.setLocOption(locOption);
        locationClient.start();
    }

    @Override
    public void onClickRight(View v) {
        // Ignores the tap until the map has reported at least one centre.
        if (currentLatLng == null)  return;
        Logger.d("======currentLatLng:" + currentLatLng.latitude + "," + currentLatLng.longitude);

        sendLocationMessage(null);
        finish();
    }



    private void sendLocationMessage(Bitmap bitmap){

        // The static map URL puts longitude before latitude in its centre parameter, while
        // LocationMessage.obtain takes latitude first; for latitude 39.9 and longitude 116.4 the
        // URL gets center=116.4,39.9. Zoom 18 matches the zoom used on the first fix.
        Uri mUri = Uri.parse("http://api.map.baidu.com/staticimage?width=300&height=200&center=" +
                currentLatLng.longitude + "," +
                currentLatLng.latitude + "&zoom=18&dpiType=ph");
        LocationMessage mLocationMessage = LocationMessage.obtain(currentLatLng.latitude, currentLatLng.longitude, currentAddress, mUri);
        Message mMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, mLocationMessage);
        // No callbacks are given, so the send result is never observed, and the screen closes
        // right after.
        RongIM.getInstance().sendLocationMessage(mMessage, null, null, (IRongCallback.ISendMessageCallback) null);
        // Also sends a typing status tagged with "RC:LBSMsg" to the same private conversation.
        RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, targetId, "RC:LBSMsg");

    }

    @Override
    public void onMyLocationClick(View v) {
        // Recreates the client if it is missing, then resets firstLocate so the next fix recentres
        // the map.
        if (locationClient == null)
            startLocation();
        firstLocate = true;
        locationClient.requestLocation();
    }

    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Ignores null fixes, and fixes that arrive when there is no mapView.
            if (bdLocation == null || mapView == null) return;
            View markCenter = findViewById(R.id.iv_mark_center);
            if (markCenter.getVisibility() != View.VISIBLE)
                markCenter.setVisibility(View.VISIBLE);
            // The fix's radius becomes the accuracy shown around the dot.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locationData);
            // Only the first fix moves the camera; later fixes move only the dot, so they never
            // undo the user's panning.
            if (firstLocate) {
                firstLocate = false;
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18);
                // The animation ends with a map status change, so the finish callback sets
                // currentLatLng and geocodes the first fix's position.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                TextView address = (TextView) findViewById(R.id.tv_location_marker);
                if (address.getVisibility() != View.VISIBLE) {
                    address.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // The map centre, not the GPS fix, is what gets sent, so panning the map picks the
            // location.
            if (mapStatus == null) return;
            currentLatLng = mapStatus.target;
            currentAddress = null;
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }
    }

    private class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result)
        {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A null or failed result is ignored; the label and currentAddress take the semantic
            // description, while getAddress is only logged.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) return;
            Logger.d(result.getAddress());
            TextView address = (TextView) findViewById(R.id.tv_location_marker);
            address.setText(result.getSematicDescription());
            currentAddress = result.getSematicDescription();
        }
    }
}
