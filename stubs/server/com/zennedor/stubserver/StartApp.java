// The start under Robolectric (the host here): runs the server replacement, points the app's settings at it and
// launches the launcher WelcomeActivity, following the screens it opens. Run with the README's start command.
package com.zennedor.stubserver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zennedor.foodworkshopfranchisee.activity.WelcomeActivity;
import com.zennedor.library.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Follows the launch chain screen by screen: each started activity is set up, then the main looper
 * idles fifty times with 20 ms pauses, about one second, before the next intent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        FranchiseServer server = FranchiseServer.start(System.getProperty("seed"));
        System.setProperty("api.host", server.baseUrl());
        System.setProperty("oss.endpoint", server.baseUrl());
        System.out.println("[start] server replacement at " + server.baseUrl());
        if (System.getProperty("token") != null) {
            SharedPreferencesUtils.setParam("token", System.getProperty("token"));
        }
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("[start] " + activity.getClass().getSimpleName());
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            for (int i = 0; i < 50; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("[start] -> " + activity.getClass().getSimpleName() + " shown");
        }
        server.stop();
    }
}
