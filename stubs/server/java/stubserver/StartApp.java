// The start command's host (README, "Start"): runs the app in Robolectric as a device would:
// the manifest's application, then its launcher activity, then each activity the app starts,
// letting the main looper and background work run, and saves a PNG of each screen and a line
// naming it under target/start/. The stand-in backend runs for it.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.Writer;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** Most screens one run follows. */
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        StubServer.start();
        File dir = new File("target/start");
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = launcherIntent(app);
        try (Writer lines = new FileWriter(new File(dir, "screens.txt"))) {
            for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                Intent next = settle(app);
                String name = String.format("%02d-%s", screen, type.getSimpleName());
                save(activity, new File(dir, name + ".png"));
                lines.write(name + " " + type.getName() + System.lineSeparator());
                lines.flush();
                StubServer.log("screen " + name);
                intent = next;
            }
        }
    }

    /** The manifest's MAIN/LAUNCHER activity. */
    static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo info = found.get(0);
        return main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /**
     * Lets the main looper and the app's background threads run, up to 15 seconds of the app's
     * clock, until the app starts another activity; returns its intent, or null.
     */
    static Intent settle(Application app) throws InterruptedException {
        for (int step = 0; step < 150; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
