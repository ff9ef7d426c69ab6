/*
 * A checked exception carrying only a message; inside this package, the name Exception means this
 * class rather than java.lang.Exception.
 */
package dorvoza;

public class Exception extends java.lang.Exception {
    public Exception(String message) {
        super(message);
    }
}
