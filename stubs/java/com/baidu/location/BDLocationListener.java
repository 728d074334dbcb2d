// Stand-in for the Baidu location SDK (not served by Maven Central): a listener for location reports.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
