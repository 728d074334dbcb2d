// Host part for Robolectric: a device starts the app in a fresh process, with no singleton left
// from an earlier start; Robolectric starts the app again for each test in one JVM. When MyApp
// starts (SpHelper.init), the singletons that hold the earlier start's preferences, signed-in
// user, permissions and local database are dropped, as a new process would have none; so is
// ButterKnife's click pause, which a click turns on until a posted runnable ends it, so a test
// that ends right after a bound click would leave every later bound click ignored.
package stubserver;

import android.content.Context;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.mivanix.partner.common.utils.SpHelper", isInAndroidSdk = false)
public class ShadowSpHelper {
    @Implementation
    public static void init(Context context, String fileName) throws Exception {
        set("com.mivanix.partner.common.utils.SpHelper", "instance", null);
        set("com.mivanix.partner.common.utils.SpHelper", "prefs", null);
        set("com.mivanix.partner.common.user.UserManager", "cachedUserInfo", null);
        set("com.mivanix.partner.common.utils.AuthorityManager", "instance", null);
        set("com.meldelix.engine.db.browsing.DaoManager", "instance", null);
        set("com.meldelix.engine.db.browsing.ConversationDBUtil", "instance", null);
        set("com.meldelix.engine.db.browsing.CustomerDBUtil", "instance", null);
        set("com.meldelix.engine.db.browsing.EPLogDBUtil", "instance", null);
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        set("com.mivanix.partner.common.utils.SpHelper", "mContext", context);
        set("com.mivanix.partner.common.utils.SpHelper", "fileName", fileName);
    }

    private static void set(String type, String name, Object value) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
