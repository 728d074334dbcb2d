package com.mivanix.partner.jsBridge;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.bean.homepage.HomePageViewItem;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.umeng.LogInteractor;
import com.mivanix.partner.homepage.homepage.ui.HomePageFragment_v47;
import com.mivanix.partner.homepage.widget.SmartAppView;
import com.mivanix.partner.zxing.QrCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages open in the bridge screen and talk to it through "yiframes" calls; links that
 * the router table names open native pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Paths on this host, together with typeId native_jumpPage, are what the router maps to native
     * screens.
     */
    public static final String ROUTER_HOST = "www.app-router.example";
    /** The test-drive list page the stand-in backend serves from its store. */
    public static final String TEST_DRIVE_PAGE = "https://h5.partner-app.example/h5/testdrive/list";
    /**
     * An ordinary page that the router does not map; the bridge-call tests run on it.
     */
    private static final String PAGE = "https://h5.partner-app.example/activity/list";

    /**
     * Rebuilt before each test; jumps start from it, and its next started intent is what jump
     * returns.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.useStartConfig();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens a link the way the app's entries do, and returns the screen the app started. */
    private Intent jump(String url) {
        // nativeJump chooses between a native screen and the bridge page, and either way it starts
        // an activity from the plain activity.
        JumpPageUtils.nativeJump(from, url);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened for " + url, next);
        return next;
    }

    private String target(Intent intent) {
        // Native jumps name their class explicitly. Other intents are resolved through the package
        // manager, and when nothing resolves the result is null, so the caller's equality
        // assertion fails.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    static void pageCalls(JSBridgeActivity page, String bridge, String method, String json) {
        String url = "yiframes://bridge/" + bridge + "?typeId=" + method + "&data=" + Uri.encode(json) + "&jsCallback=cb";
        shadowOf(page.webview).getWebViewClient().shouldOverrideUrlLoading(page.webview, url);
        // Idling runs the work the bridge posts, such as setting the title, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static JSBridgeActivity open(Intent intent) {
        // setup creates, starts and resumes the activity, which loads the intent's page. Idling
        // then lets the posted work finish.
        JSBridgeActivity page = Robolectric.buildActivity(JSBridgeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Signs in with two test drives in the store, and the backend's treasure chests: the smart app
     * 试驾助手 (the test-drive page) and the one scan entry (the QR scanner, by its router link).
     * Opens the main screen on its report tab, and returns that tab once the chests have come.
     */
    public static HomePageFragment_v47 reportTab() throws Exception {
        Store store = AppTestSupport.store();
        AppTestSupport.signIn("13800000068");
        // These two test drives are what the served test-drive page lists.
        store.add("testDrives", JSON.parseObject("{'customerName':'王先生','carName':'宋Pro'}"));
        store.add("testDrives", JSON.parseObject("{'customerName':'李女士','carName':'汉EV'}"));
        // The smartApp-box chest becomes the tab's one smart app and points at the test-drive
        // page. The scan chest carries a router link whose data sets QrCodeType 2.
        store.add("treasureChests", JSON.parseObject("{'Name':'试驾助手','Type':42,'box':'smartApp','Url':'" + TEST_DRIVE_PAGE + "'}"));
        store.add("treasureChests", JSON.parseObject("{'Name':'扫一扫','Type':51,'box':'scan','Url':'https://" + ROUTER_HOST
                + "/QRCodeScan?typeId=native_jumpPage&data=" + Uri.encode("{\"QrCodeType\":2}") + "'}"));
        MainActivity main = AppTestSupport.open(MainActivity.class,
                AppTestSupport.intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 0));
        // The cast holds only while tab 0 is the report tab's fragment.
        HomePageFragment_v47 tab = (HomePageFragment_v47) main.tabManager.getCurrentFragment();
        // The smart-app module turns visible once the chests have been fetched, and settle polls
        // for that before the tab is returned.
        assertTrue(AppTestSupport.settle(() -> smartApps(tab).getVisibility() == View.VISIBLE));
        return tab;
    }

    private static SmartAppView smartApps(HomePageFragment_v47 tab) {
        RecyclerView modules = tab.getView().findViewById(R.id.recycler_view_homepage);
        // Returns the first module whose view is a SmartAppView, or null while none has been
        // added.
        for (Object item : ((BaseQuickAdapter) modules.getAdapter()).getData()) {
            if (((HomePageViewItem) item).getViewItem() instanceof SmartAppView) {
                return (SmartAppView) ((HomePageViewItem) item).getViewItem();
            }
        }
        return null;
    }

    /** Opens the test-drive page as the report tab's smart app does. */
    public static JSBridgeActivity openTestDrivePage() throws Exception {
        HomePageFragment_v47 tab = reportTab();
        RecyclerView apps = smartApps(tab).findViewById(R.id.recycler_view_smart_application);
        // The list is measured 1080 wide and up to 1920 tall, then laid out at its measured
        // height, because an unlaid RecyclerView has no view holders. Position 0 is the only
        // seeded smart app, the test-drive page.
        apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        apps.layout(0, 0, 1080, apps.getMeasuredHeight());
        apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_auto_app_root).performClick();
        Intent next = AppTestSupport.nextStarted();
        // The smart app opens its URL in the bridge activity, which the intent names explicitly.
        assertEquals(JSBridgeActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** What the web view gets for the page it loaded: the page as the backend serves it. */
    public static String served(JSBridgeActivity page) throws Exception {
        // Fetches the page's URL again and reads the body as UTF-8, giving the HTML the backend
        // serves from the store. try-with-resources closes the stream.
        try (InputStream in = new URL(shadowOf(page.webview).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** From the app's start: the report tab's smart app opens its page, served with the store's test drives. */
    @Test
    public void reportTabsSmartAppOpensItsPageWithTheStoresItems() throws Exception {
        JSBridgeActivity page = openTestDrivePage();
        assertEquals(TEST_DRIVE_PAGE, shadowOf(page.webview).getLastLoadedUrl());
        String html = served(page);
        // Each test drive appears as its customer name and car separated by one space. On failure
        // the HTML is the message.
        assertTrue(html, html.contains("王先生 宋Pro") && html.contains("李女士 汉EV"));
    }

    @Test
    public void pageOpensAndShowsTheTitleAndMenusItSets() {
        JSBridgeActivity page = open(jump(PAGE));
        assertEquals(PAGE, shadowOf(page.webview).getLastLoadedUrl());

        // The headBar call sets the title and two right menus, a custom filter button and a
        // create-type button.
        pageCalls(page, "headBar", "setHeadBar", "{\"title\":\"本月活动\",\"menus\":{\"rightMenus\":["
                + "{\"buttontitle\":\"筛选\",\"type\":\"custom\",\"customMethod\":\"filter\"},"
                + "{\"buttontitle\":\"完成\",\"type\":\"create\"}]}}");
        assertEquals("本月活动", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        LinearLayout menus = page.findViewById(R.id.layoutRightCustom);
        assertEquals(2, menus.getChildCount());
        // The create-type menu comes first and the custom one second, the reverse of their order
        // in the call.
        assertEquals("完成", ((TextView) menus.getChildAt(0)).getText().toString());
        assertEquals("筛选", ((TextView) menus.getChildAt(1)).getText().toString());
        // The bridge acknowledges the call by loading the bare callback name.
        assertEquals("javascript:cb", shadowOf(page.webview).getLastLoadedUrl());

        menus.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A custom menu runs its customMethod in the page through the native namespace of the
        // page-side bridge.
        assertEquals("javascript:yiframesjsbridge.native.filter()", shadowOf(page.webview).getLastLoadedUrl());
    }

    /** A page's call without a data part still runs: the page closes itself. */
    @Test
    public void pageClosesItselfByACallWithoutData() {
        JSBridgeActivity page = open(jump(PAGE));
        // Unlike the URLs pageCalls builds, this one has no data parameter, yet the page must
        // still close.
        shadowOf(page.webview).getWebViewClient().shouldOverrideUrlLoading(page.webview, "yiframes://bridge/webview?typeId=closeWebview&jsCallback=cb");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /** On the first page, with no history to go back to, the title bar's back arrow closes the page as the back key does. */
    @Test
    public void backArrowOnTheFirstPageClosesIt() {
        JSBridgeActivity page = open(jump(PAGE));
        // A freshly opened web view has no history, so the back arrow has nothing to go back to.
        assertFalse(page.webview.canGoBack());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharesThePageMayNotMakeGetTheirMessages() throws Exception {
        JSBridgeActivity page = open(jump(PAGE));
        // This share carries only a title and a URL, and it is refused with a toast.
        pageCalls(page, "layer", "shareLayer", "{\"title\":\"车型推荐\",\"shareUrl\":\"" + PAGE + "\"}");
        assertEquals("没有分享内容", ShadowToast.getTextOfLatestToast());

        // A visiting card (share type 1) needs the card authority, which no signed-in user gave.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pageCalls(page, "layer", "shareLayer", "{\"title\":\"我的名片\",\"shareUrl\":\"" + PAGE + "\",\"sharetype\":\"1\","
                + "\"shareImageUrl\":\"https://img.partner-app.example/a.png\",\"platform\":[\"CopyShareLink\"]}");
        // The expected text is whatever the start configuration holds under
        // AuthorityUserSharePrompt, not a fixed string.
        assertEquals(AppTestSupport.startConfig("AuthorityUserSharePrompt"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageSharesItsLinkByCopyAndTheShareIsLogged() throws Exception {
        Store store = AppTestSupport.store();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        JSBridgeActivity page = open(jump(PAGE));
        // Share type 5 on the CopyShareLink platform copies the share URL to the clipboard and
        // posts a share log under id A-31.
        pageCalls(page, "layer", "shareLayer", "{\"title\":\"车型推荐\",\"shareUrl\":\"" + PAGE + "\",\"shareid\":\"A-31\","
                + "\"sharetype\":\"5\",\"shareImageUrl\":\"https://img.partner-app.example/a.png\",\"platform\":[\"CopyShareLink\"]}");
        assertEquals("复制成功，可粘贴分享至任何渠道", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The log arrives asynchronously, so settle polls first. The copy platform is then logged
        // as platformtype 9, and the share type passes through as the string 5.
        assertTrue(AppTestSupport.settle(() -> store.find("shareLogs", r -> "A-31".equals(r.getString("ShareID"))) != null));
        JSONObject log = store.find("shareLogs", r -> "A-31".equals(r.getString("ShareID")));
        assertEquals(9, log.getIntValue("platformtype"));
        assertEquals("5", log.getString("ShareType"));
    }

    @Test
    public void routerLinksOpenNativePagesAndOtherLinksStayWebPages() {
        String data = Uri.encode("{\"QrCodeType\":2}");
        // The data's QrCodeType of 2 becomes the scanner's extra. The default of 0 below makes a
        // missing extra fail the check.
        Intent scan = jump("https://" + ROUTER_HOST + "/QRCodeScan?typeId=native_jumpPage&data=" + data);
        assertEquals(QrCodeActivity.class.getName(), target(scan));
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().get();
        assertEquals(2, scanner.getIntent().getIntExtra(QrCodeActivity.EXTRA_QR_CODE_TYPE, 0));

        // Without the native type id, or on a path the table doesn't name, the link is a web page.
        assertEquals(JSBridgeActivity.class.getName(), target(jump("https://" + ROUTER_HOST + "/QRCodeScan")));
        assertEquals(JSBridgeActivity.class.getName(), target(jump("https://" + ROUTER_HOST + "/NoSuchPage?typeId=native_jumpPage")));
        // A host outside the list is a web page whatever it asks for.
        assertEquals(JSBridgeActivity.class.getName(), target(jump("https://other.example/QRCodeScan?typeId=native_jumpPage")));
    }

    @Test
    public void pageAccessLogsReachTheBackend() throws Exception {
        Store store = AppTestSupport.store();
        // Every access log carries the signed-in user's id under UserInfo.UserId, and filtering on
        // it keeps other users' logs out of the count.
        UserBean user = AppTestSupport.signIn("13800000501");

        // The page's own access log comes first; reportClosed then posts a second log whose
        // AccessUrl is a fixed closed marker.
        new LogInteractor().postAccessLog(PAGE);
        new LogInteractor().reportClosed();
        String userId = user.getUserid();
        // The result of settle is not asserted; if the two logs have not arrived, the size check
        // below fails instead.
        AppTestSupport.settle(() -> store.where("webAccessLogs", r -> userId.equals(r.getJSONObject("UserInfo").getString("UserId"))).size() == 2);
        List<String> urls = new ArrayList<>();
        for (JSONObject log : store.where("webAccessLogs", r -> userId.equals(r.getJSONObject("UserInfo").getString("UserId")))) {
            urls.add(log.getString("AccessUrl"));
        }
        assertEquals(2, urls.size());
        assertTrue(urls.contains(PAGE) && urls.contains("http://closed"));
    }
}
