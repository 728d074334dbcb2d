/*
 * Opens the VR car list by its ARouter route against two seeded brands and checks which series the
 * adapter ends up holding. The route start is caught as the next started intent, and that intent
 * is then used to build the screen.
 */
package com.mivanix.partner.market;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.market.activity.MarketVRCarListActivity;
import com.mivanix.partner.market.adapter.MarketVRCarListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VR car list (route "/home/Marketing-VRCar", the H5 alias "Marketing-VRCar") shows
 * the backend's car series of every brand, each carrying its brand's name.
 */
@RunWith(RobolectricTestRunner.class)
public class VrCarTest {

    @Test
    public void vrCarListShowsEveryBrandsSeries() throws Exception {
        Store store = AppTestSupport.store();
        // Audi has two series: A4L with one car and Q5L with an empty carinfos.
        store.add("vrCarBrands", JSON.parseObject("{'bid':'1','bname':'Audi','csinfos':[{'csid':'11','csname':'A4L','counttetx':'2 cars',"
                + "'carinfos':[{'carid':'111','carname':'A4L 2024','hasouter':1,'vrid':'v1','vrurl':'https://vr.example/1'}]},"
                + "{'csid':'12','csname':'Q5L','counttetx':'1 car','carinfos':[]}]}"));
        // BMW's only series has no carinfos key at all.
        store.add("vrCarBrands", JSON.parseObject("{'bid':'2','bname':'BMW','csinfos':[{'csid':'21','csname':'X3','counttetx':'1 car'}]}"));

        ARouter.getInstance().build("/home/Marketing-VRCar").navigation(RuntimeEnvironment.getApplication());
        AppTestSupport.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = AppTestSupport.nextStarted();
        // Checks that the route resolves to this activity before the screen is built from the
        // intent.
        assertEquals(MarketVRCarListActivity.class.getName(), started.getComponent().getClassName());
        MarketVRCarListActivity screen = AppTestSupport.open(MarketVRCarListActivity.class, started);

        RecyclerView list = screen.findViewById(R.id.recyclerview);
        MarketVRCarListAdapter adapter = (MarketVRCarListAdapter) list.getAdapter();
        // Three series are expected (Audi A4L, Audi Q5L, BMW X3), so series without cars,
        // including one with no carinfos key, are still listed.
        AppTestSupport.settle(() -> adapter.getData().size() == 3);
        List<String> shown = new ArrayList<>();
        for (MarketVRCarBrand.VRCarSerial serial : adapter.getData()) {
            // getBrandname is read from each series, so the brand's bname must be copied down onto
            // every series it owns.
            shown.add(serial.getBrandname() + " " + serial.getCsname());
        }
        // Brands keep their store order, and each brand's series keep their csinfos order.
        assertEquals("[Audi A4L, Audi Q5L, BMW X3]", shown.toString());
    }
}
