/*
 * Wraps one Baidu location client held in a static field, so every instance of this manager drives
 * the same client, options and registered listeners. The first constructor call creates the client
 * with the lazily built default options, and later constructions reuse it. Callers register a
 * listener, optionally replace the options, then call start. Results arrive through the listener
 * until stop is called. start and stop check the client's started flag, so repeated calls have no
 * effect.
 */
package com.mivanix.partner.baidumap.location;

import android.content.Context;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduLocationManager{

    //百度定位客户端
    private static LocationClient client = null;
    private static LocationClientOption defaultOption;
    private static LocationClientOption customOption;

    private Object lock = new Object();

    public BaiduLocationManager(Context context) {
        synchronized (lock) {
            // The client is created only while the static field is still null, so a later
            // constructor with another context keeps the first client.
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * 注册监听
     */
    public boolean registerListener(BDAbstractLocationListener listener){
        // Returns false only for a null listener. A listener registered here keeps receiving fixes
        // from the shared client until it is unregistered.
        boolean isSuccess = false;
        if(listener != null){
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 反注册监听
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if(listener != null ){
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 获取版本号
     */
    public String getSDKVersion(){
        if(client != null){
            return client.getVersion();
        }else{
            return null;
        }
    }

    /**
     * 设置定位参数
     */
    public static boolean setLocationOption(LocationClientOption option){
        // This is static and dereferences the shared client, so a manager must have been
        // constructed before it is called.
        boolean isSuccess = false;
        if(option != null){
            // A running client is stopped before the new options are applied and is not restarted
            // here, so the caller must call start again to resume updates. The stored option is
            // also what getCustomOption returns afterwards.
            if(client.isStarted())
                client.stop();
            customOption = option;
            client.setLocOption(customOption);
            isSuccess = true;
        }
        return isSuccess;
    }


    /**
     * 开启WebView辅助定位
     */
    public void enableAssistantLocation(WebView webView){
        if(client != null){
            client.enableAssistantLocation(webView);
        }
    }

    /**
     * 关闭WebView辅助定位
     */
    public void disableAssistantLocation(){
        if(client != null){
            client.disableAssistantLocation();
        }
    }


    /**
     * 默认定位参数设定
     */
    public LocationClientOption getDefaultOption() {
        // Built once and cached in a static field, so every caller gets the same object, and
        // changes made to it affect all later users of the default.
        if(defaultOption == null){
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
            defaultOption.setCoorType("bd09ll"); //百度经纬度坐标系
            defaultOption.setScanSpan(3000);//每3秒持续定位
            defaultOption.setIsNeedAddress(true);//获取当前定位点的地址
            defaultOption.setIsNeedLocationDescribe(true); //输出位置描述信息
            defaultOption.setNeedDeviceDirect(false);//不需要设备方向结果
            defaultOption.setLocationNotify(false); //不启用位置通知
            defaultOption.setIgnoreKillProcess(true);//stop时不杀死定位服务进程
            defaultOption.setIsNeedLocationDescribe(true);//输出位置描述语义化信息
            defaultOption.setIsNeedLocationPoiList(true);//输出周边POI列表
            defaultOption.SetIgnoreCacheException(false);//不忽略缓存异常
            defaultOption.setOpenGps(true);  //启用GPS
            defaultOption.setIsNeedAltitude(false);//不获取高度信息
        }
        return defaultOption;
    }


    /**
     * 获取定位参数设定
     */
    public LocationClientOption getCustomOption() {
        // Without an earlier setLocationOption, this returns a fresh empty option that has not
        // been applied to the client.
        if(customOption == null){
            customOption = new LocationClientOption();
        }
        return customOption;
    }


    /**
     * 开始定位
     */
    public void start() {
            synchronized (lock) {
                if (client != null && !client.isStarted()) {
                    client.start();
                }
            }
    }

    /**
     * 请求定位
     */
    public void requestLocation(){
        if(client != null){
            client.requestLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stop(){
            synchronized (lock) {
                if (client != null && client.isStarted()) {
                    client.stop();
                }
            }
        }

    /**
     * 判断定位客户端状态
     */
    public boolean isStart(){
        return client.isStarted();
    }

    public boolean requestHotSpotState(){
        return client.requestHotSpotState();
    }
}
