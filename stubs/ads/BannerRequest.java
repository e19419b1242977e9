// Stand-in for the ads SDK (not served): a banner request; it holds nothing.
package ads;

public final class BannerRequest {

    public BannerRequest(RequestBuilder builder) {
    }
}
