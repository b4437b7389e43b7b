/*
 * Rx completion action that dismisses the given progress spinner.
 */
package app.billing

import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.functions.Action

class DismissAction(private val mgr: KProgressHUD) : Action {
    override fun run() {
        mgr.dismiss()
    }
}
