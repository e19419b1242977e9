// Stand-in for the consent SDK (not served): a form failure with its code.
package consent;

public final class FormException extends Exception {
    public final int code;

    public FormException(String message, int code) {
        super(message);
        this.code = code;
    }

    public FormError toError() {
        return new FormError(getMessage(), code);
    }
}
