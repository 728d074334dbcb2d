/*
 * Covers the customer tag screen and the remarks screen, working against cards in the backend's
 * store. open seeds one card, signs in and goes from the talk tab through that card's chat to its
 * V4.8 card screen. It then taps the last chip to start the tag screen and lays out the tag grid
 * so rows can be tapped. card builds a card with a given number of tags, with the first ones
 * checked, and tag reads one tag back from a card after a save. The remarks test reaches its
 * screen through the native-page link instead.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.customer.activity.CustomerTagActivity;
import com.mivanix.partner.customer.activity.RemarksInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Tag a customer from the V4.8 card that a carded customer's chat opens, or from the remarks link. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTagTest {

    @Test
    public void cardTagsAreShownAndTheCheckedOnesAreSaved() throws Exception {
        // card(1601, 2, 1) gives tags 标签1 and 标签2, with values 16011 and 16012, and only the first
        // checked, hence 1/5.
        JSONObject card = card(1601, 2, 1);
        CustomerTagActivity screen = open(card);

        RecyclerView grid = screen.findViewById(R.id.rv_tag_list);
        assertEquals("标签1", rowText(grid, 0));
        assertEquals("标签2", rowText(grid, 1));
        assertEquals("1/5", AppTestSupport.text(screen, R.id.tv_tag_num));

        // Tapping the second tag's name checks it and raises the count to 2/5 before any save.
        grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_name).performClick();
        assertEquals("2/5", AppTestSupport.text(screen, R.id.tv_tag_num));
        screen.findViewById(R.id.tv_tag_save).performClick();
        // Waits until the saved second tag reads as checked; the asserts then confirm both tags
        // are checked.
        AppTestSupport.settle(() -> tag(card, 1).getIntValue("IsChecked") == 1);

        assertEquals(1, tag(card, 0).getIntValue("IsChecked"));
        assertEquals(1, tag(card, 1).getIntValue("IsChecked"));
    }

    @Test
    public void aSixthCheckedTagGetsTheLimitMessage() throws Exception {
        // Five of the six tags start checked, which fills the x/5 counter.
        JSONObject card = card(1602, 6, 5);
        CustomerTagActivity screen = open(card);

        RecyclerView grid = screen.findViewById(R.id.rv_tag_list);
        // Position 5 is the sixth tag, which is unchecked; tapping it is refused and the counter
        // stays at 5/5.
        grid.getLayoutManager().findViewByPosition(5).findViewById(R.id.ll_name).performClick();

        // The toast uses a custom view, so the message is read from its tv_message text.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
        assertEquals("最多只能选择5个标签", message.getText().toString());
        assertEquals("5/5", AppTestSupport.text(screen, R.id.tv_tag_num));
    }

    @Test
    public void saveOnACardWithoutTagsLeavesTheScreenOpen() throws Exception {
        // A card with zero tags has an empty ItemList; save on it does not finish the screen.
        CustomerTagActivity screen = open(card(1604, 0, 0));
        screen.findViewById(R.id.tv_tag_save).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theRemarksLinkShowsTheCardsRemarkAndSavesIt() throws Exception {
        Store store = CustomerTestSupport.store("cards");
        JSONObject card = store.add("cards", card(1603, 2, 1).fluentPut("Remark", "周末看车"));
        AppTestSupport.signIn("13800000016");
        // The JSON data names card 1603, and the link resolves to the remarks screen, which shows
        // that card's remark.
        Intent link = CustomerTestSupport.link("www.app-router.example/CustomerRemarksInfo", "{\"cardinfoid\":\"1603\"}");
        assertEquals(RemarksInfoActivity.class.getName(), link.getComponent().getClassName());
        RemarksInfoActivity remarks = AppTestSupport.open(RemarksInfoActivity.class, link);
        EditText remark = remarks.findViewById(R.id.et_remarks);
        assertEquals("周末看车", remark.getText().toString());

        remark.setText("周末带家人看车");
        remarks.findViewById(R.id.btn_save).performClick();
        // The assert after settle fails if the edited remark never reached the card.
        AppTestSupport.settle(() -> "周末带家人看车".equals(card.getString("Remark")));
        assertEquals("周末带家人看车", card.getString("Remark"));
    }

    /** The tag screen as the V4.8 card's add chip (the last of its tag chips) opens it. */
    private static CustomerTagActivity open(JSONObject card) throws Exception {
        // Emptying the cards collection makes the card seeded here the only one.
        Store store = CustomerTestSupport.store("cards");
        store.add("cards", card);
        AppTestSupport.signIn("13800000016");
        CustomerCardDetailActivity_48 detail = CustomerTestSupport.cardFromChat(store, card);
        RecyclerView chips = detail.findViewById(R.id.rv_status);
        // Measuring at exactly 1080 by 1920 makes the chip list create its rows, so the last one
        // can be looked up by position.
        chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chips.layout(0, 0, 1080, 1920);
        chips.getLayoutManager().findViewByPosition(chips.getAdapter().getItemCount() - 1).findViewById(R.id.tv_name).performClick();
        CustomerTagActivity screen = AppTestSupport.open(CustomerTagActivity.class, AppTestSupport.nextStarted());
        RecyclerView grid = screen.findViewById(R.id.rv_tag_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return screen;
    }

    private static JSONObject card(int id, int tags, int checked) {
        JSONArray items = new JSONArray();
        for (int i = 1; i <= tags; i++) {
            JSONObject tag = new JSONObject();
            // Each value is the id times ten plus the tag's number; for example, id 1602 and tag 6
            // give 16026.
            tag.put("Value", String.valueOf(id * 10 + i));
            tag.put("Description", "标签" + i);
            tag.put("Type", 2);
            // Tags 1 up to checked are marked 1 and the rest 0.
            tag.put("IsChecked", i <= checked ? 1 : 0);
            items.add(tag);
        }
        JSONObject remarkTags = new JSONObject();
        remarkTags.put("ItemList", items);
        JSONObject card = new JSONObject();
        card.put("CardInfoID", String.valueOf(id));
        card.put("CustomerName", "标签客户");
        // Appending the four-digit id gives an eleven-digit phone, for example 13900001601.
        card.put("CustomerPhone", "1390000" + id);
        // The chat id is the id times ten, for example 16010; cardFromChat passes it to chat as
        // the conversation's IMID.
        card.put("IMID", String.valueOf(id * 10));
        card.put("CanEdit", true);
        card.put("RemarkTags", remarkTags);
        return card;
    }

    private static JSONObject tag(JSONObject card, int index) {
        return card.getJSONObject("RemarkTags").getJSONArray("ItemList").getJSONObject(index);
    }

    private static String rowText(RecyclerView grid, int position) {
        return ((TextView) grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_name)).getText().toString();
    }
}
