/*
 * Starts the app's activity under Robolectric and reports which screen appears first and which URL
 * the page loads next. The launch test can also copy a database file named by the db system
 * property into external storage and run the sql property against it through the plugin.
 */
package com.melvora.marseilleprovence;

import static org.robolectric.Shadows.shadowOf;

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

/** Not a test: README's start. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * This is the app's private databases folder. The other test reads it to count and compare the
     * copied databases.
     */
    static final File DATABASES = new File("/data/data/com.melvora.marseilleprovence/databases");

    static String start() throws InterruptedException {
        // The parent is created up front so the app's database copies have somewhere to go.
        DATABASES.getParentFile().mkdirs();
        MarseilleProvence app = Robolectric.setupActivity(MarseilleProvence.class);
        ImageView splash = (ImageView) shadowOf(app).getContentView();
        String screen = app.getResources().getResourceEntryName(shadowOf(splash.getDrawable()).getCreatedFromResId());
        System.out.println("screen: " + screen);
        // Idling the main looper for five seconds runs delayed tasks, such as the swap from the
        // splash image to the web view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen += ", then " + shadowOf((WebView) shadowOf(app).getContentView()).getLastLoadedUrl();
        System.out.println("screen: " + screen);
        Thread.sleep(1000);
        return screen;
    }

    @Test
    public void launch() throws Exception {
        // Sends logged output to stdout, including the results the stub CallbackContext logs.
        ShadowLog.stream = System.out;
        start();
        String db = System.getProperty("db");
        if (db != null) {
            File file = new File(Environment.getExternalStorageDirectory(), new File(db).getName());
            Files.copy(new File(db).toPath(), file.toPath());
            // The plugin is given the name without ".db". For example, a db of /tmp/places.db is
            // copied as places.db and queried as "places".
            new dorvoZaPlugin().execute("query", new JSONArray().put(System.getProperty("sql")).put(file.getName().replace(".db", "")), new CallbackContext());
        }
    }
}
