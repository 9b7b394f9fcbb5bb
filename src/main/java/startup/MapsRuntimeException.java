/*
 * Unchecked exception with RuntimeException's no-argument, message, message-with-cause and
 * cause-only constructors.
 */
package startup;

public class MapsRuntimeException extends RuntimeException {
    public MapsRuntimeException() {
    }

    public MapsRuntimeException(String message) {
        super(message);
    }

    public MapsRuntimeException(String message, Exception cause) {
        super(message, cause);
    }

    public MapsRuntimeException(Throwable exception) {
        super(exception);
    }
}
