package common.error;

/**
 * The checked exception of the data-access layer: a failed statement, a missing configuration key
 * or a wrong result raises it, with the caller's message and the cause.
 */
public class AustinException extends Exception {

    /**
     * Use this constructor when there is no underlying cause to chain.
     */
    public AustinException(String message) {
        super(message);
    }

    public AustinException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * With only a cause, Throwable sets the message to the cause's toString().
     */
    public AustinException(Throwable cause) {
        super(cause);
    }
}
