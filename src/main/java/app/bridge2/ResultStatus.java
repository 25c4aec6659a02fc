/*
 * Status codes paired with fixed integers 0 to 9; PluginResult.Status reuses codes 1, 6, 8 and 9.
 */
package app.bridge2;

public enum ResultStatus {
    NoResult(0),
    OK(1),
    ClassNotFound(2),
    IllegalAccess(3),
    InstantiationError(4),
    MalformedUrl(5),
    IOError(6),
    InvalidAction(7),
    JSONError(8),
    Error(9);
    public final int code;

    ResultStatus(int code) {
        this.code = code;
    }
}
