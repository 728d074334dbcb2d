/*
 * Walks the recommended-car setting through the stub backend's recommendCars collection. It opens
 * the setting screen by its ARouter path, picks cars by driving the list screen as an activity for
 * result, and saves. Each pick opens a new RecommendCarListActivity from the setting's select row,
 * taps a row there, and hands the result intent back with receiveResult, so the setting screen
 * keeps the chosen cars between picks. The save is checked on the backend through the records
 * whose IsRecommend is 1.
 */
package com.mivanix.partner.market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.RecommendCar;
import com.mivanix.partner.market.activity.RecommendCarListActivity;
import com.mivanix.partner.market.activity.RecommendCarSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card's recommended-car setting (route "/home/RecommendCarSetting", which the card
 * page opens) picks cars from the backend's list, refuses a car already chosen and an empty save
 * with the code's messages, and saves the chosen series on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendCarTest {

    @Test
    public void chosenCarsAreSavedAsTheCardsRecommendation() throws Exception {
        Store store = AppTestSupport.store();
        // Three cars in this order; rows 0 and 2 are picked below.
        store.add("recommendCars", JSON.parseObject("{'RowNum':'1','SerialID':'501','SerialName':'Sylphy'}"));
        store.add("recommendCars", JSON.parseObject("{'RowNum':'2','SerialID':'502','SerialName':'X-Trail'}"));
        store.add("recommendCars", JSON.parseObject("{'RowNum':'3','SerialID':'503','SerialName':'Altima'}"));

        // ARouter navigates with the application as context, so the start is recorded on the
        // application and has to be awaited there.
        ARouter.getInstance().build("/home/RecommendCarSetting").navigation(RuntimeEnvironment.getApplication());
        AppTestSupport.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RecommendCarSettingActivity setting = AppTestSupport.open(RecommendCarSettingActivity.class, AppTestSupport.nextStarted());

        // Saving with no car chosen must show the empty-choice message.
        setting.findViewById(R.id.btnRight).performClick();
        assertEquals(setting.getString(R.string.tip_recommend_cars_empty), AppTestSupport.toast());

        RecommendCar first = pick(setting, 0);
        assertEquals("Sylphy", first.getSerialName());
        // The list screen gets the chosen ids and refuses the same series again.
        setting.findViewById(R.id.layout_select_cars).performClick();
        // The list screen is started for a result, so it comes from the for-result queue. Its
        // extra holds the ids already chosen, just 501 after the first pick.
        Intent again = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals("501", again.getStringExtra(RecommendCarListActivity.SELECT_IDS_EXTRA));
        RecommendCarListActivity list = listOf(again);
        clickRow(list, 0);
        assertEquals(list.getString(R.string.tip_recommend_cars_has_select), AppTestSupport.toast());
        // Second pick: Altima at row 2, which isn't chosen yet.
        pick(setting, 2);

        setting.findViewById(R.id.btnRight).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Saving asks for confirmation, and the positive button is what sends the cars.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(setting::isFinishing);
        assertTrue(setting.isFinishing());
        assertEquals("保存成功", AppTestSupport.toast());
        List<String> recommended = new ArrayList<>();
        // Collects the cars the save flagged with IsRecommend 1, in the store's order.
        for (JSONObject car : store.where("recommendCars", c -> c.getIntValue("IsRecommend") == 1)) {
            recommended.add(car.getString("SerialName"));
        }
        assertEquals("[Sylphy, Altima]", recommended.toString());
    }

    /** Opens the car list from the setting screen, taps a row and hands the result back. */
    private static RecommendCar pick(RecommendCarSettingActivity setting, int row) throws Exception {
        setting.findViewById(R.id.layout_select_cars).performClick();
        Intent request = shadowOf(setting).getNextStartedActivityForResult().intent;
        RecommendCarListActivity list = listOf(request);
        clickRow(list, row);
        // The tapped row sets the list's result intent, and the code must be RESULT_OK.
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Delivers the result to the setting screen as a return would, matched to the original
        // request.
        shadowOf(setting).receiveResult(request, Activity.RESULT_OK, result);
        // The chosen car comes back as a Parcelable under RET_VALUE_EXTRA.
        return result.getParcelableExtra(RecommendCarListActivity.RET_VALUE_EXTRA);
    }

    /**
     * Checks that the intent targets the list class, opens it, and waits until all three seeded
     * cars are in its adapter, so that a row tap finds its item.
     */
    private static RecommendCarListActivity listOf(Intent intent) throws Exception {
        assertEquals(RecommendCarListActivity.class.getName(), intent.getComponent().getClassName());
        RecommendCarListActivity list = AppTestSupport.open(RecommendCarListActivity.class, intent);
        AppTestSupport.settle(() -> list.carAdapter.getCount() == 3);
        assertEquals(3, list.carAdapter.getCount());
        return list;
    }

    private static void clickRow(RecommendCarListActivity list, int row) {
        ListView rows = list.refresh_list.getRefreshableView();
        // The pull-to-refresh list's header views come before the data rows, so the row is shifted
        // by their count. The view, position and id are passed as a real tap would pass them.
        int position = row + rows.getHeaderViewsCount();
        rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
    }
}
