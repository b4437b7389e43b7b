/*
 * Reports a throwable raised on a given thread: run() logs it with its stack trace, shows a short
 * toast through the owner's context, and records it with Crashlytics.
 */
package app.crash

import android.util.Log
import android.widget.Toast
import com.video.fxmaster.CommonApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReportTask(private val owner: CommonApplication.ApplicationCallback, private val thread: Thread, private val throwable: Throwable) : Runnable {
    override fun run() {
        // Any failure in these steps is swallowed by the empty catch, so run() never throws.
        try {
            Log.e(
                    "AndroidRuntime",
                    "--->" + "CockroachException:" + thread + "<---",
                    throwable
            )
            Toast.makeText(

                    owner.context, "Exception Happend\n"
                    + thread + "\n" + throwable, Toast.LENGTH_SHORT
            ).show()

            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e:Throwable){}
    }


}
