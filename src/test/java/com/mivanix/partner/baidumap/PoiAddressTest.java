package com.mivanix.partner.baidumap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mivanix.partner.baidumap.ui.PoiAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking the place of a post: with no location fix (the map stand-in has no location source) the
 * picker says so in the code's words and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiAddressTest {

    @Test
    public void noLocationFixClosesThePickerWithTheCodesMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        PoiAddressActivity.start(post, "", 7);
        Intent asked = shadowOf(post).getNextStartedActivityForResult().intent;

        PoiAddressActivity picker = Robolectric.buildActivity(PoiAddressActivity.class, asked).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败请检查网络或定位权限", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }
}
