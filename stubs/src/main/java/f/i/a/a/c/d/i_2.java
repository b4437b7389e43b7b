// Stand-in for an OMID (Open Measurement) SDK internal (not served by any registry); only the
// members app/sdk/util/SdkHelper.java calls.
package f.i.a.a.c.d;

/** An ad session: started (e()) and finished (g_3). */
public class i_2 {
    public boolean started;
    public boolean g_3;

    public boolean e() {
        return started;
    }
}
