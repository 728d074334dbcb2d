/*
 * Drives the home tab (HomePageFragment_v47) hosted in a bare FragmentActivity, with the store as
 * the only data source. The first test finds the shortcut, smart app, marquee and used-car modules
 * and follows a shortcut and a car to their pages. The second test checks that the scan menu is
 * rebuilt after the editor-complete event. The third test checks partner data cards and their
 * guide text. The last test opens the smart app list and the shortcut editor, whose save needs
 * exactly seven home entries. `chest` adds the entries every test uses. `module` finds a module in
 * the tab's list, and `follow` opens the activity a jump started.
 */
package com.mivanix.partner.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.bean.MarketSpy;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.bean.homepage.HomePageViewItem;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.utils.eventbus.EventCenter;
import com.mivanix.partner.homepage.homepage.bean.homepage.PartnerData;
import com.mivanix.partner.homepage.homepage.ui.HomePageFragment_v47;
import com.mivanix.partner.homepage.homepage.ui.ShopDataCenterActivity;
import com.mivanix.partner.homepage.homepage.ui.SmartAppListActivity;
import com.mivanix.partner.homepage.homepage.view.ShortcutView;
import com.mivanix.partner.homepage.widget.DieBaoMarqueeView;
import com.mivanix.partner.homepage.widget.PartnerDataView;
import com.mivanix.partner.homepage.widget.SmartAppView;
import com.mivanix.partner.homepage.widget.UsedCarSourceView;
import com.mivanix.partner.usedcar.carsource.activity.CarSourceDetailsActivity;
import com.mivanix.partner.market.activity.MarketTreasureChestMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report tab as the main screen's first tab shows it, and the shortcut editor and smart app list it leads to. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private static final String HOST = "www.app-router.example";
    /**
     * Filled in setUp and changed by each test before and during the tab's loads.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = AppTestSupport.store();
        // Chests and spies are cleared before signing in, so each test sees only the entries it
        // adds.
        store.remove("treasureChests", c -> true);
        store.remove("marketSpies", c -> true);
        AppTestSupport.signIn("13800000006");
        AppTestSupport.useStartConfig();
    }

    private void chest(String name, int type, String box, boolean home, String url) {
        // sort is set equal to type, so lists that follow sort come out in ascending type order.
        JSONObject chest = JSON.parseObject("{'Name':'" + name + "','Type':" + type + ",'Url':'" + url + "','sort':" + type + "}");
        // box groups an entry as "smartApp" or "scan"; the tests pass null for plain shortcuts.
        // home marks the entries the home grid shows.
        chest.put("box", box);
        chest.put("home", home);
        store.add("treasureChests", chest);
    }

    /**
     * Returns the first module of the given class in the tab's adapter, or null; callers use the
     * result without a null check.
     */
    private static <T extends View> T module(HomePageFragment_v47 tab, Class<T> type) {
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view_homepage);
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            if (type.isInstance(((HomePageViewItem) item).getViewItem())) {
                return type.cast(((HomePageViewItem) item).getViewItem());
            }
        }
        return null;
    }

    private static List<String> names(List<?> chests) {
        List<String> names = new ArrayList<>();
        for (Object chest : chests) {
            names.add(((MarketTreasureChest) chest).getName());
        }
        return names;
    }

    /** Starts what the last jump asked for, as the system resolves it. */
    private static <T extends Activity> T follow(Class<T> type) throws InterruptedException {
        Intent started = AppTestSupport.nextStarted();
        // Resolution goes through the package manager so link-based intents are checked by the
        // activity they reach.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        // An intent that resolves to nothing is checked by its explicit component instead.
        assertEquals(type.getName(), target == null ? started.getComponent().getClassName() : target.activityInfo.name);
        started.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        return AppTestSupport.open(type, started);
    }

    /**
     * The tab shows the backend's shortcuts, smart apps and intelligence, and to a used-car
     * dealer the cars on sale in its stock; a shortcut jumps to the page its link names, a car to its detail.
     */
    @Test
    public void reportTabShowsTheModulesAndAShortcutOpensItsPage() throws Exception {
        // A used-car dealer's account: every permission but the new-car one.
        List<String> rights = new ArrayList<>(AppTestSupport.signIn("13800000006").getAuthoritycontrol());
        // The signed-in user's permission list is copied, newCarCode is dropped, and
        // AuthorityManager is cleared before init, so only the reduced list applies.
        rights.remove(AuthorityManager.newCarCode);
        AuthorityManager.getInstance().clear();
        AuthorityManager.getInstance().init(rights);
        store.remove("usedCars", c -> true);
        // Car 31 has state 1 and car 32 has state 6; only one car is expected in the on-sale list.
        store.add("usedCars", JSON.parseObject("{'carSourceId':'31','carSourceState':1,'carSourceStateText':'在售','carFullTitle':'奥迪A6L 2020款','salePrice':'30.00','isTop':0,'refreshState':0,'carSouceImgList':[]}"));
        store.add("usedCars", JSON.parseObject("{'carSourceId':'32','carSourceState':6,'carSourceStateText':'已售','carFullTitle':'大众速腾 2018款','salePrice':'8.00'}"));
        // Two entries with box null and home set, which makes them the two shortcuts checked
        // below.
        chest("店铺数据", 31, null, true, "https://" + HOST + "/ShopDataCenter?typeId=native_jumpPage&data=%7B%22selectIndex%22%3A0%7D");
        chest("名片", 32, null, true, "https://" + HOST + "/Card");
        // smartApp entries go to the smart app module, not to the shortcuts.
        chest("报价助手", 41, "smartApp", true, "https://" + HOST + "/Quote");
        chest("试驾助手", 42, "smartApp", true, "https://" + HOST + "/Drive");
        store.add("marketSpies", JSON.parseObject("{'ID':'1','AdvertiseMsg':'对手降价','IsClickJumpToWeburl':0}"));
        store.add("marketSpies", JSON.parseObject("{'ID':'2','AdvertiseMsg':'新车上市','IsClickJumpToWeburl':0}"));

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment_v47 tab = new HomePageFragment_v47();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "HomePageFragment_v47").commitNow();
        ShortcutView shortcuts = module(tab, ShortcutView.class);
        // The modules load on their own, so the wait covers all three before any check.
        AppTestSupport.settle(() -> shortcuts.getAdapter() != null && module(tab, SmartAppView.class).getVisibility() == View.VISIBLE
                && module(tab, DieBaoMarqueeView.class).getVisibility() == View.VISIBLE);

        // Order follows sort, which chest() sets to type: 31 before 32.
        assertEquals("[店铺数据, 名片]", names(shortcuts.getAdapter().getData()).toString());
        RecyclerView apps = module(tab, SmartAppView.class).findViewById(R.id.recycler_view_smart_application);
        assertEquals("[报价助手, 试驾助手]", names(((BaseQuickAdapter) apps.getAdapter()).getData()).toString());
        List<MarketSpy> news = module(tab, DieBaoMarqueeView.class).getMarqueeData();
        assertEquals(2, news.size());

        RecyclerView onSale = module(tab, UsedCarSourceView.class).findViewById(R.id.recycler_view_source_sale);
        // Only car 31 is on sale, so the list must reach exactly one row.
        AppTestSupport.settle(() -> onSale.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, module(tab, UsedCarSourceView.class).getVisibility());
        // Measured and laid out so the row views exist before texts() and the click below.
        onSale.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        onSale.layout(0, 0, 1080, onSale.getMeasuredHeight());
        assertTrue(AppTestSupport.texts(onSale).toString(), AppTestSupport.texts(onSale).contains("奥迪A6L 2020款"));

        // Shortcut 0 is the shop data entry, whose link names ShopDataCenter.
        tap(shortcuts.recyclerView, 0);
        follow(ShopDataCenterActivity.class);

        // Clicking the car row's root layout opens its detail; the detail must then show the car's
        // title.
        onSale.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_layout_source).performClick();
        CarSourceDetailsActivity detail = follow(CarSourceDetailsActivity.class);
        assertTrue(AppTestSupport.settle(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("奥迪A6L 2020款")));
    }

    /** The head's scan menu lists the scan entries of the latest load, e.g. the one after the shortcut editor's save. */
    @Test
    public void scanMenuFollowsTheReloadedScanList() throws Exception {
        // One home shortcut and two scan entries with home false; scan entries go to the head's
        // menu, not to the grid.
        chest("店铺数据", 31, null, true, "https://" + HOST + "/Shop");
        chest("扫码看车", 51, "scan", false, "https://" + HOST + "/ScanCar");
        chest("扫码签到", 52, "scan", false, "https://" + HOST + "/ScanSign");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment_v47 tab = new HomePageFragment_v47();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "HomePageFragment_v47").commitNow();
        ShortcutView shortcuts = module(tab, ShortcutView.class);
        // The wait for exactly one shortcut also means the scan list from the same load is ready.
        AppTestSupport.settle(() -> shortcuts.getAdapter() != null && shortcuts.getAdapter().getData().size() == 1);
        View scan = tab.getView().findViewById(R.id.img_homepage_head_right);
        scan.performClick();
        assertEquals("[扫码看车, 扫码签到]", menuTexts().toString());

        // Type 51 is removed and type 53 is added, so only a reload can produce the second menu
        // list.
        store.remove("treasureChests", c -> c.getIntValue("Type") == 51);
        chest("扫码入库", 53, "scan", false, "https://" + HOST + "/ScanStock");
        // This event makes the tab load the entries again, as the shortcut editor's save would.
        EventBus.getDefault().post(new EventCenter<>("EVENT_FOR_MARKET_BOXEX_EDIT_COMPLETE"));
        AppTestSupport.settle();
        scan.performClick();
        assertEquals("[扫码签到, 扫码入库]", menuTexts().toString());
    }

    private static List<String> menuTexts() {
        // The latest popup is taken from the shadow application. It is dismissed after reading, so
        // the next click's menu becomes the latest.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View rows = menu.getContentView();
        // The content view is laid out so that its rows' texts can be read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        menu.dismiss();
        return AppTestSupport.texts(rows);
    }

    /** Each partner data card shows its figure on its own row; only a card that asks for its guide shows it, the guide of the figure's range. */
    @Test
    public void partnerDataCardsShowTheirFiguresAndOnlyTheAskedGuide() throws Exception {
        // Value URLs come from the template URL with its last path segment swapped, and each
        // card's DataUrl ends with its own key.
        String values = ApiUrls.partnerDataTemplateUrl.replace("PartnerDataTemplateV0406/", "PartnerDataValue/");
        store.remove("partnerData", c -> true);
        // Card 1 shows guides; its value 12 falls in the 10 to 100 range, so the second guide's
        // texts are expected and the first's are not.
        store.add("partnerData", JSON.parseObject("{'Id':1,'DataUrl':'" + values + "leads','MainKey':'Leads','MainDesc':'今日线索','IsShowGuide':true,"
                + "'GuideList':[{'MinValue':'0','MaxValue':'10','GuideDesc':'线索偏少','GuideBlueDesc':'去推广'},"
                + "{'MinValue':'10','MaxValue':'100','GuideDesc':'线索不错','GuideBlueDesc':'去跟进'}],'values':{'Leads':12}}"));
        // Card 2 has IsShowGuide false, so only its figure and description appear.
        store.add("partnerData", JSON.parseObject("{'Id':2,'DataUrl':'" + values + "calls','MainKey':'Calls','MainDesc':'今日来电','IsShowGuide':false,'values':{'Calls':3}}"));

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment_v47 tab = new HomePageFragment_v47();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "HomePageFragment_v47").commitNow();
        RecyclerView cards = module(tab, PartnerDataView.class).findViewById(R.id.recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) cards.getAdapter();
        // Each card's value arrives in a request of its own, so the wait covers both response data
        // objects.
        AppTestSupport.settle(() -> adapter.getData().size() == 2 && ((PartnerData) adapter.getData().get(0)).getResponseData() != null
                && ((PartnerData) adapter.getData().get(1)).getResponseData() != null);

        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
        assertEquals(2, cards.getChildCount());
        // Figure, description, then the picked guide's description and its link text, in view
        // order.
        assertEquals("[12, 今日线索, 线索不错, 去跟进]", AppTestSupport.texts(cards.getChildAt(0)).toString());
        assertEquals("[3, 今日来电]", AppTestSupport.texts(cards.getChildAt(1)).toString());
    }

    /** The smart apps' "more" lists every smart app; the shortcut editor keeps seven on the home page and saves the new choice. */
    @Test
    public void smartAppsListAndShortcutEditorSavesSevenHomeEntries() throws Exception {
        // Seven home shortcuts with types 1 to 7, plus non-home types 8 and 9 that fill the
        // editor's other grid.
        for (int i = 1; i <= 7; i++) {
            chest("首页" + i, i, null, true, "https://" + HOST + "/App" + i);
        }
        chest("其他8", 8, null, false, "https://" + HOST + "/App8");
        chest("其他9", 9, null, false, "https://" + HOST + "/App9");
        chest("报价助手", 41, "smartApp", true, "https://" + HOST + "/Quote");
        chest("试驾助手", 42, "smartApp", true, "https://" + HOST + "/Drive");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // The view is created directly on a plain activity; its "more" link starts the smart app
        // list.
        SmartAppView smartApps = new SmartAppView(from);
        smartApps.findViewById(R.id.tv_smart_application_more).performClick();
        SmartAppListActivity all = follow(SmartAppListActivity.class);
        RecyclerView allApps = all.findViewById(R.id.recycler_view_smart_app);
        // Only the two smartApp entries are listed, not the shortcuts.
        AppTestSupport.settle(() -> allApps.getAdapter().getItemCount() == 2);
        assertEquals("[报价助手, 试驾助手]", names(((BaseQuickAdapter) allApps.getAdapter()).getData()).toString());

        JumpPageUtils.nativeJump(from, "https://" + HOST + "/TreasureChestMore?typeId=native_jumpPage&data=%7B%7D");
        MarketTreasureChestMoreActivity editor = follow(MarketTreasureChestMoreActivity.class);
        RecyclerView mainGrid = editor.findViewById(R.id.recycler_view_main);
        RecyclerView otherGrid = editor.findViewById(R.id.recycler_view_other);
        // Main grid holds the seven home entries and the other grid holds types 8 and 9.
        AppTestSupport.settle(() -> mainGrid.getAdapter() != null && mainGrid.getAdapter().getItemCount() == 7);
        assertEquals(2, otherGrid.getAdapter().getItemCount());

        editor.findViewById(R.id.tv_edit).performClick();
        // In edit mode, tapping other entry 0 (type 8) adds it to the main grid, which makes eight
        // home entries.
        tap(otherGrid, 0);
        editor.findViewById(R.id.tv_complete).performClick();
        // Eight is refused with this toast, and type 8 stays home false in the store.
        assertEquals("首页应用请设置为7个哦", AppTestSupport.toast());
        assertTrue(store.find("treasureChests", c -> c.getIntValue("Type") == 8).getBoolean("home") == Boolean.FALSE);

        // Removing main entry 0 (type 1) brings the grid back to seven, so complete now saves.
        tap(mainGrid, 0);
        editor.findViewById(R.id.tv_complete).performClick();
        // The save goes to the backend, so the check waits for the store to change.
        AppTestSupport.settle(() -> Boolean.TRUE.equals(store.find("treasureChests", c -> c.getIntValue("Type") == 8).getBoolean("home")));
        assertTrue(store.find("treasureChests", c -> c.getIntValue("Type") == 8).getBoolean("home"));
        assertFalse(store.find("treasureChests", c -> c.getIntValue("Type") == 1).getBoolean("home"));
    }

    private static void tap(RecyclerView grid, int position) throws InterruptedException {
        // The grid is laid out before the click so that the view holder at this position exists.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the work started by the click run before the caller checks its result.
        AppTestSupport.settle();
    }
}
