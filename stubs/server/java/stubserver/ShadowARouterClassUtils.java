// Host part for Robolectric: ARouter finds its generated route tables by scanning the APK's dex
// files, which a Robolectric run has none of; this lists them from the class path instead.
package stubserver;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.Set;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new TreeSet<>();
        URL folder = ShadowARouterClassUtils.class.getClassLoader().getResource(packageName.replace('.', '/'));
        File[] files = folder == null ? null : new File(folder.toURI()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".class")) {
                    names.add(packageName + "." + file.getName().substring(0, file.getName().length() - 6));
                }
            }
        }
        return names;
    }
}
