/*
 * Exercises the publish screens and the record-to-publish path under Robolectric. recorded makes a
 * 15 s video file the shadow retriever can measure, and openPublish opens
 * ShortVideoPublishActivity the way the template editor starts it. The first two tests check the
 * publish form's rules and the category it sends, reading the uploads back from the store. The
 * last two run video screen, create screen, recorder, compressor and editor in that order, each
 * reached through nextStarted and the OpenScreens rule. One publishes with a chosen song; the
 * other leaves the editor while a song download waits on a local HTTP server.
 */
package com.mivanix.partner.txcloud;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.live.LiveDetailTest;
import com.mivanix.partner.tencentvideo.OpenScreens;
import com.mivanix.partner.tencentvideo.ui.CreateShortVideoActivity;
import com.mivanix.partner.tencentvideo.ui.ShortVideoActivity;
import com.mivanix.partner.tencentvideo.ui.ShortVideoMineFragment;
import com.mivanix.partner.txcloud.record.ShortVideoRecordActivity;
import com.mivanix.partner.txcloud.editer.TCVideoEditerByZhuActivity;
import com.mivanix.partner.txcloud.editer.bgm.utils.MusicBeanUtils;
import com.mivanix.partner.txcloud.upload.activity.MarketPublishVideoActivity;
import com.mivanix.partner.txcloud.upload.activity.ShortVideoPublishActivity;
import com.mivanix.partner.txcloud.widget.VideoCategoryDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a recorded short video: the publish screen the editor opens asks, in its own
 * words, for the title, a description of twenty characters or more and a category before it
 * uploads anything; the categories offered are the backend's, and the video goes up with the one
 * chosen. A video recorded from the video screen (finished no sooner than the start data's shortest
 * length, ended at its longest) goes through the editor with the backend's music chosen there, is
 * published with it and listed in my videos.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPublishTest {
    /**
     * Closes every screen shown through it after each test.
     */
    @Rule
    public final OpenScreens screens = new OpenScreens();

    /** A recorded 15 s video. */
    private static String recorded() throws Exception {
        // 2048 bytes with a 15000 ms duration registered for the path. Without that metadata the
        // shadow retriever has nothing to report for the file.
        File video = File.createTempFile("recorded", ".mp4");
        Files.write(video.toPath(), new byte[2048]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        return video.getPath();
    }

    /** The publish screen as the template editor opens it. */
    private static ShortVideoPublishActivity openPublish(String templateId) throws Exception {
        // Started from a bare activity with the recorded path, a null third argument and the
        // template id; the intent it starts is then opened.
        ShortVideoPublishActivity.start4(Robolectric.buildActivity(Activity.class).setup().get(), recorded(), null, templateId);
        return AppTestSupport.open(ShortVideoPublishActivity.class, AppTestSupport.nextStarted());
    }

    @Test
    public void publishAsksForTitleLongDescriptionAndCategoryFirst() throws Exception {
        AppTestSupport.store();
        AppTestSupport.signIn("13800000040");
        ShortVideoPublishActivity screen = openPublish(null);
        EditText title = screen.findViewById(R.id.edit_title);
        EditText content = screen.findViewById(R.id.edit_content);

        // Each click with a field missing must name the first gap, in order: title, description,
        // description length, category.
        screen.findViewById(R.id.tv_publish_video).performClick();
        assertEquals("请输入标题", AppTestSupport.toast());
        title.setText("到店实拍新款SUV");
        screen.findViewById(R.id.tv_publish_video).performClick();
        assertEquals("请输入短视频描述，发布后将同步生成一条动态", AppTestSupport.toast());
        content.setText("新车到店，外观大气");
        screen.findViewById(R.id.tv_publish_video).performClick();
        // This description has 9 characters, below the 20 required. The one on the next line has
        // 30, so the check moves on to the category.
        assertEquals("请至少输入20个字的描述", AppTestSupport.toast());
        content.setText("新车到店，外观大气，内饰用料扎实，空间宽敞，欢迎到店试驾体验");
        screen.findViewById(R.id.tv_publish_video).performClick();
        assertEquals("请选择关联分类", AppTestSupport.toast());
        // None of the refusals may close the screen.
        assertFalse(screen.isFinishing());

        // Back asks before leaving, and what was typed stays.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertEquals("到店实拍新款SUV", title.getText().toString());
    }

    private static JSONObject category(String id, String name) {
        JSONObject category = new JSONObject();
        category.put("CategoryId", id);
        category.put("CategoryName", name);
        return category;
    }

    @Test
    public void publishOffersTheBackendsCategoriesAndSendsTheVideoWithTheChosenOne() throws Exception {
        Store store = AppTestSupport.store();
        AppTestSupport.signIn("13800000041");
        // Two backend categories, in this order. The dialog's chips must list them in the same
        // order.
        store.add("videoCategories", category("3", "新车实拍"));
        store.add("videoCategories", category("5", "试驾体验"));
        AppTestSupport.useStartConfig();
        // Template 7 is passed in, and the upload must carry it as tempid.
        ShortVideoPublishActivity screen = openPublish("7");
        ((EditText) screen.findViewById(R.id.edit_title)).setText("到店实拍新款SUV");
        ((EditText) screen.findViewById(R.id.edit_content)).setText("新车到店，外观大气，内饰用料扎实，空间宽敞，欢迎到店试驾体验");

        screen.findViewById(R.id.layout_related_type).performClick();
        AppTestSupport.settle(() -> ShadowDialog.getLatestDialog() instanceof VideoCategoryDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView chips = dialog.findViewById(R.id.recycler_view);
        chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        chips.layout(0, 0, 1080, chips.getMeasuredHeight());
        assertEquals(Arrays.asList("新车实拍", "试驾体验"), AppTestSupport.texts(chips));
        // Chip 1 is 试驾体验. Its id, 5, is what the upload must send as categoryId.
        chips.getChildAt(1).findViewById(R.id.layout_root).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("试驾体验", AppTestSupport.text(screen, R.id.tv_ralated_type));

        AppTestSupport.wifi();
        screen.findViewById(R.id.tv_publish_video).performClick();
        AppTestSupport.settle(screen::isFinishing);
        // Uploads are matched on the store's videoTile field; exactly one must have this title.
        List<JSONObject> uploads = store.where("videoUploads", u -> "到店实拍新款SUV".equals(u.getString("videoTile")));
        assertEquals(1, uploads.size());
        assertEquals(Arrays.asList("5", "到店实拍新款SUV", "7"), Arrays.asList(uploads.get(0).getString("categoryId"), uploads.get(0).getString("videoTile"), uploads.get(0).getString("tempid")));
        assertEquals(AppTestSupport.startConfig("YiCheDynamicAndShortVideoSuccessPrompt"), AppTestSupport.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecordedVideoGoesThroughTheEditorWithItsMusicAndIsListedInMyVideos() throws Exception {
        Store store = AppTestSupport.store();
        String me = AppTestSupport.signIn("13800000042").getUserid();
        // Two songs, each with a file of the same name in the store under ApiUrls.SERVER. VoiceId
        // is "v" plus the MusicId, so m2's is vm2.
        for (String[] song : new String[][]{{"m1", "轻快出发"}, {"m2", "城市夜色"}}) {
            JSONObject music = new JSONObject();
            music.put("MusicId", song[0]);
            music.put("VoiceId", "v" + song[0]);
            music.put("Title", song[1]);
            music.put("Singer", "阿杰");
            music.put("Duration", 95);
            music.put("FileUrl", ApiUrls.SERVER + "files/" + song[0] + ".mp3");
            store.add("musics", music);
            store.add("files", new JSONObject().fluentPut("name", song[0] + ".mp3").fluentPut("content", song[1]));
        }
        AppTestSupport.useStartConfig();
        // The recorded 15 s file's path goes into the liteav.record.file system property before
        // recording starts.
        System.setProperty("liteav.record.file", recorded());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.wifi();

        // The video screen (as the feed editor opens it), its record button, the create screen's own recording.
        ShortVideoActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        ShortVideoActivity videos = screens.show(ShortVideoActivity.class, AppTestSupport.nextStarted());
        videos.findViewById(R.id.iv_recording).performClick();
        CreateShortVideoActivity create = screens.show(CreateShortVideoActivity.class, AppTestSupport.nextStarted());
        create.findViewById(R.id.rl_create_video).performClick();
        ShortVideoRecordActivity record = screens.show(ShortVideoRecordActivity.class, AppTestSupport.nextStarted());
        // Finish waits for the start data's shortest length; a part that reaches its longest ends the recording.
        View shoot = record.findViewById(R.id.iv_record);
        View finish = record.findViewById(R.id.iv_record_finish);
        // The shortest length from the start data shows as 5s, and finish is off before anything
        // is recorded.
        assertEquals("5s", AppTestSupport.text(record, R.id.tv_min_record_time));
        assertFalse(finish.isEnabled());
        shoot.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shoot.performClick();
        assertEquals("00:03", AppTestSupport.text(record, R.id.record_progress_time));
        // One 3 s part is below the 5 s minimum, so finish stays off.
        assertFalse(finish.isEnabled());
        shoot.performClick();
        // A second part of 57 s brings the total to 3 + 57 = 60 s, shown as 01:00, and finish
        // turns on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));
        shoot.performClick();
        assertEquals("01:00", AppTestSupport.text(record, R.id.record_progress_time));
        assertTrue(finish.isEnabled());
        // There is no finish click here: the compressor is the next started screen once the 60 s
        // part ends the recording.
        screens.show(TCVideoCompressActivity.class, AppTestSupport.nextStarted());
        TCVideoEditerByZhuActivity editor = screens.show(TCVideoEditerByZhuActivity.class, AppTestSupport.nextStarted());
        RecyclerView songs = editor.findViewById(R.id.chose_rv_music);
        // Four entries: two fixed ones before the two seeded songs, so child 2 is m1 and child 3
        // is m2.
        AppTestSupport.settle(() -> songs.getAdapter().getItemCount() == 4);
        songs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        songs.layout(0, 0, 1080, songs.getMeasuredHeight());
        assertEquals(Arrays.asList("无配乐", "本地音频", "轻快出发", "城市夜色"), AppTestSupport.texts(songs));
        // A song picked is downloaded and set as the music; after 删除 another can be picked.
        songs.getChildAt(2).performClick();
        assertTrue(AppTestSupport.settle(() -> AppTestSupport.text(editor, R.id.bgm_tv_music_name).startsWith("轻快出发")));
        // Deleting the first song frees the slot, so the second pick replaces it. The name then
        // shows title and singer.
        editor.findViewById(R.id.bgm_tv_delete).performClick();
        songs.getChildAt(3).performClick();
        assertTrue(AppTestSupport.settle(() -> AppTestSupport.text(editor, R.id.bgm_tv_music_name).startsWith("城市夜色 — 阿杰")));

        editor.findViewById(R.id.editer_tv_next).performClick();
        AppTestSupport.settle(editor::isFinishing);
        MarketPublishVideoActivity publish = screens.show(MarketPublishVideoActivity.class, AppTestSupport.nextStarted());
        ((EditText) publish.findViewById(R.id.edit_publish_cover_title)).setText("夜色里的新车");
        publish.findViewById(R.id.tv_publish_video).performClick();
        // Publishing asks for confirmation in a dialog before it uploads.
        LiveDetailTest.click(ShadowDialog.getLatestDialog(), "确定");
        AppTestSupport.settle(publish::isFinishing);
        assertEquals("视频上传成功，审核通过后将展示在您的名片中", AppTestSupport.toast());
        // The upload carries m2, the later pick, not the deleted m1. The first music-use log
        // records m2's VoiceId, vm2.
        assertEquals("m2", store.find("videoUploads", u -> "夜色里的新车".equals(u.getString("videoTile"))).getString("musicID"));
        assertEquals("vm2", store.all("musicUseLogs").get(0).getString("VoiceId"));

        // Back on the video screen, my videos list it.
        assertTrue(AppTestSupport.settle(() -> {
            // Polls the video screen opened at the start, which is still alive, until its mine tab
            // lists the new title.
            for (Fragment tab : videos.getSupportFragmentManager().getFragments()) {
                if (tab instanceof ShortVideoMineFragment && AppTestSupport.texts(tab.getView()).contains("夜色里的新车")) {
                    return true;
                }
            }
            return false;
        }));
        assertEquals(me, store.find("videos", v -> "夜色里的新车".equals(v.getString("VideoTitle"))).getString("SalesId"));
    }

    @Test
    public void leavingTheEditorWhileASongDownloadsStopsTheDownload() throws Exception {
        // A file host that answers the song only when the test lets it.
        CountDownLatch asked = new CountDownLatch(1);
        // asked opens when the song is requested; answer holds the reply back until the test
        // releases it.
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system pick a free port. The song's FileUrl below reads that port back.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            asked.countDown();
            try {
                // Waits for the test's signal for at most 10 s, so the handler sends the song even
                // if the release never comes.
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back, so the handler's thread still sees the
                // interruption.
                Thread.currentThread().interrupt();
            }
            byte[] song = "轻快出发".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, song.length);
            exchange.getResponseBody().write(song);
            exchange.close();
        });
        host.start();
        AppTestSupport.signIn("13800000043");
        // The backend offers this one song alone while the editor lists its music.
        Store store = AppTestSupport.store();
        // Leaves only this song, whose address is the local host, so the editor lists three
        // entries with the song as child 2.
        store.remove("musics", m -> true);
        store.add("musics", new JSONObject().fluentPut("MusicId", "m1").fluentPut("VoiceId", "vm1").fluentPut("Title", "轻快出发")
                .fluentPut("Singer", "阿杰").fluentPut("Duration", 95).fluentPut("FileUrl", "http://127.0.0.1:" + host.getAddress().getPort() + "/m1.mp3"));
        AppTestSupport.useStartConfig();
        System.setProperty("liteav.record.file", recorded());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.wifi();

        ShortVideoActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        screens.show(ShortVideoActivity.class, AppTestSupport.nextStarted()).findViewById(R.id.iv_recording).performClick();
        screens.show(CreateShortVideoActivity.class, AppTestSupport.nextStarted()).findViewById(R.id.rl_create_video).performClick();
        ShortVideoRecordActivity record = screens.show(ShortVideoRecordActivity.class, AppTestSupport.nextStarted());
        // A single 6 s part passes the 5 s minimum, so finish can be clicked right away.
        record.findViewById(R.id.iv_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        record.findViewById(R.id.iv_record).performClick();
        record.findViewById(R.id.iv_record_finish).performClick();
        screens.show(TCVideoCompressActivity.class, AppTestSupport.nextStarted());
        // Built through a controller so the test can destroy the editor itself.
        ActivityController<TCVideoEditerByZhuActivity> editor = Robolectric.buildActivity(TCVideoEditerByZhuActivity.class, AppTestSupport.nextStarted()).setup();
        RecyclerView songs = editor.get().findViewById(R.id.chose_rv_music);
        AppTestSupport.settle(() -> songs.getAdapter().getItemCount() == 3);
        songs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        songs.layout(0, 0, 1080, songs.getMeasuredHeight());

        // The song is being fetched when the user goes back; its download ends with the editor.
        songs.getChildAt(2).performClick();
        // Waits until the host has received the request, so the download is under way when the
        // editor goes.
        assertTrue(AppTestSupport.settle(() -> asked.getCount() == 0));
        store.remove("musics", m -> true);
        // Back is pressed, then the editor is paused, stopped and destroyed while the host still
        // holds the reply.
        editor.get().onBackPressed();
        editor.pause().stop().destroy();
        // The song is released only after the editor is gone. The host is stopped once the looper
        // has settled.
        answer.countDown();
        AppTestSupport.settle();
        host.stop(0);
        // No file may exist at the music path for vm1: the download ended with the editor and
        // saved nothing.
        assertFalse(new File(MusicBeanUtils.getMusicPath("vm1")).exists());
    }
}
