/*
 * Follows one template video end to end under Robolectric. It starts at a router link, goes
 * through the create screen, the template detail, the follow-shooting editor and recorder, then
 * the join and editor screens, publishing, and the video screen's tabs. template builds a template
 * with one ten-second storyboard per shot. Each screen is reached by taking the intent the one
 * before it started from nextStarted and showing it through the OpenScreens rule, so the steps
 * must keep this order. layOut sizes RecyclerViews so their rows exist to click, and shown reads
 * what one tab of the video screen renders.
 */
package com.mivanix.partner.tencentvideo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.arouter.activity.SchemeFilterActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.tencentvideo.ui.CreateShortVideoActivity;
import com.mivanix.partner.tencentvideo.ui.EditTemplateVideoSplitScreenActivity;
import com.mivanix.partner.tencentvideo.ui.ShortVideoActivity;
import com.mivanix.partner.tencentvideo.ui.ShortVideoMineFragment;
import com.mivanix.partner.tencentvideo.ui.TemplatePlayVideoActivity;
import com.mivanix.partner.tencentvideo.ui.fragment.SameShopVideoFragment;
import com.mivanix.partner.txcloud.editer.TCVideoEditerByZtzActivity;
import com.mivanix.partner.txcloud.followrecord.FollowRecordActivity;
import com.mivanix.partner.txcloud.followrecord.FollowRecordSubtitleProcessActivity;
import com.mivanix.partner.txcloud.followrecord.FollowRecordVideoJoinActivity;
import com.mivanix.partner.txcloud.player.FollowRecordPreviewActivity;
import com.mivanix.partner.txcloud.upload.activity.ShortVideoPublishActivity;
import com.mivanix.partner.txcloud.widget.VideoCategoryDialog;
import com.tencent.liteav.demo.videorecord.view.followrecord.FollowVideoRecord;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A short video from a template: the home link opens the create screen, which lists the
 * backend's templates; a template opens its detail with the backend's title, length and storyboard
 * count, and its follow-shooting editor won't go on before every storyboard is shot. The storyboard
 * shot with its subtitles and a cover go through the join and the editor to the publish screen, and
 * the published video is listed in the shop's videos and mine.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTemplateTest {
    @Rule
    public final OpenScreens screens = new OpenScreens();

    /**
     * shots sets both storyboardnums and the number of entries in storyboardls. Those entries get
     * ids "id-rank" with ranks counting from 1, so template 9 with one shot has the single
     * storyboard "9-1".
     */
    private static JSONObject template(int id, String title, int seconds, int shots) {
        JSONObject template = new JSONObject();
        template.put("tempid", id);
        template.put("temptitle", title);
        template.put("tempvideoseconds", seconds);
        template.put("storyboardnums", shots);
        template.put("usetimes", 12);
        template.put("shotlevelname", "简单");
        template.put("tempvideourl", "https://video.example/t" + id + ".mp4");
        JSONArray storyboards = new JSONArray();
        for (int rank = 1; rank <= shots; rank++) {
            JSONObject storyboard = new JSONObject();
            storyboard.put("storyboardid", id + "-" + rank);
            storyboard.put("storyboardname", "分镜" + rank);
            storyboard.put("storyboardrank", rank);
            // Each storyboard lasts ten seconds, given both as text and as a number. The
            // recorder's limit of 00:10 asserted below matches it.
            storyboard.put("storyboardseconds", "10");
            storyboard.put("storyboardsecondsint", 10);
            storyboard.put("effectvideourl", "https://video.example/t" + id + "-" + rank + ".mp4");
            storyboard.put("coursevideourl", "https://video.example/c" + id + "-" + rank + ".mp4");
            storyboards.add(storyboard);
        }
        template.put("storyboardls", storyboards);
        return template;
    }

    @Test
    public void aTemplateVideoFromTheHomeLinkIsShotEditedPublishedAndListed() throws Exception {
        Store store = AppTestSupport.store();
        store.add("videoTemplates", template(8, "试驾亮点分屏", 40, 4));
        // Template 9 runs 95 s with one storyboard. The subtitle below belongs to storyboard 9-1
        // and covers 0 to 3 s.
        JSONObject template = template(9, "到店三步走", 95, 1);
        JSONObject subtitle = new JSONObject();
        subtitle.put("storyboardid", "9-1");
        subtitle.put("subtitleid", "s1");
        subtitle.put("subtitlecontent", "欢迎来到本店");
        subtitle.put("subtitlestarttime", 0);
        subtitle.put("subtitleendtime", 3);
        template.put("subtitleList", new JSONArray(Collections.singletonList(subtitle)));
        store.add("videoTemplates", template);
        // The only category, so the publish dialog's first chip is this one.
        store.add("videoCategories", new JSONObject().fluentPut("CategoryId", "3").fluentPut("CategoryName", "新车实拍"));
        String me = AppTestSupport.signIn("13800000039").getUserid();
        AppTestSupport.useStartConfig();
        // The shot clip is a 1 KB temp file with a 3000 ms duration registered for its path,
        // because ShadowMediaMetadataRetriever answers only for paths given metadata. Its path
        // also goes into the liteav.record.file system property before any recording screen opens.
        File clip = File.createTempFile("shot", ".mp4");
        Files.write(clip.toPath(), new byte[1024]);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        System.setProperty("liteav.record.file", clip.getPath());
        // Camera, audio and storage permissions are granted up front, before the recording steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.wifi();

        // The home link to the create screen: the link screen routes it by its alias.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The router link goes out as an intent that must resolve to SchemeFilterActivity. Opening
        // that screen with it starts a further intent, which must resolve to an activity and is
        // shown as the create screen.
        JumpPageUtils.nativeJump(home, "https://www.app-router.example/YiCheShortVideoCreateVideoPage?typeId=native_jumpPage");
        Intent link = AppTestSupport.nextStarted();
        assertEquals(SchemeFilterActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        AppTestSupport.open(SchemeFilterActivity.class, link);
        Intent opened = AppTestSupport.nextStarted();
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0));
        CreateShortVideoActivity create = screens.show(CreateShortVideoActivity.class, opened);
        RecyclerView templates = create.findViewById(R.id.video_template_view);
        // Waits until both seeded templates are in the adapter, then lays the list out so the two
        // rows exist as children.
        AppTestSupport.settle(() -> templates.getAdapter().getItemCount() == 2);
        layOut(templates);
        List<String> shown = AppTestSupport.texts(templates);
        assertTrue(shown.toString(), shown.contains("到店三步走") && shown.contains("试驾亮点分屏"));

        // Row 1 is template 9, as the started intent's templateId of "9" confirms.
        templates.getChildAt(1).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals("9", next.getStringExtra("templateId"));
        TemplatePlayVideoActivity detail = screens.show(TemplatePlayVideoActivity.class, next);
        AppTestSupport.settle(() -> "到店三步走".equals(AppTestSupport.text(detail, R.id.tv_title)));
        // 95 seconds shows as 01:35, that is one minute and 35 seconds. The storyboard count of 1
        // shows as 1分镜.
        assertEquals("时长：01:35", AppTestSupport.text(detail, R.id.tv_video_seconds));
        assertEquals("1分镜", AppTestSupport.text(detail, R.id.tv_storyboard_nums));

        // Follow-shooting it: going on before every storyboard is shot gets the editor's message.
        detail.findViewById(R.id.rl_shoot_video).performClick();
        EditTemplateVideoSplitScreenActivity edit = screens.show(EditTemplateVideoSplitScreenActivity.class, AppTestSupport.nextStarted());
        // Going on before the storyboard is shot must be refused with this toast.
        edit.findViewById(R.id.tv_title_right).performClick();
        assertEquals("您尚未完成当前任务的拍摄", AppTestSupport.toast());

        // The storyboard: the count-down starts the recording, a tap at the storyboard's length ends
        // it; its subtitles are put in and the preview's "done" hands it back.
        edit.findViewById(R.id.btn_shooting).performClick();
        FollowRecordActivity record = screens.show(FollowRecordActivity.class, AppTestSupport.nextStarted());
        // The recorder's limit is the storyboard's ten seconds.
        assertEquals("00:10", AppTestSupport.text(record, R.id.tv_max_record_time));
        record.findViewById(R.id.iv_record_count_down).performClick();
        View recordButton = ((FollowVideoRecord) record.findViewById(R.id.video_record_layout)).getRecordBottomLayout().getRecordButton();
        assertTrue(AppTestSupport.settle(() -> recordButton.getVisibility() == View.VISIBLE));
        // Once the count-down has shown the record button, ten seconds of main-looper time pass,
        // so the tap ends the recording at 00:10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        recordButton.findViewById(R.id.iv_record).performClick();
        assertEquals("00:10", AppTestSupport.text(record, R.id.record_progress_time));
        // The subtitle screen and then the preview follow; done on the preview hands the shot back
        // to the editor.
        screens.show(FollowRecordSubtitleProcessActivity.class, AppTestSupport.nextStarted());
        FollowRecordPreviewActivity preview = screens.show(FollowRecordPreviewActivity.class, AppTestSupport.nextStarted());
        preview.findViewById(R.id.tv_record_finish).performClick();
        AppTestSupport.settle();

        // The cover, taken with the camera.
        RecyclerView strip = edit.findViewById(R.id.recy_view_function);
        // Function-strip entry 0 is picked before the shoot button, which then opens a source
        // dialog for the cover.
        layOut(strip);
        strip.getChildAt(0).performClick();
        edit.findViewById(R.id.btn_shooting).performClick();
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.general_listview);
        // Choosing source 0 starts an activity for a result. The test answers it with RESULT_OK
        // and an empty intent.
        sources.performItemClick(null, 0, 0);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());

        // With the storyboard shot and the cover set, going on now opens the join screen and then
        // the editor, which finishes after next.
        edit.findViewById(R.id.tv_title_right).performClick();
        screens.show(FollowRecordVideoJoinActivity.class, AppTestSupport.nextStarted());
        TCVideoEditerByZtzActivity editor = screens.show(TCVideoEditerByZtzActivity.class, AppTestSupport.nextStarted());
        editor.findViewById(R.id.editer_tv_next).performClick();
        AppTestSupport.settle(editor::isFinishing);
        Intent made = AppTestSupport.nextStarted();
        // The made video is a copy of the clip: the device reads the same length from it.
        ShadowMediaMetadataRetriever.addMetadata(made.getStringExtra("key_video_editer_path"), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShortVideoPublishActivity publish = screens.show(ShortVideoPublishActivity.class, made);
        ((EditText) publish.findViewById(R.id.edit_title)).setText("到店实拍三步走");
        ((EditText) publish.findViewById(R.id.edit_content)).setText("新车到店，外观大气，内饰用料扎实，空间宽敞，欢迎到店试驾体验");
        publish.findViewById(R.id.layout_related_type).performClick();
        // The category dialog appears after the click. It is awaited and laid out, then its first
        // chip is chosen and confirmed.
        AppTestSupport.settle(() -> ShadowDialog.getLatestDialog() instanceof VideoCategoryDialog);
        Dialog categories = ShadowDialog.getLatestDialog();
        RecyclerView chips = categories.findViewById(R.id.recycler_view);
        layOut(chips);
        chips.getChildAt(0).findViewById(R.id.layout_root).performClick();
        categories.findViewById(R.id.tv_sure).performClick();
        ((SwitchCompat) publish.findViewById(R.id.switch_shop_show)).setChecked(true);
        publish.findViewById(R.id.tv_publish_video).performClick();
        AppTestSupport.settle(publish::isFinishing);
        // The success toast is the start config's text for this key, and the first upload carries
        // template 9's id.
        assertEquals(AppTestSupport.startConfig("YiCheDynamicAndShortVideoSuccessPrompt"), AppTestSupport.toast());
        assertEquals("9", store.all("videoUploads").get(0).getString("tempid"));

        // The video screen (as the feed editor opens it) lists it in the shop's videos and mine.
        ShortVideoActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        ShortVideoActivity videos = screens.show(ShortVideoActivity.class, AppTestSupport.nextStarted());
        // Both tabs are polled until they show the published title. The store's entry for that
        // video must then be owned by the signed-in seller.
        assertTrue(AppTestSupport.settle(() -> shown(videos, SameShopVideoFragment.class).contains("到店实拍三步走")
                && shown(videos, ShortVideoMineFragment.class).contains("到店实拍三步走")));
        assertEquals(me, store.find("videos", v -> "到店实拍三步走".equals(v.getString("VideoTitle"))).getString("SalesId"));
    }

    /** What the screen's tab of the type shows. */
    private static List<String> shown(ShortVideoActivity videos, Class<? extends Fragment> tab) {
        // Returns the texts of the first fragment of the given type that has a view. If there is
        // none yet, the empty list keeps settle polling.
        for (Fragment fragment : videos.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return AppTestSupport.texts(fragment.getView());
            }
        }
        return Collections.emptyList();
    }

    private static void layOut(RecyclerView list) {
        // Width exactly 1080, height at most 1920, then laid out at the measured height, so the
        // RecyclerView creates its visible rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }
}
