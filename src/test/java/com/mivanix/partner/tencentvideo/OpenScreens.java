package com.mivanix.partner.tencentvideo;

import android.app.Activity;
import android.content.Intent;

import com.mivanix.partner.AppTestSupport;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens opened as the app opens them and closed after the test, as leaving them would: the
 * video screens subscribe to the app-wide event buses.
 */
public class OpenScreens extends ExternalResource {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    public <T extends Activity> T show(Class<T> type, Intent intent) throws InterruptedException {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        AppTestSupport.settle();
        return screen.get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }
}
