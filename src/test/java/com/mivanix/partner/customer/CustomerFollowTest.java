package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.customer.activity.CustomerFollowActivityV4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import stubserver.Store;

/** Job 15: log a follow-up on a card, opened as the customer list opens it after a call. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFollowTest {

    @Test
    public void followUpShowsTheCardAndSavesTheNewLevelAndName() throws Exception {
        Store store = CustomerTestSupport.store("cards");
        JSONObject card = new JSONObject();
        card.put("CardInfoID", "FC-15");
        card.put("CustomerName", "跟进客户");
        card.put("CustomerPhone", "13900000015");
        card.put("PotentialLevelOption", "2");
        store.add("cards", card);
        AppTestSupport.signIn("13800000015");
        CustomerTestSupport.screenConditions("9", "1", "H级", "2", "A级", "3", "B级");

        CustomerFollowActivityV4.start(caller(), "FC-15", "0");
        CustomerFollowActivityV4 screen = AppTestSupport.open(CustomerFollowActivityV4.class, AppTestSupport.nextStarted());
        EditText name = screen.findViewById(R.id.et_name);
        EditText phone = screen.findViewById(R.id.et_phone);
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> "跟进客户".equals(name.getText().toString())); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        assertEquals("13900000015", phone.getText().toString());
        assertFalse(phone.isEnabled());
        RecyclerView levels = screen.findViewById(R.id.recycler_view);
        levels.measure(0, 0);
        levels.layout(0, 0, 1080, 1920);
        assertEquals(java.util.Arrays.asList("H级", "A级", "B级"), AppTestSupport.texts(levels));

        levels.getLayoutManager().findViewByPosition(2).performClick();
        name.setText("跟进客户二");
        screen.findViewById(R.id.tv_save).performClick();
        AppTestSupport.settle(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("3", card.getString("PotentialLevelOption"));
        assertEquals("跟进客户二", card.getString("CustomerName"));
        assertEquals("修改成功", AppTestSupport.toast());
    }

    @Test
    public void newCardNeedsAPhoneOfElevenDigitsAndALevel() throws Exception {
        AppTestSupport.store();
        AppTestSupport.signIn("13800000016");
        CustomerTestSupport.screenConditions("9", "1", "H级", "2", "A级");
        BuildCardBean chat = new BuildCardBean();
        chat.setType("2");
        chat.setCustomerInfoId("CI-16");
        chat.setIMID("im-16");
        CustomerFollowActivityV4.start(caller(), chat);
        Intent intent = AppTestSupport.nextStarted();
        CustomerFollowActivityV4 screen = AppTestSupport.open(CustomerFollowActivityV4.class, intent);
        EditText phone = screen.findViewById(R.id.et_phone);

        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入手机号", AppTestSupport.toast());
        phone.setText("1390000001");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入正确的手机号", AppTestSupport.toast());
        phone.setText("13900000016");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择意向等级", AppTestSupport.toast());
        assertFalse(screen.isFinishing());
    }

    /** The customer list's activity, which starts the follow-up screen. */
    private static android.app.Activity caller() {
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }
}
