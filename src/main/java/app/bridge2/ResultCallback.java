package app.bridge2;

/**
 * Receives the outcome of a dialog.
 */
public interface ResultCallback {
    /**
     * A result of true means the user accepted; value may be null.
     */
    void onResult(String value, boolean result);
}
