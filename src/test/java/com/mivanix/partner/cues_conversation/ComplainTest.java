/*
 * These tests cover reporting a customer from a chat. The chat's extension panel offers "投诉",
 * which opens the list of complaint reasons from the store, passing the conversation's target id.
 * A reason opens the submit screen with its id, and submitting without pictures is refused. A
 * second test picks two images that share a file name but sit in different folders, through a stub
 * gallery provider, and expects two distinct grid entries.
 */
package com.mivanix.partner.cues_conversation;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.signIn;
import static com.mivanix.partner.AppTestSupport.store;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.record;
import static com.mivanix.partner.cues_conversation.QuickReplyTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.cues_conversation.activity.ComplainListActivity;
import com.mivanix.partner.cues_conversation.activity.ComplainSubmitActivity;
import com.mivanix.partner.im.fragment.EpConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import stubserver.Store;

/** Reporting a customer from the chat's extension panel. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    /** The chat's message fragment, opened by the conversation link the IM kit starts chats with. */
    static FragmentActivity chat(String targetId) throws Exception {
        // The conversation link carries the target id as a query parameter; the fragment is
        // expected to read it from the host's intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.mivanix.partner/conversation/private?targetId=" + targetId));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // `commitNow` attaches the fragment at once, so its views exist before the settle and the
        // searches that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EpConversationFragment()).commitNow();
        settle();
        return host;
    }

    /**
     * Matches only a `TextView` whose whole text equals the string. Depth-first; returns the first
     * hit or null.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void panelOpensTheReasonsAndAReasonWithoutPicturesGetsTheCodesMessage() throws Exception {
        Store store = store();
        // Reason ids 3 and 4; the test later expects reason 4 to be the second laid-out row.
        store.add("complaintReasons", record("ComplaintReasonID", 3, "Reason", "骚扰广告"));
        store.add("complaintReasons", record("ComplaintReasonID", 4, "Reason", "辱骂他人"));
        signIn("13800000002");

        FragmentActivity host = chat("im-9");
        find(host.getWindow().getDecorView(), "投诉").performClick();
        Intent toList = nextStarted();
        assertEquals(ComplainListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("im-9", toList.getStringExtra("targetId"));

        ComplainListActivity list = open(ComplainListActivity.class, toList);
        settle(() -> texts(list.getWindow().getDecorView()).contains("辱骂他人"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("骚扰广告"));

        RecyclerView reasons = list.findViewById(R.id.recyclerview);
        // Laying out the `RecyclerView` makes it create row views, so child 1 exists and is the
        // second reason.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 480, 800);
        reasons.getChildAt(1).findViewById(R.id.layout_root).performClick();
        Intent toSubmit = nextStarted();
        assertEquals(4, toSubmit.getIntExtra("reasonId", -1));

        ComplainSubmitActivity submit = open(ComplainSubmitActivity.class, toSubmit);
        // With no picture chosen, submit shows "请选择图片" and no complaint reaches the store.
        submit.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择图片", AppTestSupport.toast());
        assertTrue(store.all("complaints").isEmpty());
    }

    @Test
    public void twoPicturesOfOneNameFromTwoFoldersStayTwoPictures() throws Exception {
        // The submit screen is opened directly with a reason and target, without a chat or reason
        // list.
        signIn("13800000002");
        ComplainSubmitActivity submit = open(ComplainSubmitActivity.class,
                AppTestSupport.intent(ComplainSubmitActivity.class).putExtra("reasonId", 4).putExtra("targetId", "im-9"));
        // Registers the stub gallery under the authority the picture URIs below use.
        Robolectric.setupContentProvider(Album.class, "album.example");
        GridView grid = submit.findViewById(R.id.gridview);
        // Two colors make the two picture files differ in content, not only in folder.
        Color[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            // Each picture gets its own temp directory but the same file name "IMG_0001.jpg".
            File picked = new File(Files.createTempDirectory("album").toFile(), "IMG_0001.jpg");
            Files.copy(new File(AppTestSupport.picture(colors[i], 200, 200)).toPath(), picked.toPath());
            // The file path rides in the URI's query, encoded, for `Album.query` to return.
            Uri uri = Uri.parse("content://album.example/image?path=" + Uri.encode(picked.getPath()));
            // Copied into a final local so the settle lambda can use it.
            final int count = i + 1;
            // The test clicks the grid's last cell and then expects a started-for-result activity
            // to answer.
            grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
            // Answers the picker the screen started with the picture's content URI.
            shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
            // The grid count should grow beyond the number of pictures picked so far, so the new
            // picture was added.
            assertTrue(settle(() -> grid.getAdapter().getCount() > count));
        }
        // Same name, different folders: the two entries must not be equal.
        assertNotEquals(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1));
    }

    /** A gallery whose image rows give the file path their Uri carries. */
    public static class Album extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(columns);
            row.addRow(new Object[]{uri.getQueryParameter("path")});
            return row;
        }
        /**
         * Reports JPEG for any URI; insert, delete and update change nothing.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
