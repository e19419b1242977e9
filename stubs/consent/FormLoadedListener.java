// Stand-in for the consent SDK (not served): given the loaded consent form.
package consent;

public interface FormLoadedListener {
    void onFormLoaded(ConsentForm form);
}
