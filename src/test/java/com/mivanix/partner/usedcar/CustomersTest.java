package com.mivanix.partner.usedcar;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerDetailActivity;
import com.mivanix.partner.usedcar.customer.activity.UsedCarCustomerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 55: the used-car customers, opened by the link a home entry carries. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    @Test
    public void customerListShowsTheCustomersAndOpensOne() throws Exception {
        UsedCarTestSupport.store();
        // An account allowed to work used-car customers (the permission a login hands over).
        AuthorityManager.getInstance().init(Collections.singletonList(AuthorityManager.usedCarCrmHighLevelCode));
        HashMap<String, String> config = new HashMap<>();
        config.put("EPHtmlJumpToNativePageWhiteList", "www.app-router.example");
        ConfigManager.getInstance().setConfigMap(config);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(home, "https://www.app-router.example/UsedCarCustomerList?typeId=native_jumpPage");
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(UsedCarCustomerListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        UsedCarCustomerListActivity customers = open(UsedCarCustomerListActivity.class, link.setClass(home, UsedCarCustomerListActivity.class));
        RecyclerView list = AppTestSupport.list(customers.findViewById(R.id.customer_recycle_layout));
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("孙先生"));
        assertTrue(shown.contains("周女士"));
        assertTrue(shown.contains("03-06 16:30"));

        UsedCarTestSupport.row(list, 1).findViewById(R.id.root_layout).performClick();
        Intent detail = shadowOf(customers).getNextStartedActivity();
        assertEquals(UsedCarCustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra(UsedCarCustomerDetailActivity.CARD_ID_KEY));
    }
}
