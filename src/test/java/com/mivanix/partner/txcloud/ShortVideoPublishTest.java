package com.mivanix.partner.txcloud;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.widget.EditText;

import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.txcloud.upload.activity.ShortVideoPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 40, publishing a recorded short video: the publish screen the editor opens asks, in its own
 * words, for the title, a description of twenty characters or more and a category before it
 * uploads anything.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPublishTest {

    @Test
    public void publishAsksForTitleLongDescriptionAndCategoryFirst() throws Exception {
        AppTestSupport.store();
        AppTestSupport.signIn("13800000040");
        File video = File.createTempFile("recorded", ".mp4");
        Files.write(video.toPath(), new byte[2048]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShortVideoPublishActivity.start4(Robolectric.buildActivity(Activity.class).setup().get(), video.getPath(), null, null);
        ShortVideoPublishActivity screen = AppTestSupport.open(ShortVideoPublishActivity.class, AppTestSupport.nextStarted());
        EditText title = screen.findViewById(R.id.edit_title);
        EditText content = screen.findViewById(R.id.edit_content);

        screen.findViewById(R.id.tv_publish_video).performClick();
        assertEquals("请输入标题", AppTestSupport.toast());
        title.setText("到店实拍新款SUV");
        screen.findViewById(R.id.tv_publish_video).performClick();
        assertEquals("请输入短视频描述，发布后将同步生成一条动态", AppTestSupport.toast());
        content.setText("新车到店，外观大气");
        screen.findViewById(R.id.tv_publish_video).performClick();
        assertEquals("请至少输入20个字的描述", AppTestSupport.toast());
        content.setText("新车到店，外观大气，内饰用料扎实，空间宽敞，欢迎到店试驾体验");
        screen.findViewById(R.id.tv_publish_video).performClick();
        assertEquals("请选择关联分类", AppTestSupport.toast());
        assertFalse(screen.isFinishing());
    }
}
