// Stand-in for the consent SDK (not served): the parameters of a consent info request.
package consentrequest;

public final class ConsentParams {
    public boolean tagForUnderAgeOfConsent;

    public ConsentParams() {
    }

    public ConsentParams(ConsentParams source) {
        this.tagForUnderAgeOfConsent = source.tagForUnderAgeOfConsent;
    }
}
