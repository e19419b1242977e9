// Stand-in for the consent SDK (not served): told that the consent form was dismissed (error null when accepted).
package consent;

public interface FormDismissedListener {
    void onFormDismissed(FormError error);
}
