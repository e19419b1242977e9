// Stand-in for the ads SDK (not served): builder of a banner request; it holds nothing.
package ads;

public final class RequestBuilder {
}
