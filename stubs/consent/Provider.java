// Stand-in for the consent SDK (not served): gives one object on request.
package consent;

public interface Provider {
    Object get();
}
