/* Stand-in for Cordova 2.x's CallbackContext: it logs what goes to the page. */
package org.apache.cordova.api;

import android.util.Log;

public class CallbackContext {
    public void success(String message) {
        Log.i("CallbackContext", message);
    }

    public void error(String message) {
        Log.e("CallbackContext", message);
    }
}
