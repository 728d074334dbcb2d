package com.mivanix.partner.tencentvideo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.tencentvideo.ui.CreateShortVideoActivity;
import com.mivanix.partner.tencentvideo.ui.EditTemplateVideoSplitScreenActivity;
import com.mivanix.partner.tencentvideo.ui.TemplatePlayVideoActivity;
import com.mivanix.partner.txcloud.editer.TCVideoEditerByZtzActivity;
import com.mivanix.partner.txcloud.followrecord.FollowRecordVideoJoinActivity;
import com.mivanix.partner.txcloud.upload.activity.ShortVideoPublishActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 39, a short video from a template: the create screen lists the backend's templates, a
 * template opens its detail with the backend's title, length and storyboard count, and its
 * follow-shooting editor won't go on before every storyboard is shot; shot clips are joined and
 * edited on to the publish screen with their template.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTemplateTest {
    @Rule
    public final OpenScreens screens = new OpenScreens();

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
            storyboard.put("storyboardseconds", "10");
            storyboard.put("effectvideourl", "https://video.example/t" + id + "-" + rank + ".mp4");
            storyboard.put("coursevideourl", "https://video.example/c" + id + "-" + rank + ".mp4");
            storyboards.add(storyboard);
        }
        template.put("storyboardls", storyboards);
        return template;
    }

    @Test
    public void createScreenListsTemplatesAndOneOpensItsDetail() throws Exception {
        Store store = AppTestSupport.store();
        store.add("videoTemplates", template(7, "新车到店三步走", 95, 3));
        store.add("videoTemplates", template(8, "试驾亮点分屏", 40, 4));
        AppTestSupport.signIn("13800000039");

        CreateShortVideoActivity.launch(Robolectric.buildActivity(Activity.class).setup().get());
        CreateShortVideoActivity create = screens.show(CreateShortVideoActivity.class, AppTestSupport.nextStarted());
        RecyclerView templates = create.findViewById(R.id.video_template_view);
        AppTestSupport.settle(() -> templates.getAdapter().getItemCount() == 2);
        templates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        templates.layout(0, 0, 1080, templates.getMeasuredHeight());
        List<String> shown = AppTestSupport.texts(templates);
        assertTrue(shown.toString(), shown.contains("新车到店三步走") && shown.contains("试驾亮点分屏"));

        templates.getChildAt(0).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals("7", next.getStringExtra("templateId"));
        TemplatePlayVideoActivity detail = screens.show(TemplatePlayVideoActivity.class, next);
        AppTestSupport.settle(() -> "新车到店三步走".equals(AppTestSupport.text(detail, R.id.tv_title)));
        assertEquals("新车到店三步走", AppTestSupport.text(detail, R.id.tv_title));
        assertEquals("时长：01:35", AppTestSupport.text(detail, R.id.tv_video_seconds));
        assertEquals("3分镜", AppTestSupport.text(detail, R.id.tv_storyboard_nums));

        // Follow-shooting it: going on before every storyboard is shot gets the editor's message.
        detail.findViewById(R.id.rl_shoot_video).performClick();
        EditTemplateVideoSplitScreenActivity edit = screens.show(EditTemplateVideoSplitScreenActivity.class, AppTestSupport.nextStarted());
        edit.findViewById(R.id.tv_title_right).performClick();
        assertEquals("您尚未完成当前任务的拍摄", AppTestSupport.toast());
    }

    @Test
    public void shotClipsAreJoinedAndEditedOnToThePublishScreenWithTheirTemplate() throws Exception {
        AppTestSupport.store();
        AppTestSupport.signIn("13800000043");
        ArrayList<String> clips = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File clip = File.createTempFile("shot", ".mp4");
            Files.write(clip.toPath(), new byte[1024]);
            clips.add(clip.getPath());
        }
        System.setProperty("liteav.record.file", clips.get(0));
        // As the split-screen editor hands on its finished storyboards.
        FollowRecordVideoJoinActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), clips, null, "7");
        screens.show(FollowRecordVideoJoinActivity.class, AppTestSupport.nextStarted());
        TCVideoEditerByZtzActivity editor = screens.show(TCVideoEditerByZtzActivity.class, AppTestSupport.nextStarted());
        editor.findViewById(R.id.editer_tv_next).performClick();
        AppTestSupport.settle(editor::isFinishing);
        Intent publish = AppTestSupport.nextStarted();
        assertEquals(ShortVideoPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("7", publish.getStringExtra("template_id"));
    }
}
