package com.mivanix.partner.baidumap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.baidumap.ui.PoiAddressActivity;
import com.mivanix.partner.community.home.ui.CreatePostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking the place of a post (the community's publish screen, its address row): the places near
 * the device's fix are listed, nearest first, and the picked one goes back to the post. (One test:
 * the location client is shared by the app for good, so it keeps the first test's context.)
 */
@RunWith(RobolectricTestRunner.class)
public class PoiAddressTest {

    @Test
    public void publishScreensAddressRowListsThePlacesNearTheFixAndTakesThePickedOne() throws Exception {
        Store store = AppTestSupport.store();
        AppTestSupport.signIn("13800000070");
        store.add("pois", JSON.parseObject("{'name':'银泰中心','address':'建国门外大街2号','city':'北京市','latitude':39.9100,'longitude':116.4570}"));
        store.add("pois", JSON.parseObject("{'name':'国贸中心','address':'建国门外大街1号','city':'北京市','latitude':39.9087,'longitude':116.4605}"));
        store.add("pois", JSON.parseObject("{'name':'外滩','address':'中山东一路','city':'上海市','latitude':31.2400,'longitude':121.4900}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        CreatePostActivity.start(tab); // as the community tab's publish button does
        CreatePostActivity create = AppTestSupport.open(CreatePostActivity.class, shadowOf(tab).getNextStartedActivity());

        // Without a location fix the picker says so in the code's words and closes.
        create.findViewById(R.id.create_post_tv_address).performClick();
        ActivityController<PoiAddressActivity> failed = Robolectric.buildActivity(PoiAddressActivity.class,
                shadowOf(create).getNextStartedActivityForResult().intent).setup();
        AppTestSupport.settle();
        assertEquals("定位失败请检查网络或定位权限", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.get().isFinishing());
        failed.pause().stop().destroy();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9090);
        fix.setLongitude(116.4590);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        create.findViewById(R.id.create_post_tv_address).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        PoiAddressActivity picker = AppTestSupport.open(PoiAddressActivity.class, asked.intent);

        RecyclerView list = picker.findViewById(R.id.poi_recyclerView);
        assertTrue(AppTestSupport.settle(() -> list.getAdapter().getItemCount() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.toString(), shown.indexOf("国贸中心") >= 0 && shown.indexOf("国贸中心") < shown.indexOf("银泰中心"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(create).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("银泰中心", AppTestSupport.text(create, R.id.create_post_tv_address));
    }
}
