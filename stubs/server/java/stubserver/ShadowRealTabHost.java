// Host part for Robolectric: its own TabHost shadow keeps added tabs in a list and never puts their
// indicators into the TabWidget, so the main screen's tab bar would stay empty there; these shadows
// let Android's TabHost and TabSpec code run as on a device.
package stubserver;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class ShadowRealTabSpec {
    }
}
