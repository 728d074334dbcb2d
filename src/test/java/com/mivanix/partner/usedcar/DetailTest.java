/*
 * Checks under Robolectric that the used-car detail screen for car "11" shows that car's title,
 * description and on-sale state, along with its basic and sales row labels, once its data has
 * loaded. It also checks that one other text is absent. The screen is started the way the car
 * source module starts it, by calling CarSourceDetailsActivity.callActivity from a plain host
 * activity.
 */
package com.mivanix.partner.usedcar;

import android.app.Activity;

import com.mivanix.partner.AppTestSupport;

import com.mivanix.partner.usedcar.carsource.activity.CarSourceDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A used car's detail, opened as the report tab's car source module opens a car. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void detailShowsTheCarItsDescriptionAndItsHistory() throws Exception {
        UsedCarTestSupport.store();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // callActivity only queues the start on the host, so the next line reads the intent back
        // from the host's shadow and brings the screen up with open().
        CarSourceDetailsActivity.callActivity(home, "11");
        CarSourceDetailsActivity detail = open(CarSourceDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        // The description appearing marks the loaded detail, and the reads of the view tree below
        // depend on it. settle is asserted true, so the test fails if the text never shows.
        assertTrue(settle(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("一手车，按时保养")));
        List<String> shown = AppTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("奥迪A4L 2019款 40 TFSI 时尚型"));
        assertTrue(shown.contains("在售"));
        assertFalse(shown.contains("原版原漆"));
        // The basic and sales rows carry their labels.
        assertTrue(shown.containsAll(Arrays.asList("品牌车型", "表显里程", "零售价")));
    }
}
