/*
 * Opens the phone-clues screen from a link intent that carries a JSON parameter, and checks it
 * against leads seeded in the store. Two of the three leads belong to customer 202, the one the
 * link names, and only those two must be listed. The link's remark must appear as the customer
 * data text. The second lead carries a recording URL, and clicking its audio icon must open the
 * audio dialog showing that recording's length.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.widget.AudioPlayerDialog;
import com.mivanix.partner.cues_phone.activity.PhoneCluesActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.Store;

/** A caller's phone clues, opened by the link the app serves for them (on the host the app's links use). */
@RunWith(RobolectricTestRunner.class)
public class PhoneCluesTest {

    @Test
    public void theLinkOpensTheCallersCluesWithTheirRemarkAndAClueCallsRecording() throws Exception {
        Store store = CustomerTestSupport.store("customerLeads");
        store.add("customerLeads", lead("202", "L-1", "宝来 2026款 1.5L"));
        // Only this lead has CallIsShowVoice set and a recording URL, so it is the row whose audio
        // icon is clicked later.
        store.add("customerLeads", lead("202", "L-2", "速腾 2026款 1.4T").fluentPut("LeadId", "82").fluentPut("CallIsShowVoice", "1")
                .fluentPut("RecordingFileUrl", "https://record.example/82.mp3"));
        // A lead of another customer, which the screen must leave out of the two-row list.
        store.add("customerLeads", lead("201", "L-3", "朗逸 2026款"));
        AppTestSupport.signIn("13800000020");
        Intent link = CustomerTestSupport.link("www.partner-app.example/PhoneClues",
                "{\"customerinfoid\":\"202\",\"lastcustomerleadrelationid\":\"0\",\"remark\":\"来电两次\"}");
        // The link must resolve to the clues screen before the screen is opened with that same
        // intent.
        assertEquals(PhoneCluesActivity.class.getName(), link.getComponent().getClassName());
        PhoneCluesActivity clues = AppTestSupport.open(PhoneCluesActivity.class, link);

        RecyclerView history = clues.findViewById(R.id.recycler_view);
        // Retries the settle up to five times and stops early once the adapter holds two rows; the
        // assertion below reports the case where it never does.
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> history.getAdapter().getItemCount() == 2); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        // Measuring and laying out the RecyclerView makes it create and bind row views, which
        // texts() and findViewByPosition need.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        assertEquals(2, history.getAdapter().getItemCount());
        assertTrue(AppTestSupport.texts(history).containsAll(Arrays.asList("宝来 2026款 1.5L", "速腾 2026款 1.4T")));
        assertEquals("来电两次", AppTestSupport.text(clues, R.id.tv_customer_data));

        // The call's recording, from the clue's audio icon, plays in the audio dialog; a call of
        // 1 h 2 min 5 s shows its whole length in minutes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://record.example/82.mp3"), new ShadowMediaPlayer.MediaInfo(3725000, 0));
        // Position 1 is the second lead added, the one with the recording.
        history.getLayoutManager().findViewByPosition(1).findViewById(R.id.image_type).performClick();
        assertTrue(AppTestSupport.settle(() -> ShadowDialog.getLatestDialog() instanceof AudioPlayerDialog));
        TextView total = ShadowDialog.getLatestDialog().findViewById(R.id.total_time);
        // The actual text is passed as the failure message, so a mismatch shows what the dialog
        // displayed.
        assertTrue(total.getText().toString(), AppTestSupport.settle(() -> "62:05".equals(total.getText().toString())));
    }

    private static JSONObject lead(String customer, String id, String car) {
        JSONObject lead = new JSONObject();
        lead.put("CustomerInfoID", customer);
        lead.put("CustomerLeadRelationId", id);
        lead.put("CarFullName", car);
        lead.put("LeadCreateTime", "2026-12-01 10:30:00");
        return lead;
    }
}
