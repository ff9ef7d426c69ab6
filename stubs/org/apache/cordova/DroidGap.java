/* Stand-in for Cordova 2.x's DroidGap. */
package org.apache.cordova;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.HashMap;

public class DroidGap extends Activity {
    final HashMap<String, Integer> properties = new HashMap<>();

    public void setIntegerProperty(String name, int value) {
        properties.put(name, value);
    }

    public void loadUrl(String url, int time) {
        ImageView splash = new ImageView(this);
        // Only splashscreen is read back; Cordova also honours others, like backgroundColor.
        splash.setImageResource(properties.get("splashscreen"));
        setContentView(splash);
        WebView page = new WebView(this);
        page.loadUrl(url);
        new Handler().postDelayed(() -> setContentView(page), time);
    }
}
