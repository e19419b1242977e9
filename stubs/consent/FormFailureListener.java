// Stand-in for the consent SDK (not served): told that the consent form could not be loaded.
package consent;

public interface FormFailureListener {
    void onFormLoadFailure(FormError error);
}
