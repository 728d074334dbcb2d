// The start command's host (README, "Start"): runs the app in Robolectric as a device would:
// the manifest's application, then its launcher activity, then each activity the app starts,
// letting the main looper, background work and the services the app starts run, and saves a PNG
// of each screen (and of a dialog it shows) and a line naming it under target/start/. On the
// onboarding pages, which wait for the user, it pages to the end and taps the start button as a
// new user does. The stand-in backend runs for it.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivanix.partner.R;
import com.mivanix.partner.launcher.activity.NavigationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.Writer;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowService;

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
        Dialog saved = null;
        try (Writer lines = new FileWriter(new File(dir, "screens.txt"))) {
            for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                Intent next = settle(app);
                String name = String.format("%02d-%s", screen, type.getSimpleName());
                save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
                lines.write(name + " " + type.getName() + System.lineSeparator());
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && dialog != saved) {
                    saved = dialog;
                    String shown = name + "-" + dialog.getClass().getSimpleName();
                    save(dialog.getWindow().getDecorView(), new File(dir, shown + ".png"));
                    lines.write(shown + " " + dialog.getClass().getName() + System.lineSeparator());
                }
                lines.flush();
                StubServer.log("screen " + name);
                if (next == null && activity instanceof NavigationActivity) {
                    next = startFromOnboarding(activity, app);
                }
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

    /** The onboarding's last page and its start button, tapped as a new user does; the screen the app opens. */
    private static Intent startFromOnboarding(Activity onboarding, Application app) throws Exception {
        ViewPager pages = onboarding.findViewById(R.id.viewPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int page = 0; page < pages.getChildCount(); page++) {
            View start = pages.getChildAt(page).findViewById(R.id.btn_navigation_start);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        return settle(app);
    }

    /**
     * Lets the main looper, the app's background threads and the services it starts run, up to 15
     * seconds of the app's clock, until the app starts another activity; returns its intent, or null.
     */
    static Intent settle(Application app) throws InterruptedException {
        for (int step = 0; step < 150; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runServices(app);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shadowOf(Looper.getMainLooper()).idle();
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The app whose services run, and its services that have not stopped, by class. */
    private static Application servicesApp;
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    private static final Map<String, Integer> LAST_START = new HashMap<>();

    /**
     * Runs the services the app has started and stopped since the last call as a device's system
     * does: a service not running is created (onCreate), each start goes to onStartCommand (an
     * IntentService hands it to its own thread, onHandleIntent), and a service that the app stops
     * or that stops itself after its last start is destroyed.
     */
    public static void runServices(Application app) {
        if (app != servicesApp) {
            servicesApp = app;
            SERVICES.clear();
            LAST_START.clear();
        }
        for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = SERVICES.remove(stop.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        SERVICES.entrySet().removeIf(e -> {
            ShadowService shadow = shadowOf(e.getValue().get());
            boolean stopped = shadow.isStoppedBySelf()
                    && (shadow.getStopSelfId() == 0 || shadow.getStopSelfId() == LAST_START.get(e.getKey()));
            if (stopped) {
                e.getValue().destroy();
            }
            return stopped;
        });
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            String name = start.getComponent().getClassName();
            ServiceController<? extends Service> service = SERVICES.get(name);
            if (service == null) {
                service = Robolectric.buildService(serviceClass(name), start).create();
                SERVICES.put(name, service);
                LAST_START.put(name, 0);
            }
            LAST_START.merge(name, 1, Integer::sum);
            service.withIntent(start).startCommand(0, LAST_START.get(name));
        }
    }

    private static Class<? extends Service> serviceClass(String name) {
        try {
            return Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
