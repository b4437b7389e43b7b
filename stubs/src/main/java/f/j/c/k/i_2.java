// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.c.k;

/** A cached file entry: its directory (f) and its name (e). */
public class i_2 {
    public String f;
    public String e;
}
