package app.effect.popup

import android.content.DialogInterface

/** Shared OnCancelListener that does nothing. */
object NoOpCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // no-op
    }
}
