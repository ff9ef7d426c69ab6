/* Stand-in for Cordova 2.x's CordovaPlugin. */
package org.apache.cordova.api;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CordovaPlugin {
    public abstract boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException;
}
