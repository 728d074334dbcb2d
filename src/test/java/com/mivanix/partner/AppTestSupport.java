package com.mivanix.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.login.presenter.LoginPresenter;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.txcloud.TCVideoCompressActivity;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StartApp;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Shared test steps: the stand-in backend, letting the app's main looper and background work run,
 * signing in as the login screen does, and opening screens as the app opens them.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static Store store() throws Exception {
        return StubServer.start().store;
    }

    /**
     * Runs the main looper and lets background threads and the services the app starts work until
     * the condition holds: 10 s of app time, and on a busy machine on until 10 s of real time have
     * passed.
     */
    public static boolean settle(BooleanSupplier done) throws InterruptedException {
        return settle(done, System.currentTimeMillis() + 10_000);
    }

    /** Lets pending work run for a while (requests answered, callbacks posted). */
    public static void settle() throws InterruptedException {
        settle(() -> false, 0);
    }

    private static boolean settle(BooleanSupplier done, long until) throws InterruptedException {
        for (int step = 0; step < 200 || System.currentTimeMillis() < until; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            StartApp.runServices(RuntimeEnvironment.getApplication());
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * An account with the given phone, signed in the way a successful login leaves the app
     * (LoginPresenter.handleUserLogin with the account the backend gives).
     */
    public static UserBean signIn(String phone) throws Exception {
        UserBean user = JSON.parseObject(StubServer.start().signIn(phone).toJSONString(), UserBean.class);
        LoginPresenter.handleUserLogin(user);
        return user;
    }

    /** The backend config of the README's start data (stubs/server/data/start.json). */
    public static HashMap<String, String> startConfigs() throws Exception {
        HashMap<String, String> config = new HashMap<>();
        for (JSONObject item : JSON.parseObject(Files.readString(Paths.get("stubs/server/data/start.json"))).getJSONArray("config").toJavaList(JSONObject.class)) {
            config.put(item.getString("key"), item.getString("value"));
        }
        return config;
    }

    /** A backend config value of the README's start data, or null. */
    public static String startConfig(String key) throws Exception {
        return startConfigs().get(key);
    }

    /** The start data's config in ConfigManager, as the start's GetConfigService download leaves it. */
    public static void useStartConfig() throws Exception {
        ConfigManager.getInstance().setConfigMap(startConfigs());
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The device on WiFi. */
    public static void wifi() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Answers the picker the screen opened with a video file of the given length; returns its path. */
    public static String pickVideo(Activity screen, long millis) throws Exception {
        File video = File.createTempFile("picked", ".mp4");
        Files.write(video.toPath(), new byte[2048]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return video.getPath();
    }

    /** A JPEG file of one colour: its path. */
    public static String picture(Color color, int width, int height) throws Exception {
        File file = File.createTempFile("picture", ".jpg");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics paint = image.getGraphics();
        paint.setColor(color);
        paint.fillRect(0, 0, width, height);
        ImageIO.write(image, "jpg", file);
        return file.getPath();
    }

    /** A publish screen's photo grid: its add cell, and the kind picked in the dialog it opens. */
    public static void addMedia(RecyclerView grid, int kind) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(0).findViewById(R.id.root_layout).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.general_listview)).performItemClick(null, kind, kind);
    }

    /** Runs the video compressor the screen started for a result, and hands the screen its result. */
    public static void compress(Activity screen) throws InterruptedException {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        TCVideoCompressActivity compressor = open(TCVideoCompressActivity.class, asked);
        settle(compressor::isFinishing);
        shadowOf(screen).receiveResult(asked, shadowOf(compressor).getResultCode(), shadowOf(compressor).getResultIntent());
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The next activity the app started (the system's permission dialogs passed over), or null. */
    public static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    /** The text of the latest toast: a plain one's text, or the title of the app's own toast view (ToastUtils). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView title = toast.getView().findViewById(R.id.tv_message);
        return title == null ? null : title.getText().toString();
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text view showing the text under the view. */
    public static View shown(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first list under the view. */
    public static RecyclerView list(View view) {
        return find(view, RecyclerView.class);
    }

    /** The first view of the type under the view (the view itself included). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
