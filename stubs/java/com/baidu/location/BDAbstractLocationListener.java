// Stand-in for the Baidu location SDK (not served by Maven Central): the base class of location listeners.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
