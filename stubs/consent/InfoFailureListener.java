// Stand-in for the consent SDK (not served): told that the consent info request failed.
package consent;

public interface InfoFailureListener {
    void onInfoFailure(FormError error);
}
