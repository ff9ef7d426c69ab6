/*
 * Receives a query's column names first, then each row; returning true from newrow stops the rows.
 */
package dorvoza;

public interface Callback {
    void columns(String coldata[]);

    void types(String types[]);

    boolean newrow(String rowdata[]);
}
