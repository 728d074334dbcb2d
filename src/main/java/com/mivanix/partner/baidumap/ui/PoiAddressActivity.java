/*
 * Lets the user pick a nearby place as an address and returns its name, longitude and latitude to
 * the caller through the activity result. On setup it applies the default options to the shared
 * location manager, registers a listener and asks for location permissions. Once they are granted,
 * location starts and each fix is reverse-geocoded into a list of surrounding POIs. Tapping a row
 * returns that POI directly, while the search bar opens the keyword search screen, whose result is
 * forwarded unchanged. A denied permission leads to a dialog that either asks again or opens app
 * settings, and onRestart resumes location if permission was granted there.
 */
package com.mivanix.partner.baidumap.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.startup.BaiduMapBootstrap;
import com.mivanix.partner.baidumap.location.BaiduLocationManager;
import com.mivanix.partner.baidumap.adapter.PoiAddressAdapter;
import com.mivanix.partner.bean.PoiAddressListBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PoiAddressActivity extends BaseUIActivity implements OnGetGeoCoderResultListener {
    /**
     * The search screen writes its result under these same keys, so onActivityResult can forward
     * that intent as it is.
     */
    public static final String addressExtraKey = "extraAddress";
    public static final String longitudeExtraKey = "extraLongitude";
    public static final String latitudeExtraKey = "extraLatitude";
    /**
     * onActivityResult has a parameter with the same name, so it reads this value through the
     * class name.
     */
    public static final int requestCode = 100;
    @BindView(R.id.poi_rl_search)
    RelativeLayout poiRlSearch;
    @BindView(R.id.poi_recyclerView)
    RecyclerView poiRecyclerView;

    private GeoCoder geoCoder = null;

    private PoiAddressAdapter adapter;
    private String city, address;
    private LatLng location;
    private BaiduLocationManager locationHelper;
    private List<PoiAddressListBean> poiList;
    protected RxPermissions rxPermissions;
    protected String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};


    /**
     * The caller later receives the picked place in onActivityResult under the three extra keys
     * above.
     */
    public static void start(Activity activity, String address, int requestCode) {
        Intent intent = new Intent(activity, PoiAddressActivity.class);
        intent.putExtra(addressExtraKey, address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        address = extras.getString(addressExtraKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_address;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        setTitleName("所在位置");
        setLeftButtonBg(R.mipmap.icon_post_close);
        initRecyclerView();
        initListener();

        // setLocationOption uses the shared client, so mapHelper must already be constructed.
        // Applying the default options also stops the client if it was left running.
        locationHelper = BaiduMapBootstrap.mapHelper;
        BaiduLocationManager.setLocationOption(locationHelper.getDefaultOption());
        // The listener is registered before permission is asked and before start, so the first fix
        // after start reaches this screen.
        locationHelper.registerListener(locationListener);

        //初始化搜索模块，注册搜索事件监听
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        rxPermissions = new RxPermissions(this);
        // RxPermissions emits one value for the whole request, and that value is true only when
        // both permissions are granted.
        rxPermissions.request(permissions).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    // Code 1 makes the dialog request the permissions again through
                    // ActivityCompat, and that answer comes back in onRequestPermissionsResult.
                    showAlertDialog("需要开启定位权限", 1);
                } else {
                    // The loading indicator stays up until the reverse-geocode result arrives and
                    // calls hideLoading.
                    onLoading();
                    locationHelper.start();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 百度定位注册监听
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location, or any of the four listed server, network or offline failure types,
            // ends the screen with a toast. Every other location type goes on to reverse
            // geocoding.
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError && bdLocation.getLocType() != BDLocation.TypeNetWorkException && bdLocation.getLocType() != BDLocation.TypeOffLineLocationFail && bdLocation.getLocType() != BDLocation.TypeOffLineLocationNetworkFail) {
                location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                city = bdLocation.getCity();
                // The default options repeat the fix every 3 seconds, so this runs for each fix
                // and each result rebuilds the list.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location).newVersion(1));
            } else {
                CommonUtils.showToast("定位失败请检查网络或定位权限");
                finishActivity();
            }
        }
    };

    private void initRecyclerView() {
        adapter = new PoiAddressAdapter(R.layout.item_poi_address);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_list_line));
        poiRecyclerView.addItemDecoration(itemDecoration);
        poiRecyclerView.setLayoutManager(manager);
        poiRecyclerView.setAdapter(adapter);
    }


    /**
     * 根据经纬度搜索
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        hideLoading();
        // A missing POI list, address detail or city ends the screen. Otherwise the geocoder's
        // city replaces the one from the fix, and that is the city the search screen receives.
        if (result.getPoiList() == null || result.getAddressDetail() == null || result.getAddressDetail().city == null) {
            CommonUtils.showToast("定位失败请检查网络或定位权限");
            finishActivity();
            return;
        } else
            city = result.getAddressDetail().city;
        // A new list is built on each result, so setNewData replaces the rows rather than
        // appending. Once poiList is non-null, onRestart no longer restarts location.
        poiList = new ArrayList<>();
        for (PoiInfo poiInfo : result.getPoiList()) {
            PoiAddressListBean itemData = new PoiAddressListBean();
            itemData.setPoiInfo(poiInfo);
            poiList.add(itemData);
        }
        adapter.setNewData(poiList);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_NearBySelectAddressButton");
                Intent intent = new Intent();
                // Reads the outer adapter field because the parameter of the same name has a raw
                // type. The POI name, not its street address, is returned as the address.
                intent.putExtra(addressExtraKey, PoiAddressActivity.this.adapter.getData().get(position).getPoiInfo().name);
                intent.putExtra(longitudeExtraKey, PoiAddressActivity.this.adapter.getData().get(position).getPoiInfo().location.longitude);
                intent.putExtra(latitudeExtraKey, PoiAddressActivity.this.adapter.getData().get(position).getPoiInfo().location.latitude);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.poi_rl_search)
    public void onClickView(View v) {
        if (v.getId() == R.id.poi_rl_search) {
            UmengEventUtils.logUmengEvent(activity, "YiChe-Community_Publish_NearByAddressSearchButton");
            // Only the city is passed, never coordinates, so the search screen always runs
            // city-wide keyword searches when opened from here.
            PoiSearchActivity.startWithCity(this, city, requestCode);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves this screen open, while a picked place is passed on to this
        // screen's caller exactly as received.
        if (resultCode == Activity.RESULT_OK && requestCode == PoiAddressActivity.requestCode) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is shared, so this screen's listener must be removed or it would
        // keep receiving fixes after the screen is destroyed.
        locationHelper.unregisterListener(locationListener);//注销掉监听
        locationHelper.stop(); //停止定位服务
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Permission may have been granted in app settings while this screen was stopped.
        if (poiList == null && rxPermissions != null && rxPermissions.isGranted(permissions[0]) && rxPermissions.isGranted(permissions[1])) {
            // Runs only when no list has been shown yet and both permissions are granted, so a
            // screen that already has results does not start location again.
            onLoading();
            locationHelper.start();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Results for code 1 are handled only on Android M and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only the first result is checked, which is coarse location in the order used
                    // for the request.
                    if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // After a denial, a false result means the system will no longer show the
                        // prompt, so dialog code 2 sends the user to app settings. If the prompt
                        // can still appear, the screen simply closes.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            showAlertDialog("请在-应用设置-权限中，允许使用", 2);
                        } else {
                            finish();
                        }
                    } else {
                        onLoading();
                        locationHelper.start();
                        CommonUtils.showToast("权限获取成功");
                    }
                }
                break;
        }
    }

    /**
     * The requestCode parameter shadows the static field. Value 1 requests permissions again,
     * value 2 opens app settings, and the cancel button always finishes the screen.
     */
    protected void showAlertDialog(String content, int requestCode) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle(content, 18);
        builder.setMessage(null, 0);
        builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (requestCode) {
                    case 1:
                        ActivityCompat.requestPermissions(PoiAddressActivity.this, permissions, 1);
                        break;

                    case 2:
                        //打开Setting界面
                        CommonUtils.openAppSettings(PoiAddressActivity.this);
                        break;

                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }
}
