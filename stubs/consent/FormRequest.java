// Stand-in for the consent SDK (not served): loads the form when the info request left one.
package consent;

public final class FormRequest {
    public final FormHolder holder;
    public final ConsentForm form;

    public FormRequest(FormHolder holder, ConsentForm form) {
        this.holder = holder;
        this.form = form;
    }

    public void load(FormLoadedListener success, FormFailureListener failure) {
        if (holder == null) {
            failure.onFormLoadFailure(new FormException("No available form can be built.", 3).toError());
        } else {
            success.onFormLoaded(form);
        }
    }
}
