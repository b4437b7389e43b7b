// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.c.k;

/** The SDK product types. */
public enum h {
    RewardedVideo, OfferWall, Interstitial
}
