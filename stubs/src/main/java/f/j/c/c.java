// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.c;

/** An ad event (placement) handed to the SDK instance. */
public class c {
}
