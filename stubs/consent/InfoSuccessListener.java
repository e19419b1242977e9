// Stand-in for the consent SDK (not served): told on the main thread that consent info is updated.
package consent;

public interface InfoSuccessListener {
    void onInfoUpdated();
}
