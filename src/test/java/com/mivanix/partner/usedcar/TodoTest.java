package com.mivanix.partner.usedcar;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.ScreenCondition;
import com.mivanix.partner.common.router.arouter.activity.SchemeFilterActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.usedcar.customer.activity.UsedCarTodoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 56: the used-car to-do list, opened by the link alias the app maps to it. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {

    @Test
    public void todoListShowsEachToDoAndSavingWithoutALevelIsRefused() throws Exception {
        Store store = UsedCarTestSupport.store();
        // The first to-do's customer has no potential level yet.
        store.find("usedCarTodos", t -> "100".equals(t.getString("CardInfoID"))).remove("PotentialLevelOption");
        // The potential levels the cards offer: the customer filters the app keeps from its start.
        SpHelper.getInstance().saveObjectToFile(RuntimeEnvironment.getApplication(), "SCREEN_CONDITION_NAME", "SCREEN_CONDITION_KEY",
                JSON.parseObject("{\"screenConditionInfos\":[{\"Type\":\"3\",\"Name\":\"潜客等级\",\"ItemList\":"
                        + "[{\"Description\":\"H级\",\"Value\":\"1\"},{\"Description\":\"A级\",\"Value\":\"2\"}]}]}", ScreenCondition.class));
        HashMap<String, String> config = new HashMap<>();
        config.put("EPHtmlJumpToNativePageWhiteList", "www.app-router.example");
        ConfigManager.getInstance().setConfigMap(config);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(home, "https://www.app-router.example/YiCheUsedCarMyToDoListPage?typeId=native_jumpPage");
        Activity filter = Robolectric.buildActivity(SchemeFilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(settle(() -> (next[0] = shadowOf(filter).getNextStartedActivity()) != null));
        assertEquals(UsedCarTodoActivity.class.getName(), next[0].getComponent().getClassName());

        UsedCarTodoActivity todos = open(UsedCarTodoActivity.class, next[0]);
        ViewPager pager = todos.findViewById(R.id.data_view_pager);
        assertTrue(settle(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("2", AppTestSupport.text(todos, R.id.tv_page_size));
        View first = page(pager, 0);
        assertTrue(AppTestSupport.texts(first).toString(), AppTestSupport.texts(first).contains("孙先生"));
        assertTrue(AppTestSupport.texts(first).contains("13700000003"));

        first.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择意向等级", toast());
        assertEquals(2, store.all("usedCarTodos").size());

        pager.setCurrentItem(1);
        settle();
        View second = page(pager, 1);
        assertTrue(AppTestSupport.texts(second).toString(), AppTestSupport.texts(second).contains("周女士"));
        assertTrue(AppTestSupport.texts(second).contains("宝马3系 2020款"));
    }

    private static View page(ViewPager pager, int position) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }
}
