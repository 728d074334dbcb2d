/*
 * Listens for three system broadcasts: Wi-Fi on/off state changes, Wi-Fi connection state changes
 * and general connectivity changes. Each action is tested in its own if block, and these actions
 * are distinct, so a given intent runs at most one block. The first two blocks only write log
 * lines. The connectivity block also posts an event on the shared EventBusCommon bus whenever the
 * reported network is not both connected and available. describeNetwork turns a connection type
 * into the label used in those log lines.
 */
package com.mivanix.partner.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

import com.mivanix.partner.common.utils.eventbus.EventBusCommon;
import com.mivanix.partner.common.utils.eventbus.EventCenter;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // wifi当前的状态发生改变
        if("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())) {
            // A missing extra reads as 0. Only the disabled and disabling states are logged, and
            // every other state passes through the switch without effect.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    Log.i("TAG", "WIFI_STATE_DISABLED");
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    Log.i("TAG", "WIFI_STATE_DISABLING");
                    break;
            }
        }

        // 网络连接发生改变
        if("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // The extra can be absent, so a null check guards the cast; without it the cast result
            // would be dereferenced on the next line.
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                if (isConnected) {
                    // Both branches log the same boolean text, so the split changes nothing in the
                    // output.
                    Log.i("TAG", isConnected + "");
                } else {
                    Log.i("TAG", isConnected + "");
                }
            }
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                // Requires both the CONNECTED state and isAvailable(); a network that reports
                // CONNECTED but is not available counts as disconnected and triggers the event
                // below.
                boolean isConnected = NetworkInfo.State.CONNECTED == state && networkInfo.isAvailable();
                if(isConnected){
                    // On connect, only Wi-Fi and mobile types are logged; any other type is
                    // ignored.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.i("TAG", describeNetwork(networkInfo.getType())+"连上");
                    }
                }else{
                    // The event is posted for a disconnect of any network type, not just Wi-Fi,
                    // before the log line.
                    EventBusCommon.getDefault().post(new EventCenter<>("EVENT_FOR_NETWORD_WIFI_DISABLE"));
                    Log.i("TAG", describeNetwork(networkInfo.getType())+"断开");
                }
            }
        }

    }

    // 描述网络类型
    private String describeNetwork(int mnetType) {
        // Types other than mobile and Wi-Fi fall through and return an empty label, so their log
        // line shows only the suffix.
        String netType = "";
        if (mnetType == ConnectivityManager.TYPE_MOBILE) {
            netType = "3G网络数据";
        } else if (mnetType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI网络";
        }
        return netType;
    }
}
