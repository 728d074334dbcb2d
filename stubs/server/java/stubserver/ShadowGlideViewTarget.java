// Host part for Robolectric: a device starts a fresh process, and so a fresh Glide, for each start
// of the app; Robolectric re-creates the application for each test in one JVM, so the tag id that
// MyApp gives Glide at start is given to Glide's state left by the test before.
package stubserver;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.bumptech.glide.request.target.ViewTarget", isInAndroidSdk = false)
public class ShadowGlideViewTarget {
    @Implementation
    public static void setTagId(int tagId) throws Exception {
        Class<?> viewTarget = Class.forName("com.bumptech.glide.request.target.ViewTarget");
        Field id = viewTarget.getDeclaredField("tagId");
        id.setAccessible(true);
        id.set(null, tagId);
        Field used = viewTarget.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.set(null, false);
    }
}
