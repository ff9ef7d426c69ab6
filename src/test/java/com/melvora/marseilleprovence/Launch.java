package com.melvora.marseilleprovence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.apache.cordova.api.CallbackContext;
import org.dorvoza.dorvoZaPlugin;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Not a test: does the host's part, as the README says. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static final File DATABASES = new File("/data/data/com.melvora.marseilleprovence/databases");

    /** Starts the app, waits for the splash and the copies, and tells what the screen showed. */
    static String start() throws InterruptedException {
        DATABASES.getParentFile().mkdirs();
        Activity app = Robolectric.setupActivity(MarseilleProvence.class);
        ImageView splash = (ImageView) shadowOf(app).getContentView();
        String shown = app.getResources().getResourceEntryName(shadowOf(splash.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(1000);
        return shown + ", then " + shadowOf((WebView) shadowOf(app).getContentView()).getLastLoadedUrl();
    }

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("screen: " + start());
        for (File f : DATABASES.listFiles()) {
            System.out.println(f.getName() + " " + f.length());
        }
        String db = System.getProperty("db");
        if (db != null) {
            File file = new File(Environment.getExternalStorageDirectory(), new File(db).getName());
            Files.copy(new File(db).toPath(), file.toPath());
            String name = System.getProperty("name", file.getName().replace(".db", ""));
            new dorvoZaPlugin().execute("query", new JSONArray().put(System.getProperty("sql")).put(name), new CallbackContext());
        }
    }
}
