// Stand-in for Ktor's ReloadingException (invented name errors.LoadException): a module function that
// could not be found or loaded by name.
package errors;

public class LoadException extends RuntimeException {
    public LoadException(String message) {
        super(message);
    }

    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
