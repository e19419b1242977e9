// Stand-in for the consent SDK (not served): left in the loader when the info request found a form.
package consent;

public final class FormHolder {
}
