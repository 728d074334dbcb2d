package com.mivanix.partner.community;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.community.home.ui.CreatePostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 46: writing a post; nothing is sent while it is empty. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

    @Test
    public void emptyPostIsNotSentAndAWrittenOneIsPublished() throws Exception {
        Store store = CommunityTestSupport.store();
        CommunityTestSupport.signIn(store, "13800000046");
        CommunityTestSupport.topic(store, 201, "新车上市", 2);
        CommunityTestSupport.topic(store, 202, "试驾体验", 1);

        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        CreatePostActivity.start(tab); // as the community tab's publish button does
        CreatePostActivity create = AppTestSupport.open(CreatePostActivity.class, shadowOf(tab).getNextStartedActivity());
        List<String> shown = AppTestSupport.texts(create.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("#新车上市#") && shown.contains("#试驾体验#"));

        create.findViewById(R.id.tv_right).performClick();
        AppTestSupport.settle();
        assertFalse(create.isFinishing());
        assertTrue(store.all("communityPost").isEmpty());

        ((EditText) create.findViewById(R.id.create_post_edt_content)).setText("周末到店有礼，欢迎试驾");
        create.findViewById(R.id.tv_right).performClick();
        assertTrue(AppTestSupport.settle(create::isFinishing));
        List<JSONObject> posts = store.all("communityPost");
        assertEquals(1, posts.size());
        assertEquals("周末到店有礼，欢迎试驾", posts.get(0).getString("Content"));
        assertEquals("发布成功", AppTestSupport.toast());
    }
}
