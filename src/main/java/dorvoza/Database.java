/*
 * Wraps an Android SQLite database: open must succeed before exec, which runs raw SQL and hands
 * its column names, then each row as strings, to a Callback until the rows run out or the callback
 * asks to stop. Android SQL errors are rethrown as this package's Exception, keeping only the
 * message.
 */
package dorvoza;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class Database {
    private SQLiteDatabase db;

    public void open(String path, int mode) throws Exception {
        try {
            db = SQLiteDatabase.openDatabase(path, null, mode);
        } catch (SQLException e) {
            throw new Exception(e.getMessage());
        }
    }

    public void exec(String sql, Callback cb) throws Exception {
        // The cursor is closed on every exit, including an early break or an error.
        try (Cursor c = db.rawQuery(sql, null)) {
            String[] row = c.getColumnNames();
            cb.columns(row);
            while (c.moveToNext()) {
                // Each row gets a new array, so a callback may keep rows it was given.
                row = new String[row.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = c.getString(i);
                }
                if (cb.newrow(row)) {
                    break;
                }
            }
        } catch (SQLException e) {
            throw new Exception(e.getMessage());
        }
    }
}
