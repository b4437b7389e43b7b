// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.c;

/** The class SdkHelper locks on while it touches the SDK instance. */
public class e {
}
