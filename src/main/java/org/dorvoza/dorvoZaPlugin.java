/*
 * Runs an SQL query from JavaScript against a database file on external storage and returns the
 * rows. execute stores the query and database name in fields, checks that the resolved path stays
 * under the storage root, and opens the shared Database read-only. It then calls
 * launchSpatialRequest, which reads those fields, collects each row as text into a JSON array and
 * reports it through echo. Errors from opening or querying go to the callback's error path, and
 * execute returns true in every case.
 */
package org.dorvoza;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import dorvoza.Callback;
import dorvoza.Database;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class dorvoZaPlugin extends CordovaPlugin{

    protected static final String TAG = null;
    public String lQuery;
    public String nameDb;
    public Database spatialDb = new Database();

    @Override
    public boolean execute(String action, final JSONArray args,
            final CallbackContext callbackContext) throws JSONException {
        
        Log.i("plugin", action);
                // args[0] holds the SQL text and args[1] the file name without ".db".
                lQuery = args.getString(0);
                nameDb = args.getString(1);
                try {
                    
                    File baseDir = Environment.getExternalStorageDirectory();
                    // For example, nameDb "tiles" resolves to <storage root>/tiles.db.
                    File dbFile = new File(baseDir, nameDb + ".db");
                    if (!isInside(baseDir, dbFile)) {
                        callbackContext.error("Invalid database name.");
                        return true;
                    }
                    spatialDb.open(dbFile.getPath(),
                            dorvoza.Constants.SQLITE_OPEN_READONLY);
                    Log.i("spatial", "opened db : "+nameDb);
              
                launchSpatialRequest(callbackContext);
            } catch (dorvoza.Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            return true;

    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the prefix test, so a name like
     * "../x" under /sdcard becomes /x.db and is rejected.
     */
    private static boolean isInside(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        // The trailing separator stops a sibling directory such as /sdcard2 from matching the base
        // /sdcard.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    // LOCAL METHODS

    public void echo(String echo, CallbackContext callbackContext) {
        if (echo != null && echo.length() > 0) {
            callbackContext.success(echo);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }
       
      
    public void launchSpatialRequest(final CallbackContext callbackContext) {
        try {
        
            Log.i("spatial", "launchSpatialRequest");
            final JSONArray rows = new JSONArray();

            Callback cb = new Callback() {
                public void columns(String coldata[]) {
                }

                public void types(String types[]) {
                }

                public boolean newrow(String rowdata[]) {                   
                   // Each row is stored as one string such as "[1, abc]", not as a nested JSON
                   // array.
                   rows.put(Arrays.toString(rowdata));
                    return false;
                }
            };
        spatialDb.exec(lQuery, cb);
        // rows.toString() is at least "[]", so a query that returns no rows still succeeds with an
        // empty array rather than taking echo's error branch.
        echo(rows.toString(), callbackContext);
        } catch (dorvoza.Exception e) {
            e.printStackTrace();
            callbackContext.error(e.getMessage());
        }
        
     }
   
}
