package com.mivanix.partner.tencentvideo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.tencentvideo.ui.CreateShortVideoActivity;
import com.mivanix.partner.tencentvideo.ui.TemplatePlayVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 39, a short video from a template: the create screen lists the backend's templates, and a
 * template opens its detail with the backend's title, length and storyboard count.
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
    }
}
