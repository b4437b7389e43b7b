/*
 * Restore error consumer that only dismisses the spinner and tells the user nothing.
 */
package app.billing

import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.functions.Consumer

class RestoreErrorHandler(private val mgr: KProgressHUD) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        mgr.dismiss()
    }
}
