/*
 * Walks the card feature from the mine tab into the web card page and through its native menu,
 * video chooser, recorder and voice dialog, using the stub Store as the backend. The page is
 * driven by passing bridge links to the web view client's shouldOverrideUrlLoading. Results are
 * read back as toasts, Store records and the javascript URL the app loads into the web view. The
 * steps depend on their order: the head bar must be set before menu() can find its setting button,
 * and the menu is opened again for the recorder after the chooser closes.
 */
package com.mivanix.partner.market;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.tencentvideo.ui.ShortVideoChooseActivity;
import com.mivanix.partner.txcloud.record.ShortVideoRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "my" tab's card row (link "Marketing-PersonalCard") opens the card preview page; its
 * setting menu saves the card's signature, and picks the card's video from the seller's videos on
 * the backend, refusing a confirm with none picked with the code's message; its recorder refuses a
 * video past the card's length; the page's recording uploads the card's voice introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private static final String HOST = "www.app-router.example";

    /**
     * Builds a video owned by SalesId. Both stored videos belong to the signed-in user, and the
     * chooser is expected to list both.
     */
    private static JSONObject video(String id, String title, String owner) {
        JSONObject video = new JSONObject();
        video.put("VideoId", id);
        video.put("VideoTitle", title);
        video.put("SalesId", owner);
        video.put("VideoUrl", "https://video.example/" + id + ".mp4");
        return video;
    }

    /**
     * Clicks rl_item in every row whose texts include the label. With no match nothing happens, so
     * a missing entry shows up only at a later assertion.
     */
    private static void pick(RecyclerView items, String label) {
        for (int i = 0; i < items.getChildCount(); i++) {
            if (AppTestSupport.texts(items.getChildAt(i)).contains(label)) {
                items.getChildAt(i).findViewById(R.id.rl_item).performClick();
            }
        }
    }

    /** The card page's setting menu, opened from its title bar. */
    private static RecyclerView menu(JSBridgeActivity page) {
        ((LinearLayout) page.findViewById(R.id.layoutRightCustom)).getChildAt(0).performClick();
        // The menu is a popup window. Its list is given measure(0, 0), which is an unspecified
        // spec of size 0, and a 400x800 layout so that its rows exist as children for pick.
        RecyclerView items = AppTestSupport.list(shadowOf(page.getApplication()).getLatestPopupWindow().getContentView());
        items.measure(0, 0);
        items.layout(0, 0, 400, 800);
        return items;
    }

    @Test
    public void cardRowOpensThePreviewWhoseSettingSetsTheCardVideo() throws Exception {
        Store store = AppTestSupport.store();
        String me = AppTestSupport.signIn("13800000033").getUserid();
        store.add("videos", video("c1", "展厅新车介绍", me));
        store.add("videos", video("c2", "试驾路线讲解", me));
        // The mine menu holds a single entry whose link leads to the card route.
        store.add("mineMenu", new JSONObject().fluentPut("Id", "33").fluentPut("Sort", "1").fluentPut("MainTitle", "我的名片")
                .fluentPut("GotoUrl", "https://" + HOST + "/Marketing-PersonalCard?typeId=native_jumpPage"));
        AppTestSupport.useStartConfig();

        // Tab id 4 selects the tab that holds recycler_view_mine.
        MainActivity main = AppTestSupport.open(MainActivity.class,
                AppTestSupport.intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 4));
        RecyclerView menu = main.findViewById(R.id.recycler_view_mine);
        // The wait is for one adapter item and one laid-out row, so that getChildAt(0) below finds
        // the entry.
        AppTestSupport.settle(() -> menu.getAdapter().getItemCount() == 1 && menu.getChildCount() == 1);
        assertEquals("我的名片", AppTestSupport.text(main, R.id.tv_key));
        menu.getChildAt(0).findViewById(R.id.layout_item).performClick();
        JSBridgeActivity page = AppTestSupport.open(JSBridgeActivity.class, AppTestSupport.nextStarted());
        // The page loads the start config's CardPreview address with the user id appended.
        assertEquals(AppTestSupport.startConfig("CardPreview") + me, shadowOf(page.webview).getLastLoadedUrl());

        // The card page puts its setting button in the title bar; its menu's "选择视频" opens the video choice.
        String headBar = "{\"title\":\"我的名片\",\"menus\":{\"rightMenus\":[{\"type\":\"personalSetting\"}]}}";
        // The head-bar JSON is URL-encoded into the data parameter. Idling the main looper then
        // runs the work this posts, so the title bar's setting button exists.
        shadowOf(page.webview).getWebViewClient().shouldOverrideUrlLoading(page.webview,
                "yiframes://bridge/headBar?typeId=setHeadBar&data=" + Uri.encode(headBar) + "&jsCallback=cb");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = menu(page);
        // "编辑签名" saves the signature typed into its dialog, up to the 100 characters that it counts;
        // the menu stays open.
        pick(items, "编辑签名");
        Dialog signature = ShadowDialog.getLatestDialog();
        // 6 characters plus 100 gives 106. The stored signature must equal the first 100, so the
        // last 6 are dropped.
        String typed = "十年新车顾问" + "好".repeat(100);
        AppTestSupport.find(signature.getWindow().getDecorView(), EditText.class).setText(typed);
        ArrayList<View> save = new ArrayList<>();
        signature.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        AppTestSupport.settle(() -> "签名保存成功".equals(AppTestSupport.toast()));
        assertEquals("签名保存成功", AppTestSupport.toast());
        assertEquals(typed.substring(0, 100), store.find("mineProfile", p -> me.equals(p.getString("userid"))).getString("Signature"));
        pick(items, "选择视频");
        // peek waits for the intent without taking it, leaving it for nextStarted.
        AppTestSupport.settle(() -> shadowOf(page.getApplication()).peekNextStartedActivity() != null);
        ShortVideoChooseActivity choose = AppTestSupport.open(ShortVideoChooseActivity.class, AppTestSupport.nextStarted());
        RecyclerView videos = AppTestSupport.list(choose.findViewById(R.id.refresh_layout));
        AppTestSupport.settle(() -> videos.getChildCount() == 2);
        List<String> shown = AppTestSupport.texts(videos);
        assertTrue(shown.toString(), shown.contains("展厅新车介绍") && shown.contains("试驾路线讲解"));

        choose.findViewById(R.id.btnRight).performClick();
        assertEquals("请先选择视频", AppTestSupport.toast());
        // The confirm without a pick gave its message. Checking the second row is expected to pick
        // c2, which the IsCurrent assertion confirms.
        videos.getChildAt(1).findViewById(R.id.iv_checked).performClick();
        choose.findViewById(R.id.btnRight).performClick();
        AppTestSupport.settle(choose::isFinishing);
        assertEquals("设置成功", AppTestSupport.toast());
        assertEquals(1, store.find("videos", v -> "c2".equals(v.getString("VideoId"))).getIntValue("IsCurrent"));

        // "录制视频" opens the recorder, whose import refuses a video longer than the card's limit.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(menu(page), "录制视频");
        AppTestSupport.settle(() -> shadowOf(page.getApplication()).peekNextStartedActivity() != null);
        ShortVideoRecordActivity recorder = AppTestSupport.open(ShortVideoRecordActivity.class, AppTestSupport.nextStarted());
        recorder.findViewById(R.id.iv_video_import).performClick();
        // A 61000 ms video is picked. The expected message is built from the start config's
        // PersonalCardVideoLengthS, so the check holds for any limit below 61 seconds.
        AppTestSupport.pickVideo(recorder, 61000);
        assertEquals("请选择视频时间为" + AppTestSupport.startConfig("PersonalCardVideoLengthS") + "秒以下", AppTestSupport.toast());

        // The page's 录音: the dialog shows the backend's reading text; a recording submitted is
        // kept, and the page gets its address.
        store.add("recordingTexts", new JSONObject().fluentPut("text", "您好，我是您的专属顾问"));
        // External storage is reported as mounted before the recording dialog opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(page.webview).getWebViewClient().shouldOverrideUrlLoading(page.webview,
                "yiframes://bridge/webview?typeId=PersonalBusinessCardRecording&data=%7B%7D&jsCallback=" + Uri.encode("rec({data})"));
        // Several dialogs can be shown at once, so the recording dialog is chosen by its
        // tv_show_example view.
        AppTestSupport.settle(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_show_example) != null));
        Dialog record = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_show_example) != null).findFirst().get();
        assertTrue(AppTestSupport.settle(() -> "您好，我是您的专属顾问".equals(((TextView) record.findViewById(R.id.tv_show_example)).getText().toString())));
        assertEquals("今日还可提交3次", ((TextView) record.findViewById(R.id.tv_tips_times_submit)).getText().toString());
        record.findViewById(R.id.layout_image_record).performClick();
        // The microphone: what the recorder writes to its file.
        byte[] voice = "voice".getBytes(StandardCharsets.UTF_8);
        // Writes the bytes the recorder's output file is expected to hold, at
        // ROOT_DIR/record/<userid>_audio.aac. The upload is later checked for exactly these bytes.
        Files.write(Paths.get(AppConstants.ROOT_DIR, "record", me + "_audio.aac"), voice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // past the start data's shortest recording
        // The second tap stops the recording, and the submit then raises a confirm dialog.
        record.findViewById(R.id.layout_image_record).performClick();
        record.findViewById(R.id.layout_image_submit).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确认", View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case.
        // Views that only contain "确认" are therefore removed, leaving the exact match.
        confirm.removeIf(v -> !"确认".equals(((TextView) v).getText().toString()));
        confirm.get(0).performClick();
        AppTestSupport.settle(() -> shadowOf(page.webview).getLastLoadedUrl().startsWith("javascript:rec("));
        // Captures the single-quoted argument. It is URL-decoded and parsed, and its data object
        // carries recordIsUpload and recordBackString.
        Matcher sent = Pattern.compile("javascript:rec\\('(.+)'\\)").matcher(shadowOf(page.webview).getLastLoadedUrl());
        assertTrue(shadowOf(page.webview).getLastLoadedUrl(), sent.matches());
        JSONObject answer = JSON.parseObject(Uri.decode(sent.group(1))).getJSONObject("data");
        assertEquals(1, answer.getIntValue("recordIsUpload"));
        String url = answer.getString("recordBackString");
        // The upload stored under the returned address must hold exactly the bytes written for the
        // microphone.
        assertArrayEquals(voice, (byte[]) store.find("uploads", u -> url.equals(u.getString("url"))).get("bytes"));
    }
}
