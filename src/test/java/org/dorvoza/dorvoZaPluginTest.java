/*
 * Tests the plugin's query action. Each call writes a two-row places table into places.db and then
 * asks the plugin to run SQL on a named database. A fake CallbackContext appends every success and
 * error message to one string, which each test checks at the end.
 */
package org.dorvoza;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

import org.apache.cordova.api.CallbackContext;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class dorvoZaPluginTest {
    final File storage = Environment.getExternalStorageDirectory();
    String sent = "";
    final CallbackContext page = new CallbackContext() {
        public void success(String message) {
            sent += message;
        }

        public void error(String message) {
            sent += "error: " + message;
        }
    };

    /**
     * dir sets where places.db is written. name is what the plugin is asked to open, so the two
     * can disagree.
     */
    void query(File dir, String name, String sql) throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "places.db"), null);
        // IF NOT EXISTS lets repeated calls reuse the same two rows instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS places AS SELECT 'Aix' name, 10 zoom UNION SELECT 'Nice', 16");
        db.close();
        new dorvoZaPlugin().execute("query", new JSONArray().put(sql).put(name), page);
    }

    @Test
    public void allRowsComeBackInOneSuccess() throws Exception {
        query(storage, "places", "SELECT * FROM places");
        query(storage, "places", "SELECT * FROM places WHERE zoom > 20");
        // Each query sends one success: a JSON array with one string per row. A query that matches
        // nothing still sends [].
        assertEquals("[\"[Aix, 10]\",\"[Nice, 16]\"][]", sent);
    }

    @Test
    public void refusedOrFailedRequestsSendAnError() throws Exception {
        // The plugin refuses "../places" before opening anything, so the file written in the
        // parent folder is never reached.
        query(storage.getParentFile(), "../places", "SELECT * FROM places");
        query(storage, "places", "SELECT height FROM places");
        // No missing.db exists in storage, so opening fails.
        query(storage, "missing", "SELECT * FROM places");
        new dorvoZaPlugin().echo("", page);
        // The .* parts allow for message text that comes after each fixed prefix.
        assertTrue(sent.matches("error: Invalid database name.error: no such column.*error: Cannot open.*error: Expected.*"));
    }
}
