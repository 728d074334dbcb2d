/*
 * Drives the VR car list against a stub backend to check its share button. The one test seeds a
 * brand with two cars, opens the list by route, then taps share three times: with WeChat absent,
 * with WeChat installed, and on the car offering two platforms. The same store both feeds the
 * screen and receives the share log the app writes, so the test can seed data and then check it.
 * The steps depend on their order, because installing the WeChat package between the first two
 * taps changes what the same button does.
 */
package com.mivanix.partner.market;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.market.activity.MarketVRCarListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing from a marketing screen: a VR car's share button sends the car's share title and link
 * to WeChat (the platform the backend names), reports "分享成功" and logs the share on the backend;
 * without WeChat the code's own message is shown and nothing is sent. A car naming several
 * platforms gets the share panel instead, and the platform tapped there shares.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void vrCarShareGoesToWechatWithTheCarsTitleAndLink() throws Exception {
        Store store = AppTestSupport.store();
        AppTestSupport.signIn("13800000029");
        // One brand, one series, two cars: 311 names only Wechat, so it shares directly, while 312
        // names QQ and Wechat, so it opens the panel.
        store.add("vrCarBrands", JSON.parseObject("{'bid':'3','bname':'Volvo','csinfos':[{'csid':'31','csname':'XC60','counttetx':'2 cars','carinfos':["
                + "{'carid':'311','carname':'XC60 B5','hasouter':1,'vrid':'v311','title':'XC60 B5',"
                + "'shareUrl':'https://vr.example/311','shareRecordTitle':'XC60 VR 看车','shareDesc':'360° 外观',"
                + "'shareImageUrl':'https://img.example/311.png','shareSourceType':12,'sharetype':'web','platform':['Wechat']},"
                + "{'carid':'312','carname':'XC60 T8','hasouter':1,'vrid':'v312','title':'XC60 T8','shareUrl':'https://vr.example/312',"
                + "'shareRecordTitle':'XC60 T8 VR 看车','shareImageUrl':'https://img.example/312.png','shareSourceType':12,'sharetype':'web','platform':['QQ','Wechat']}]}]}"));

        ARouter.getInstance().build("/home/Marketing-VRCar").navigation(RuntimeEnvironment.getApplication());
        AppTestSupport.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MarketVRCarListActivity screen = AppTestSupport.open(MarketVRCarListActivity.class, AppTestSupport.nextStarted());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The list holds one child, the XC60 series row, which nests both cars' rows inside it.
        AppTestSupport.settle(() -> list.getChildCount() == 1);
        assertTrue(AppTestSupport.texts(list).containsAll(Arrays.asList("XC60 B5", "XC60 T8")));

        // findViewById returns the first match in a depth-first search, so this is the first car's
        // (311) share button.
        list.findViewById(R.id.image_share).performClick();
        // No package is installed yet, so the share is refused with this message and no intent is
        // started.
        assertEquals("请安装微信客户端", AppTestSupport.toast());
        assertNull(AppTestSupport.nextStarted());

        // Registering the com.tencent.mm package with the shadow package manager is enough for the
        // app to treat WeChat as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        list.findViewById(R.id.image_share).performClick();
        Intent sent = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must carry the car's shareRecordTitle and its shareUrl, not the car
        // name.
        assertTrue(text, text.contains("XC60 VR 看车") && text.contains("https://vr.example/311"));
        // The success toast follows the backend log call, so the test waits for the shareLogs row
        // with ShareID 311 before reading the toast.
        AppTestSupport.settle(() -> store.find("shareLogs", r -> "311".equals(r.getString("ShareID"))) != null);
        assertEquals("分享成功", AppTestSupport.toast());
        assertNotNull(store.find("shareLogs", r -> "311".equals(r.getString("ShareID"))));

        // A car naming several platforms opens the share panel with them in order; the tapped one shares.
        ((ViewGroup) list.findViewById(R.id.layout_car_list)).getChildAt(1).findViewById(R.id.image_share).performClick();
        // The click above tapped child 1 of the car layout, which is the second car, 312.
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.umeng_share_recycleview);
        // A dialog's RecyclerView gets no layout pass here, so it is measured at 1080 wide (at
        // most 1920 high) and laid out by hand; without that it has no child rows to read or
        // click.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        platforms.layout(0, 0, 1080, platforms.getMeasuredHeight());
        // The rows follow the order of the car's platform array, QQ then Wechat, and Wechat is
        // labelled 微信.
        assertEquals("[QQ, 微信]", AppTestSupport.texts(platforms).toString());
        // Child 1 is 微信, so this share goes to the WeChat package with car 312's link.
        platforms.getChildAt(1).performClick();
        AppTestSupport.settle();
        sent = AppTestSupport.nextStarted();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://vr.example/312"));
    }
}
