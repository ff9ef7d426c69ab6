/*
 * Re-exports Android's read-only open flag so it can be passed as the mode to Database.open.
 */
package dorvoza;

import android.database.sqlite.SQLiteDatabase;

public class Constants {
    public static final int SQLITE_OPEN_READONLY = SQLiteDatabase.OPEN_READONLY;
}
