package com.calnovex.renrenpeidui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.always.library.Http.OkHttpUtils;
import com.calnovex.renrenpeidui.backend.BackendStandIn;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app under Robolectric from its launcher activity, as a
 * phone's launcher would, against the backend stand-in on this machine; lets the splash run its
 * course, follows the activities it starts and saves a PNG of the screen that then shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = BackendStandIn.start(0);
        // The setting that points the app at this machine: every request goes to the stand-in.
        HttpUrl backend = HttpUrl.get(System.getProperty("backend",
                "http://localhost:" + server.getAddress().getPort()));
        // Only scheme, host and port are rewritten, path and query are kept, so every URL the app
        // builds, WeChat's included, reaches the backend.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build())
                        .build())).build());

        Application app = RuntimeEnvironment.getApplication();
        // A screen that no button opens is started by intent: -Dactivity=.activitys.NameActivity -Dextras=k=v;k=v
        String name = System.getProperty("activity");
        // With no activity property, the app starts from its launcher entry.
        Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        // With no extras the split gives one empty string, which has no '=' and is skipped. Only
        // the first '=' splits, so "a=1;b=x=y" gives a=1 and b=x=y.
        for (String extra : System.getProperty("extras", "").split(";")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity screen = null;
        // Follows each started activity until none is left; screen ends as the last one built.
        while (intent != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Splash, requests and pictures: run the main looper for a few seconds of app time.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The real sleep gives network threads time to post their answers to the main
                // looper.
                Thread.sleep(20);
            }
            intent = shadowOf(app).getNextStartedActivity();
        }

        View decor = screen.getWindow().getDecorView();
        // The qualifiers fix the size: 360x640 dp at xhdpi, two pixels per dp, is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName() + ", saved as " + png.getAbsolutePath());
        // Stops the backend at once, without waiting for open exchanges.
        server.stop(0);
    }
}
