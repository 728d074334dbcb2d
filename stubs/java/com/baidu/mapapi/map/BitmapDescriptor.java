// Stand-in for the Baidu map SDK (not served by Maven Central): an icon for the map.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Nothing is loaded for the icon here, so there is nothing to free. */
    public void recycle() {
    }
}
