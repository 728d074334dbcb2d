// Stand-in for the Baidu location SDK (not served by Maven Central): a client that reports the device's last known fix (GPS, else network), or a failed fix when it has none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private final Context context;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    /**
     * The option is kept but never read: this stub reports once per start or requestLocation,
     * while the Baidu client follows its options, such as a repeating scan interval.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public String getVersion() {
        // A fixed text, where the Baidu client gives its SDK version.
        return "stand-in";
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started) {
            report();
        }
    }

    /**
     * Does nothing here; the Baidu client uses this to give a WebView's page location help.
     */
    public void enableAssistantLocation(WebView webView) {
    }

    public void disableAssistantLocation() {
    }

    /** No hotspot information is available here. */
    public boolean requestHotSpotState() {
        return false;
    }

    /** Reports the device's last known fix, or a failed fix when the device has none. */
    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation();
                Location fix = lastFix();
                if (fix == null) {
                    location.setLocType(BDLocation.TypeNetWorkException);
                } else {
                    location.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
                    location.setPlace(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy());
                }
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
                for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    private Location lastFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    return fix;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or no such provider: no fix.
        }
        return null;
    }
}
