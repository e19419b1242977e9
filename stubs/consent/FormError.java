// Stand-in for the consent SDK (not served): the message and code of a consent failure.
package consent;

public final class FormError {
    public final String message;
    public final int code;

    public FormError(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
