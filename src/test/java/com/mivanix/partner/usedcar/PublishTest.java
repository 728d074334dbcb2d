/*
 * Tests the used-car publish/edit form under Robolectric. The edit tests cover the fields loaded
 * from a car record, price input limits, date and wheel pickers, the later dates that follow the
 * first-plate date, and saving a draft. The publish test covers the order of validation messages,
 * choosing a style through the brand, series and style screens, the city picker, the duplicate-VIN
 * proof page, and the final publish. The tests write usedCars records before a form opens, because
 * the form fills from them. After a save they read the same records back through car(). Picker
 * screens are reached from the intent their parent started, so the taps must follow the screen
 * order.
 */
package com.mivanix.partner.usedcar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.usedcar.carsource.activity.CarSourceCertifyActivity;
import com.mivanix.partner.usedcar.carsource.activity.PushOrEditCarSourceActivity;
import com.mivanix.partner.usedcar.carsource.activity.SelectUsedCarBrandActivity;
import com.mivanix.partner.usedcar.carsource.activity.SelectUsedCarCityActivity;
import com.mivanix.partner.usedcar.carsource.activity.SelectUsedCarSerialsActivity;
import com.mivanix.partner.usedcar.carsource.activity.SelectUsedCarStyleActivity;
import com.mivanix.partner.usedcar.carsource.activity.UsedCarSourceManagerActivity;

import java.awt.Color;
import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.text;
import static com.mivanix.partner.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing or editing a used car (the stock row's edit, the empty list's publish button). */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Returns the usedCars record with this carSourceId. Tests edit it before the form opens and
     * read it again after saves.
     */
    private static JSONObject car(Store store, String id) {
        return store.find("usedCars", c -> id.equals(c.getString("carSourceId")));
    }

    /**
     * Starts the form in EDIT_TYPE mode from a plain host activity, then opens the intent the host
     * queued.
     */
    private static PushOrEditCarSourceActivity openEdit(String id) throws Exception {
        Activity stock = Robolectric.buildActivity(Activity.class).setup().get();
        PushOrEditCarSourceActivity.startEdit(stock, PushOrEditCarSourceActivity.EDIT_TYPE, id);
        return open(PushOrEditCarSourceActivity.class, shadowOf(stock).getNextStartedActivity());
    }

    /** Taps a row of a picker screen's list once it shows. */
    private static void pick(Activity screen, int list, int row) throws Exception {
        // The picker screens fill their lists after opening, so the test waits for the view and
        // its adapter before tapping.
        assertTrue(settle(() -> screen.findViewById(list) != null && ((RecyclerView) screen.findViewById(list)).getAdapter() != null));
        // The tap lands on the row's root_layout, where the picker's selection is handled.
        UsedCarTestSupport.row(screen.findViewById(list), row).findViewById(R.id.root_layout).performClick();
    }

    /**
     * Picks a style of the first series of the brand at the row (after the current choice, listed
     * first once there is one), through the brand, series and style screens.
     */
    private static void pickStyle(PushOrEditCarSourceActivity form, int brand, int row) throws Exception {
        // Each screen starts the next one, so every next intent is read from the screen that was
        // just tapped.
        form.findViewById(R.id.kv_option_model).performClick();
        SelectUsedCarBrandActivity brands = open(SelectUsedCarBrandActivity.class, shadowOf(form).getNextStartedActivity());
        pick(brands, R.id.picker_recyclerview, brand);
        SelectUsedCarSerialsActivity serials = open(SelectUsedCarSerialsActivity.class, shadowOf(brands).getNextStartedActivity());
        // The first series is always taken, so only the brand and style rows vary between calls.
        pick(serials, R.id.serial_recyclerview, 0);
        pick(open(SelectUsedCarStyleActivity.class, shadowOf(serials).getNextStartedActivity()), R.id.style_recyclerview, row);
    }

    @Test
    public void editShowsTheCarAndSavesTheNewPriceAsADraft() throws Exception {
        Store store = UsedCarTestSupport.store();
        // The VIN, plate flag, capacity, gearbox and draft flag are set before the form opens, so
        // its load shows them.
        car(store, "11").fluentPut("vin", "LFV2A21K5K3000001").fluentPut("isLicensePlate", 1).fluentPut("capacityText", "2.0T")
                .fluentPut("gearBoxText", "自动").put("isShowDraftCarSource", 1);
        PushOrEditCarSourceActivity form = openEdit("11");
        // The form shows the stored price with two decimals; this text marks that the load is
        // done.
        assertTrue(settle(() -> "21.80".equals(text(form, R.id.ed_sale_price))));
        assertEquals("LFV2A21K5K3000001", text(form, R.id.et_vin));
        assertTrue(AppTestSupport.texts(form.getWindow().getDecorView()).contains("奥迪A4L 2019款 40 TFSI 时尚型"));
        assertTrue(AppTestSupport.texts(form.getWindow().getDecorView()).contains("一手车，按时保养"));

        // The price keeps at most four integer digits; a whole price selected and typed over takes the new digit.
        EditText price = form.findViewById(R.id.ed_sale_price);
        // A five-digit whole price is cut back to four integer digits: "12345" becomes "1234".
        price.setText("12345");
        assertEquals("1234", price.getText().toString());
        // Replacing characters 0–4 of "1234" with "9" leaves "9", so a typed-over price is
        // accepted.
        price.getText().replace(0, 4, "9");
        assertEquals("9", price.getText().toString());
        ((EditText) form.findViewById(R.id.ed_sale_price)).setText("20.50");
        // The first plate two years earlier (the picker opens on the car's 2019-06).
        form.findViewById(R.id.kv_certificate_first_listing_time).performClick();
        // The year wheel is the first NumberPicker in the window. It opens on the car's 2019, so
        // minus 2 gives the 2017 seen on the stock row later.
        NumberPicker year = AppTestSupport.find(form.getWindow().getDecorView(), NumberPicker.class);
        year.setValue(year.getValue() - 2);
        // setValue alone doesn't notify the picker's listener, so the test calls it by hand with
        // the new value.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 0, year.getValue());
        form.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        // The next inspection and the insurance's end move to the new plate's next anniversary.
        Calendar now = Calendar.getInstance();
        // The due month is June of this year if the current month is June or earlier (Calendar
        // months start at 0), else June of next year. For example, month 3 of year Y gives "Y-06",
        // and month 8 gives "(Y+1)-06".
        String due = (now.get(Calendar.MONTH) <= Calendar.JUNE ? now.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 1) + "-06";
        // The insurance period updates after the picker is confirmed, so the test waits on it and
        // then checks the inspection date directly.
        assertTrue(settle(() -> due.equals(((KVLable) form.findViewById(R.id.kv_certificate_insurance_period)).getValue())));
        assertEquals(due, ((KVLable) form.findViewById(R.id.kv_certificate_next_annual_inspection_time)).getValue());
        // The first capacity and gearbox offered: 1.5L, 手动.
        for (int option : new int[] {R.id.kv_option_capacity, R.id.kv_option_gearbox}) {
            form.findViewById(option).performClick();
            NumberPicker wheel = AppTestSupport.find(form.getWindow().getDecorView(), NumberPicker.class);
            // Index 0 is the first option each wheel offers, which is 1.5L for capacity and 手动 for
            // gearbox.
            wheel.setValue(0);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 0);
            form.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        }
        form.findViewById(R.id.tv_save_drafts).performClick();
        // State 8 is what the draft save writes to the record; the test waits for it before
        // checking the other saved fields.
        assertTrue(settle(() -> car(store, "11").getIntValue("carSourceState") == 8));
        assertEquals("20.50", car(store, "11").getString("salePrice"));
        assertEquals(due, car(store, "11").getString("inspectAnnuallyDate"));
        // Opened again, the form shows the picked capacity and gearbox.
        PushOrEditCarSourceActivity again = openEdit("11");
        // A second edit form reads the saved draft, so it shows the picked capacity and gearbox.
        assertTrue(settle(() -> "1.5L".equals(((KVLable) again.findViewById(R.id.kv_option_capacity)).getValue())));
        assertEquals("手动", ((KVLable) again.findViewById(R.id.kv_option_gearbox)).getValue());
        // The draft save leaves the VIN set before the test unchanged.
        assertEquals("LFV2A21K5K3000001", car(store, "11").getString("vin"));
        // The stock list of every state shows the draft's new date on its row.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UsedCarSourceManagerActivity.callActivity(home, "0", "车源管理");
        UsedCarSourceManagerActivity stock = open(UsedCarSourceManagerActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView rows = AppTestSupport.list(stock.findViewById(R.id.recycle_layout_car_source));
        // The row text joins the new first-plate month, the mileage and the city with "·".
        assertTrue(settle(() -> AppTestSupport.texts(rows).contains("2017-06 · 3.2万公里 · 北京")));

        // The transfer count's custom entry asks for the number in its own dialog.
        form.findViewById(R.id.kv_certificate_transfers_num).performClick();
        // This uses the first form, which is still open. The wheel's last value is the custom
        // entry.
        NumberPicker wheel = AppTestSupport.find(form.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(wheel.getMaxValue());
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, wheel.getMaxValue());
        form.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        // Confirming the custom entry opens a number dialog titled "过户次数" instead of storing a
        // value.
        assertEquals("过户次数", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void editingACarWithNoStoredVinFillsTheForm() throws Exception {
        UsedCarTestSupport.store();
        PushOrEditCarSourceActivity form = openEdit("11");
        // Without a stored VIN, the length counter shows "0/0" and the rest of the form still
        // fills, as the price shows.
        assertTrue(settle(() -> "0/0".equals(text(form, R.id.tv_vin_length))));
        assertEquals("21.80", text(form, R.id.ed_sale_price));
    }

    @Test
    public void publishingNamesTheFirstThingMissingAsksProofOfAKnownVinAndPublishes() throws Exception {
        Store store = UsedCarTestSupport.store();
        // The publish runs as a signed-in user with this phone number.
        AppTestSupport.signIn("13800000051");
        Activity stock = Robolectric.buildActivity(Activity.class).setup().get();
        PushOrEditCarSourceActivity.startPublish(stock);
        PushOrEditCarSourceActivity blank = open(PushOrEditCarSourceActivity.class, shadowOf(stock).getNextStartedActivity());
        blank.findViewById(R.id.btn_submit).performClick();
        // On an empty form the photo check comes first, so its message is the only one shown.
        assertEquals("请上传车辆图片", toast());

        // A style picked through the brand, series and style screens: its reference prices show,
        // and its auto-config's capacity is locked; a style without one leaves capacity to pick.
        pickStyle(blank, 0, 0);
        // The style of brand 0 shows a new-car price and a range. Its capacity is locked by that
        // style's auto-config.
        assertTrue(settle(() -> "32.18万".equals(text(blank, R.id.tv_new_car_refer_price))));
        assertEquals("29.0-35.4万", text(blank, R.id.tv_refer_price_range));
        assertFalse(blank.findViewById(R.id.kv_option_capacity).isEnabled());
        // The style at row 1 of brand 1 has no auto-config capacity, so the capacity field becomes
        // enabled again.
        pickStyle(blank, 1, 1);
        assertTrue(settle(() -> "28.00万".equals(text(blank, R.id.tv_new_car_refer_price))));
        assertTrue(blank.findViewById(R.id.kv_option_capacity).isEnabled());

        // With photos and a licence, a VIN under 17 characters is the first gap.
        JSONArray photos = new JSONArray();
        // One photo marked as the top image, plus a licence, clears the photo and licence checks.
        // The 12-character VIN is left as the first gap.
        photos.add(new JSONObject().fluentPut("carSourceImageUrl", "https://image.example/1.jpg").fluentPut("isTopImage", 1));
        car(store, "11").fluentPut("carSouceImgList", photos).fluentPut("drivingLicense", "https://image.example/l.jpg").put("vin", "LFV2A21K5K30");
        car(store, "11").fluentPut("capacityText", "2.0T").fluentPut("gearBoxText", "自动").fluentPut("carBodyColorText", "黑色").fluentPut("mileage", "3.2")
                .fluentPut("maintainTypeText", "4S店保养").put("isLicensePlate", 0);
        // Car 12 holds the 17-character VIN that is typed into car 11's form later, which makes it
        // a known VIN.
        car(store, "12").put("vin", "LFV2A21K5K3000012");
        PushOrEditCarSourceActivity form = openEdit("11");
        assertTrue(settle(() -> "21.80".equals(text(form, R.id.ed_sale_price))));
        form.findViewById(R.id.btn_submit).performClick();
        // 12 characters is under 17, so the VIN message shows.
        assertEquals("VIN码不足17位", toast());
        settle();
        // The failed submit leaves car 11 in state 1.
        assertEquals(1, car(store, "11").getIntValue("carSourceState"));

        // The car's city picked from the backend's cities; a VIN that another stored car has: the
        // car is kept, and the app asks for proof of it.
        form.findViewById(R.id.kv_show_info_ucar_address).performClick();
        SelectUsedCarCityActivity cities = open(SelectUsedCarCityActivity.class, shadowOf(form).getNextStartedActivity());
        RecyclerView rows = cities.findViewById(R.id.picker_recyclerview);
        // The city list comes from the backend's two cities; row 1 is the one later stored as
        // "天津".
        assertTrue(settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        UsedCarTestSupport.row(rows, 1).findViewById(R.id.root_layout).performClick();
        ((EditText) form.findViewById(R.id.et_vin)).setText("LFV2A21K5K3000012");
        // The agreement is tapped before submit, so it is not the gap reported.
        form.findViewById(R.id.lv_agreement_parent).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        // With another car already holding the VIN, the submit answers with a dialog that offers
        // "马上提供".
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null
                && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("马上提供")));
        // Even with the duplicate VIN the car is stored, with state 4 and the picked city.
        assertEquals(4, car(store, "11").getIntValue("carSourceState"));
        assertEquals("天津", car(store, "11").getString("location"));
        // Its "马上提供" opens the proof page, which shows no upload failed before any upload.
        UsedCarTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "马上提供");
        CarSourceCertifyActivity certify = open(CarSourceCertifyActivity.class, shadowOf(form).getNextStartedActivity());
        List<String> proof = AppTestSupport.texts(certify.getWindow().getDecorView());
        // Before any upload, the proof page shows neither failure text.
        assertFalse(proof.toString(), proof.contains("上传失败") || proof.contains("重新上传"));

        // With both proofs uploaded there, the car is accepted.
        File photo = new File(AppTestSupport.picture(Color.BLACK, 8, 8));
        for (int slot : new int[] {R.id.ll_upload_certify_1, R.id.ll_upload_certify_2}) {
            certify.findViewById(slot).performClick();
            // Each slot starts a picker for a result. The test answers it with RESULT_OK and the
            // file Uri of an 8×8 black picture.
            shadowOf(certify).receiveResult(shadowOf(certify).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            settle();
        }
        // Saving the proofs and submitting again lets the form finish, and the duplicate VIN is
        // kept on car 11.
        certify.findViewById(R.id.tv_save).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(settle(form::isFinishing));
        assertEquals("LFV2A21K5K3000012", car(store, "11").getString("vin"));
    }
}
